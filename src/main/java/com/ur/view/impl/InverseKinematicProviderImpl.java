/*
 * Solves inverse kinematics by formatting a textual get_inverse_kinematics command, sending it
 * through HMCInterface and blocking for the reply. The reply bytes are decoded as six doubles into
 * a JointPositionVector. The public overloads first convert Pose6d, Vector3d or
 * ToolPosition/JointConfiguration inputs into Point3d values, then delegate to the command
 * builders. A null result means no response, an empty reply or a parse failure; most paths log an
 * error in that case, and the Pose6d/TCP variant logs only on request.
 */
package com.ur.view.impl;

import com.ur.lang.StringUtils;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.JointType;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.synchroneous.HMCInterface;
import com.ur.polyscope.controllerinterface.synchroneous.HMCResponse;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.util.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

class InverseKinematicProviderImpl implements InverseKinematicProviderExt {

    /**
     * The only channel to the controller; each public method ends in one blocking request through
     * it.
     */
    private final HMCInterface hmcInterface;

    @Inject
    public InverseKinematicProviderImpl(HMCInterface hmcInterface) {

        this.hmcInterface = hmcInterface;
    }

    @Override
    public JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector nearJpv) {
        // Pose position and rotation are copied into Point3d; the rotation is sent as the
        // axis-angle part of the target.
        Point3d p = new Point3d(pose.getPos());
        Point3d r = new Point3d(pose.getRot());
        return this.getInverseKinematics(p, r, nearJpv);
    }

    public JointPositionVector getInverseKinematics(Point3d pos, Point3d axisangle, JointPositionVector nearJpv) {
        // The target becomes a six-element list followed by the text of nearJpv. For example, pos
        // (0.1, 0.2, 0.3) with axis (0, 3.14, 0) gives
        // "get_inverse_kinematics([0.1,0.2,0.3,0.0,3.14,0.0],<near>)", because Java prints the
        // double 0 as "0.0".
        StringBuffer s = new StringBuffer("get_inverse_kinematics([" + pos.x + "," + pos.y + "," + pos.z + ","
                + axisangle.x + "," + axisangle.y + "," + axisangle.z + "]," + nearJpv + ")");
        JointPositionVector jpv = receiveJointPositionVector(sendHMCMessageAndWait(s));
        // Null is still returned to the caller after logging, so callers must handle null
        // themselves.
        if (jpv == null) {
            Log.error("Could not find inverse kinematics. Position=" + pos + ". Axis angle=" + axisangle + ". Near="
                    + nearJpv + ".");
        }
        return jpv;
    }

    public JointPositionVector getInverseKinematicsMoveL(Point3d pos, Point3d axisangle, JointPositionVector nearJpv) {
        // Same layout as the plain variant, but it sends the get_inverse_kinematics_movel command.
        StringBuffer s = new StringBuffer("get_inverse_kinematics_movel([" + pos.x + "," + pos.y + "," + pos.z + ","
                + axisangle.x + "," + axisangle.y + "," + axisangle.z + "]," + nearJpv + ")");
        JointPositionVector jpv = receiveJointPositionVector(sendHMCMessageAndWait(s));
        if (jpv == null) {
            Log.error("Could not find inverse kinematics. Position=" + pos + ". Axis angle=" + axisangle + ". Near="
                    + nearJpv + ".");
        }
        return jpv;
    }


    public JointPositionVector getInverseKinematicsMoveL(Vector3d pos, Vector3d axisangle, JointPositionVector nearJpv) {
        Point3d p = new Point3d(pos);
        Point3d r = new Point3d(axisangle);
        return getInverseKinematicsMoveL(p, r, nearJpv);
    }

    public JointConfiguration getInverseKinematics(ToolPosition toolPosition, JointConfiguration qNear, ToolPosition tcpPosition) {
        Point3d translation = new Point3d(toolPosition.getPositionX(), toolPosition.getPositionY(), toolPosition.getPositionZ());
        Point3d rotation = new Point3d(toolPosition.getRotationX(), toolPosition.getRotationY(), toolPosition.getRotationZ());

        // The joints are unpacked in base, shoulder, elbow, wrist1, wrist2, wrist3 order, and the
        // result is repacked in the same order below.
        JointPositionVector nearJpv = new JointPositionVector(qNear.getBase(), qNear.getShoulder(), qNear.getElbow(), qNear.getWrist1(), qNear.getWrist2(), qNear.getWrist3());
        JointPositionVector jointPositionVector = getInverseKinematics(translation, rotation, nearJpv, tcpPosition);

        if (jointPositionVector == null) {
            // The private overload has already logged the failure, so null is passed up without
            // further logging.
            return null;
        }

        return new JointConfiguration(jointPositionVector.getJoint(JointType.BASE), jointPositionVector.getJoint(JointType.SHOULDER), jointPositionVector.getJoint(JointType.ELBOW),
                jointPositionVector.getJoint(JointType.WRIST1), jointPositionVector.getJoint(JointType.WRIST2), jointPositionVector.getJoint(JointType.WRIST3));
    }

    private JointPositionVector getInverseKinematics(Point3d pos, Point3d axisangle, JointPositionVector nearJpv, ToolPosition tcp) {
        // Adds the TCP as a third list, made from tcp.asArray() joined with commas.
        StringBuffer s = new StringBuffer("get_inverse_kinematics([" + pos.x + "," + pos.y + "," + pos.z + ","
                + axisangle.x + "," + axisangle.y + "," + axisangle.z + "]," + nearJpv + ", [" + StringUtils.joinStringsWith(",", tcp.asArray()) + "])");
        JointPositionVector jpv = receiveJointPositionVector(sendHMCMessageAndWait(s));
        if (jpv == null) {
            Log.error("Could not find inverse kinematics. Position=" + pos + ". Axis angle=" + axisangle + ". Near="
                    + nearJpv + ".");
        }
        return jpv;
    }

    @Override
    public JointPositionVector getInverseKinematics(Pose6d pos, JointPositionVector jpv, Pose6d tcp,
                                                    boolean logNoSolutionFound) {
        // The flag is sent as a fourth argument spelled "True" or "False", and it also decides
        // whether a missing solution is logged here.
        String logNoSolution = logNoSolutionFound ? "True" : "False";
        String p = "[" + pos.getX() + "," + pos.getY() + "," + pos.getZ() + "," + pos.getRX() + "," + pos.getRY() + "," + pos.getRZ() + "]";
        String st = "[" + tcp.getX() + "," + tcp.getY() + "," + tcp.getZ() + "," + tcp.getRX() + "," + tcp.getRY() + "," + tcp.getRZ() + "]";

        String s = "get_inverse_kinematics(" + p + "," + jpv + "," + st + "," + logNoSolution + ")";
        // Called on hmcInterface directly because the command here is a String, not a
        // StringBuffer.
        final HMCResponse hmcResponseMessage = hmcInterface.sendHMCMessageAndWait(s);
        JointPositionVector rJpv = receiveJointPositionVector(hmcResponseMessage);
        if (rJpv == null) {
            if (logNoSolutionFound) {
                Log.error("Could not find inverse kinematics. Pose=" + pos + ". Position="
                        + jpv + ". TCP=" + tcp);
            }
        }
        return rJpv;
    }

    /**
     * A null response gives null silently, null data is logged, and empty data gives null without
     * a log. Otherwise DataInputStream reads six big-endian doubles into joints 0 to 5, which
     * needs 48 bytes; a shorter buffer throws EOFException, which is logged and turned into null,
     * and any bytes past 48 are ignored.
     */
    private JointPositionVector receiveJointPositionVector(final HMCResponse hmcResponseMessage) {
        if (hmcResponseMessage != null) {
            if (hmcResponseMessage.getResponseData() == null) {
                Log.error("HMC Message buffer is null!?");
                return null;
            }

            if (hmcResponseMessage.getResponseData().length == 0) {
                return null;
            }

            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(hmcResponseMessage.getResponseData());
                DataInputStream dis = new DataInputStream(bais);
                JointPositionVector newjpv = new JointPositionVector();
                for (int i = 0; i < 6; i++) {
                    newjpv.setJoint(i, dis.readDouble());
                }
                dis.close();
                return newjpv;
            } catch (IOException e) {
                Log.error("HMC.getJointPath: Parse error (or similar) " + e);
                return null;
            }
        } else {
            return null;
        }
    }

    private HMCResponse sendHMCMessageAndWait(StringBuffer s) {
        // Converts the buffer to a String so it can use the same HMCInterface call as the
        // Pose6d/TCP variant.
        return hmcInterface.sendHMCMessageAndWait(s.toString());
    }


}
