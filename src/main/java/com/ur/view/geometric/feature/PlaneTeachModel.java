/*
 * Holds the three taught poses of a plane teach-in and builds plane nodes from them. Measurements
 * are stored by index in a fixed-size list prefilled with nulls, and setting the last missing one
 * rebuilds planeNode from non-joggable, hidden copies of the poses.
 * createPlaneWithCalculatedPoints and getCalculatedPoints make fresh copies and pass them to
 * calculatePoints, which reorients the first point to the plane's frame and replaces the second.
 * The third point keeps its taught pose. The state changes only through setState and clear.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.lang.URMath;

import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class PlaneTeachModel {
    /**
     * The plane-building methods read indices 0 to 2 directly, so they depend on this count being
     * three.
     */
    public static final int MEASUREMENT_COUNT = 3;

    /**
     * Always MEASUREMENT_COUNT long, with null for a point not yet taught; getMeasurementList and
     * getUserPoints return this list itself rather than a copy.
     */
    private List<GeomPoseNode> measurementList = new ArrayList<>();

    private PlaneTeachInState state = PlaneTeachInState.NOT_ENOUGH_POINTS;

    /**
     * Stays null until all three measurements have been set at least once.
     */
    private GeomPlaneNode planeNode = null;

    private RobotInstallationSite robotInstallationSite;

    public PlaneTeachModel(RobotInstallationSite robotInstallationSite) {
        this.robotInstallationSite = robotInstallationSite;

        // The prefill lets set(index) work, since ArrayList.set throws IndexOutOfBoundsException
        // on slots that do not exist.
        for(int i = 0; i < MEASUREMENT_COUNT; i++) {
            measurementList.add(null);
        }
    }

    public void setMeasurement(int index, GeomPoseNode measurement) {
        // The index must be 0 to 2. Replacing a point while all three are present rebuilds
        // planeNode, and setting null lowers the count so planeNode keeps its last value.
        measurementList.set(index, measurement);

        if(getCompletedMeasurementCount() == MEASUREMENT_COUNT) {
            createPlane();
        }
    }

    public List<GeomPoseNode> getMeasurementList() {
        return measurementList;
    }

    public PlaneTeachInState getState() {
        return state;
    }

    public void setState(PlaneTeachInState state) {
        this.state = state;
    }

    public GeomPlaneNode getPlaneNode() {
        return planeNode;
    }

    public static String getPlaneTeachInStateString(PlaneTeachInState state, TextResource textResource) {
        // A null state throws NullPointerException from the switch, and any other unmatched value
        // falls through to the empty string.
        switch (state) {
            case NOT_ENOUGH_POINTS:
                return textResource.MorePointsNeeded();

            case POINTS_NOT_DIVERSE:
                return textResource.PointsNotSufficientlyDiverse();

            case OK:
                return textResource.OK();

            default:
                break;
        }

        return "";
    }

    public enum PlaneTeachInState {
        NOT_ENOUGH_POINTS,
        POINTS_NOT_DIVERSE,
        OK;
    }

    public int getCompletedMeasurementCount() {
        int count = 0;

        for(GeomPoseNode m : measurementList) {
            if(m != null) {
                count++;
            }
        }

        return count;
    }

    /**
     * Keeps the list's size so setMeasurement indices stay valid; planeNode keeps its last value.
     */
    public void clear() {
        state = PlaneTeachInState.NOT_ENOUGH_POINTS;

        for(int i = 0; i < measurementList.size(); i++) {
            measurementList.set(i, null);
        }
    }

    private void createPlane() {
        // Each call replaces planeNode with a new node rather than updating the old one.
        planeNode = new GeomPlaneNode(robotInstallationSite);

        GeomPoseNode child1 = new GeomPoseNode(robotInstallationSite);
        GeomPoseNode child2 = new GeomPoseNode(robotInstallationSite);
        GeomPoseNode child3 = new GeomPoseNode(robotInstallationSite);

        setupChildNodeForPlane(planeNode, child1, measurementList.get(0));
        setupChildNodeForPlane(planeNode, child2, measurementList.get(1));
        setupChildNodeForPlane(planeNode, child3, measurementList.get(2));
    }

    private void setupChildNodeForPlane(GeomPlaneNode planeNode, GeomPoseNode child, GeomPoseNode planeTeachMeasurement) {
        // The child is added to the plane before it is configured.
        planeNode.add(child);
        setupChildNode(child, planeTeachMeasurement);
    }

    private void setupChildNode(GeomPoseNode child, GeomPoseNode planeTeachMeasurement) {
        child.setJoggableEnabled(false);
        // Copies the joint vector, the pose and the TCP offset from the taught measurement.
        child.setPosition(planeTeachMeasurement.getJointPositionVector(), planeTeachMeasurement.getPose());
        child.setTcpOffset(planeTeachMeasurement.getTcpOffset());
        child.setHiddenSubFeature(true);
    }

    /**
     * All three measurements must be set, since a null slot is dereferenced in setupChildNode.
     */
    public GeomPlaneNode createPlaneWithCalculatedPoints() {
        GeomPlaneNode node = new GeomPlaneNode(robotInstallationSite);

        GeomPoseNode child1 = new GeomPoseNode(robotInstallationSite);
        GeomPoseNode child2 = new GeomPoseNode(robotInstallationSite);
        GeomPoseNode child3 = new GeomPoseNode(robotInstallationSite);

        setupChildNodeForPlane(node, child1, measurementList.get(0));
        setupChildNodeForPlane(node, child2, measurementList.get(1));
        setupChildNodeForPlane(node, child3, measurementList.get(2));

        node.setHasUserPoints(true);
        node.setUserPoints(measurementList);

        // Rewrites child1 and child2 in place after they are added to the node, so the node holds
        // the calculated points.
        calculatePoints(child1, child2, child3);

        return node;
    }

    public List<GeomPoseNode> getUserPoints() {
        return measurementList;
    }

    /**
     * Same calculation without a plane node; returns the three poses in measurement order.
     */
    public List<GeomPoseNode> getCalculatedPoints() {
        List<GeomPoseNode> calculatedPoints = new ArrayList<>();

        GeomPoseNode child1 = new GeomPoseNode(robotInstallationSite);
        GeomPoseNode child2 = new GeomPoseNode(robotInstallationSite);
        GeomPoseNode child3 = new GeomPoseNode(robotInstallationSite);

        setupChildNode(child1, measurementList.get(0));
        setupChildNode(child2, measurementList.get(1));
        setupChildNode(child3, measurementList.get(2));

        calculatePoints(child1,child2,child3);

        calculatedPoints.add(child1);
        calculatedPoints.add(child2);
        calculatedPoints.add(child3);

        return calculatedPoints;
    }

    // Orients the first point along the plane's frame and moves the second one unit along the plane's Y axis
    private void calculatePoints(GeomPoseNode child1, GeomPoseNode child2, GeomPoseNode child3) {
        Vector3d pos1 = child1.getPose().getPos();
        Vector3d pos2 = child2.getPose().getPos();
        Vector3d pos3 = child3.getPose().getPos();

        // a is the unit direction from point 1 to point 2, and b is the unit direction from point
        // 2 to point 3.
        Vector3d a = new Vector3d(pos2.x - pos1.x,pos2.y - pos1.y,pos2.z - pos1.z);
        a.normalize();
        Vector3d b = new Vector3d(pos3.x - pos2.x,pos3.y - pos2.y,pos3.z - pos2.z);
        b.normalize();

        Vector3d newZAxis = new Vector3d();
        // The plane normal. Collinear or coincident points make the cross product zero, and
        // normalizing it yields NaN components.
        newZAxis.cross(a,b);
        newZAxis.normalize();

        Vector3d newYAxis = new Vector3d();
        // Z×a is perpendicular to both, giving a right-handed frame with X along a. For example,
        // points (0,0,0), (1,0,0) and (1,1,0) give X=(1,0,0), Y=(0,1,0), Z=(0,0,1).
        newYAxis.cross(newZAxis,a);
        newYAxis.normalize();

        // X is the same object as a, not a copy.
        Vector3d newXAxis = a;

        Matrix3d m = new Matrix3d();

        m.setColumn(0,newXAxis);
        m.setColumn(1,newYAxis);
        m.setColumn(2,newZAxis);
        // Re-orthonormalizes the columns to remove rounding error before the conversion to a
        // rotation vector.
        m.normalize();

        Vector3d rotationVector = URMath.getRotationVector(m);
        Point3d toolRotation = new Point3d(rotationVector);

        Point3d child1Position = new Point3d(child1.getPose().getPos());
        
        // Point 1 keeps its position and takes the plane's orientation.
        child1.setPosition(child1.getJointPositionVector(), child1Position, toolRotation);

        // Point 2 is point 1 plus the unit Y axis; in the example above it becomes (0,1,0).
        Point3d child2Position = new Point3d(child1Position.x + newYAxis.x,child1Position.y + newYAxis.y,child1Position.z + newYAxis.z);

        // Point 2 takes point 1's new rotation, and point 3 is left as taught.
        child2.setPosition(child2.getJointPositionVector(), child2Position, new Point3d(child1.getPose().getRot()));
    }
}
