/*
 * Collects about-information placement contributions in one shared, priority-ordered list that the
 * about panel lays out.
 */
package com.ur.view.about;

import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.VerticalPlacement;
import com.ur.swing.extensible.VerticalPlacementExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Singleton;

@ExtensionPoint("AboutInfo")
@Singleton
public class AboutInfoExtensionPoint implements VerticalPlacement {

    private ArrayList<VerticalPlacementExtension.PlacementContribution> contributionList = new ArrayList<>();

    /**
     * Re-sorts the list by ascending priority after every add; the sort is stable, so equal
     * priorities keep insertion order. For example, adding priority 20 and then priority 5 gives
     * the order 5, 20.
     */
    public void addComponent(VerticalPlacementExtension.PlacementContribution placementContribution) {
        contributionList.add(placementContribution);
        Collections.sort(contributionList, new Comparator<VerticalPlacementExtension.PlacementContribution>() {
            @Override
            public int compare(VerticalPlacementExtension.PlacementContribution o1, VerticalPlacementExtension.PlacementContribution o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<VerticalPlacementExtension.PlacementContribution> getContributionList() {
        return contributionList;
    }
}
