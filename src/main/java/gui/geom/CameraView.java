/*
 * Provides a view feature that follows a WorldTransform and places a camera around it. The feature
 * frame is built from a lift of 0.4 along z, then the followed mounting transform, then a rotation
 * about z by cameraAngle. The camera then sits cameraHeight up and cameraDistance out along the
 * rotated x axis. As a listener on the world transform, it copies the new mounting transform and
 * rebuilds everything on each change. moveView picks between a full rebuild and a camera-only
 * rebuild.
 */
package gui.geom;

import com.ur.move.viewfacade.MoveCameraView;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotDraw3D;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureChangedListener;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;

import gui.tools.LanguagePack;

import java.util.UUID;

import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

public class CameraView extends JoggableGeomFeature implements GeomFeatureChangedListener, MoveCameraView {

    private static final UUID CAMERA_VIEW_ID = UUID.fromString("f55327de-ca52-462b-92da-b79887dc4474");

    private double cameraAngle;
    private double cameraHeight;
    private double cameraDistance;
    /**
     * The world transform currently being followed; transformHasChanged may replace it with
     * another instance.
     */
    private WorldTransform wt = null;
    private transient Transform3D mountingTransform;
    private RobotDraw3D robotDraw3D;
    private ConfigurationState configurationState;

    public CameraView(WorldTransform transform, RobotConfigurationProvider robotConfigurationProvider,
            ConfigurationState configurationState) {
        this.configurationState = configurationState;
        this.robotDraw3D = robotConfigurationProvider.getRobotDraw3D();

        setId(CAMERA_VIEW_ID);
        setName(getFeatureClassName());

        this.wt = transform;
        wt.addGeomFeatureChangedListener(this);

        // Must be set before resetView, because resetView reaches recalculateTransform, which
        // multiplies by this transform.
        mountingTransform = wt.getTransform();

        resetView();
    }

    public void transformHasChanged(GeomFeature geomFeature) {
        // A notification from a different WorldTransform moves the subscription to that instance.
        // After the switch, later changes come from the new source, and the old one no longer
        // calls back.
        if (geomFeature instanceof WorldTransform && geomFeature != wt) {
            wt.removeGeomFeatureChangedListener(this);
            wt = (WorldTransform) geomFeature;
            wt.addGeomFeatureChangedListener(this);
        }
        mountingTransform = wt.getTransform();
        recalculateTransform();
    }

    @Override
    public void recalculateTransform() {
        Transform3D newTransform = new Transform3D();
        Transform3D translationToMidpointOfRobot = new Transform3D();
        translationToMidpointOfRobot.setTranslation(new Vector3d(0, 0, 0.4)); // 0.4
                                                                              // =
                                                                              // Midpoint.
        newTransform.mul(translationToMidpointOfRobot);
        // Because mul post-multiplies, the mounting transform is applied in the lifted frame and
        // the angle rotation in the mounted frame.
        newTransform.mul(mountingTransform);

        Transform3D cameraAngleTransform = new Transform3D();
        cameraAngleTransform.rotZ(cameraAngle);
        newTransform.mul(cameraAngleTransform);

        setNewTransform(newTransform);
        // The camera is derived from the feature transform, so it has to be rebuilt after every
        // feature change.
        recalculateViewTransform();
    }

    @SuppressWarnings("nls")
    public void recalculateViewTransform() {
        Transform3D newCameraTransform = new Transform3D();

        // Calculate orientation of camera frame with axes, x=worldY,
        // y=worldZ, z = worldX
        Matrix4d cameraOrientationMatrix = new Matrix4d(0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1);
        Transform3D cameraOrientation = new Transform3D(cameraOrientationMatrix);

        // Calculate translations to the view height and out to the camera
        Transform3D translationToCenter = new Transform3D();
        Transform3D translationToCamera = new Transform3D();
        translationToCenter.setTranslation(new Vector3d(0, 0, cameraHeight));
        // Height is applied before distance along the feature's x axis. For example, height 0.3
        // and distance 2.0 put the camera 0.3 along z and then 2.0 along x, before the orientation
        // is applied.
        translationToCamera.setTranslation(new Vector3d(cameraDistance, 0, 0));

        newCameraTransform.set(getTransform());
        newCameraTransform.mul(translationToCenter);
        newCameraTransform.mul(translationToCamera);
        newCameraTransform.mul(cameraOrientation);

        setNewCameraTransform(newCameraTransform);
        publishViewChanges();
    }

    public void moveView(double deltaDistance, double deltaX, double deltaY) {
        double newCameraDistance = cameraDistance + deltaDistance;
        double newCameraAngle = cameraAngle + deltaX;
        double newCameraHeight = cameraHeight + deltaY;

        // Distance is kept in [0.3, 5.0] and height in [-0.7, 0.7]. The angle is not clamped, so
        // it can keep growing.
        if (newCameraDistance > 5.0)
            newCameraDistance = 5.0;
        if (newCameraDistance < 0.3)
            newCameraDistance = 0.3;
        if (newCameraHeight > 0.7)
            newCameraHeight = 0.7;
        if (newCameraHeight < -0.7)
            newCameraHeight = -0.7;

        // An angle change alters the feature transform itself, so it needs the full
        // recalculateTransform, which also rebuilds the camera. A pure distance or height change
        // only needs the camera rebuilt, and no change after clamping publishes nothing.
        if (newCameraAngle != cameraAngle) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            cameraAngle = newCameraAngle;
            recalculateTransform();
        } else if (newCameraDistance != cameraDistance || newCameraHeight != cameraHeight) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            recalculateViewTransform();
        }
    }

    public double[] getView() {
        // Ordered distance, angle, height, matching the deltaDistance, deltaX and deltaY
        // parameters of moveView.
        return new double[] { cameraDistance, cameraAngle, cameraHeight };
    }

    public void resetView() {
        // Skipped until controller configuration data has been received, which leaves the values
        // at 0.0 from construction.
        if (configurationState.configurationDataNotReceivedFromController())
            return;
        cameraAngle = robotDraw3D.getCameraAngle();
        cameraHeight = robotDraw3D.getCameraHeight();
        cameraDistance = robotDraw3D.getCameraDistance();
        recalculateTransform();
    }

    @Override
    public void setProgramVisualization(ProgramVisualization programVisualizationIn) {
        this.programVisualization = programVisualizationIn;
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public String getName() {
        return getStandardName();
    }

    @Override
    public String toString() {
        return getFeatureClassName();
    }

    public static String getStandardName() {
        // A fixed, untranslated name, unlike getFeatureClassName, which comes from the language
        // pack.
        return "View";
    }

    public static String getFeatureClassName() {
        return LanguagePack.getTextResource().View();
    }

    public WorldTransform getWorldTransform() {
        // Once transformHasChanged has switched sources, this may differ from the constructor
        // argument.
        return wt;
    }

}
