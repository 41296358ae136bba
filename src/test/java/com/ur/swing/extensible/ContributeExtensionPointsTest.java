/*
 * Builds an injection module aggregator with one ServicesBinder. It binds a text resource and a
 * robot identification, registers AboutInfoExtensionPoint and binds three vertical placement
 * extensions. After ContributeExtensionPoints.loadExtensions runs on the built builder, the
 * point's contribution list must hold only the two serial-number labels. They come in an order
 * that differs from the order in which they were bound.
 */
package com.ur.swing.extensible;

import static org.junit.Assert.assertEquals;

import com.ur.i18n.TextResource;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.view.about.AboutInfoExtensionPoint;
import com.ur.view.serialnumber.DisplaySerialNumberExtension;
import com.ur.view.serialnumber.DisplayTPSerialNumberExtension;

import gui.tools.LanguagePack;

import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

/** Extensions bound as the program's binders bind them reach the extension point that they name. */
public class ContributeExtensionPointsTest {

    /** Bound for another extension point: it must not reach "AboutInfo". */
    @Extension("SomewhereElse")
    public static class ElsewhereExtension implements VerticalPlacementExtension {
        /**
         * Its contribution is a bare label; if it reached AboutInfo the list would hold three
         * entries.
         */
        @Override
        public PlacementContribution create() {
            return new PlacementContribution(new JLabel());
        }
    }

    @Test
    public void serialNumbersReachTheAboutInfoPointInPriorityOrder() {
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
        aggregator.add(new ServicesBinder() {
            @Override
            public void bind(Binder binder) {
                binder.bindInstance(TextResource.class, LanguagePack.getTextResource());
                binder.bindInstance(RobotIdentification.class, new RobotIdentification(null, null, null, null));
                // as com.ur.view.impl.ServiceBinderImpl binds them
                ExtensionPointServiceBinder.registerExtensionPoints(binder, AboutInfoExtensionPoint.class);
                binder.bindToExtensionPoint(VerticalPlacementExtension.class, DisplaySerialNumberExtension.class);
                binder.bindToExtensionPoint(VerticalPlacementExtension.class, DisplayTPSerialNumberExtension.class);
                binder.bindToExtensionPoint(VerticalPlacementExtension.class, ElsewhereExtension.class);
            }

            // Nothing to load; all setup happens in bind.
            @Override
            public void load(Builder builder) {
            }
        });
        Builder builder = aggregator.createBuilder();

        // Contributions reach their extension point only through this call on the built builder.
        ContributeExtensionPoints.loadExtensions(builder);

        List<VerticalPlacementExtension.PlacementContribution> shown =
                builder.get(AboutInfoExtensionPoint.class).getContributionList();
        // Two entries, so the extension bound for "SomewhereElse" was kept out.
        assertEquals(2, shown.size());
        // Each label carries its title text as the "title" client property; the TP serial number
        // comes first although it was bound second.
        assertEquals(LanguagePack.getTextResource().tpsn(), ((JLabel) shown.get(0).getComponent()).getClientProperty("title"));
        assertEquals(LanguagePack.getTextResource().sn(), ((JLabel) shown.get(1).getComponent()).getClientProperty("title"));
    }
}
