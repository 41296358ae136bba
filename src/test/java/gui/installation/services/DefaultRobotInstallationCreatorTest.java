/*
 * Checks DefaultRobotInstallationCreator building a default installation. It covers the order in
 * which the pre-create, under-way and post-create hooks and the installation event run, the save
 * file and version stamped on the result, and whether the components passed in take the place of
 * those in the supplied base installation. Every hook and event writes a string to one list so
 * that the order can be compared.
 */
package gui.installation.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.disk.Directories;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.UnderWayInstallation;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.util.event.EventManagerImpl;
import com.ur.util.event.EventNotificationService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class DefaultRobotInstallationCreatorTest {
    /**
     * Shared log of hook and event calls, in the order they happen.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Component that also writes preamble script; every instance reports Part.class as its type,
     * so parts with different names still share one type.
     */
    private class Part implements InstallationComponent, PreambleScript {
        private final String name;

        Part(String name) {
            this.name = name;
        }

        public Class<?> getType() {
            return Part.class;
        }

        public boolean canGenerateScriptCode() {
            return true;
        }

        public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup lookup) {
            writer.appendLine("set_" + name + "()");
        }
    }

    /**
     * Installation holding a single Part of the given name, so its preamble shows which part it
     * holds.
     */
    private Installation installation(String part) {
        return new Installation(new LinkedHashSet<InstallationComponent>(Collections.singleton(new Part(part))),
                new URVersionProvider());
    }

    /**
     * The listener is registered under this test object in the static EventNotificationService,
     * and removing it after each test stops it from logging into a later test's list.
     */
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
        // The base installation supplier yields a 'tcp' part; the creator gets one hook of each
        // kind and its own EventManagerImpl.
        DefaultRobotInstallationCreator creator = new DefaultRobotInstallationCreator(Collections.singleton(pre),
                Collections.singleton(underWay), Collections.singleton(post), () -> installation("tcp"), new EventManagerImpl());

        Installation created = creator.createDefaultWith("cell", Collections.<InstallationComponent>singleton(new Part("cell")));

        // The reset event is expected after the under-way hook and before the post-create hook.
        assertEquals(Arrays.asList("pre", "underway", "event RESET_INSTALLATION_URCAPS", "post"), calls);
        // The name 'cell' becomes the file cell.installation in the programs directory.
        assertEquals(new File(Directories.programs(), "cell.installation"), created.getMetaData(PersistanceMetaData.class).file());
        VersionMetaData version = created.getMetaData(VersionMetaData.class);
        assertEquals(new URVersionProvider().getMarketingVersion(), version.getCreatedInVersion());
        // One component, with set_cell() and no set_tcp() in the preamble, shows that the given
        // cell part replaced the base tcp part of the same type.
        assertEquals(1, created.getAllComponents().size());
        ScriptWriter writer = new ScriptWriter();
        created.generatePreambleScript(writer);
        assertTrue(writer.toString().contains("set_cell()"));
        assertFalse(writer.toString().contains("set_tcp()"));
    }

}
