/*
 * Shows one geometric feature on a card with a header row above a bordered 3D robot canvas. The
 * constructor adds a zoom renderer, payload centre-of-gravity and TCP markers, and a feature
 * visualization to the inherited canvas, and ties the canvas's visibility to whether the panel is
 * showing. enter starts the zoom update and the canvas after the parent's enter, and exit stops
 * the canvas after the parent's exit. Each time the shown feature changes, updateGraphics sets the
 * name label's indent, adds an owner line for contributed pose nodes, and moves the feature
 * visualization to that feature.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.move.FeatureVisualization;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.canvasbehavior.UpdateZoomInCanvas;
import com.ur.polyscope.visualizer.canvasbehavior.ViewBehaviorWrapper;
import com.ur.polyscope.visualizer.canvasbehavior.ZoomRenderer;
import com.ur.polyscope.visualizer.element.VisualizerElementType;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.swing.HTML;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Besides the layout and graphics, it supplies the concrete edit and view card classes that the
 * parent panel switches to.
 */
public class FeaturesCardPanelImpl extends FeaturesCardPanel {
    /**
     * One wrapper is shared by the ZoomRenderer added in the constructor and the
     * UpdateZoomInCanvas registered in enter, so both act on the same zoom state built from the
     * feature lookup.
     */
    private final ViewBehaviorWrapper zoomWrapper;

    @Inject
    FeaturesCardPanelImpl(NamingService namingService,
                          FeaturesLookup featureLookup,
                          Provider<SetupTreeContainer> provideTreeContainer,
                          PoweredOnRobotRequirement poweredOnRobotRequirement,
                          InstallationComponentLookup installationLookupService,
                          RobotCanvas3DFactory robotCanvas3DFactory,
                          TextResource textResource,
                          GeomFeatureFactory geomFeatureFactory,
                          AutoMoveHelper autoMoveHelper,
                          @Source(Arm.class) Recipe<Arm> armRecipe,
                          InverseKinematicProviderExt inverseKinematicProviderExt,
                          HelpIdAssigner helpIdAssigner) {
        // The parent constructor supplies the inherited robotCanvas3D and nameOfFeature that the
        // lines below use.
        super(namingService, featureLookup, poweredOnRobotRequirement, provideTreeContainer, installationLookupService, robotCanvas3DFactory, textResource, geomFeatureFactory, autoMoveHelper, armRecipe, inverseKinematicProviderExt, helpIdAssigner);

        zoomWrapper = new ViewBehaviorWrapper(featureLookup);
        robotCanvas3D.addJ3DComponent(new ZoomRenderer(robotCanvas3D.getComponent(),zoomWrapper));

        // It must exist before showElements, which receives it as the only extra visualization to
        // draw.
        featureVisualization = new FeatureVisualization();

        robotCanvas3D.showElements(Arrays.asList(VisualizerElementType.PAYLOAD_COG,VisualizerElementType.TCP),
                                   Collections.singletonList(featureVisualization));

        // The listener is on the name label, but the test uses this panel's isShowing(), so the
        // canvas follows the panel being shown or hidden.
        nameOfFeature.addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                // Other hierarchy changes, such as a parent change that does not alter visibility,
                // are ignored.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {

                    if (!isShowing()) {
                        // When the panel becomes hidden, clearing the program visualization goes
                        // through the canvas queue before the canvas itself is hidden on the next
                        // line.
                        robotCanvas3D.addQueue(new ClearProgramVisualizationRunnable());
                    }

                    robotCanvas3D.setVisible(isShowing());
                }
            }
        });
    }

    /**
     * Assigned once in the constructor; updateGraphics only repositions it.
     */
    private final FeatureVisualization featureVisualization;

    @Override
    public Object exit() {
        super.exit();
        robotCanvas3D.exit();
        // The caller receives the flippable bottom panel's exit result, not the parent's, because
        // the parent's return value is discarded.
        return flippableBottomPanel.exitActiveChild();
    }

    @Override
    public void enter(Object o) {
        super.enter(o);

        // Registered again on every enter, before the canvas's own enter.
        robotCanvas3D.alwaysRun(new UpdateZoomInCanvas(zoomWrapper));
        robotCanvas3D.enter();
    }

    @Override
    protected Class<EditGeomFeatureCardPanelImpl> getFeatureEditCardClass() {
        // Card class the parent opens for editing the selected feature.
        return EditGeomFeatureCardPanelImpl.class;
    }

    @Override
    protected Class<? extends CardPanel> getFeatureViewCardClass() {
        return ViewGeomFeatureCardPanel.class;
    }

    @Override
    protected void setButtonLookAndFeel() {
        deleteFeatureButton.setIcon(ViewImageResource.delete());
        renameButton.setIcon(ViewImageResource.rename());
    }

    @Override
    protected void setComponentLookAndFeel() {
        // 10-pixel padding on all sides around the whole card.
        setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());

        // Fixes the label at 600 by 49 through the inherited setSize helper.
        setSize(nameOfFeature, new Dimension(600, 49));
        // A 15-pixel left indent, the same one updateGraphics restores for features that are not
        // base or tool.
        nameOfFeature.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));

        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
        northPanel.add(renameButton);
        northPanel.add(nameOfFeature);
        // The glue takes up the spare width, pushing the delete button to the right end of the
        // row.
        northPanel.add(Box.createGlue());
        northPanel.add(deleteFeatureButton);

        // 10 pixels of space above and below, then a 2-pixel frame in the colour used between
        // cards.
        graphicsPanel.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0), BorderFactory.createMatteBorder(2, 2, 2, 2, G5LookAndFeel.BETWEEN_CARD_COLOR)));
    }

    @Override
    protected void updateGraphics(boolean isBaseOrTool) {
        // Base and tool features only lose the indent; the label text is not changed in this
        // branch.
        if (isBaseOrTool) {
            nameOfFeature.setBorder(BorderFactory.createEmptyBorder());
        }
        else {
            nameOfFeature.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));

            // Only contributed pose nodes get an owner line; other features keep the text that is
            // already set.
            if (viewableGeomFeature instanceof GeomPoseNodeContributed) {
                GeomPoseNodeContributed pointNode = (GeomPoseNodeContributed) viewableGeomFeature;

                ContributorInfo contributorInfo = pointNode.getContributorInfo();

                String owner = contributorInfo.getOwnerDisplayName();

                // For a feature whose toString is "P1", this gives "P1" in bold at size +2, a line
                // break, then the owner's display name.
                nameOfFeature.setText(HTML.html(HTML.fontBold(HTML.fontSize("+2", viewableGeomFeature.toString())) + HTML.br() + owner));
            }
        }

        // Runs on both branches, so the visualization always follows the current feature.
        featureVisualization.setPosition(viewableGeomFeature);
    }

    private class ClearProgramVisualizationRunnable implements Runnable {
        @Override
        public void run() {
            programVisualizer.clearVisualization();
        }
    }
}
