/*
 * Collects the geometric features a combo box can offer and splits them for display.
 * getSelectableFeatures takes the setup features from the installation's feature container and
 * appends every program feature that is also a GeomFeature. The other two methods only read that
 * list: one keeps the non-contributed features in order, and the other groups contributed pose
 * features under a heading built from each owner's display name.
 */
package gui.tools.util;

import com.ur.polyscope.geomfeature.ProgramFeature;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.renderers.contributed.ContributedHeading;

import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeatureComboBoxHelper
{
  private FeatureComboBoxHelper()
  {
  }

  public static List<GeomFeature> getSelectableFeatures(
      InstallationComponentLookup lookupService,
      ProgramFeatureService programFeatureService)
  {
    // The cast assumes the lookup returns a SetupFeatureContainerNode for that class; this list is
    // then appended to in place.
    List<GeomFeature> selectableFeatures =
        ((SetupFeatureContainerNode) lookupService.getComponent(SetupFeatureContainerNode.class)).getSelectableFeatures();
    addProgramFeatures(selectableFeatures, programFeatureService);
    return selectableFeatures;

  }

  /**
   * Keeps input order and drops only GeomPoseNodeContributed entries; every other feature stays.
   */
  public static List<GeomFeature> getNonContributedFeatures(List<GeomFeature> selectableFeatures)
  {
    List<GeomFeature> result = new ArrayList<GeomFeature>();
    for (GeomFeature selectableFeature : selectableFeatures)
    {
      if (!(selectableFeature instanceof GeomPoseNodeContributed))
      {
        result.add(selectableFeature);
      }
    }
    return result;
  }

  /**
   * Two features share a list only when their newly built headings are equal as map keys; order
   * inside a list follows the input, and the HashMap gives no order among headings.
   */
  public static Map<ContributedHeading, List<GeomPoseNodeContributed>> createContributedMap(
      List<GeomFeature> selectableFeatures)
  {
    Map<ContributedHeading, List<GeomPoseNodeContributed>> result =
        new HashMap<ContributedHeading, List<GeomPoseNodeContributed>>();

    for (GeomFeature selectableFeature : selectableFeatures)
    {
      if (selectableFeature instanceof GeomPoseNodeContributed)
      {
        ContributorInfo contributorInfo =
            ((GeomPoseNodeContributed) selectableFeature).getContributorInfo();
        ContributedHeading heading =
            new ContributedHeading(contributorInfo.getOwnerDisplayName());

        List<GeomPoseNodeContributed> contributions = result.get(heading);

        // The first feature seen for a heading creates and registers its list.
        if (contributions == null)
        {
          contributions = new ArrayList<GeomPoseNodeContributed>();
          result.put(heading, contributions);
        }

        contributions.add((GeomPoseNodeContributed) selectableFeature);
      }

    }
    return result;

  }


  /**
   * Appends after the setup features, in the service's order, skipping program features that are
   * not geometric.
   */
  private static void addProgramFeatures(List<GeomFeature> selectableFeatures, ProgramFeatureService programFeatureService)
  {
    List<ProgramFeature> programFeatures = programFeatureService.getProgramFeatures();
    for (ProgramFeature programFeature : programFeatures)
    {
      if (programFeature instanceof GeomFeature)
      {
        selectableFeatures.add((GeomFeature)programFeature);
      }
    }
  }
}
