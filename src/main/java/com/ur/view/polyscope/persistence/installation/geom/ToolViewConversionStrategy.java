/*
 * Converts a tool view feature to and from the persistence tree. Writing wraps the shared geometry
 * feature data in a "ToolView" node. Reading fills the tool view passed to the constructor rather
 * than a new object. It chooses between a legacy layout, recognised by the current node being
 * named "gui.geom.ToolView", and the current layout of one child node. The variable flag is
 * carried through unchanged in both directions, including for legacy input.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.util.logging.Log;

import gui.geom.ToolView;

import javax.inject.Inject;

public class ToolViewConversionStrategy extends BaseGeomConversionStrategy<ToolView>
{
  private ToolView toolViewFeature;
  private ControllerInterface controllerInterface;
  private RobotInstallationSite robotInstallationSite;

  @Inject
  public ToolViewConversionStrategy(ControllerInterface controllerInterface, RobotInstallationSite robotInstallationSite)
  {
    // Injection leaves no tool view to fill, so unmarshal then logs an error and builds a fresh
    // one.
    this(null, controllerInterface, robotInstallationSite);
  }

  public ToolViewConversionStrategy(ToolView toolViewFeature,
                                    ControllerInterface controllerInterface,
                                    RobotInstallationSite robotInstallationSite)
  {
    super(ToolView.class);
    this.toolViewFeature = toolViewFeature;
    this.controllerInterface = controllerInterface;
    this.robotInstallationSite = robotInstallationSite;
  }

  @Override
  public void marshal(ToolView toMarshal, PersistWriter writer)
  {
    writer.startNode("ToolView");
    writeGeomFeature(toMarshal, writer);
    writer.endNode();
  }

  @Override
  public ToolView unmarshal(PersistReader reader)
  {
    // Reading into the instance supplied to the constructor updates the object the rest of the
    // program already holds instead of replacing it.
    ToolView result = toolViewFeature;
    if (result == null)
    {
      Log.error("Should never perform unmarshalling of Tool without toolViewFeature being set via constructor");
      result = new ToolView(controllerInterface, robotInstallationSite);
    }

    if (reader.isNode("gui.geom.ToolView"))
    {
      pre_3_0(reader, result);
    }
    else
    {
      // The current layout keeps the geometry feature one level down, so the reader must step in
      // and back out to leave the caller at the same position.
      reader.moveToChildNode();
      readGeomFeature(result, reader);
      reader.moveToParentNode();
    }

    return result;
  }

  @Override
  boolean getFeatureIsVariableForWriting(GeomFeature feature)
  {
    return feature.isVariable();
  }

  @Override
  boolean getFeatureIsVariableForReading(boolean persistedIsVariable)
  {
    return persistedIsVariable;
  }

  /**
   * We don't reset all features to not-variable just because we are importing a legacy
   * configuration.
   */
  @Override
  boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable)
  {
    return persistedIsVariable;
  }

  private void pre_3_0(PersistReader reader, ToolView result)
  {
    // Each legacy child is read as base geometry, unless it is a nested node with the same legacy
    // name, which is skipped.
    while (reader.hasMoreNodes())
    {
      reader.moveToChildNode();

      // The only thing in this node is a GeomFeature
      if (! reader.isNode("gui.geom.ToolView"))
      {
        super.pre3_0_GeomBase(reader, result);
      }

      reader.moveToParentNode();
    }
  }
}
