/*
 * Turns three child pose nodes into a plane frame and draws it as a flat disc.
 * recalculateTransformSubClass builds that frame: the origin is at point 0, the y axis points
 * toward point 1, and the z axis is the plane normal, flipped if needed to agree with point 0's
 * own z axis. It then rebuilds the camera transform from three camera fields, which moveView and
 * resetView also drive. setProgramVisualization stores the visualization, recalculates the
 * transform and then draws the disc and the points. The user-point fields and the manual-edit flag
 * are only stored here, but the flag switches off both point-quality checks.
 */
package gui.polyscope.setup.treenodes.geom;

import com.sun.j3d.utils.geometry.Cylinder;
import com.ur.lang.naming.NamedEntity;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.geomfeature.PlaneSpatialFeature;
import com.ur.polyscope.geomfeature.PoseSpatialFeature;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.visualizer.geomfeature.GeomBranchNode;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;

import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * A Plane defined by three points.
 * 
 * Internal representation:
 * - Position at Point 1
 * - Point2 is on the y-axis
 * - The z-axis is the plane normal
 */
public class GeomPlaneNode extends GeomBranchNode implements PlaneSpatialFeature {
	/**
	 * Expected number of pose-node children, reported through getDesiredChildCount.
	 */
	private final int desiredChildCount = 3;
	/**
	 * Camera position in the plane's own frame. moveView changes it and clamps it to its range;
	 * resetView resets it. It stays at zero until resetView runs with an installation present.
	 */
	private double cameraOffset;
	private double cameraHeight;
	private double cameraDistance;
	private transient ProgramVisualization progVis=null;
	private boolean hasUserPoints = false;
	private boolean manualEdited = false;
	private List<GeomPoseNode> userPoints = new ArrayList<>();
	private RobotInstallationSite robotInstallationSite;
	@Inject
	public GeomPlaneNode(RobotInstallationSite robotInstallationSite) {
		this.robotInstallationSite = robotInstallationSite;
		resetView();
	}
	
	/**
	 * Gives null for an index outside 0..2, for an index at or past the child count, or for a
	 * child that is not a GeomPoseNode, because the failed cast is caught.
	 */
	public GeomPoseNode getPoint (int pointNumber){
		GeomPoseNode node=null;
		if (pointNumber>=0 && pointNumber <3 && getChildCount()>pointNumber){
			try{
			node=(GeomPoseNode)children.get(pointNumber);
			}catch (Exception e){
				System.err.println("GeomPlaneNode.getPoint() Error: This object had a child which was non-GeomPoseNode: "+e);
				e.printStackTrace();
				node=null;
			}
		}
		return node;
	}

