/*
 * Converts the world transform to and from the persistence tree: its mounting base and tilt
 * angles, show-axes flag and variable flag. Writing puts all four values as attributes on one
 * node. Reading accepts three shapes. A legacy "wt" node has its children scanned. A
 * "worldTransform" node has a single child that carries the four attributes. Anything else yields
 * a default transform.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;

import gui.geom.WorldTransform;

public class WorldTransformConversionStrategy extends BaseGeomConversionStrategy<WorldTransform>
{
  public WorldTransformConversionStrategy()
  {
    super(WorldTransform.class);
  }

  @Override
  public void marshal(WorldTransform transform, PersistWriter writer)
  {
    writer.startNode("WorldtoMarshal");
    writer.addAttribute("showAxes", transform.getShowAxes());
    writer.addAttribute("isVariable", transform.isVariable());
    writer.addAttribute("baseAngle", transform.getMountingBaseAngle());
    writer.addAttribute("tiltAngle", transform.getMountingTiltAngle());
    writer.endNode();
  }


  @Override
  public WorldTransform unmarshal(PersistReader reader)
  {
    WorldTransform result;

    // Every branch creates a new transform, so no state carries over from an earlier read.
    if (reader.isNode("wt"))
    {
      result = new WorldTransform();
      preVersion3_0(reader, result);
    }
    else if (reader.isNode("worldTransform"))
    {
      reader.moveToChildNode();

      // The angles go through the constructor and the flags are set afterwards. The second
      // argument of setIsVariable is false here, as in the legacy path.
      result = new WorldTransform(reader.getDoubleAttribute("baseAngle"), reader.getDoubleAttribute("tiltAngle"));
      result.setShowAxes(reader.getBooleanAttribute("showAxes"));
      result.setIsVariable(reader.getBooleanAttribute("isVariable"), false);

      reader.moveToParentNode();
    }
    else
    {
      // No world transform stored; use the default
      result = new WorldTransform();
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

  private void preVersion3_0(PersistReader reader, WorldTransform result)
  {
    // Legacy children come in two forms. A "WorldTransform" child carries the values as
    // attributes. A "gui.geom.WorldTransform" child holds the angles in nested value nodes. Any
    // other child is passed over, and each loop turn steps into one child and back out.
    while (reader.hasMoreNodes())
    {
      reader.moveToChildNode();

      if (reader.isNode("WorldTransform"))
      {
        result.setMountingBaseAngle(reader.getDoubleAttribute("baseAngle"));
        result.setMountingTiltAngle(reader.getDoubleAttribute("tiltAngle"));
        result.setShowAxes(reader.getBooleanAttribute("showAxes"));
        result.setIsVariable(reader.getBooleanAttribute("isVariable"), false);
      }
      else if (reader.isNode("gui.geom.WorldTransform"))
      {
        reader.moveToChildNode();
        loadWorldTransform(result, reader);
        reader.moveToParentNode();
      }
      reader.moveToParentNode();
    }
  }

  private void loadWorldTransform(WorldTransform result, PersistReader reader)
  {
    // Only "mountingBaseAngle" and "mountingTiltAngle" children are read, as plain double values;
    // in this form show-axes and the variable flag keep their defaults.
    while (reader.hasMoreNodes())
    {
      reader.moveToChildNode();

      if (reader.isNode("mountingBaseAngle"))
      {
        result.setMountingBaseAngle(reader.getDoubleValue());
      }
      else if (reader.isNode("mountingTiltAngle"))
      {
        result.setMountingTiltAngle(reader.getDoubleValue());
      }
      reader.moveToParentNode();
    }
  }
}
