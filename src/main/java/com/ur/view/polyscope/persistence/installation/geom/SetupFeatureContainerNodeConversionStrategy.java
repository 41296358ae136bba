/*
 * Converts the setup's feature container, which holds camera, tool and base views plus pose, line
 * and plane features. marshal writes the camera view, then each tree child, each wrapped in an
 * element named after its kind. Pose, line and plane go to the injected strategies, camera and
 * tool views to strategies built per call, and the base view to one chosen by the subclass.
 * unmarshal accepts a legacy class-named root, three wrapped legacy roots and the current
 * "Features" root. It fills and returns the one injected container, adding features without
 * clearing it first.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.tree.MutableTreeNode;

public abstract class SetupFeatureContainerNodeConversionStrategy
        extends ConversionStrategyTemplate<SetupFeatureContainerNode>
        implements InstallationComponentConversionStrategy<SetupFeatureContainerNode> {

    public static final String FEATURE_CONTAINER_NODE = "SetupFeatureContainerNode";

    private final GeomPoseNodeConversionStrategy poseNodeConversionStrategy;
    private final GeomLineNodeConversionStrategy lineNodeConversionStrategy;
    private final GeomPlaneNodeConversionStrategy planeNodeConversionStrategy;
    BaseView baseViewFeature;
    /**
     * The single container instance that unmarshal fills and returns on every call.
     */
    private SetupFeatureContainerNode featureContainer;
    private ControllerInterface controllerInterface;
    private RobotInstallationSite robotInstallationSite;
    private RobotConfigurationProvider robotConfigurationProvider;
    private ConfigurationState configurationState;

    @Inject
    public SetupFeatureContainerNodeConversionStrategy(
            BaseView baseViewFeature,
            SetupFeatureContainerNode featureContainer,
            GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
            GeomLineNodeConversionStrategy lineNodeConversionStrategy,
            GeomPlaneNodeConversionStrategy planeNodeConversionStrategy,
            ControllerInterface controllerInterface,
            RobotInstallationSite robotInstallationSite,
            RobotConfigurationProvider robotConfigurationProvider,
            ConfigurationState configurationState) {

        super(SetupFeatureContainerNode.class);
        this.baseViewFeature = baseViewFeature;
        this.featureContainer = featureContainer;
        this.poseNodeConversionStrategy = poseNodeConversionStrategy;
        this.lineNodeConversionStrategy = lineNodeConversionStrategy;
        this.planeNodeConversionStrategy = planeNodeConversionStrategy;
        this.controllerInterface = controllerInterface;
        this.robotInstallationSite = robotInstallationSite;
        this.robotConfigurationProvider = robotConfigurationProvider;
        this.configurationState = configurationState;
    }

    @Override
    public void marshal(SetupFeatureContainerNode toPersist, final PersistWriter writer) {
        // The camera view is not a tree child, so it is written separately and first.
        writeGeomFeature(writer, toPersist.getCameraView());

        for (int i = 0; i < toPersist.getChildCount(); i++) {
            // Every child is cast to GeomFeature; a child of another type throws
            // ClassCastException, and a GeomFeature of an unlisted kind writes nothing.
            writeGeomFeature(writer, (GeomFeature) toPersist.getChildAt(i));
        }
    }

    /**
     * Subclasses choose the strategy used for the base view, both when writing and when reading
     * into the container's existing base view.
     */
    abstract BaseViewConversionStrategy getBaseViewConversionStrategy(BaseView input);

    /**
     * Writes one GeomFeature by first writing the node before writing the
     * contents of the GeomFeature using the appropriate marshalling code.
     *
     * @param writer  Writer for writing the XML structure
     * @param geomFeature GeomFeature child
     */
    private void writeGeomFeature(final PersistWriter writer, final GeomFeature geomFeature) {
        // Element names here are the short names that readGeomFeature accepts; camera and tool
        // view strategies are built fresh each time from the stored services.
        if (geomFeature instanceof CameraView) {
            writer.startNode("CameraView");
            new CameraViewConversionStrategy(robotConfigurationProvider, configurationState).marshal((CameraView) geomFeature, writer);
            writer.endNode();
        } else if (geomFeature instanceof ToolView) {
            writer.startNode("ToolView");
            new ToolViewConversionStrategy(controllerInterface, robotInstallationSite).marshal((ToolView) geomFeature, writer);
            writer.endNode();
        } else if (geomFeature instanceof BaseView) {
            writer.startNode("BaseView");
            getBaseViewConversionStrategy((BaseView) geomFeature).marshal((BaseView) geomFeature, writer);
            writer.endNode();
        } else if (geomFeature instanceof GeomPoseNode) {
            writer.startNode("GeomPoseNode");
            // The pose strategy opens its own inner "GeomPoseNode" element, so pose features are
            // nested two levels deep.
            poseNodeConversionStrategy.marshal((GeomPoseNode) geomFeature, writer);
            writer.endNode();
        } else if (geomFeature instanceof GeomLineNode) {
            writer.startNode("GeomLineNode");
            lineNodeConversionStrategy.marshal((GeomLineNode) geomFeature, writer);
            writer.endNode();
        } else if (geomFeature instanceof GeomPlaneNode) {
            writer.startNode("GeomPlaneNode");
            planeNodeConversionStrategy.marshal((GeomPlaneNode) geomFeature, writer);
            writer.endNode();
        }
    }

    @Override
    public SetupFeatureContainerNode unmarshal(PersistReader reader) {


        // Oldest layout: the root is named by the fully qualified container class and is read by
        // the pre_3_0 path below.
        if (reader.isNode("gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode")) {

            pre_3_0(reader, featureContainer);

        } else if (reader.isNode("featureContainer") || reader.isNode("featuresContainer") || reader.isNode("GeomFeatures")) {

            // Under the three wrapper names the features sit one level down, either directly
            // inside a SetupFeatureContainerNode element or two levels further inside the first
            // child.
            reader.moveToChildNode();

            if (reader.isNode(FEATURE_CONTAINER_NODE)) {
                while (reader.hasMoreNodes()) {
                    readGeomFeature(reader, featureContainer);
                }
            } else {
                reader.moveToChildNode();
                reader.nextNode(); // Skip the first node; the features follow it.
                reader.moveToChildNode();
                while (reader.hasMoreNodes()) {
                    readGeomFeature(reader, featureContainer);
                }
                // These two calls undo the two moveToChildNode calls in this branch, and the call
                // after the if undoes the first descent, so the reader ends where it started.
                reader.moveToParentNode();
                reader.moveToParentNode();
            }

            reader.moveToParentNode();
        } else if (reader.isNode("Features")) {
            // Current layout: feature elements are direct children of the "Features" root.
            while (reader.hasMoreNodes()) {
                readGeomFeature(reader, featureContainer);
            }
        }

        // For an unrecognised root nothing is read and the container is returned unchanged.
        return featureContainer;
    }

    /**
     * Reads in a GeomFeature by moving down one level in the tree and using
     * the appropriate unmarshalling to read in the GeomFeature.
     *
     * @param reader Reader for reading from the XML structure
     * @param result container that receives the read feature.
     */
    private void readGeomFeature(final PersistReader reader, SetupFeatureContainerNode result) {

        // Each call consumes exactly one child element and steps back up, so the callers'
        // hasMoreNodes loops advance one feature at a time; unknown names are skipped.
        reader.moveToChildNode();

        String nodeName = reader.getNodeName();

        if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.geom.CameraView", "CameraView"})) {
            final CameraView cameraView = new CameraViewConversionStrategy(robotConfigurationProvider, configurationState).unmarshal(reader);
            // A camera view is not added as a child; it replaces the container's world features
            // along with its world transform.
            result.setWorldFeatures(cameraView, cameraView.getWorldTransform());
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.geom.ToolView", "ToolView"})) {
            // Tool and base views are read into the container's existing view objects rather than
            // creating new ones.
            new ToolViewConversionStrategy(result.getToolViewFeature(), controllerInterface, robotInstallationSite).unmarshal(reader);
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.geom.BaseView", "BaseView"})) {
            getBaseViewConversionStrategy(result.getBaseViewFeature()).unmarshal(reader);
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.polyscope.setup.treenodes.geom.GeomPoseNode", "GeomPoseNode"})) {
            // Pose, line and plane features are appended as new tree children in file order.
            result.add(poseNodeConversionStrategy.unmarshal(reader));
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.polyscope.setup.treenodes.geom.GeomLineNode", "GeomLineNode"})) {
            result.add(lineNodeConversionStrategy.unmarshal(reader));
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.polyscope.setup.treenodes.geom.GeomPlaneNode", "GeomPlaneNode"})) {
            result.add(planeNodeConversionStrategy.unmarshal(reader));
        }

        reader.moveToParentNode();
    }

    // $COVERAGE-OFF$
    private void pre_3_0(PersistReader reader, SetupFeatureContainerNode result) {
        while (reader.hasMoreNodes()) {

            reader.moveToChildNode();

            if (reader.isNode("javax.swing.tree.DefaultMutableTreeNode")) {
                reader.moveToChildNode();
                loadChildren(reader, result);
                reader.moveToParentNode();
            }

            reader.moveToParentNode();

        }
    }

    /**
     * Tool and base views are read into the container's existing objects with explicit strategies,
     * while pose, line and plane children are converted by class through the reader and added;
     * camera views are not handled in this layout.
     */
    private void loadChildren(final PersistReader reader, final SetupFeatureContainerNode result) {
        while (reader.hasMoreNodes()) {

            reader.moveToChildNode();

            if (reader.isNode("children")) {
                while (reader.hasMoreNodes()) {

                    reader.moveToChildNode();

                    if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.geom.ToolView", "ToolView"}))
                        reader.convertContainedValue(result, ToolView.class,
                                new ToolViewConversionStrategy(result.getToolViewFeature(), controllerInterface, robotInstallationSite));

                    else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.geom.BaseView", "BaseView"}))
                        reader.convertContainedValue(result, BaseView.class,
                                getBaseViewConversionStrategy(result.getBaseViewFeature()));

                    else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.polyscope.setup.treenodes.geom.GeomPoseNode", "GeomPoseNode"})) {
                        result.add((MutableTreeNode) reader.convertContainedValue(GeomPoseNode.class));
                    }

                    else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.polyscope.setup.treenodes.geom.GeomLineNode", "GeomLineNode"})) {
                        result
                        .add((MutableTreeNode) reader
                        .convertContainedValue(GeomLineNode.class));
                    }

                    else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.polyscope.setup.treenodes.geom.GeomPlaneNode", "GeomPlaneNode"})) {
                        result
                        .add((MutableTreeNode) reader
                        .convertContainedValue(GeomPlaneNode.class));
                    }

                    reader.moveToParentNode();
                }
            }

            reader.moveToParentNode();

        }

    }
    // $COVERAGE-ON$
    @Override
    public Map<String, Class<? extends SetupFeatureContainerNode>> getClassAliases(boolean forMarshalling) {
        // Registers "Features" as the class alias, the root name that unmarshal treats as the
        // current layout.
        return Collections.singletonMap("Features", SetupFeatureContainerNode.class);
    }

    @Override
    public Map<String, Class<? extends SetupFeatureContainerNode>> getTypeAliases(final boolean forMarshalling) {
        // Maps the current root name and the legacy root names that unmarshal recognises to the
        // container class, so old files resolve to this strategy.
        return new LinkedHashMap<String, Class<? extends SetupFeatureContainerNode>>() {
            {
                // Current node used.
                put("Features", SetupFeatureContainerNode.class);
                // Legacy support
                put("featuresContainer", SetupFeatureContainerNode.class);
                put("GeomFeatures", SetupFeatureContainerNode.class);
                put("gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode", SetupFeatureContainerNode.class);
            }
        };
    }

}