	@Override
	public boolean sameAs(NamedEntity entityToCompareTo) {
		if (this == entityToCompareTo) {
			return true;
		}
		if (!getName().equals(entityToCompareTo.getName())) {
			return false;
		}
		if (entityToCompareTo instanceof GeomPlaneNode) {
			GeomPlaneNode gpn = (GeomPlaneNode) entityToCompareTo;
			if (gpn.getChildCount() != getChildCount()) {
				return false;
			}

			for (int i = 0; i < getChildCount(); i++) {
				// Children are compared pairwise by equals, in order, so the same points in
				// another order do not match.
				if (!gpn.getChildAt(i).equals(getChildAt(i))) {
					return false;
				}
			}
			return true;
		} else {
			return super.sameAs(entityToCompareTo);
		}
	}
	@Override
	public  String toString(){
		if (getName()!=null){
			return getName();
		}else{
			return LanguagePack.getCommandNamesResource().geomPlane();
		}
	}
	private void updateVisualization() {
			if (progVis == null)
				return;
			if (!isUndefined()){
				// With radius 0.4 and height 0.005 the cylinder is a thin disc. Matrix m moves the
				// cylinder's local y axis, which is its axis, onto the plane's z axis, so the disc
				// lies in the plane's xy.
				double radius =0.4;
				double height =0.005;
				Cylinder cyl= new Cylinder((float)radius,(float)height, 3,32,1,getGeomFeatureAppearance());
				Matrix4d m=new Matrix4d(1, 0, 0,0 ,
										0, 0, 1,0 ,
										0, -1,0, 0,
										0, 0, 0, 1);
				Transform3D cylTrans=new Transform3D(getTransform());
				cylTrans.mul(new Transform3D(m));
				TransformGroup tg = new TransformGroup(cylTrans);
				tg.addChild(cyl);
				
				BranchGroup bg=new BranchGroup();
				bg.addChild(tg);
				progVis.getGeomBranchGroup().addChild(bg);
				progVis.setGeomFeaturesVisibleState(true);
				// The three points are marked only when no sub-feature child is hidden.
				if (!hasHiddenSubFeatureChildren()){
					Point3d[] points={new Point3d(getPoint(0).getTransformPosition()),new Point3d(getPoint(1).getTransformPosition()),new Point3d(getPoint(2).getTransformPosition())};
					progVis.drawPoints(points);
				}
				
			}
	}
	@Override
	public void setProgramVisualization(ProgramVisualization programVisualization) {
		progVis = programVisualization;
		recalculateTransform();
		updateVisualization();
		// This runs even when updateVisualization returned early because the plane is undefined.
		progVis.setGeomFeaturesVisibleState(true);
	}
	protected void recalculateTransformSubClass() {
		/*           Point1
		 * 				^
		 * 				|
		 * 				|
		 * <-------- Point0
		 * Point2
		 */
		
		if (isUndefined()){
			return;
		}
		Transform3D newT3d=new Transform3D();
		//Vectors to each reference point on the plane
		Vector3d positionPoint0=getPoint(0).getTransformPosition();
		Vector3d positionPoint1=getPoint(1).getTransformPosition();
		Vector3d positionPoint2=getPoint(2).getTransformPosition();
		//Vectors defining the edges of the plane
		Vector3d edge1=new Vector3d(positionPoint1.x-positionPoint0.x,
									positionPoint1.y-positionPoint0.y,
									positionPoint1.z-positionPoint0.z);
		edge1.normalize();
		Vector3d edge2=new Vector3d(positionPoint2.x-positionPoint0.x,
									positionPoint2.y-positionPoint0.y,
									positionPoint2.z-positionPoint0.z);
		edge2.normalize();
		Vector3d planeNormal=new Vector3d();
		// Worked example using the diagram: point 0 at the origin, point 1 at (0,1,0), point 2 at
		// (-1,0,0). Then edge1 is (0,1,0), edge2 is (-1,0,0), and edge2 × edge1 gives a normal of
		// (0,0,-1).
		planeNormal.cross(edge2, edge1);  //cross(a,b) = a X b
		planeNormal.normalize();
		Vector3d newXAxis=new Vector3d(edge1);
		// edge1 × normal is a unit vector that completes a right-handed frame. In the example it
		// is (-1,0,0), pointing toward point 2. edge2 need not be perpendicular to edge1, because
		// only the normal depends on it.
		newXAxis.cross(edge1, planeNormal);
		Matrix3d newRotMat=new Matrix3d(newXAxis.x,edge1.x,planeNormal.x,
									    newXAxis.y,edge1.y,planeNormal.y,
									    newXAxis.z,edge1.z,planeNormal.z);
		newT3d.set(newRotMat);
		
		//There are two possibilities for the orientation of the Z axis. We expect
		//the z axis of the first point to be roughly the same as the z axis of this newT3d
		Vector3d currentZaxis=new Vector3d();
		newRotMat.getColumn(2, currentZaxis);
		Matrix3d rotMatFirstPoint=getPoint(0).getTransformRotation();
		Vector3d firstPointZaxis=new Vector3d();
		rotMatFirstPoint.getColumn(2, firstPointZaxis);
		double angleBetweenZAxes=firstPointZaxis.angle(currentZaxis);
		// Post-multiplying by rotX(π) and then rotZ(π) negates the x and z columns and keeps y. So
		// the y axis still points at point 1. In the example, if point 0's z is (0,0,1), the angle
		// is π, so z becomes (0,0,1) and x becomes (1,0,0).
		if (Math.abs(angleBetweenZAxes)>Math.PI/2){
			Matrix3d flipX=new Matrix3d();
			flipX.rotX(Math.PI);
			newT3d.mul(new Transform3D(flipX,new Vector3d(),1));
			Matrix3d flipZ=new Matrix3d();
			flipZ.rotZ(Math.PI);
			newT3d.mul(new Transform3D(flipZ,new Vector3d(),1));
		}
		
		newT3d.setTranslation(getPoint(0).getTransformPosition());
		Transform3D originalTransform=new Transform3D(getTransform());
		setNewTransform(newT3d);
		// Double.MIN_VALUE as the tolerance means that nearly any difference publishes. The camera
		// view is recalculated whether or not anything was published.
		if (!originalTransform.epsilonEquals(newT3d, Double.MIN_VALUE)){
			publishTransformChanges();
		}
		recalculateViewTransform();
	}
	
