/*
 * Supplies a label for the about-information area that shows the robot serial number under a title
 * taken from the text resource, and places it last among the contributions.
 */
package com.ur.view.serialnumber;

import com.ur.i18n.TextResource;
import com.ur.swing.adapters.AncestorListenerAdapter;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.VerticalPlacementExtension;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.event.AncestorEvent;

@Extension("AboutInfo")
public class DisplaySerialNumberExtension implements VerticalPlacementExtension {
    private final JLabel serialNumber = new JLabel();

    @Inject
    public DisplaySerialNumberExtension(final TextResource resource, RobotSerialPresenter presenter) {
        serialNumber.putClientProperty("title", resource.sn());
        // The text is read from the presenter each time the label gains an ancestor, so it shows
        // the current identification rather than a value fixed at construction.
        serialNumber.addAncestorListener(new AncestorListenerAdapter() {
            @Override
            public void ancestorAdded(AncestorEvent event) {
                serialNumber.setText(presenter.getModel().serialNumber);
            }
        });
    }

    @Override
    public PlacementContribution create() {
        return PlacementContribution.locateLast(new PlacementContribution(serialNumber));
    }
}
