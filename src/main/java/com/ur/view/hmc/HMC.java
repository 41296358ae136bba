/*
 * Sends text commands for kinematics, path, expression and robot-status queries to the controller
 * through the statically injected HMCInterface, then decodes each binary reply with a
 * DataInputStream. Each query except sendAndWait builds a command string and passes it to one of
 * the two sendHMCMessageAndWait helpers. A null response counts as no answer, and the query
 * returns null, -1, -1.0 or false to match its result type. Path queries go through getPath, which
 * keeps a static least-recently-used cache of decoded point arrays keyed by the exact command
 * text. setHmcInterface must run before any query, and setControllerInterface must run before
 * setRealRobotBlocking.
 */
package com.ur.view.hmc;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.controllerinterface.RequestFromController;
import com.ur.polyscope.controllerinterface.synchroneous.HMCInterface;
import com.ur.polyscope.controllerinterface.synchroneous.HMCResponse;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.vecmath.Point3d;

public class HMC implements ControllerRPC, RequestFromController {

    /**
     * Upper bound on cached paths; removeEldestEntry keeps the map at this size or below after
     * each put.
     */
    private static final int    HMC_PATH_CACHE_MAX_SIZE = 1000;
    /**
     * Used to decode every length-prefixed text reply, whatever the platform's default charset is.
     */
    private static final Charset CHARSET_UTF8           = Charset.forName("UTF-8");

