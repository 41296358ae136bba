/*
 * Provides a fixed geometric feature whose own frame is set to identity, plus a camera placed
 * relative to that frame. The camera is held as a distance, a sideways offset and a height.
 * resetView loads these from the robot drawing configuration, and moveView nudges them within
 * fixed limits. Both end in recalculateViewTransform, which builds the camera transform and
 * publishes it. The static axis constants are read from throwaway instances made through the
 * private constructor.
 */
package gui.geom;

import com.ur.monitor.model.Vector3;
import com.ur.polyscope.geomfeature.BaseSpatialFeature;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotDraw3D;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;

import gui.program.services.geom.GeomFeatureReferenceBase;

import java.util.UUID;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

public class BaseView extends JoggableGeomFeature implements BaseSpatialFeature {
    
    public static final String BASE_VIEW_NAME = "Joint_0_name";
    private static final UUID BASE_VIEW_ID = UUID.fromString("1b785537-e70a-4c26-a8af-4602e931277e");

    /**
     * Each axis constant is one column of the rotation of a new instance built by the private
     * constructor. That instance skips injection, setId and resetView, and each of the three
     * constants builds its own instance during class initialization.
     */
    public static final Vector3 X_AXIS = Vector3.fromMatrix3dColumn(new BaseView().getTransformRotation(), Vector3.Axis.X);
    public static final Vector3 Y_AXIS = Vector3.fromMatrix3dColumn(new BaseView().getTransformRotation(), Vector3.Axis.Y);
    public static final Vector3 Z_AXIS = Vector3.fromMatrix3dColumn(new BaseView().getTransformRotation(), Vector3.Axis.Z);
    
    private double cameraOffset;
    private double cameraHeight;
    private double cameraDistance;
    private RobotDraw3D robotDraw3D;
    private ConfigurationState configurationState;

    @Inject
    public BaseView(RobotConfigurationProvider robotConfigurationProvider, ConfigurationState configurationState) {
        this.configurationState = configurationState;
        this.robotDraw3D = robotConfigurationProvider.getRobotDraw3D();
        
        setId(BASE_VIEW_ID);
        setName(getFeatureClassName());

        resetView();
    }
    
    private BaseView() {
        // Only used to compute the static axis constants
    }
    
    public void moveView(double deltaDistance, double deltaX, double deltaY) {
        // Each coordinate is clamped on its own, so a step past a limit stops at that limit. For
        // example, distance 4.9 with deltaDistance 0.3 gives 5.2, which is clamped to 5.0.
        double newCameraDistance = between(0.3, 5.0, cameraDistance + deltaDistance);
        double newCameraOffset = between(-1.0, 1.0, cameraOffset + deltaX);
        double newCameraHeight = between(-0.7, 0.7, cameraHeight + deltaY);
        
        // The transform is rebuilt and published only when a clamped value actually changed, so
        // repeated moves against a limit cause no updates.
        if(newCameraDistance != cameraDistance || newCameraHeight != cameraHeight || newCameraOffset != cameraOffset) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            cameraOffset = newCameraOffset;
            recalculateViewTransform();
        }
    }

    /**
     * Clamps value into [min, max]. The min check runs last, so if min exceeded max the result
     * would be min.
     */
    private double between(double min, double max, double value) {
        if (value > max) value = max;
        if (value < min) value = min;
        return value;
    }

    /**
     * Returns a fresh array ordered distance, offset, height. CameraView.getView uses the middle
     * slot for an angle instead.
     */
    public double[] getView() {
        return new double[]{cameraDistance, cameraOffset, cameraHeight};
    }

    public void resetView() {
        // Until controller configuration data has been received, all three values are left
        // untouched. At construction this means they stay 0.0 and no camera transform is computed.
        if(configurationState.configurationDataNotReceivedFromController()) return;
        cameraOffset = robotDraw3D.getBaseCameraOffset();
        cameraHeight = robotDraw3D.getBaseCameraHeight();
        cameraDistance = robotDraw3D.getBaseCameraDistance();        
        recalculateViewTransform();
    }
    
    @SuppressWarnings("nls")
    public void recalculateViewTransform() {
        // Calculate orientation of camera frame with axes, x=worldY, y=worldZ, z = worldX
        Matrix4d cameraOrientationMatrix = new Matrix4d(0, 0, 1, 0, 
                                                        1, 0, 0, 0, 
                                                        0, 1, 0, 0, 
                                                        0, 0, 0, 1);
        Transform3D cameraOrientation = new Transform3D(cameraOrientationMatrix);
        
        // Calculate translation to the camera position
        Transform3D translationToCenter = new Transform3D();
        // The camera sits at (distance, offset, height) in the feature frame. For example, (2.0,
        // 0.5, 0.3) puts it 2.0 along x, 0.5 along y and 0.3 along z.
        translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));

        // Transform3D.mul post-multiplies, so the translation is applied in the feature frame and
        // the orientation in the translated frame; swapping the two calls would move the camera
        // along rotated axes.
        Transform3D newCameraTransform = new Transform3D(getTransform());
        newCameraTransform.mul(translationToCenter);
        newCameraTransform.mul(cameraOrientation);
        
        setNewCameraTransform(newCameraTransform);
        publishViewChanges();
    }
    
    @Override
    public void recalculateTransform() {
        // The base frame is the identity transform
        Transform3D t3d = new Transform3D();
        setNewTransform(t3d);
    }

    @Override
    public void setProgramVisualization(ProgramVisualization programVisualizationIn) {
        // Only stores the visualization in the inherited field; nothing is recalculated or
        // published.
        this.programVisualization = programVisualizationIn;        
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public String getName() {
        // Returns the fixed standard name, whereas toString and the name passed to setName in the
        // constructor use the feature class name.
        return getStandardName();
    }

    @Override
    public String toString() {
        return getFeatureClassName();
    }

    public static String getStandardName() {
        return BASE_VIEW_NAME;    
    }
    
    public static String getFeatureClassName() {
        return GeomFeatureReferenceBase.getFeatureClassName(getStandardName());
    }


}
