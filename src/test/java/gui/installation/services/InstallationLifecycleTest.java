package gui.installation.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.disk.Directories;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.OnDispose;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.installation.domain.SetInstallationValidator;
import com.ur.polyscope.installation.domain.UnderWayInstallation;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventManagerImpl;
import com.ur.util.event.EventNotificationService;

import gui.installation.RobotInstallationLookupService;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class InstallationLifecycleTest {
    private final List<String> calls = new ArrayList<>();

    private class Part implements InstallationComponent, OnDispose, PreambleScript {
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

        public boolean canGenerateScriptCode() {
            return true;
        }

        public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup lookup) {
            writer.appendLine("set_" + name + "()");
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
    public void createsInstallationWithDefaultsThroughTheCreateHooks() {
        EventNotificationService.register(this, InstallationListener.class, event -> calls.add("event " + event.getType()));
        PreCreateInstallation pre = () -> calls.add("pre");
        UnderWayInstallation underWay = installation -> calls.add("underway");
        PostCreateInstallation post = installation -> calls.add("post");
        DefaultRobotInstallationCreator creator = new DefaultRobotInstallationCreator(Collections.singleton(pre),
                Collections.singleton(underWay), Collections.singleton(post), () -> installation("tcp"), new EventManagerImpl());

        Installation created = creator.createDefaultWith("cell", Collections.<InstallationComponent>singleton(new Part("cell")));

        assertEquals(Arrays.asList("pre", "underway", "event RESET_INSTALLATION_URCAPS", "post"), calls);
        assertEquals(new File(Directories.programs(), "cell.installation"), created.getMetaData(PersistanceMetaData.class).file());
        VersionMetaData version = created.getMetaData(VersionMetaData.class);
        assertEquals(new URVersionProvider().getMarketingVersion(), version.getCreatedInVersion());
        assertEquals(1, created.getAllComponents().size());
        ScriptWriter writer = new ScriptWriter();
        created.generatePreambleScript(writer);
        assertTrue(writer.toString().contains("set_cell()"));
        assertFalse(writer.toString().contains("set_tcp()"));
    }

    @Test
    public void setsInstallationThroughValidatorsAndHooks() throws Exception {
        Constructor<SingleRobotInstallationSite.InstallationModified> modified =
                SingleRobotInstallationSite.InstallationModified.class.getDeclaredConstructor(EventManager.class);
        modified.setAccessible(true);
        SingleRobotInstallationSite.InstallationModified installationModified = modified.newInstance(new EventManagerImpl());
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(Installation installation) {
                calls.add("loaded");
            }
        });
        Installation bad = installation("bad");
        SetInstallationValidator validator = new SetInstallationValidator() {
            public Validity validate(Installation installation) {
                return installation == bad ? Validity.ERROR : Validity.VALID;
            }

            public ErrorMessage getErrorMessage(Installation installation) {
                return null;
            }
        };
        PreSetInstallation pre = (oldInstallation, newInstallation) -> calls.add("pre " + (oldInstallation != null));
        PostSetInstallation post = installation -> calls.add("post");
        SingleRobotInstallationSite[] site = new SingleRobotInstallationSite[1];
        RobotInstallationLookupService lookup = (RobotInstallationLookupService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RobotInstallationLookupService.class},
                (proxy, method, args) -> method.getName().equals("getInstallation") ? site[0].getInstallation() : null);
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

            assertFalse(site[0].setInstallation(bad));
            assertEquals(Arrays.asList("error shown", "dispose bad"), calls);
            assertSame(first, site[0].getInstallation());
            calls.clear();

            Installation second = installation("second");
            assertTrue(site[0].setInstallation(second));
            assertEquals(Arrays.asList("pre true", "dispose first", "post", "loaded"), calls);
            assertSame(second, site[0].getInstallation());
            assertFalse(site[0].hasModifications());
        } finally {
            EventNotificationService.unregister(installationModified);
        }
    }
}
