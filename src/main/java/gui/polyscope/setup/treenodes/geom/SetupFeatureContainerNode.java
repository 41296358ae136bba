/*
 * Holds the installation's geometric features as a Swing tree node, with a base view fixed at
 * child 0 and a tool view fixed at child 1. The insert methods place new features through the
 * shared DefaultTreeModel at indices found by counting top-level children of each kind, which
 * keeps poses, lines, planes and contributed poses grouped in that order. Each insert or remove
 * sends an installation-modified event from the overridden insert/remove, then a
 * GeomFeatureObserver event listing the feature's whole subtree. A camera view and world transform
 * live outside the tree and are created on first use; the transform's rotation sets the gravity
 * that the preamble script emits. setTreeModel must be called before any insert or remove method,
 * since those methods go through the model.
 */
package gui.polyscope.setup.treenodes.geom;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.OnDispose;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureObserver;
import com.ur.polyscope.visualizer.geomfeature.ISetupFeatureContainerNode;
import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.hmc.ControllerSocketSender;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.geom.WorldTransform;
import gui.program.services.geom.GeomFeatureReferenceBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class SetupFeatureContainerNode extends DefaultMutableTreeNode implements OnDispose, InstallationComponent, GetCardClass, ISetupFeatureContainerNode, PreambleScript {

    /**
     * Null until setTreeModel is called; insertGeomNode, the line/plane inserts and
     * removeGeomFeature use it without a null check.
     */
    private transient DefaultTreeModel setupTreeModel;
    /**
     * Holds exactly two entries when set: the camera view at index 0 and the world transform at
     * index 1, which is the layout the getters cast against. Stays null until setWorldFeatures or
     * the first lazy getter call.
     */
    private transient Vector<GeomFeature> viewWorldFeatures;

    private RobotConfigurationProvider robotConfigurationProvider;
    private ConfigurationState configurationState;

    private TextResource textResource;

    @Inject
    public SetupFeatureContainerNode(BaseView baseView,
                                     ToolView toolView,
                                     RobotConfigurationProvider robotConfigurationProvider,
                                     ConfigurationState configurationState,
                                     TextResource textResource) {
        this.robotConfigurationProvider = robotConfigurationProvider;
        this.configurationState = configurationState;
        this.textResource = textResource;
        // The order matters: getBaseViewFeature and getToolViewFeature read children 0 and 1 by
        // position, and every insert index below starts counting at 2.
        add(baseView);
        add(toolView);
    }

    public Class<?> getType() {
        return SetupFeatureContainerNode.class;
    }

    @Override
    public DefaultTreeModel getTreeModel() {
        return setupTreeModel;
    }

    @Override
    public void setTreeModel(DefaultTreeModel setupTreeModel) {
        this.setupTreeModel = setupTreeModel;
    }

    public Class<? extends CardPanel> getCardClass() {
        return null;
    }

    @Override
    public Collection<GeomFeature> getAllGeomNodes() {
        // getFeatures builds a fresh list, so dropping undefined features from it in place leaves
        // the tree untouched.
        return removeUndefinedFeatures(getFeatures());
    }

    private List<GeomFeature> removeUndefinedFeatures(List<GeomFeature> features) {
        // Removes through the iterator so the list can shrink during the walk without a
        // ConcurrentModificationException.
        Iterator<GeomFeature> it = features.iterator();
        while(it.hasNext()) {
            if(!it.next().isDefined()) {
                it.remove();
            }
        }
        return features;
    }

    public List<GeomFeature> getFeatures() {
        List<GeomFeature> featuresOfClass = new ArrayList<>();
        Enumeration<?> allFeatures = breadthFirstEnumeration();
        // A breadth-first enumeration starts with this node itself, so the first element is
        // skipped. The rest covers nested sub-features too, such as points under a line, unless
        // they are marked hidden.
        allFeatures.nextElement();
        while (allFeatures.hasMoreElements()) {
            Object feature = allFeatures.nextElement();
            if (feature instanceof GeomFeature) {
                GeomFeature geomFeature = (GeomFeature) feature;
                if (!geomFeature.isHiddenSubFeature()) {
                    featuresOfClass.add(geomFeature);
                }
            }
        }
        return featuresOfClass;
    }

    @Override
    public Collection<SpatialFeature> getAllSpatialFeatures() {
        // Uses the same walk and filter as getFeatures, but collects into a SpatialFeature list
        // and, unlike getAllGeomNodes, keeps undefined features.
        List<SpatialFeature> featuresOfClass = new ArrayList<>();
        Enumeration<?> allFeatures = breadthFirstEnumeration();
        allFeatures.nextElement();
        while (allFeatures.hasMoreElements()) {
            Object feature = allFeatures.nextElement();
            if (feature instanceof GeomFeature) {
                GeomFeature geomFeature = (GeomFeature) feature;
                if (!geomFeature.isHiddenSubFeature()) {
                    featuresOfClass.add(geomFeature);
                }
            }
        }
        return featuresOfClass;
    }

    public List<GeomFeature> getLinkableFeatures() {
        List<GeomFeature> linkableFeatures = new ArrayList<>();
        // Only isLinkable filters here, so hidden sub-features that are linkable poses are
        // included, unlike in getFeatures.
        Enumeration<TreeNode> allFeatures = breadthFirstEnumeration();
        allFeatures.nextElement();
        while (allFeatures.hasMoreElements()) {
            TreeNode feature = allFeatures.nextElement();
            if (feature instanceof GeomFeature) {
                GeomFeature geomFeature = (GeomFeature) feature;
                if (isLinkable(geomFeature)) {
                    linkableFeatures.add(geomFeature);
                }
            }
        }
        return linkableFeatures;
    }

    public boolean isLinkable(GeomFeature feature) {
        // A feature is linkable only if it is a pose node that is not a contributed pose.
        if ((feature instanceof GeomPoseNode) &&
                (!(feature instanceof GeomPoseNodeContributed))) {
            return true;
        }
        return false;
    }

    private List<GeomFeature> getTopLevelFeaturesOfGeomPoseNode() {
        return getTopLevelFeaturesOf(new Predicate<GeomFeature>() {
            @Override
            public boolean test(GeomFeature geomFeature) {
                // Same test as isLinkable: plain pose nodes, excluding contributed ones.
                if ((geomFeature instanceof GeomPoseNode) &&
                        (!(geomFeature instanceof GeomPoseNodeContributed))) {
                    return true;
                }
                return false;
            }
        });
    }

    private List<GeomFeature> getTopLevelFeaturesOfGeomLineNode() {
        return getTopLevelFeaturesOf(new Predicate<GeomFeature>() {
            @Override
            public boolean test(GeomFeature geomFeature) {
                return geomFeature instanceof GeomLineNode;
            }
        });
    }

    private List<GeomFeature> getTopLevelFeaturesOfGeomPlaneNode() {
        return getTopLevelFeaturesOf(new Predicate<GeomFeature>() {
            @Override
            public boolean test(GeomFeature geomFeature) {
                return geomFeature instanceof GeomPlaneNode;
            }
        });
    }

    private List<GeomFeature> getTopLevelFeaturesOfGeomPoseNodeContributed() {
        return getTopLevelFeaturesOf(new Predicate<GeomFeature>() {
            @Override
            public boolean test(GeomFeature geomFeature) {
                return geomFeature instanceof GeomPoseNodeContributed;
            }
        });
    }

    private List<GeomFeature> getTopLevelFeaturesOf(Predicate<GeomFeature> predicate) {
        List<GeomFeature> topLevelFeaturesOfClass = new ArrayList<>();
        // children() gives direct children only, so nested sub-features are not counted. These
        // counts are what the insert methods use to find group boundaries.
        Enumeration<?> enumeration = children();
        while (enumeration.hasMoreElements()) {
            Object feature = enumeration.nextElement();
            if (feature instanceof GeomFeature) {
                GeomFeature geomFeature = (GeomFeature) feature;
                if (!geomFeature.isHiddenSubFeature() && predicate.test(geomFeature)) {
                    topLevelFeaturesOfClass.add(geomFeature);
                }
            }
        }
        return topLevelFeaturesOfClass;
    }

    public Collection<GeomFeature> getUniqueGeomNodes(boolean nodesMustBeDefined) {
        List<GeomFeature> geomNodes = getFeatures();
        List<GeomFeature> result = new ArrayList<>();
        // Deduplicates with sameAs rather than equals, comparing each node against every kept one.
        // The first occurrence in breadth-first order wins.
        for (GeomFeature node : geomNodes) {
            // The undefined check applies only when the caller asks for defined nodes. With false,
            // undefined nodes are kept but still deduplicated.
            if (nodesMustBeDefined && node.isUndefined()) {
                continue;
            }
            boolean isFound = false;
            for (GeomFeature each : result) {
                if (each.sameAs(node)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                result.add(node);
            }
        }
        return result;
    }

    @Override
    public BaseView getBaseViewFeature() {
        return (BaseView) getChildAt(0);
    }

    @Override
    public ToolView getToolViewFeature() {
        return (ToolView) getChildAt(1);
    }

    /**
     * Goes through getAllGeomNodes, so only defined, non-hidden features lose their subscribers
     * here.
     */
    private void clearGeomFeaturesSubscriptions() {
        Collection<GeomFeature> geomNodes = getAllGeomNodes();
        for (GeomFeature feature : geomNodes) {
            feature.removeAllSubscribers();
        }
    }

    @Override
    public void insert(MutableTreeNode newChild, final int childIndex) {
        // DefaultTreeModel.insertNodeInto and DefaultMutableTreeNode.add both end up here, so
        // every GeomFeature child added directly to this node flags the installation as modified.
        // Listeners run before super.insert, so they still see the tree without the new child.
        if (newChild instanceof GeomFeature) {
            EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
                @Override
                public void notify(InstallationStateListener listener) {
                    listener.installationModified();
                }
            });
        }
        super.insert(newChild, childIndex);
    }

    @Override
    public void remove(int childIndex) {
        // The child is looked up before super.remove so its type can be checked. The same as
        // insert: removeNodeFromParent routes here, and listeners run while the child is still
        // attached.
        Object node = getChildAt(childIndex);
        if (node instanceof GeomFeature) {
            EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
                @Override
                public void notify(InstallationStateListener listener) {
                    listener.installationModified();
                }
            });
        }
        super.remove(childIndex);
    }

    /**
     * inserts the passed geomNode as child after all top level
     * geomPoseNode elements; contributed nodes are placed after the
     * top level line, plane and contributed nodes as well.
     */
    public boolean insertGeomNode(GeomPoseNode newNode) {
        // Starts after the two fixed views. Example: with 2 top-level poses, a new pose goes at
        // 2+2=4, just after the last pose. A contributed pose with 2 poses, 1 line, 1 plane and 3
        // contributed poses already present goes at 2+2+1+1+3=9. Hidden sub-features are not
        // counted.
        int indexToInsertAt = 2;
        indexToInsertAt += getTopLevelFeaturesOfGeomPoseNode().size();
        if (newNode instanceof GeomPoseNodeContributed) {
            indexToInsertAt += getTopLevelFeaturesOfGeomLineNode().size();
            indexToInsertAt += getTopLevelFeaturesOfGeomPlaneNode().size();
            indexToInsertAt += getTopLevelFeaturesOfGeomPoseNodeContributed().size();
        }
        // Goes through the model so tree listeners get the structure event. The observer
        // notification comes only after the node is in the tree.
        setupTreeModel.insertNodeInto(newNode, this, indexToInsertAt);
        setupTreeModel.nodeChanged(newNode);
        newNode.environmentChange();
        notifyFeatureAdded(newNode);
        return true;
    }

    public boolean insertGeomLineNodeBetweenPoints(GeomLineNode lineNode, GeomPoseNode point1, GeomPoseNode point2) {
        // Lines go after all poses and existing lines. Example: 3 poses and 1 line put the new
        // line at 2+3+1=6.
        int indexToInsertAt = 2;
        indexToInsertAt += getTopLevelFeaturesOfGeomPoseNode().size();
        indexToInsertAt += getTopLevelFeaturesOfGeomLineNode().size();
        // add detaches each point from any earlier parent before attaching it to the line, so the
        // points move under the line. notifyFeatureAdded then reports the line plus both points in
        // preorder.
        lineNode.add(point1);
        lineNode.add(point2);
        setupTreeModel.insertNodeInto(lineNode, this, indexToInsertAt);
        setupTreeModel.nodeChanged(point2);
        point2.environmentChange();
        notifyFeatureAdded(lineNode);
        return true;
    }

    public boolean insertGeomPlaneNodeWithPoints(GeomPlaneNode planeNode, GeomPoseNode point1, GeomPoseNode point2, GeomPoseNode point3) {
        // Planes go after poses, lines and existing planes but before contributed poses. Example:
        // 2 poses, 1 line and no planes give index 5.
        int indexToInsertAt = 2;
        indexToInsertAt += getTopLevelFeaturesOfGeomPoseNode().size();
        indexToInsertAt += getTopLevelFeaturesOfGeomLineNode().size();
        indexToInsertAt += getTopLevelFeaturesOfGeomPlaneNode().size();
        planeNode.add(point1);
        planeNode.add(point2);
        planeNode.add(point3);
        setupTreeModel.insertNodeInto(planeNode, this, indexToInsertAt);
        notifyFeatureAdded(planeNode);
        return true;
    }

    public void removeGeomFeature(GeomFeature nodeToRemove) {
        // Subscribers are cleared before the node is detached. The removal event comes last: the
        // node keeps its own children when detached, so the preorder walk still reports the whole
        // subtree.
        nodeToRemove.removeAllSubscribers();
        setupTreeModel.removeNodeFromParent(nodeToRemove);
        nodeToRemove.environmentChange();
        notifyFeatureRemoved(nodeToRemove);
    }

    private void notifyFeatureAdded(GeomFeature feature) {
        final List<GeomFeature> features = new ArrayList<>();
        // The subtree is collected into a final list before notifying, so the anonymous strategy
        // captures it. The cast assumes every node in the subtree is a GeomFeature; any other node
        // type throws ClassCastException.
        Enumeration<?> featureEnumeration = feature.preorderEnumeration();
        while (featureEnumeration.hasMoreElements()) {
            features.add((GeomFeature) featureEnumeration.nextElement());
        }

        EventNotificationService.notify(GeomFeatureObserver.class, new NotificationStrategy<GeomFeatureObserver>() {
            @Override
            public void notify(GeomFeatureObserver listener) {
                listener.added(features);
            }
        });
    }

    private void notifyFeatureRemoved(GeomFeature feature) {
        final List<GeomFeature> features = new ArrayList<>();
        // Walks the detached node's own subtree, which is still intact after removeNodeFromParent.
        Enumeration<?> featureEnumeration = feature.preorderEnumeration();
        while (featureEnumeration.hasMoreElements()) {
            features.add((GeomFeature) featureEnumeration.nextElement());
        }

        EventNotificationService.notify(GeomFeatureObserver.class, new NotificationStrategy<GeomFeatureObserver>() {
            @Override
            public void notify(GeomFeatureObserver listener) {
                listener.removed(features);
            }
        });
    }

    public <T extends GeomFeature> T getFeatureByName(String name) {
        for (GeomFeature each : getFeatures()) {
            // Matches either the exact feature name or the class name that
            // GeomFeatureReferenceBase derives from it. The first match in breadth-first order is
            // returned, and null if none matches. The unchecked cast means a wrong T only fails at
            // the caller's assignment.
            if (EqualsUtil.equals(each.getName(), name) || EqualsUtil.equals(name, GeomFeatureReferenceBase.getFeatureClassName(each.getName()))) {
                return (T) each;
            }
        }
        return null;
    }

    public void setWorldFeatures(CameraView view, WorldTransform transform) {
        // Replaces any earlier pair with a new vector in the camera-then-transform order that
        // getCameraView and getWorldTransform index into.
        viewWorldFeatures = new Vector<>();

        viewWorldFeatures.add(view);
        viewWorldFeatures.add(transform);
    }

    public Collection<GeomFeature> getWorldFeatures() {
        // Does not trigger lazy creation, so this returns null until a getter or setWorldFeatures
        // has run.
        return viewWorldFeatures;
    }

    private static final class OnlyJoggableFeatures implements Predicate<GeomFeature> {

        @Override
        public boolean test(GeomFeature geomFeature) {
            return geomFeature.isJoggableEnabled();
        }
    }

    public GeomFeature[] getJoggableGeomNodes() {
        List<GeomFeature> result = new ArrayList<>();
        // The camera view is added ahead of the geom nodes, and then the whole list is kept only
        // where isJoggableEnabled holds.
        result.add(getCameraView());
        result.addAll(getAllGeomNodes());
        return (GeomFeature[]) CollectionUtils.filter(result, new OnlyJoggableFeatures()).toArray(new GeomFeature[0]);
    }

    @Override
    public CameraView getCameraView() {
        // Creates the pair on first access, so callers never see a null camera view.
        if (viewWorldFeatures == null) {
            createWorldFeatures();
        }
        return (CameraView) viewWorldFeatures.elementAt(0);
    }

    private void createWorldFeatures() {
        WorldTransform transform = new WorldTransform();
        // The camera view is built around the same WorldTransform instance that is stored at index
        // 1, so both share one transform.
        setWorldFeatures(new CameraView(transform, robotConfigurationProvider, configurationState), transform);
    }

    public boolean hasWorldTransform() {
        // Unlike the getters, this never creates the world features: it reports false until they
        // exist. The getWorldTransform call below runs only after the null check, so it cannot
        // create them either.
        if (viewWorldFeatures == null) {
            return false;
        }
        if (getWorldTransform() == null) {
            return false;
        }
        return true;
    }

    public WorldTransform getWorldTransform() {
        if (viewWorldFeatures == null) {
            createWorldFeatures();
        }
        return (WorldTransform) viewWorldFeatures.elementAt(1);
    }

    @Override
    public String toString() {
        // JTree shows a node through toString, so this localized text is the label of the
        // container node.
        return textResource.Features();
    }

    public List<GeomFeature> getSelectableFeatures() {
        List<GeomFeature> newGeomFeatures = new ArrayList<>();
        for (GeomFeature each : getUniqueGeomNodes(true)) {
            // Keeps only defined, deduplicated features that report themselves as first-level.
            if (each.isFirstLevelFeature()) {
                newGeomFeatures.add(each);
            }
        }
        return newGeomFeatures;
    }

    public List<GeomFeature> getAllGeomFeatures() {
        return getGeomFeatures(false);
    }

    public List<GeomFeature> getAllDefinedGeomFeatures() {
        return getGeomFeatures(true);
    }

    private List<GeomFeature> getGeomFeatures(boolean mustBeDefined) {
        List<GeomFeature> newGeomFeatures = new ArrayList<>();
        // The camera view and world transform are always the first two entries (creating them if
        // needed), followed by the unique geom nodes.
        newGeomFeatures.add(getCameraView());
        newGeomFeatures.add(getWorldTransform());
        newGeomFeatures.addAll(getUniqueGeomNodes(mustBeDefined));
        return newGeomFeatures;
    }

    public Vector3d getGravity() {
        // Gravity starts as 9.82 along +z in the world frame and is rotated by the rotation part
        // of the world transform. Example: an identity rotation gives (0, 0, 9.82), and a 180°
        // turn about x gives (0, 0, -9.82).
        Vector3d gravity = new Vector3d(0, 0, 9.82);
        // Find world direction
        Matrix3d rot = new Matrix3d();
        getWorldTransform().getTransform().get(rot);
        rot.transform(gravity);
        return gravity;
    }

    @Override
    public boolean canGenerateScriptCode() {
        return true;
    }

    @Override
    public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
        // Emits a single set_gravity line. getGravity creates the world transform first if it does
        // not exist yet.
        writer.appendLine(ControllerSocketSender.set_gravity(getGravity()));
    }

    public void dispose() {
        // Subscriptions are cleared while the features can still be reached through this node, and
        // only then is the node detached from its parent.
        clearGeomFeaturesSubscriptions();
        removeFromParent();
    }

    @Override
    public void add(MutableTreeNode newChild) {
        // Delegates to DefaultMutableTreeNode.add, which calls the overridden insert at the end of
        // the child list, so GeomFeature children added this way also raise the
        // installation-modified event.
        super.add(newChild);
    }
}