    /**
     * Access order is turned on (third constructor argument true), so each get moves an entry to
     * the end of the order. The eldest entry is therefore the least recently used one. The map is
     * static and wrapped for synchronized access, so all instances and threads share one cache
     * until clearHMC empties it.
     */
    private static final Map<String,Point3d[]> hmcPathCache = Collections.synchronizedMap(
            new LinkedHashMap<String,Point3d[]>(HMC_PATH_CACHE_MAX_SIZE, .75F, true) {
                @Override
                protected boolean removeEldestEntry(final Map.Entry<String,Point3d[]> eldest) {
                    // Called after each put. Exceeding the cap by one, for example by inserting
                    // the 1001st distinct command, evicts exactly the least recently used entry.
                    if (this.size() > HMC_PATH_CACHE_MAX_SIZE) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });

    /**
     * Static and shared by all instances; set through static injection and used only by
     * setRealRobotBlocking.
     */
    private static ControllerInterface controllerInterface;

    /**
     * Static and shared by all instances; every HMC request goes through it, so it must be
     * injected before the first query.
     */
    private static HMCInterface hmcInterface;

    /**
     * Only used to build the localized message when switching to the real robot fails.
     */
    @Inject
    private TextResource textResource;
    
    @Inject
    public static void setControllerInterface( ControllerInterface controllerInterface ) {
        HMC.controllerInterface = controllerInterface;
    }

    @Inject
    public static void setHmcInterface( HMCInterface hmcInterface ) {
        HMC.hmcInterface = hmcInterface;
    }

    /**
     * Variant without a timeout argument, used by all single-value queries; getPath uses the timed
     * overload below instead.
     */
    private HMCResponse sendHMCMessageAndWait(StringBuffer s) {
        return hmcInterface.sendHMCMessageAndWait(s.toString());
    }

    private HMCResponse sendHMCMessageAndWait(StringBuffer s, int timeout) {
        return hmcInterface.sendHMCMessageAndWait(s.toString(), timeout);
    }

    /**
     * ControllerRPC get the joint positions from hmc
     */
    @Override
    public JointPositionVector getRealJointPositions() {
        return getJointPositions(true);
    }

    @Override
    public JointPositionVector getSimJointPositions() {
        return getJointPositions(false);
    }

    /**
     * Sends "get_joint_positions(True)" for the real robot or "get_joint_positions(False)" for the
     * simulated one. The reply must hold six big-endian doubles (48 bytes), one per joint in order
     * 0 to 5. A shorter reply makes readDouble throw EOFException, which is logged and gives null.
     */
    private JointPositionVector getJointPositions( boolean real ) {
        StringBuffer s = new StringBuffer("get_joint_positions(");
        s.append(real ? "True" : "False");
        s.append(")");

        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(s);
        if (hmcResponseMessage != null) {
            try {
                JointPositionVector jpv = new JointPositionVector();
                ByteArrayInputStream bais = new ByteArrayInputStream(hmcResponseMessage.getResponseData());
                DataInputStream dis = new DataInputStream(bais);
                for (int j = 0; j < 6; j++) {
                    jpv.setJoint(j, dis.readDouble());
                }
                dis.close();
                bais.close();
                return jpv;
            } catch (IOException e) {
                Log.error("Parse error (or similar): " + e);
                return null;
            }

        } else {
            return  null;
        }
    }
    
    @Override
    public int getKinematicFlags() {
        final StringBuffer s = new StringBuffer("get_flags()");
        final HMCResponse hmcResponseMessage = sendHMCMessageAndWait(s);
        if (hmcResponseMessage != null) {
            // Only a one-byte reply is accepted; any other length is logged and falls through to
            // -1.
            if (hmcResponseMessage.getResponseData().length == 1) {
                // The byte is sign-extended by the cast, so raw values 0 to 127 come back
                // unchanged and higher byte values come back negative.
                final int flags = (int)hmcResponseMessage.getResponseData()[0];
                return flags;
            }
            else {
                Log.error("get_flags(): singularity");
            }
        }
        return -1;
    }

    @Override
    public double getPayloadMass() {
        final StringBuffer s = new StringBuffer("get_payload_mass()");
        final HMCResponse hmcResponseMessage = sendHMCMessageAndWait(s);
        if (hmcResponseMessage != null) {
            try {
                final ByteArrayInputStream bais = new ByteArrayInputStream(hmcResponseMessage.getResponseData());
                final DataInputStream dis = new DataInputStream(bais);
                // Reads the first eight bytes as one double. Fewer bytes raise EOFException, which
                // maps to the -1.0 failure value.
                return dis.readDouble();
            } catch (IOException e) {
                Log.error("Parse error (or similar): " + e);
                return -1.0D;
            }
        } else {
            return -1.0D;
        }
    }

    /**
     * ControllerRPC
     * Asks HMC to check the given expression.
     *
     * @param toParseExpressionString expression to check
     * @return the check result, or null if HMC did not answer
     */
    @Override
    public String parseExpressionCheck(final String toParseExpressionString) {
        String result = null;
        // The expression is wrapped in parentheses inside the $ markers. For example "a+1" becomes
        // parse_expr($(a+1)$), whereas the assignment variant below sends it without parentheses.
        StringBuffer sb = new StringBuffer("parse_expr($(");
        sb.append(toParseExpressionString);
        sb.append(")$)");
        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(sb);
        if (hmcResponseMessage != null) {
            result = unpackParsedExpressionCheckMessage(hmcResponseMessage);
        }
        return result;
    }

    /**
     * ControllerRPC
     * Asks HMC to check the given assignment expression.
     *
     * @param toParseExpressionString expression to check
     * @return the check result, or null if HMC did not answer
     */
    @Override
    public String parseAssignmentExpressionCheck(final String toParseExpressionString) {
        String result = null;
        // Unlike parseExpressionCheck, no parentheses are added, so "x=1" is sent as
        // parse_expr($x=1$).
        StringBuffer sb = new StringBuffer("parse_expr($");
        sb.append(toParseExpressionString);
        sb.append("$)");
        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(sb);
        if (hmcResponseMessage != null) {
            result = unpackParsedExpressionCheckMessage(hmcResponseMessage);
        }
        return result;
    }

    /**
     * Shared by both parse checks. A malformed or truncated reply surfaces as an unchecked
     * IllegalStateException rather than null; null is only returned by the callers when there is
     * no response at all.
     */
    private String unpackParsedExpressionCheckMessage( HMCResponse hmcResponseMessage) {
        if (hmcResponseMessage.getResponseData() == null) {
            throw new IllegalStateException("HMC Message buffer is null");
        }

        String resultString = null;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(hmcResponseMessage.getResponseData()));
            // The reply is length-prefixed: a 4-byte big-endian count, then that many UTF-8 bytes.
            // readFully throws EOFException if fewer bytes follow than the count says.
            int length = dis.readInt();
            byte[] b = new byte[length];
            dis.readFully(b);
            resultString = new String(b, CHARSET_UTF8);
        } catch (IOException e) {
            throw new IllegalStateException("Can't parse Expression Check Message.", e);
        }
        finally {
            try {
                if (dis != null) {
                    dis.close();
                }
            }
            catch (Exception ex){
                // Can't do anything about it
            }
        }
        return resultString;
    }  
    
    /**
     * Ask HMC to analyse the given expression
     * @param expression
     * @return  the JSON answer from HMC, or null if HMC did not answer
     * @throws RuntimeException
     */
    @Override
    public String analyseExpression(String expression) throws RuntimeException {
        String result = null;
        // The expression is sent between "$ " and " $", with a space on each side, unlike the
        // parse_expr commands.
        StringBuffer sb = new StringBuffer("analyse_expression($ ");
        sb.append(expression);
        sb.append(" $)");
        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(sb);
        if (hmcResponseMessage != null) {
            result = unpackAnalyseProgramMessage(hmcResponseMessage);
        }
        return result;
    }

    private String unpackAnalyseProgramMessage( HMCResponse hmcResponseMessage) {
        if (hmcResponseMessage.getResponseData() == null) {
            throw new IllegalStateException("HMC Message buffer is null");
        }
        DataInputStream dis = null;
        String resultString;
        boolean isJson;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(hmcResponseMessage.getResponseData()));
            // The first byte is a boolean flag saying whether the text that follows is JSON. It is
            // followed by the same 4-byte length prefix and UTF-8 bytes as the parse replies.
            isJson = dis.readBoolean();
            int length = dis.readInt();
            byte[] b = new byte[length];
            dis.readFully(b);
            resultString = new String(b, CHARSET_UTF8);
            if (!isJson) {
                // This exception is raised inside the try, so the broad catch below turns it, like
                // any other failure here, into an IllegalStateException carrying the text as its
                // cause.
                throw new IOException("HMC message is not a JSON:" + resultString);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't parse Analyse Program Message. ", e);
        }
        finally {
            try {
                if (dis != null) {
                    dis.close();
                }
            }
            catch (Exception ex) {
                // Can't do anything about it
            }
        }
        return resultString;
    }

    static public void clearHMC() {
        // Empties the shared path cache so later getPath calls ask HMC again instead of reusing
        // old results.
        hmcPathCache.clear();
    }

    /**
     * The full command text is the cache key, so two requests hit the same entry only if every
     * node position, flag and spacing value renders identically.
     */
    private Point3d[] getPath(StringBuffer s) {
        Point3d[] cached = hmcPathCache.get(s.toString());
        if (cached != null) {
            return cached;
        }
        // Path requests use the overload with an explicit timeout of 500, while the other queries
        // rely on the interface's own waiting behaviour.
        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(s, 500);


        if (hmcResponseMessage != null) {
                try {
                if (hmcResponseMessage.getResponseData() == null) {
                    Log.error("HMC Message buffer is null!?");
                    return null;
                }
                ByteArrayInputStream bais = new ByteArrayInputStream(hmcResponseMessage.getResponseData());
                DataInputStream dis = new DataInputStream(bais);
                // The reply is a 4-byte point count followed by three doubles (x, y, z) per point.
                // For example, a count of 2 needs 4 + 2 × 24 = 52 bytes.
                int nPos = dis.readInt();
                // An empty path returns null without being cached, so the same command is sent to
                // HMC again next time.
                if (nPos == 0) {
                    return null;
                }
                Point3d p3d[] = new Point3d[nPos];
                for (int i = 0; i < nPos; i++) {
                    // Java evaluates constructor arguments left to right, so the three readDouble
                    // calls fill x, y and z in stream order.
                    p3d[i] = new Point3d(dis.readDouble(), dis.readDouble(), dis.readDouble());
                }
                dis.close();
                bais.close();
                // Only fully decoded paths are stored; failed or timed-out requests leave no cache
                // entry.
                hmcPathCache.put(s.toString(), p3d);
                return p3d;
            } catch (IOException e) {
                Log.error("HMC.getJointPath: Parse error (or similar) ",e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * ControllerRPC get the joint path
     * @param fromNode
     * @param toNode
     * @param point_spacing
     * @return
     */
    @Override
    public Point3d[] getJointPath(ControllerInterfacePositionNode fromNode, ControllerInterfacePositionNode toNode, double point_spacing) {
        // Returns null without contacting HMC if either end has no defined joint positions.
        JointPositionVector fromJpv = fromNode.getActualJointPositionVector();
        JointPositionVector toJpv = toNode.getActualJointPositionVector();
        if (fromJpv.isUndefined() || toJpv.isUndefined()) {
            return null;
        } else {
            StringBuffer s = new StringBuffer("pathj(");
            s.append(fromJpv);
            // A blend radius is added only for a node that is not a stop point and has a positive
            // radius. For example, a from-node with radius 0.05 contributes ", r=0.05" right after
            // its joint vector.
            if (!fromNode.isStopPoint() && fromNode.getBlendRadius() > 0) {
                s.append(", r=" + fromNode.getBlendRadius());
            }
            s.append( ", " + toJpv);
            if (!toNode.isStopPoint() && toNode.getBlendRadius() > 0) {
                s.append(", r=" + toNode.getBlendRadius());
            }
            s.append( ", " + point_spacing +")");
            return getPath(s);
        }
    }

    /**
     * ControllerRPC Get the blend path from hmc
     * @param blend
     * @param pointspacing
     * @return
     */
    @Override
    public Point3d[] getBlendPath(ControllerInterfaceBlend blend, double pointspacing) {
        // Three layouts are handled: the to-motion ends on a circle-defining node, the from-motion
        // starts on one, or neither. Each chooses fromNode, toNode and nextNode, then one pathb
        // command is built from them.
        double localPointSpacing = pointspacing;
        ControllerInterfacePositionNode fromNode = null;
        ControllerInterfacePositionNode toNode = null;
        ControllerInterfacePositionNode nextNode = null;

        // sort out, if we have a circle as part of the blend
        if (blend.toMotion().getToPositionNode().isCircleDefiningNode()) {
            // We must have a movep - movec combination
            if (blend.fromMotion().getFromPositionNode().isCircleDefiningNode()) {
                // .. but if the from node is itself a circle node, start from the node before it
                if (blend.fromMotion().getFromPositionNode().getPreviousPositionNodes(ControllerInterfacePositionNode.class).iterator().hasNext()) {
                    // Only the first previous position node from the iterator is used as the
                    // start, in place of the circle-defining node.
                    fromNode = ( ControllerInterfacePositionNode ) blend.fromMotion().getFromPositionNode().getPreviousPositionNodes(ControllerInterfacePositionNode.class).iterator().next();
                }
            } else {
                // This node is the from node
                fromNode = blend.fromMotion().getFromPositionNode();
            }
            // In the circle-ending case, the blend corner is the from-motion's end. The path then
            // continues to the first node after the to-motion's circle-defining end node.
            toNode = blend.fromMotion().getToPositionNode();
            if (blend.toMotion().getToPositionNode().getNextPositionNodes(ControllerInterfacePositionNode.class).iterator().hasNext() ) {
                nextNode = ( ControllerInterfacePositionNode ) blend.toMotion().getToPositionNode().getNextPositionNodes(ControllerInterfacePositionNode.class).iterator().next();
            } else {
                Log.error("HMC.getBlendPath() Error: We do not know where the circle move should end, in determining blend: movep -> movec");
            }
            // Missing or undefined start or continuation nodes end the request here with null,
            // before any command is built.
            if (nextNode == null || nextNode.isUndefined() || fromNode == null || fromNode.isUndefined()) {
                return null;
            }
        } else {
            // We may have the : movec -> movep
            // or only two points
            if (blend.fromMotion().getFromPositionNode().isCircleDefiningNode()) {
                if (blend.fromMotion().getFromPositionNode().getPreviousPositionNodes(ControllerInterfacePositionNode.class).iterator().hasNext()) {
                    fromNode = ( ControllerInterfacePositionNode ) blend.fromMotion().getFromPositionNode().getPreviousPositionNodes(ControllerInterfacePositionNode.class).iterator().next();
                } else {
                    Log.error("HMC.getBlendPath() Error: We do not know where the circle move should start, in determining blend: movec -> movep");
                }
                if (fromNode == null || fromNode.isUndefined()) {
                    return null;
                }
                // The circle is on the from side, so the corner and the end come straight from the
                // two motions as in the plain case; only the start was replaced.
                toNode = blend.fromMotion().getToPositionNode();
                nextNode = blend.toMotion().getToPositionNode();
            } else {
                // the easy case
                fromNode = blend.fromMotion().getFromPositionNode();
                toNode = blend.fromMotion().getToPositionNode();
                nextNode = blend.toMotion().getToPositionNode();
            }
        }

        JointPositionVector  jpv = fromNode.getActualJointPositionVector();


        // Both outer points need defined joint positions; otherwise null is returned without
        // sending anything.
        if ( jpv.isUndefined() || nextNode.getActualJointPositionVector().isUndefined()) {
            return null;
        }

        // Generate command which is simple
        StringBuffer s = new StringBuffer("pathb(");

        s.append( jpv + ", ");
        // Each node in the command is followed by or preceded by its stop-point flag as True or
        // False. The intermediate and final nodes are written as their trimmed move-command script
        // text, generated with a fresh ScriptWriter each.
        s.append( (fromNode.isStopPoint() ? "True" : "False") + ", " );

        s.append( toNode.generateMoveCommand(new ScriptWriter(), true, true ).toString().trim() );

        s.append( ", " + (nextNode.isStopPoint() ? "True" : "False") + ", " );

        s.append( nextNode.generateMoveCommand(new ScriptWriter(), true, true ).toString().trim() );

        // The spacing closes the command, giving pathb(start, flag, move, flag, move, spacing).
        s.append( ", " + localPointSpacing + ")" );

        // commands containing pose_trans are not sent to HMC
        if (s.toString().contains("pose_trans")) {
            return null;
        }

        return getPath(s);
    }

    /**
     * return if robot mounting is correct, false if it can not be answered
     * @return
     */
    @Override
    public boolean isRobotMountingCorrect() {
        // The reply is one 4-byte int; only the value 1 yields true.
        StringBuffer s = new StringBuffer("is_robot_mounting_correct()");
        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(s);
        if (hmcResponseMessage != null) {
            DataInputStream dis = null;
            try {
                if (hmcResponseMessage.getResponseData() == null) {
                    Log.error("HMC Message buffer is null!?");
                }
                ByteArrayInputStream bais = new ByteArrayInputStream(hmcResponseMessage.getResponseData());
                dis = new DataInputStream(bais);
                final int res = dis.readInt();
                return (res == 1);
            } catch (Exception e) {
                Log.error("HMC.isRobotMountingCorrect: Parse error (or similar) " + e);
            } finally {
                try {
                    if (dis != null) {
                        dis.close();
                    }
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        // This warning is reached both when there was no response and when decoding failed, since
        // the try returns only on success.
        Log.warning("HMC.isRobotMountingCorrect: HMC call failed on timeout");
        return false;
    }

    @Override
    public void setRealRobotBlocking() {
        // When not connected the method does nothing: no script is sent and no wait takes place.
        if (controllerInterface.isConnected()) {
            try {
                // A failure to send is logged and rethrown as an unchecked exception with a
                // localized message, so the wait below runs only after a successful send.
                controllerInterface.runScript("set real\n"); // the command is terminated by a newline
            } catch (Exception e) {
                Log.error("Could not send \"set real\": ", e);
                throw new RuntimeException( textResource.failedToActivateRealRobot()+":"+e.getMessage());
            }

            // Have to wait for the robot to actually set real mode..
            final int waitForHMCResponseInMs = 1500;
            // The method polls the latest robot state's real flag for up to 1500 ms. If the flag
            // is not reported true in that time, listeners are told instead of the caller, and the
            // method returns normally.
            if (!Waiting.until(new Waiting.ItHappens() {
                @Override
                public boolean itHappened() {
                    return RobotState.getLatestRobotState().real;
                }
            }, waitForHMCResponseInMs, TimeUnit.MILLISECONDS)) {

                // Not real yet, start the error message process
                EventNotificationService.notify(ControllerConnectionListener.class, new NotificationStrategy<ControllerConnectionListener>() {
                    @Override
                    public void notify( ControllerConnectionListener controllerConnectionListener ) {
                        // Every registered ControllerConnectionListener receives the failed
                        // command text "set real".
                        controllerConnectionListener.failedToSendMessage("set real");
                    }
                });
            }
        }
    }

    /**
     * @param jpv joint position vector
     * @return the pose of the tool center point
     */
    @Override
    public Pose6d getTCPPose(JointPositionVector jpv) {
        // A missing or undefined joint vector returns null before any request is made.
        if (jpv == null || jpv.isUndefined()) {
            return null;
        }

        // Generate command which is simple
        StringBuffer s = new StringBuffer("get_tcp_pose(" + jpv + ")");

        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(s);
        if (hmcResponseMessage != null) {
            DataInputStream dis = null;
            if (hmcResponseMessage.getResponseData() == null) {
                Log.error("HMC Message buffer is null!?");
                return null;
            }
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(hmcResponseMessage.getResponseData());
                dis = new DataInputStream(bais);
                // Reads six doubles (48 bytes) in order; the pose is built from them in the same
                // order they arrive.
                return new Pose6d(dis.readDouble(), dis.readDouble(), dis.readDouble(), dis.readDouble(), dis.readDouble(), dis.readDouble());
            } catch (IOException e) {
                Log.error("HMC.getJointPath: Parse error (or similar) " + e);
            } finally {
                try {
                    dis.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        return null;
    }

    /**
     * @param pose target pose
     * @param near_jpv joint positions the result should be near to
     * @return the joint positions reaching the pose, or null if none was found
     */
    @Override
    public JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector near_jpv) {
        // Copies position and rotation into new Point3d objects and delegates to the overload
        // below, which sends them as one six-element list.
        Point3d p = new Point3d( pose.getPos());
        Point3d r = new Point3d( pose.getRot());
        return getInverseKinematics(p, r, near_jpv);
    }

    @Override
    public JointPositionVector getInverseKinematics(Point3d pos, Point3d axisangle, JointPositionVector near_jpv) {
        // Sends the target as [x,y,z,rx,ry,rz] followed by the joint vector the solution should be
        // near to.
        StringBuffer s = new StringBuffer("get_inverse_kinematics([" + pos.x + ","  + pos.y + ","  + pos.z + ","  + axisangle.x + ","  + axisangle.y + ","  + axisangle.z + "]," + near_jpv + ")");
        JointPositionVector jpv = receiveJointPositionVector(sendHMCMessageAndWait(s));
        if (jpv == null) {
            Log.error( "Could not find inverse kinematics" + ". Position=" + pos + ". Axis angle=" + axisangle + ". Near=" + near_jpv + ".");
        }
        return jpv;
    }

    /**
     * An empty reply is read as "no solution" and gives null, which getInverseKinematics then logs
     * with the requested target. A non-empty reply must hold six doubles, one per joint.
     */
    private JointPositionVector receiveJointPositionVector(HMCResponse hmcResponseMessage) {
        if (hmcResponseMessage !=  null) {
            if (hmcResponseMessage.getResponseData() == null) {
                Log.error("HMC Message buffer is null!?");
                return null;
            }
            if ( hmcResponseMessage.getResponseData().length == 0 ) {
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
                Log.error("HMC.getJointPath: Parse error (or similar) "+ e);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean canBeReachByMoveL(Pose6d targetPose, JointPositionVector qStart, JointPositionVector qTarget) {
        // The target pose is flattened into a six-value list, followed by the start and target
        // joint vectors.
        StringBuffer s = new StringBuffer("hmc_can_be_reached_by_movel([" + targetPose.getPos().x + ","  + targetPose.getPos().y + ","  + targetPose.getPos().z
                + ","  + targetPose.getRot().x + ","  + targetPose.getRot().y + ","  + targetPose.getRot().z + "],"
                + qStart + "," + qTarget + ")");

        HMCResponse hmcResponseMessage = sendHMCMessageAndWait(s);
        if (hmcResponseMessage != null) {
            DataInputStream dis = null;
            try {
                if (hmcResponseMessage.getResponseData() == null) {
                    Log.error("HMC Message buffer is null!?");
                }
                ByteArrayInputStream bais = new ByteArrayInputStream(hmcResponseMessage.getResponseData());
                dis = new DataInputStream(bais);
                final int res = dis.readInt();
                // As with isRobotMountingCorrect, only an int value of 1 means reachable; a
                // missing answer or a decoding failure gives false.
                return (res == 1);
            } catch (Exception e) {
                Log.error("HMC.canBeReachByMoveL: Parse error (or similar) " + e);
            } finally {
                try {
                    if (dis != null) {
                        dis.close();
                    }
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        return false;
    }


    /**
     * Gives callers the raw reply to decode themselves. It returns null for no answer, a null
     * buffer or an empty buffer, and the returned stream is left open for the caller.
     */
    public DataInput sendAndWait(String s) {
        HMCResponse hmcMessage = hmcInterface.sendHMCMessageAndWait(s);

        if (hmcMessage == null)
            return null;
        if (hmcMessage.getResponseData() == null) {
            Log.error("HMC Message buffer is null!?");
            return null;
        }
        if (hmcMessage.getResponseData().length == 0)
            return null;
        ByteArrayInputStream bais = new ByteArrayInputStream(hmcMessage.getResponseData());
        return new DataInputStream(bais);
    }

    /**
     * Has nothing to release. Each request opens and closes its own streams, and the cache and
     * interfaces are static, so they are cleared only through clearHMC or reinjection.
     */
    public void close() {
    }

}
