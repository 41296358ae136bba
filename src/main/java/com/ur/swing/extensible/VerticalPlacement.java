package com.ur.swing.extensible;

/** An extension point that lists VerticalPlacementExtension components. */
public interface VerticalPlacement {

    void addComponent(VerticalPlacementExtension.PlacementContribution placementContribution);
}
