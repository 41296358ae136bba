/*
 * Drives SingleRobotInstallationSite through three setInstallation calls: a valid one, one that a
 * validator rejects, and another valid one. It checks the order in which the pre-set hooks,
 * validation, disposal, post-set hooks and the loaded event take part. Components log their
 * disposal and the hooks log their calls into one list, which is cleared between steps. The site's
 * lookup service is a proxy that reads the installation back from the site itself, so the lookup
 * always reports the site's current installation.
 */
package gui.installation.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.OnDispose;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.installation.domain.SetInstallationValidator;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventManagerImpl;
import com.ur.util.event.EventNotificationService;

import gui.installation.RobotInstallationLookupService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class SingleRobotInstallationSiteTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Component that logs its name when disposed, so the log shows which installation was
     * discarded.
     */
    private class Part implements InstallationComponent, OnDispose {
        private final String name;

        Part(String name) {
            this.name = name;
        }

        public Class<?> getType() {
            return Part.class;
        }

        public void dispose() {
            calls.add("dispose " + name);
        }
    }

    private Installation installation(String part) {
        return new Installation(new LinkedHashSet<InstallationComponent>(Collections.singleton(new Part(part))),
                new URVersionProvider());
    }

    @After
    public void unregister() {
        EventNotificationService.unregister(this);
    }

    @Test
    public void setsInstallationThroughValidatorsAndHooks() throws Exception {
        // InstallationModified is built reflectively from its constructor taking an EventManager,
        // which is made accessible first.
        Constructor<SingleRobotInstallationSite.InstallationModified> modified =
                SingleRobotInstallationSite.InstallationModified.class.getDeclaredConstructor(EventManager.class);
        modified.setAccessible(true);
        SingleRobotInstallationSite.InstallationModified installationModified = modified.newInstance(new EventManagerImpl());
        // Logs 'loaded' each time an installation is reported loaded, which lets the log show that
        // event after the post-set hook.
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(Installation installation) {
                calls.add("loaded");
            }
        });
        Installation bad = installation("bad");
        // Rejects only the 'bad' installation, compared by identity, with ERROR; it gives no error
        // message.
        SetInstallationValidator validator = new SetInstallationValidator() {
            public Validity validate(Installation installation) {
                return installation == bad ? Validity.ERROR : Validity.VALID;
            }

            public ErrorMessage getErrorMessage(Installation installation) {
                return null;
            }
        };
        // Logs whether a previous installation existed, so the first set logs 'pre false' and
        // later ones log 'pre true'.
        PreSetInstallation pre = (oldInstallation, newInstallation) -> calls.add("pre " + (oldInstallation != null));
        PostSetInstallation post = installation -> calls.add("post");
        // A one-element holder lets the proxy below refer to the site before the site is built.
        SingleRobotInstallationSite[] site = new SingleRobotInstallationSite[1];
        // Answers getInstallation with the site's current installation and every other method with
        // null.
        RobotInstallationLookupService lookup = (RobotInstallationLookupService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RobotInstallationLookupService.class},
                (proxy, method, args) -> method.getName().equals("getInstallation") ? site[0].getInstallation() : null);
        // showErrorMessage is overridden to log the call instead.
        site[0] = new SingleRobotInstallationSite(new SetInstallationHandlers(Collections.singleton(pre),
                Collections.singleton(validator), Collections.singleton(post)), lookup, installationModified, null,
                Collections.emptySet(), null) {
            @Override
            protected void showErrorMessage(ErrorMessage message) {
                calls.add("error shown");
            }
        };
        try {
            Installation first = installation("first");
            assertTrue(site[0].setInstallation(first));
            assertEquals(Arrays.asList("pre false", "post", "loaded"), calls);
            calls.clear();

            // A rejected installation returns false, shows the error, is disposed itself and runs
            // no pre-set hook, leaving first in place.
            assertFalse(site[0].setInstallation(bad));
            assertEquals(Arrays.asList("error shown", "dispose bad"), calls);
            assertSame(first, site[0].getInstallation());
            calls.clear();

            Installation second = installation("second");
            assertTrue(site[0].setInstallation(second));
            // The new installation passes validation and the pre hook sees the old one. The old
            // one is disposed before the post hook and the loaded event, and afterwards the site
            // reports no modifications.
            assertEquals(Arrays.asList("pre true", "dispose first", "post", "loaded"), calls);
            assertSame(second, site[0].getInstallation());
            assertFalse(site[0].hasModifications());
        } finally {
            // Placed in finally so the unregistering runs even when an assertion fails.
            EventNotificationService.unregister(installationModified);
        }
    }
}
