/*
 * Tests the geometric feature rules on a SetupFeatureContainerNode wired to a stub installation
 * site. Before each test the container is rooted in its own tree model. Two listeners registered
 * under the test instance append installation-modified and feature added/removed notices to one
 * ordered event list. Points are built at given x and y, and lines and planes are made from them.
 * The tests then check the event order, renames, directions recomputed when a point moves, plane
 * validity checks and the gravity that follows from a mounting tilt. tearDown unregisters the
 * listeners and clears the rename interceptor, so nothing carries over between tests.
 */
package gui.polyscope.setup.treenodes.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.lang.naming.NameChangeAspect;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureObserver;
import com.ur.util.event.EventNotificationService;
import com.ur.view.geometric.feature.PlaneTeachModel;

import gui.geom.BaseView;
import gui.geom.ToolView;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class FeatureRulesTest {
    /**
     * Notices from both listeners in the order they arrive, so tests can compare the whole
     * sequence as one string.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A site with no installation that never reports modifications, enough for the feature nodes
     * and the tool view to be built.
     */
    private final RobotInstallationSite site = new RobotInstallationSite() {
        public Installation getInstallation() {
            return null;
        }

        public boolean setInstallation(Installation installation) {
            return false;
        }

        public void loadDefaultInstallation() {
        }

        public boolean hasModifications() {
            return false;
        }
    };
    private SetupFeatureContainerNode container;

    @BeforeClass
    public static void english() {
        LanguagePack.testingForceEnglish();
    }

    @Before
    public void setUp() {
        // The configuration state's function returns null for every input.
        ConfigurationState configurationState = new ConfigurationState(consumer -> null);
        RobotConfigurationProvider configuration = new RobotConfigurationProvider(null);
        container = new SetupFeatureContainerNode(new BaseView(configuration, configurationState), new ToolView(null, site),
                configuration, configurationState, null);
        // A tree model rooted at the container lets insertions and removals run through a model,
        // as they do on screen.
        container.setTreeModel(new DefaultTreeModel(container));
        // Registered under this test instance, so the single unregister in tearDown removes both
        // listeners.
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationModified() {
                events.add("modified");
            }
        });
        EventNotificationService.register(this, GeomFeatureObserver.class, new GeomFeatureObserver() {
            public void nameChanged(GeomFeature feature, String oldName, String newName) {
            }

            public void typeChanged(GeomFeature feature) {
            }

            public void added(Iterable<GeomFeature> features) {
                features.forEach(each -> events.add("added " + each.getName()));
            }

            public void removed(Iterable<GeomFeature> features) {
                features.forEach(each -> events.add("removed " + each.getName()));
            }
        });
    }

    @After
    public void tearDown() {
        EventNotificationService.unregister(this);
        // The interceptor is global, so it is cleared here to keep a rename hook from reaching
        // later tests.
        NameChangeAspect.setInterceptor(null);
    }

    /**
     * Makes a named point with zero joint values, position (x, y, 0) and zero rotation.
     */
    private GeomPoseNode point(String name, double x, double y) {
        GeomPoseNode point = new GeomPoseNode(site);
        point.setName(name);
        point.setPosition(new JointPositionVector(new double[6]), new Point3d(x, y, 0), new Point3d());
        return point;
    }

    @Test
    public void createRenameMoveAndDeleteFeatures() {
        GeomPoseNode p1 = point("P1", 0, 0);
        GeomPoseNode p2 = point("P2", 1, 0);
        GeomLineNode line = new GeomLineNode(site);
        line.setName("Line");
        assertTrue(line.isUndefined());

        container.insertGeomLineNodeBetweenPoints(line, p1, p2);
        // Inserting a line between two points reports one modification, then the line, then each
        // point. The points become children of the line rather than first-level features.
        assertEquals("[modified, added Line, added P1, added P2]", events.toString());
        assertFalse(line.isUndefined());
        assertFalse(p1.isFirstLevelFeature());
        assertSame(line, container.getFeatureByName("Line"));

        List<String> renames = new ArrayList<>();
        // Records the argument of every name change and lets it go on. A single rename gives
        // exactly one entry, "Edge".
        NameChangeAspect.setInterceptor(invocation -> {
            renames.add((String) invocation.getArguments()[0]);
            return invocation.proceed();
        });
        line.setName("Edge");
        assertEquals("[Edge]", renames.toString());
        assertSame(line, container.getFeatureByName("Edge"));
        assertNull(container.getFeatureByName("Line"));

        List<GeomFeature> moved = new ArrayList<>();
        line.addGeomFeatureChangedListener(moved::add);
        Vector3d direction = new Vector3d();
        // Column 1 of the line's rotation is its direction. From P1 (0,0) to P2 (1,0) that is x =
        // 1.
        line.getTransformRotation().getColumn(1, direction);
        assertEquals(1, direction.x, 1e-9);
        // Moving P2 to (0,1) and announcing the change turns the direction to y = 1 and sends
        // exactly one change notice to the line's listener.
        p2.setPosition(new JointPositionVector(new double[6]), new Point3d(0, 1, 0), new Point3d());
        p2.environmentChange();
        line.getTransformRotation().getColumn(1, direction);
        assertEquals(1, direction.y, 1e-9);
        assertEquals(1, moved.size());
        assertEquals("p[0.0, 1.0, 0.0, 0.0, 0.0, 0.0]", p2.getScriptCode());

        events.clear();
        // Removing the line reports a modification and then removes the line and both its points.
        // Later moves of P1 no longer reach the line, so the moved count stays at 1.
        container.removeGeomFeature(line);
        assertEquals("[modified, removed Edge, removed P1, removed P2]", events.toString());
        p1.setPosition(new JointPositionVector(new double[6]), new Point3d(0, 0, 1), new Point3d());
        p1.environmentChange();
        assertEquals(1, moved.size());
    }

    @Test
    public void aLineKeepsTheZAxisOfItsFirstPoint() {
        GeomPoseNode p1 = point("P1", 0, 0);
        // P1 is given a rotation vector of 0.5 rad about x. A rotation by θ about x turns the z
        // axis into (0, -sin θ, cos θ), and the line keeps this as its own z axis.
        p1.setPosition(new JointPositionVector(new double[6]), new Point3d(), new Point3d(0.5, 0, 0));
        GeomLineNode line = new GeomLineNode(site);
        container.insertGeomLineNodeBetweenPoints(line, p1, point("P2", 1, 0));
        Vector3d zAxis = new Vector3d();
        line.getTransformRotation().getColumn(2, zAxis);
        assertEquals(-Math.sin(0.5), zAxis.y, 1e-9);
        assertEquals(Math.cos(0.5), zAxis.z, 1e-9);
    }

    /**
     * Takes x, y pairs, one per measurement, so MEASUREMENT_COUNT points need twice that many
     * numbers. Each point gets a zero TCP offset before it is set as a measurement.
     */
    private GeomPlaneNode planeThrough(double... xy) {
        PlaneTeachModel model = new PlaneTeachModel(site);
        for (int i = 0; i < PlaneTeachModel.MEASUREMENT_COUNT; i++) {
            GeomPoseNode point = point("P" + i, xy[2 * i], xy[2 * i + 1]);
            point.setTcpOffset(new Pose6d());
            model.setMeasurement(i, point);
        }
        return model.getPlaneNode();
    }

    @Test
    public void aPlaneIsTaughtInThreeDiversePoints() {
        // (0,0), (1,0) and (0,1) lie in the xy plane, so the normal in column 2 is ±z.
        GeomPlaneNode plane = planeThrough(0, 0, 1, 0, 0, 1);
        assertFalse(plane.arePointsTooClose() || plane.arePointsOnALine());
        Vector3d normal = new Vector3d();
        plane.getTransformRotation().getColumn(2, normal);
        assertEquals(1, Math.abs(normal.z), 1e-9);

        // A plane filled by adding child points, as the installation reader does, takes its
        // position from the first point L0 at (1,1,0).
        GeomPlaneNode loaded = new GeomPlaneNode(site); // as the installation reader builds it
        loaded.add(point("L0", 1, 1));
        loaded.add(point("L1", 2, 1));
        loaded.add(point("L2", 1, 2));
        assertEquals(new Vector3d(1, 1, 0), loaded.getTransformPosition());

        // (0,0), (1,0) and (2,0) are collinear, and (0,0) and (0.005,0) are close enough to be
        // flagged as too close.
        assertTrue(planeThrough(0, 0, 1, 0, 2, 0).arePointsOnALine());
        assertTrue(planeThrough(0, 0, 0.005, 0, 0, 1).arePointsTooClose());
    }

    @Test
    public void mountingTheRobotModifiesTheInstallation() {
        // A tilt of π/2 reports one modification and turns gravity's -9.82 from the z axis onto
        // the y axis.
        container.getWorldTransform().setMountingTiltAngle(Math.PI / 2);
        assertEquals("[modified]", events.toString());
        Vector3d gravity = container.getGravity();
        assertEquals(-9.82, gravity.y, 1e-9);
    }
}
