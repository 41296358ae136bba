package com.ur.view.action;

import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** CopyrightPanel a simple panel that contains a logo, an URL, patent and copyright information
 *
 */
public class CopyrightPanel extends JPanel {

    /** The year range ends with the year the bundle was last modified, as found in the manifest.
     */
    private static final String COPYRIGHT_YEAR_RANGE = "2009-" + getBundleCreateYear();

    private static final String PATENT_NUMBER = "8,779,715";

    private static final String URL = "www.robot-vendor.example";

    @Inject
    public CopyrightPanel(final ViewContext viewContext) {
        final JPanel copyRightPanel = new JPanel();
        copyRightPanel.setLayout(new BoxLayout(copyRightPanel, BoxLayout.Y_AXIS));

        final WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        final TextResource textResource = viewContext.getTextResource(TextResource.class);

        final JLabel urLogo = widgetFactory.createURLogo();
        urLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));

        copyRightPanel.add(center(urLogo));
        copyRightPanel.add(center(widgetFactory.createURL(URL)));
        copyRightPanel.add(center(widgetFactory.createLabel(textResource.CopyrightNotice(COPYRIGHT_YEAR_RANGE))));
        copyRightPanel.add(center(widgetFactory.createLabel(textResource.PatentNotice(PATENT_NUMBER))));

        add(copyRightPanel);
    }

    private static String getBundleCreateYear() {
        Bundle bundle = FrameworkUtil.getBundle(CopyrightPanel.class);
        // Outside an OSGi framework no bundle is found, and the range becomes the start year
        // followed by a bare dash.
        if (bundle == null) {
            return "";
        }
        // Bnd-LastModified must hold epoch milliseconds as decimal digits; a missing or
        // non-numeric header makes parseLong throw during class initialisation.
        long bundleCreateDate = Long.parseLong((String)bundle.getHeaders().get("Bnd-LastModified"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        // The boxed Long is formatted as milliseconds, so only the year is returned, taken in the
        // default time zone.
        return format.format(bundleCreateDate);
    }

    private static JComponent center(final JLabel label) {
        label.setAlignmentX(Component.CENTER_ALIGNMENT);
        // Alignment X centres the label within the vertical box, and horizontal alignment centres
        // its text inside the label's own bounds.
        label.setHorizontalAlignment(SwingConstants.CENTER);
        return label;
    }

}