	public void recalculateViewTransform(){
		Transform3D newCameraT3d=new Transform3D(getTransform());
		// Taken column by column, this maps camera x to plane y, camera y to plane z and camera z
		// to plane x. A Java 3D view looks along its -z, so a camera placed at +cameraDistance on
		// the plane's x axis faces back toward point 0.
		Matrix4d cameraOrientationMatrix=new Matrix4d(0, 0, 1, 0,
									 				  1,0,0, 0,
									 				  0,1,0,  0,
									 				  0,0,0,1);
		Transform3D cameraOrientation=new Transform3D(cameraOrientationMatrix);
		Transform3D translationToCenter=new Transform3D();
		translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));
		newCameraT3d.mul(translationToCenter);
		//Plane model has z along camera axis so reoriented
		newCameraT3d.mul(cameraOrientation);
		setNewCameraTransform(newCameraT3d);
		publishViewChanges();
	}
	
	public void moveView(double deltaDistance, double deltaX, double deltaY){
		double newCameraDistance=cameraDistance+deltaDistance;
		// Offset and height deltas are halved, but the distance delta is not. Distance is clamped
		// to [0.3, 5], and height and offset to [-0.7, 0.7]. For example, offset 0.6 with deltaX
		// 0.8 gives 1.0, which is clamped to 0.7.
		double newCameraOffset=cameraOffset+0.5*deltaX;
		double newCameraHeight=cameraHeight+0.5*deltaY;
		if (newCameraDistance >5){
			newCameraDistance=5;
		}
		if (newCameraDistance <0.3){
			newCameraDistance=0.3;
		}
		if (newCameraHeight >.7){
			newCameraHeight=.7;
		}
		if (newCameraHeight < -.7){
			newCameraHeight=-.7;
		}
		if (newCameraOffset >.7){
			newCameraOffset=.7;
		}
		if (newCameraOffset < -.7){
			newCameraOffset=-.7;
		}
		// A move that only presses against a clamp changes nothing, so no view change is
		// published.
		if (newCameraDistance!= cameraDistance||newCameraHeight!=cameraHeight||newCameraOffset!=cameraOffset){
			cameraDistance=newCameraDistance;
			cameraHeight=newCameraHeight;
			cameraOffset=newCameraOffset;
			recalculateViewTransform();
		}
	}
	
	public double[] getView() {
		return new double[]{cameraDistance,cameraOffset,cameraHeight};
	}
	public void resetView() {
		//Do not reset when there is no installation
		if (robotInstallationSite.getInstallation() == null)
			return;
		// Called from the constructor, updateVisualization returns at once because progVis is
		// still null.
		cameraOffset=0;
		cameraHeight=.2;
		cameraDistance=1.5;
		recalculateViewTransform();
		updateVisualization();
	}
	//Checks to see if the points are roughly the same
	public boolean arePointsTooClose() {
		// Once the plane is marked manually edited, it is never reported as degenerate.
		if (isManualEdited()){
			return false;
		}
		boolean returnVal=true;
		if (this.children.size()==3){
			Point3d point0= new Point3d(getPoint(0).getTransformPosition());
			Point3d point1= new Point3d(getPoint(1).getTransformPosition());
			Point3d point2= new Point3d(getPoint(2).getTransformPosition());
			// Also gives true when there are not exactly three children. Otherwise it gives true
			// if any pair of points is within 0.01 of each other.
			if (point0.distance(point1) > 0.01 && point0.distance(point2) > 0.01 && point1.distance(point2) > 0.01){
				returnVal=false;
			}
		}
		return returnVal;
	}
	//Check if all 3 points are on the same line
	public boolean arePointsOnALine() {
		if (isManualEdited()){
			return false;
		}
		boolean returnVal=false;
		if (this.children.size()==3){
			Point3d point0= new Point3d(getPoint(0).getTransformPosition());
			Point3d point1= new Point3d(getPoint(1).getTransformPosition());
			Point3d point2= new Point3d(getPoint(2).getTransformPosition());
			
			//Vectors between points
			Vector3d vector0= new Vector3d(point1.x-point0.x,point1.y-point0.y,point1.z-point0.z);
			Vector3d vector1= new Vector3d(point2.x-point0.x,point2.y-point0.y,point2.z-point0.z);
			Vector3d vector2= new Vector3d(point2.x-point1.x,point2.y-point1.y,point2.z-point1.z);
			// The tolerance is 5 degrees, about 0.087 rad. If any of the three angles is near 0 or
			// near π, the points count as lying on one line. For example, (0,0,0), (1,0,0) and
			// (2,0.05,0) give angle0 ≈ 1.4°, so the result is true.
			double degreeEPS=5;
			double radianEps=degreeEPS/180*Math.PI;
			double piMinusRadianEps=Math.PI-radianEps;
			
			double angle0=vector0.angle(vector1);
			double angle1=vector0.angle(vector2);
			double angle2=vector1.angle(vector2);
			if (angle0<radianEps || angle0>piMinusRadianEps || angle1<radianEps || angle1>piMinusRadianEps || angle2<radianEps || angle2>piMinusRadianEps ){
				returnVal=true;
			}
		}
		return returnVal;
		
	}

	@Override
	protected int getDesiredChildCount() {
		return desiredChildCount;
	}
	public static String getFeatureClassName() {
		return LanguagePack.getCommandNamesResource().geomPlane();
	}
	
	public Pose6d getTcpOffset() {
		return isUndefined() ? null : getPoint(0).getTcpOffset();
	}

	@Override
	public PoseSpatialFeature getPointOne() {
		return this.getPoint(0);
	}

	@Override
	public PoseSpatialFeature getPointTwo() {
		return this.getPoint(1);
	}

	public PoseSpatialFeature getPointThree() {
		return this.getPoint(2);
	}

	/**
	 * These user-point values are only stored and returned; nothing in this class's geometry reads
	 * them.
	 */
	public void setHasUserPoints(boolean hasUserPoints) {
		this.hasUserPoints = hasUserPoints;
	}

	public boolean getHasUserPoints() {
		return hasUserPoints;
	}

	public void setUserPoints(List<GeomPoseNode> userPoints) {
		// Keeps the given list itself rather than a copy, so later changes by the caller show
		// through getUserPoints.
		this.userPoints = userPoints;
	}

	public List<GeomPoseNode> getUserPoints() {
		return this.userPoints;
	}

	public boolean isManualEdited() {
		return manualEdited;
	}

	public void setManualEdited(boolean manualEdited) {
		this.manualEdited = manualEdited;
	}

}
