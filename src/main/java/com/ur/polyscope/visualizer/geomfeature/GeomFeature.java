/*
 * A feature of the installation: a named coordinate frame (its transform from the robot base) in
 * the feature tree. Tells its own listeners and the GeomFeatureChangedListeners when its transform
 * changes, and the GeomFeatureObservers when it turns into a variable or back. Renames go through
 * the naming service (setName is a NameChange method, advised by NameChangeAspect).
 */
package com.ur.polyscope.visualizer.geomfeature;

import com.ur.lang.naming.NameChange;
import com.ur.lang.naming.NameChangeAspect;
import com.ur.lang.naming.NamedEntity;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.util.event.EventNotificationService;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.media.j3d.Transform3D;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public abstract class GeomFeature extends DefaultMutableTreeNode implements NamedEntity, SpatialFeature {

    private static final JoinPoint.StaticPart SET_NAME_JOIN_POINT;

    static {
        Factory factory = new Factory("GeomFeature.java", GeomFeature.class);
        SET_NAME_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setName",
                "com.ur.polyscope.visualizer.geomfeature.GeomFeature", "java.lang.String", "name", "", "void"), 0);
    }

    private UUID id = UUID.randomUUID();
    private String name;
    private Transform3D transform = new Transform3D();
    private Transform3D cameraTransform = new Transform3D();
    private boolean showAxes;
    private boolean joggableEnabled = true;
    private boolean hiddenSubFeature;
    private boolean variable;
    private boolean persistedIsVariable;
    private transient List<GeomFeatureChangedListener> listeners = new ArrayList<>();

    public abstract void recalculateTransform();

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    @NameChange
    public void setName(String name) {
        JoinPoint joinPoint = Factory.makeJP(SET_NAME_JOIN_POINT, this, this, name);
        NameChangeAspect.aspectOf().aroundAnnotatedMethod(
                new SetNameClosure(new Object[] {this, name, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void setName_aroundBody0(GeomFeature feature, String name, JoinPoint joinPoint) {
        feature.name = name;
    }

    /**
     * Two features are the same when they are one object; the subclasses compare their own content.
     */
    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
        return this == entityToCompareTo;
    }

    public Transform3D getTransform() {
        return transform;
    }

    public void setNewTransform(Transform3D newTransform) {
        transform = new Transform3D(newTransform);
    }

    public void setNewCameraTransform(Transform3D newCameraTransform) {
        cameraTransform = new Transform3D(newCameraTransform);
    }

    public Vector3d getTransformPosition() {
        Vector3d position = new Vector3d();
        getTransform().get(position);
        return position;
    }

    public Matrix3d getTransformRotation() {
        Matrix3d rotation = new Matrix3d();
        getTransform().get(rotation);
        return rotation;
    }

    /**
     * The feature's pose: its position and its rotation as a rotation vector (axis times angle).
     */
    @Override
    public ToolPosition getSpatialPose() {
        Vector3d position = getTransformPosition();
        AxisAngle4d rotation = new AxisAngle4d();
        rotation.set(getTransformRotation());
        return new ToolPosition(position.x, position.y, position.z,
                rotation.x * rotation.angle, rotation.y * rotation.angle, rotation.z * rotation.angle);
    }

    /**
     * The script pose literal of the feature, p[x, y, z, rx, ry, rz].
     */
    public String getScriptCode() {
        DecimalFormat format = new DecimalFormat("0.0#########", DecimalFormatSymbols.getInstance(Locale.US));
        double[] pose = getSpatialPose().asArray();
        StringBuilder result = new StringBuilder("p[");
        for (int i = 0; i < pose.length; i++) {
            result.append(i == 0 ? "" : ", ").append(format.format(pose[i]));
        }
        return result.append("]").toString();
    }

    /**
     * The base-frame pose of a pose given in this feature's frame.
     */
    public Pose6d transformPoseInFeatureFrameToPoseInBaseFrame(Pose6d poseInFeatureFrame) {
        return Pose6dTransformUtils.getTransformed(poseInFeatureFrame, getTransform());
    }

    public String getForceModeScriptCode() {
        return getScriptCode();
    }

    public void addGeomFeatureChangedListener(GeomFeatureChangedListener listener) {
        listeners.add(listener);
    }

    public void removeGeomFeatureChangedListener(GeomFeatureChangedListener listener) {
        listeners.remove(listener);
    }

    public void removeAllSubscribers() {
        listeners.clear();
    }

    protected void publishTransformChanges() {
        for (GeomFeatureChangedListener each : new ArrayList<>(listeners)) {
            each.transformHasChanged(this);
        }
        EventNotificationService.notify(GeomFeatureChangedListener.class, listener -> listener.transformHasChanged(this));
    }

    /**
     * The 3D views are a stand-in without a camera to move (see com.ur.polyscope.visualizer.canvas):
     * a changed view is not shown anywhere.
     */
    protected void publishViewChanges() {
    }

    /**
     * Something this feature rests on changed (its points, its place in the tree): recalculates
     * it and the features that are built on it.
     */
    public void environmentChange() {
        recalculateTransform();
        if (getParent() instanceof GeomFeature) {
            ((GeomFeature) getParent()).environmentChange();
        }
    }

    public boolean isUndefined() {
        return false;
    }

    @Override
    public boolean isDefined() {
        return !isUndefined();
    }

    @Override
    public boolean isFirstLevelFeature() {
        return !(getParent() instanceof GeomFeature);
    }

    public boolean isHiddenSubFeature() {
        return hiddenSubFeature;
    }

    public void setHiddenSubFeature(boolean hiddenSubFeature) {
        this.hiddenSubFeature = hiddenSubFeature;
    }

    public boolean hasHiddenSubFeatureChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof GeomFeature && ((GeomFeature) getChildAt(i)).isHiddenSubFeature()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isVariable() {
        return variable;
    }

    /**
     * @param notifyObservers tell the GeomFeatureObservers that the feature changed its type
     */
    public void setIsVariable(boolean variable, boolean notifyObservers) {
        this.variable = variable;
        if (notifyObservers) {
            EventNotificationService.notify(GeomFeatureObserver.class, observer -> observer.typeChanged(this));
        }
    }

    /** Whether the feature is a variable as stored in the installation file. */
    public boolean persistedIsVariable() {
        return persistedIsVariable;
    }

    public void setPersistedIsVariable(boolean persistedIsVariable) {
        this.persistedIsVariable = persistedIsVariable;
    }

    @Override
    public boolean isJoggableEnabled() {
        return joggableEnabled;
    }

    public void setJoggableEnabled(boolean joggableEnabled) {
        this.joggableEnabled = joggableEnabled;
    }

    public boolean getShowAxes() {
        return showAxes;
    }

    public void setShowAxes(boolean showAxes) {
        this.showAxes = showAxes;
    }

    /**
     * Gives this feature its own position references (it stops sharing them with a linked feature).
     */
    public void makeNewPositionReferences() {
    }

    /**
     * Takes the pose and the variability of another feature of the same name (linking to it).
     */
    public void copyValuesFromEntity(GeomFeature entityToCopyValuesFrom) {
        setNewTransform(entityToCopyValuesFrom.getTransform());
        setIsVariable(entityToCopyValuesFrom.isVariable(), false);
    }

    @Override
    public Object clone() {
        GeomFeature copy = (GeomFeature) super.clone();
        copy.transform = new Transform3D(transform);
        copy.cameraTransform = new Transform3D(cameraTransform);
        copy.listeners = new ArrayList<>();
        return copy;
    }

    private static final class SetNameClosure extends AroundClosure {

        SetNameClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = super.state;
            setName_aroundBody0((GeomFeature) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
