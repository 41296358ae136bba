/*
 * Concrete wrapper the injector can build; it fixes the wrapped panel type to
 * PlaneTeachWizardCardPanelImpl and hands the panel to the base wrapper.
 */
package com.ur.view.geometric.feature;

import javax.inject.Inject;

/**
 * Implementation of a wrapper for the card panel.
 */
public class PlaneTeachWizardPanelWrapperImpl extends PlaneTeachWizardPanelWrapper<PlaneTeachWizardCardPanelImpl> {

    /**
     * Constructor, used by the injector.
     * 
     * @param panel the card panel.
     */
    @Inject
    public PlaneTeachWizardPanelWrapperImpl(PlaneTeachWizardCardPanelImpl panel) {
        super(panel);
    }
}
