package gui.polyscope.setup.treenodes.geom;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.geomfeature.PoseSpatialFeature;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;
import com.ur.util.logging.Log;
import com.ur.view.hmc.HMC;

import gui.program.position.LegacyPosition;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/*
 * This class represents a spatial feature and provides mechanisms for pointing (and moving with)
 * the view camera in order to allow editing of the robot position through a 3D view.
 */
public class GeomPoseNode extends JoggableGeomFeature implements PoseSpatialFeature {

    // Stored position: joint positions together with the tool position and tool axis angle.
    private LegacyPosition position;

    private Pose6d tcpOffset;

    // These variables are for keeping track of how the Java3D view camera is oriented relative to the Pose of this node.
    private double cameraOffset; // How far to the right of the pose node is the camera in object coordinates
    private double cameraHeight; // How far above the pose node is the camera in object coordinates
    private double cameraDistance; // How far away from the pose node is the camera in object coordinates

    private RobotInstallationSite robotInstallationSite;

    @Inject
    public GeomPoseNode(RobotInstallationSite robotInstallationSite) {
        super();
        this.robotInstallationSite = robotInstallationSite;
        allowsChildren = false; // all GeomPoses are leaf nodes in the tree structure
        position = new LegacyPosition();
        tcpOffset = null;
        resetView();
    }

    /*
     * Two GeomPose nodes are the same only if both are defined and share the same position reference.
     * Other entities are compared by the base class.
     */
    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
        if (this == entityToCompareTo) {
            return true;
        }
        if (!getName().equals(entityToCompareTo.getName())) {
            return false;
        }

