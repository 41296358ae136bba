/*
 * Binds the setup feature container conversion to its concrete dependencies. The constructor
 * forwards the base view, the container node, the pose, line and plane node strategies and the
 * robot and controller services to the superclass. It keeps the dialog creator and view context
 * for itself. These two are used only when the superclass asks, through the overridden factory
 * method, for a strategy that converts a base view.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.AggregateDialogCreator;

import gui.geom.BaseView;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import javax.inject.Inject;

public class SetupFeatureContainerNodeConversionStrategyImpl extends SetupFeatureContainerNodeConversionStrategy
{
  /**
   * Held only so it can be handed to each base view strategy created below; the superclass never
   * receives it.
   */
  private final AggregateDialogCreator dialogCreator;
  private final ViewContext viewContext;

  @Inject
  public SetupFeatureContainerNodeConversionStrategyImpl(BaseView baseViewFeature,
                                                     SetupFeatureContainerNode featureContainer,
                                                     AggregateDialogCreator dialogCreator,
                                                     GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
                                                     GeomLineNodeConversionStrategy lineNodeConversionStrategy,
                                                     GeomPlaneNodeConversionStrategy planeNodeConversionStrategy,
                                                     ViewContext viewContext,
                                                     ControllerInterface controllerInterface,
                                                     RobotInstallationSite robotInstallationSite,
                                                     RobotConfigurationProvider robotConfigurationProvider,
                                                     ConfigurationState configurationState)
  {
    // Every dependency except the dialog creator and view context goes to the superclass, whose
    // constructor does not take those two.
    super(baseViewFeature, featureContainer, poseNodeConversionStrategy, lineNodeConversionStrategy,
        planeNodeConversionStrategy, controllerInterface,
        robotInstallationSite, robotConfigurationProvider, configurationState);
    this.dialogCreator = dialogCreator;
    this.viewContext = viewContext;
  }

  @Override
  BaseViewConversionStrategy getBaseViewConversionStrategy(BaseView baseView)
  {
    // Each call builds a new strategy bound to the given base view, so base views never share a
    // strategy instance.
    return new BaseViewConversionStrategyImpl(baseView, dialogCreator, viewContext);
  }
}
