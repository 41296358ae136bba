/*
 * Models the tool feature, whose transform follows the robot's tool pose, together with a camera
 * placed relative to it. When online and connected, reading the transform pulls the latest robot
 * state; offline, it is rebuilt from the stored pose. A pose change rebuilds the feature
 * transform, publishes it if it differs and recomputes the camera transform. The camera transform
 * comes from the distance, offset and height fields, which moveView clamps and setView sets
 * directly.
 */
package gui.geom;

import com.ur.lang.Defense;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ToolSpatialFeature;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;
import com.ur.util.logging.Log;

import gui.tools.LanguagePack;

import java.util.UUID;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;

public class ToolView extends JoggableGeomFeature implements ToolSpatialFeature {

	/**
	 * Read by columns, camera x points along tool y, camera y along tool z and camera z along tool
	 * x.
	 */
	private static final Matrix4d CAMERA_ORIENTATION_MATRIX = new Matrix4d (  0.0, 0.0, 1.0, 0.0,
																			  1.0, 0.0, 0.0, 0.0,
																			  0.0, 1.0, 0.0, 0.0,
																			  0.0, 0.0, 0.0, 1.0 );
	
	public static final String TOOL_VIEW_NAME = "Joint_6_name";
	private static final UUID TOOL_VIEW_ID = UUID.fromString("3a9e24b6-0faf-4e81-8344-6af13d2e6405");
	
	/**
	 * Chooses between the live robot state and the stored pose; true by default.
	 */
	boolean isOnline = true;
	private double cameraOffset;
	private double cameraHeight;
	private double cameraDistance;
	
	private Pose6d toolPose = new Pose6d(0, 0, 0, 0, 0, 0);
	private ControllerInterface controllerInterface;
	private RobotInstallationSite robotInstallationSite;
	
	@Inject
	public ToolView(
			ControllerInterface controllerInterface, 
			RobotInstallationSite robotInstallationSite) {
		this.controllerInterface = controllerInterface;
		this.robotInstallationSite = robotInstallationSite;
		setId(TOOL_VIEW_ID);
		setName(getFeatureClassName());
		resetView();
	}
	
	public static String getStandardName() {
		return TOOL_VIEW_NAME;
	}

	public static String getFeatureClassName() {
		return LanguagePack.getTextResource().Tool();
	}
	
	@Override
	public String getScriptCode() {
		return "get_forward_kin()";
	}

	@Override
	public Transform3D getTransform() {
		// Only a connected, online tool refreshes here; otherwise the cached transform is
		// returned.
		if (controllerInterface.isConnected() && isOnline)
			recalculateTransform();
		return super.getTransform();
	}
	
	@Override
	public void recalculateTransform() {
		if (isOnline) {
			RobotState robotState = RobotState.getLatestRobotState();
			setTransformAccordingToRobotState(robotState.tool);
		} 
		else {
			recalculateTransformLocal();
		}
	}

	private void recalculateTransformLocal() {
		Transform3D newTransform = new Transform3D();
		// The pose rotation is a rotation vector: its length is the angle and the vector itself is
		// the axis, converted through a quaternion.
		double angle = toolPose.getRot().length();
		AxisAngle4d aa4d = new AxisAngle4d(toolPose.getRot(), angle);
		Quat4d q4d = new Quat4d();
		q4d.set(aa4d);
		newTransform.set(q4d);
		newTransform.setTranslation(toolPose.getPos());
		
		// Copied before the new transform is set so the comparison sees the previous value; with a
		// tolerance of Double.MIN_VALUE, practically any difference publishes.
		Transform3D originalTransform = new Transform3D(getTransform());		
		setNewTransform(newTransform);

		if (!originalTransform.epsilonEquals(newTransform, Double.MIN_VALUE)) {
			publishTransformChanges();
			
		}
		recalculateViewTransform();
	}	

	@Override
	public void setTransformAccordingToRobotState(Pose6d toolPose) {
		Defense.notNull(toolPose);
		
		try {
			// An equal pose skips all recomputation and publishing. The pose is stored before
			// rebuilding, so if rebuilding throws, the new pose stays stored and the error is only
			// logged.
			if (!this.toolPose.equals(toolPose)){
				this.toolPose = toolPose;
				recalculateTransformLocal();
			}
		}
		catch (Exception e) {
			Log.error(e.getMessage(), e);
		}
	}
	
	public void recalculateViewTransform() {
		Transform3D cameraOrientation = new Transform3D(CAMERA_ORIENTATION_MATRIX);
		
		Transform3D translationToCenter = new Transform3D();
		translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));
		
		Transform3D t3d = new Transform3D(getTransform());
		// The translation is in the tool frame: distance along tool x, offset along y and height
		// along z; the fixed camera orientation is applied after it.
		t3d.mul(translationToCenter);
		t3d.mul(cameraOrientation);
		
		Transform3D newCameraTransform = t3d;
		setNewCameraTransform(newCameraTransform );
		publishViewChanges();
	}

	public void setOnline(boolean online) {
		this.isOnline = online;
	}

	@Override
	public void setProgramVisualization(ProgramVisualization programVisualizationIn) {
		this.programVisualization = programVisualizationIn;
	}

	public void moveView(double deltaDistance, double deltaX, double deltaY) {
		// Distance is clamped to [1, 3], offset and height to [-0.5, 0.5]; e.g. distance 2.8 plus
		// 0.5 gives 3.0. The view is rebuilt only if a clamped value changed, so pushing against a
		// limit does nothing.
		double newCameraDistance = between(1.0, 3.0, cameraDistance + deltaDistance);
		double newCameraOffset = between(-0.5, 0.5, cameraOffset + deltaX);
		double newCameraHeight = between(-0.5, 0.5, cameraHeight + deltaY);
		
		
		if (newCameraDistance != cameraDistance || newCameraHeight != cameraHeight || newCameraOffset != cameraOffset) {		
			cameraDistance = newCameraDistance;
			cameraHeight = newCameraHeight;
			cameraOffset = newCameraOffset;
			recalculateViewTransform();
		}
	}

	private double between(double min, double max, double value) {
		if (value > max)
			value = max;
		if (value < min)
			value = min;
		return value;
	}

	/**
	 * Stores values without clamping or rebuilding the camera transform; recalculateViewTransform
	 * must be called for them to take effect.
	 */
	public void setView(double distance, double x, double y) {
		cameraDistance = distance;
		cameraOffset = x;
		cameraHeight = y;
	}

	/**
	 * Same order as setView's arguments: distance, offset, height.
	 */
	public double[] getView() {
		return new double[]{cameraDistance, cameraOffset, cameraHeight}; 
	}
	
	public void resetView() {
		cameraOffset = -0.0001;
		cameraHeight = 0.1;
		cameraDistance = 1.1;
		
		// Without an installation only the fields are reset and the camera transform is not
		// rebuilt.
		if(robotInstallationSite.getInstallation() == null){
			return;
		}
		
		recalculateViewTransform();
	}

	@Override
	public boolean isUndefined() {
		return false;
	}

	@Override
	public String getForceModeScriptCode() {
		return "tool_pose()";
	}

	@Override
	public String getName() {
		return getStandardName();
	}
	
	@Override
	public String toString() {
		return getFeatureClassName();
	}
}