        boolean returnValue = false;
        if (entityToCompareTo instanceof GeomPoseNode) {
            GeomPoseNode node = (GeomPoseNode) entityToCompareTo;
            if (!isUndefined() && !node.isUndefined() && node.getPositionReference() == this.getPositionReference()) {
                returnValue = true;
            }
        } else {
            returnValue = super.sameAs(entityToCompareTo);
        }
        return returnValue;
    }

    /*
     * Replaces the position and TCP offset references with copies of their own.
     */
    @Override
    public void makeNewPositionReferences() {
        LegacyPosition positionTemp;
        positionTemp = new LegacyPosition();
        positionTemp.set(position.getJointPositionVector(), position.getToolPosition(), position.getToolAxisAngle());
        position = positionTemp;
        tcpOffset = tcpOffset == null ? null : new Pose6d(tcpOffset);
    }

    @Override
    public void copyValuesFromEntity(GeomFeature entityToCopyValuesFrom) {
        if (entityToCopyValuesFrom instanceof GeomPoseNode) {
            GeomPoseNode tmp = (GeomPoseNode) entityToCopyValuesFrom;

            setPositionReference(tmp.getPositionReference());

            // copy the TCP offset from tmp to this
            setTcpOffsetReference(tmp.getTcpOffset());

            // copy the variability info from tmp to this
            setIsVariable(tmp.isVariable(), false);

            // if the names differ, update the name of this object
            if (!EqualsUtil.equals(getName(), tmp.getName())) {
                this.setName(tmp.getName());
            }
        } else {
            Log.error("This object was told to copy a non-GeomPoseNode: ");

        }
    }

    public LegacyPosition getPositionReference() {
        return position;
    }

    /**
     * Sets the position reference and refreshes the view and transform.
     */
    private void setPositionReference(LegacyPosition positionIn) {
        if (position != positionIn) {
            position = positionIn;
        }
        resetView();
        recalculateTransform();
    }


    public void setPosition(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle) {
        position.set(jointPositionVector, toolPosition, toolAxisAngle);
        resetView();
        recalculateTransform();
    }

    public void setPosition(JointPositionVector jointPositionVector, Pose6d tool) {
        position.set(jointPositionVector, new Point3d(tool.getPos()), new Point3d(tool.getRot()));
        resetView();
        recalculateTransform();
    }

    /**
     * Sets the position without resetting the view or recalculating the transform.
     */
    public void setPositionNoRecalculate(JointPositionVector jointPositionVector, Pose6d tool) {
        position.set(jointPositionVector, new Point3d(tool.getPos()), new Point3d(tool.getRot()));
    }

    public Pose6d getTcpOffset() {
        if (tcpOffset == null) {
            return null;
        } else {
            return new Pose6d(tcpOffset);
        }
    }

    public void setTcpOffset(Pose6d tcpOffset) {
        if (this.tcpOffset == null) {
            this.tcpOffset = new Pose6d();
        }

        this.tcpOffset.set(tcpOffset);
    }

    public void setTcpOffsetReference(Pose6d tcpOffset) {
        this.tcpOffset = tcpOffset;
    }

    public Pose6d getPose() {
        return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(getTransform());
    }

    /**
     * Returns true if the position is undefined.
     */
    @Override
    public boolean isUndefined() {
        return position.isUndefined();
    }

    @Override
    public String toString() {
        return getName();
    }


    /*
     * Intentionally does nothing for pose nodes.
     */
    @Override
    public void setProgramVisualization(ProgramVisualization programVisualization) {
    }

    public void moveView(double deltaDistance, double deltaX, double deltaY) {
        double newCameraDistance = cameraDistance + deltaDistance;
        double newCameraOffset = cameraOffset + 0.5 * deltaX;
        double newCameraAngle = cameraHeight + 0.5 * deltaY;

        // bound the camera distance between 0.3 and 5.0
        if (newCameraDistance > 5.0) {
            newCameraDistance = 5.0;
        }
        if (newCameraDistance < 0.3) {
            newCameraDistance = 0.3;
        }

        if (newCameraOffset < -1.0) {
            newCameraOffset = -1.0;
        }
        if (newCameraOffset > 1.0) {
            newCameraOffset = 1.0;
        }

        if (newCameraDistance != cameraDistance || newCameraOffset != cameraOffset || newCameraAngle != cameraHeight) {
            cameraHeight = newCameraAngle;
            cameraDistance = newCameraDistance;
            cameraOffset = newCameraOffset;

            recalculateViewTransform();
        }
    }

    public double[] getView() {
        return new double[] { cameraDistance, cameraOffset, cameraHeight };
    }

    public void resetView() {
        cameraOffset = 0;
        cameraHeight = 0.2;
        cameraDistance = 1.5;

        // Skip the view update until an installation is available.
        if (robotInstallationSite.getInstallation() == null) {
            return;
        }
        recalculateViewTransform();
    }

    public void recalculateViewTransform() {
        Matrix4d cameraOrientationMatrix = new Matrix4d(
                0, 0, 1, 0,
                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 0, 1);
        Transform3D cameraOrientation = new Transform3D(cameraOrientationMatrix);

        Transform3D translationToCenter = new Transform3D();
        translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));

        Transform3D newCameraT3d = new Transform3D(getTransform());
        newCameraT3d.mul(translationToCenter);
        newCameraT3d.mul(cameraOrientation);

        // Apply the new camera transform and publish the view change.
        setNewCameraTransform(newCameraT3d);
        publishViewChanges();
    }

    /**
     * Rebuilds the model transform of this node from the stored tool position and tool axis angle.
     * recalculateViewTransform() is called after setting the transformation.
     */
    @Override
    public void recalculateTransform() {
        // Nothing to compute while the position is undefined.
        if (position.isUndefined()) {
            return;
        }
        Transform3D t3d = new Transform3D();
        Vector3d axisAnglePoint = new Vector3d(position.getToolAxisAngle());
        AxisAngle4d aaPoint = new AxisAngle4d(axisAnglePoint, axisAnglePoint.length());
        t3d.set(aaPoint);
        Vector3d posv = new Vector3d(position.getToolPosition());
        t3d.setTranslation(posv);

        // Keep the old transform to detect whether it changed
        Transform3D originalTransform = new Transform3D(getTransform());

        setNewTransform(t3d);
        // if the new transform is identical to the old one, we do not publish the change of the transform.
        if (!originalTransform.epsilonEquals(t3d, Double.MIN_VALUE)) {
            publishTransformChanges();
        }

        recalculateViewTransform();
    }

    public JointPositionVector getJointPositionVector() {
        return position.getJointPositionVector();
    }

    public static String getFeatureClassName(){
        return LanguagePack.getCommandNamesResource().geomPoint();
    }

    public void setSpatialPose(ToolPosition pose) {
        Pose6d pose6d = new Pose6d(pose.asArray());
        Point3d toolPosition = new Point3d(pose6d.getPos());
        Point3d toolAxisAngle = new Point3d(pose6d.getRot());
        JointPositionVector robotJointPosition = RobotState.getLatestRobotState().jointPosition;
        JointPositionVector jointPosition = new HMC().getInverseKinematics(toolPosition, toolAxisAngle, robotJointPosition);
        position.set(jointPosition, toolPosition, toolAxisAngle);
        recalculateTransform();
    }
}
