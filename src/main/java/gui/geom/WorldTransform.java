/*
 * Represents the world frame as a rotation built from two mounting angles: the base angle about z,
 * then the tilt about x. Setting either angle goes through the installation change aspect. The
 * setter packs the target, the value and a join point into a closure and gives it to the aspect's
 * around advice, which runs the closure. The closure calls the matching apply method, which stores
 * the angle and recomputes and publishes the transform. sameAs compares by name, then by transform
 * or through a variable.
 */
package gui.geom;

import com.ur.lang.EqualsBuilder;
import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.installation.InstallationChangedEvent;
import com.ur.polyscope.installation.aspect.InstallationChangeEventAspect;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.view.variables.core.Variable;

import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;

import java.util.UUID;

import javax.media.j3d.Transform3D;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WorldTransform extends GeomFeature {
	/**
	 * A fixed id, so every instance carries the same identity.
	 */
	private static final UUID WORLD_VIEW_ID = UUID.fromString("1e545cc2-7957-4a60-967d-be88837c61f1");

	private double mountingBaseAngle = 0;
	private double mountingTiltAngle = 0;

	public WorldTransform(){
		this(0,0);
	}
	
	public WorldTransform(double mountingBaseAngle, double mountingTiltAngle) {
		this.setId(WORLD_VIEW_ID);
		this.setName(getFeatureClassName());
		this.mountingBaseAngle = mountingBaseAngle;
		this.mountingTiltAngle = mountingTiltAngle;
		// Computed at once so the transform matches the mounting angles from construction on.
		recalculateTransform();
	}

	public static String getFeatureClassName() {
		return LanguagePack.getTextResource().worldFeature();
	}

	@Override
	public String getName() {
		return getFeatureClassName();
	}
	
	public double getMountingTiltAngle() {
		return mountingTiltAngle;
	}

	@InstallationChangedEvent
	public void setMountingTiltAngle(double mountingTiltAngle) {
		// the actual assignment runs inside the installation change aspect
		JoinPoint joinPoint = Factory.makeJP(setMountingTiltAngleStaticPart, this, this, Conversions.doubleObject(mountingTiltAngle));
		// State order is target, boxed angle, join point; the closure reads it back by index, so
		// the two must agree.
		Object[] state = new Object[] { this, Conversions.doubleObject(mountingTiltAngle), joinPoint };
		InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(new WorldTransformTiltAngleClosure(state).linkClosureAndJoinPoint(69648));
	}

	public double getMountingBaseAngle() {
		return mountingBaseAngle;
	}

	@InstallationChangedEvent
	public void setMountingBaseAngle(double mountingBaseAngle) {
		// the actual assignment runs inside the installation change aspect
		JoinPoint joinPoint = Factory.makeJP(setMountingBaseAngleStaticPart, this, this, Conversions.doubleObject(mountingBaseAngle));
		Object[] state = new Object[] { this, Conversions.doubleObject(mountingBaseAngle), joinPoint };
		InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(new WorldTransformBaseAngleClosure(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void recalculateTransform() {
		Transform3D rotationOfBaseJoint = new Transform3D();
		// Post-multiplying gives the base rotation about z first, then the tilt about the already
		// rotated x axis; with both angles 0 the result is the identity.
		rotationOfBaseJoint.rotZ(mountingBaseAngle);

		Transform3D mount = new Transform3D();
		mount.rotX(mountingTiltAngle);

		rotationOfBaseJoint.mul(mount);
		setNewTransform(rotationOfBaseJoint);
		publishTransformChanges();
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj, false);
	}


	@Override
	public String toString() {
		return getName();
	}

	@Override
	public boolean sameAs(NamedEntity entityToCompareTo) {
		if(this == entityToCompareTo){
			return true;
		}

		// Different names never match, whatever the transforms.
		if(!getName().equals(entityToCompareTo.getName())){
			return false;
		}

		//this is needed so that we calculate the most recent transform.
		recalculateTransform();
		
		boolean featureEqualsEntity = false;
		if(entityToCompareTo instanceof GeomFeature){
			GeomFeature otherFeature = (GeomFeature)entityToCompareTo;

			if(getName().equals(otherFeature.getName())){
				//lets recalculate the transform of the other feature as well so the transform is most recent.
				otherFeature.recalculateTransform();
				Transform3D otherTransform = otherFeature.getTransform();

				// Every matrix element must agree within 0.01.
				if(getTransform().epsilonEquals(otherTransform, 1e-2)){
					featureEqualsEntity = true;
				}
			}			
		}		
		else if(entityToCompareTo instanceof WaypointNode){
			WaypointNode wn = (WaypointNode)entityToCompareTo;
			
			// Only variable waypoints that have an internal variable are compared, and that
			// variable decides.
			if(wn.getPositionNodeType() == PositionNodeType.VARIABLE && wn.getInternalVariable() != null){
				Variable v = wn.getInternalVariable();
				featureEqualsEntity = v.sameAs(this);
			}			
		}
		else if(entityToCompareTo instanceof Variable){
			Variable v = (Variable)entityToCompareTo;
			
			featureEqualsEntity = v.sameAs(this);
			
		}
		return featureEqualsEntity;
	}
	
	
	private static JoinPoint.StaticPart setMountingTiltAngleStaticPart;
	private static JoinPoint.StaticPart setMountingBaseAngleStaticPart;
	static {
		// Runs once when the class is loaded, so the static parts exist before any setter builds a
		// join point.
		initStaticParts();
	}
	
	
	private static void initStaticParts() {
		Factory staticFactory = new Factory("WorldTransform.java", WorldTransform.class);
		setMountingTiltAngleStaticPart = staticFactory.makeSJP("method-execution", staticFactory.makeMethodSig("1", "setMountingTiltAngle", "gui.geom.WorldTransform", "double", "mountingTiltAngle", "", "void"), 57);
		setMountingBaseAngleStaticPart = staticFactory.makeSJP("method-execution", staticFactory.makeMethodSig("1", "setMountingBaseAngle", "gui.geom.WorldTransform", "double", "mountingBaseAngle", "", "void"), 67);
	}
	
	
	/**
	 * Called by the tilt closure; recomputing right after the assignment keeps the published
	 * transform in step with the angle.
	 */
	static final void applyMountingTiltAngle(WorldTransform worldTransform, double mountingTiltAngle, JoinPoint joinPoint) {
		worldTransform.mountingTiltAngle = mountingTiltAngle;
		worldTransform.recalculateTransform();
	}	
	static final void applyMountingBaseAngle(WorldTransform worldTransform, double mountingBaseAngle, JoinPoint joinPoint) {
		worldTransform.mountingBaseAngle = mountingBaseAngle;
		worldTransform.recalculateTransform();
	}	
	

}
