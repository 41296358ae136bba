/*
 * Abstract base that wraps a card panel for injection; it passes the panel to CardPanelWrapper and
 * gives the wrapper the component name "Plane".
 */
package com.ur.view.geometric.feature;

import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelWrapper;

/**
 * A wrapper for the {@code PlaneTeachWizardCardPanelImpl}. Used for dependency-injection. 
 * 
 */
public abstract class PlaneTeachWizardPanelWrapper<X extends CardPanel> extends CardPanelWrapper<X> {

    /**
	 * Constructor.
	 *
	 * @param panel
	 *            the card panel to wrap.
	 */
	public PlaneTeachWizardPanelWrapper(X panel) {
        super(panel);

        setName("Plane");
    }
}
