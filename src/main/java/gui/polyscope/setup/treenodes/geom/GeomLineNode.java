package gui.polyscope.setup.treenodes.geom;

import com.ur.lang.naming.NamedEntity;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.geomfeature.LineSpatialFeature;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.visualizer.geomfeature.GeomBranchNode;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;

import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * A Line defined by two points.
 * 
 * Internal representation:
 * - Position at point one
 * - Y axis points through point two
 */
public class GeomLineNode extends GeomBranchNode implements LineSpatialFeature{
	private final int desiredChildCount = 2;
	private double cameraOffset;
	private double cameraHeight;
	private double cameraDistance;
	private RobotInstallationSite robotInstallationSite;
	@Inject
	public GeomLineNode(RobotInstallationSite robotInstallationSite) {
		this.robotInstallationSite = robotInstallationSite;
		resetView();
		
	}
	public static String getFeatureClassName() {
		return LanguagePack.getCommandNamesResource().geomLine();
	}
	
	/**
	 * Returns the first point of the line.
	 * 
	 * @return A GeomPoseNode object that describes the first point of the line.
	 */
	@Override
	public GeomPoseNode getPointOne(){
		if (getChildCount() > 0){
			return (GeomPoseNode) getChildAt(0);
		}else{
			return null;
		}
	}
	/**
	 * Returns the last point of the line.
	 * 
	 * @return A GeomPoseNode object that describes the last point of the line.
	 */
	@Override
	public GeomPoseNode getPointTwo(){
		if (getChildCount() > 1){
				return (GeomPoseNode) getChildAt(1);
		}else{
			return null;
		}
	}
	@Override
	public boolean sameAs (NamedEntity entityToCompareTo){
		if (this == entityToCompareTo) {
			return true;
		}
		if (!getName().equals(entityToCompareTo.getName())) {
			return false;
		}
		if (entityToCompareTo instanceof GeomLineNode) {
			GeomLineNode gpn = (GeomLineNode) entityToCompareTo;
			if (gpn.getChildCount() != getChildCount()) {
				return false;
			}

			for (int i = 0; i < getChildCount(); i++) {
				if (!gpn.getChildAt(i).equals(getChildAt(i))) {
					return false;
				}
			}
			return true;
		} else {
			return super.sameAs(entityToCompareTo);
		}
	}
	private void updateVisualization() {
		if (programVisualization == null){
			return;
		}
		if (isUndefined()){
			return;
		}
		GeomPoseNode poseNode1=null,poseNode2=null;
		try{
			poseNode1 = (GeomPoseNode) getChildAt(0);
			poseNode2 = (GeomPoseNode) getChildAt(1);
		}catch (Exception e){
			System.err.println("GeomLineNode.updateVisualization() Error: A child of AeomLineNode was not a pose node: "+e);
			e.printStackTrace();
			return;
		}
		if (poseNode1==null || poseNode2==null){
			return;
		}
		/*****We want to draw the line through the two points*************/
		Vector3d startPoint=new Vector3d(poseNode1.getTransformPosition());
		Vector3d endPoint=new Vector3d(poseNode2.getTransformPosition());
		
		Vector3d lineDirection=new Vector3d();
		lineDirection.sub(endPoint, startPoint);
		lineDirection.normalize();
		//Offset each end by 10m along the line direction
		lineDirection.scale(10);
		endPoint.add(lineDirection);
		lineDirection.scale(-1);
		startPoint.add(lineDirection);
		Point3d[] points={new Point3d(startPoint),new Point3d(endPoint)};
		LineArray lineArray = new LineArray(2, LineArray.COORDINATES);
		lineArray.setCoordinates(0, points);
		Shape3D shape = new Shape3D(lineArray, getGeomFeatureAppearance());
		BranchGroup bg= new BranchGroup();
		bg.addChild(shape);
		programVisualization.getGeomBranchGroup().addChild(bg);
		programVisualization.setGeomFeaturesVisibleState(true);
		//Draw points for both points of the line
		Point3d[] pointsToDraw={new Point3d(poseNode1.getTransformPosition()),new Point3d(poseNode2.getTransformPosition())};
		programVisualization.drawPoints(pointsToDraw);
	}
	@Override
	public void setProgramVisualization(ProgramVisualization programVisualizationIn) {
		programVisualization = programVisualizationIn;
		recalculateTransform();
		updateVisualization();
	}
	protected void recalculateTransformSubClass() {
		if (isUndefined()){
			return;
		}
		/**
		 * We want the position of the point to be the position of point0
		 * And we want the y-axis(rotation) to point towards point1
		 */

		Transform3D newT3d= new Transform3D(getPointOne().getTransform());
		Vector3d point0pos=getPointOne().getTransformPosition();
		Vector3d point1pos=getPointTwo().getTransformPosition();
		// first rotate in Z
		double angleToRotatez= -Math.atan2(point1pos.getX()-point0pos.getX(),point1pos.getY()-point0pos.getY());
		Matrix3d rotMatZ=new Matrix3d();
		rotMatZ.rotZ(angleToRotatez);
		newT3d.setRotation(rotMatZ);
		//Now rotate in X
		double angleToRotateX=Math.atan2(point1pos.getZ()-point0pos.getZ(),
				Math.sqrt(Math.pow(point1pos.getY()-point0pos.getY(), 2)+Math.pow(point1pos.getX()-point0pos.getX(), 2)));
		Matrix3d rotMatX=new Matrix3d();
		rotMatX.rotX(angleToRotateX);
		newT3d.mul( new Transform3D(rotMatX,new Vector3d(),1.0));
		
		//Now for the Y axis
		
		Vector3d point0InPlane=new Vector3d(point0pos);//The XZ plane must go through the position of point 1 of the line
		Matrix3d currentRotMat=new Matrix3d();
		newT3d.get(currentRotMat);//currentRotMat is now the rotation matrix
		//points 1 and 2 are on the X and Z axes of our plane, (add point 1 and point0inPlane to place them in the same point of space)
		Vector3d point1InPlane=new Vector3d();
		currentRotMat.getColumn(0, point1InPlane);
		point1InPlane.add(point0InPlane);
		Vector3d point2InPlane=new Vector3d();
		currentRotMat.getColumn(2, point2InPlane);
		point2InPlane.add(point0InPlane);
		//Now project the Z-axis from point one... (i.e. the tip of the Z-axis arrow)
		Vector3d endOfZAxisAtPointOne=new Vector3d();
		Matrix3d pointOneRotMat=new Matrix3d();
		getPointOne().getTransform().get(pointOneRotMat);
		pointOneRotMat.getColumn(2, endOfZAxisAtPointOne);
		endOfZAxisAtPointOne.add(getPointOne().getTransformPosition());
		//...On to the plane
		Point3d projectionOfPointOneZAxisOntoXZPlane=getProjectionOfPointOntoPlane(new Point3d(endOfZAxisAtPointOne),new Point3d(point0InPlane),new Point3d(point1InPlane),new Point3d(point2InPlane));
		Vector3d desiredZAxis=new Vector3d();
		desiredZAxis.sub(projectionOfPointOneZAxisOntoXZPlane,getPointOne().getTransformPosition());
		desiredZAxis.normalize();
		Vector3d currentZAxis=new Vector3d();
		currentRotMat.getColumn(2, currentZAxis);
		double angleToRotateY=-Math.acos(desiredZAxis.dot(currentZAxis));
		if (Double.isNaN(angleToRotateY)){
			angleToRotateY=-Math.acos(Math.round(desiredZAxis.dot(currentZAxis)));
		}
		Vector3d currentXAxis=new Vector3d();
		currentRotMat.getColumn(0, currentXAxis);
		if (desiredZAxis.dot(currentXAxis) > 0){
			angleToRotateY=-angleToRotateY;
		}
		//Now rotate in Y
		Matrix3d rotMatY=new Matrix3d();
		rotMatY.rotY(angleToRotateY);
		newT3d.mul( new Transform3D(rotMatY,new Vector3d(),1.0));
		//finally set the translation to that of point 1
		newT3d.setTranslation(new Vector3d(getPointOne().getTransformPosition()));

		Transform3D originalTransform=new Transform3D(getTransform());
		setNewTransform(newT3d);
		if (!originalTransform.epsilonEquals(newT3d, Double.MIN_VALUE)){
			publishTransformChanges();
		}
		recalculateViewTransform();
	}
	public void recalculateViewTransform(){
		Matrix4d cameraOrientationMatrix=new Matrix4d(0, 0, 1, 0  ,1,0,0,0  ,0,1,0,0  ,0,0,0,1);
		Transform3D cameraOrientation=new Transform3D(cameraOrientationMatrix);
		Transform3D translationToCenter=new Transform3D();
		translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));
		Transform3D t3d=new Transform3D(getTransform());
		t3d.mul(translationToCenter);
		t3d.mul(cameraOrientation);
		setNewCameraTransform(t3d);
		publishViewChanges();
	}
	public void moveView(double deltaDistance, double deltaX, double deltaY){
		double newCameraDistance=cameraDistance+deltaDistance;
		double newCameraOffset=cameraOffset+deltaX;
		double newCameraHeight=cameraHeight+deltaY;
		if (newCameraDistance >5){
			newCameraDistance=5;
		}
		if (newCameraDistance <0.3){
			newCameraDistance=0.3;
		}
		if (newCameraOffset < -1){
			newCameraOffset=-1;
		}
		if (newCameraOffset > 1){
			newCameraOffset=1;
		}
		if (newCameraHeight >.7){
			newCameraHeight=.7;
		}
		if (newCameraHeight < -.7){
			newCameraHeight=-.7;
		}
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
		cameraOffset=0;
		cameraHeight=.2;
		cameraDistance=1.5;
		recalculateViewTransform();
		updateVisualization();
	}
	public boolean arePointsTooClose() {
		boolean returnVal=true;
		if (this.children.size()==2){
			Point3d point0= new Point3d(getPointOne().getTransformPosition());
			Point3d point1= new Point3d(getPointTwo().getTransformPosition());
			if (point0.distance(point1) > 0.01){
				returnVal=false;
			}
		}
		return returnVal;
	}
	private  Point3d getProjectionOfPointOntoPlane(Point3d pointToProject,Point3d point0Inplane,Point3d point1Inplane,Point3d point2Inplane) {
		Point3d projection = new Point3d();
		if (isUndefined()){
			return projection;
		}
		Vector3d p0 = new Vector3d(point0Inplane);
		Vector3d p1 = new Vector3d(point1Inplane);
		Vector3d p2 = new Vector3d(point2Inplane);
		
		//Calculate the normal to the plane
		Vector3d p0p1 = new Vector3d();
		p0p1.sub(p1,p0);
		Vector3d p0p2 = new Vector3d();
		p0p2.sub(p2,p0);
		Vector3d planeNormal=new Vector3d();
		planeNormal.cross(p0p1,p0p2);
		double planeA = planeNormal.x;
		double planeB = planeNormal.y;
		double planeC = planeNormal.z;
		double planeD = -planeA*p0.x - planeB*p0.y - planeC*p0.z;
			//ax + by + cz + d = 0
			
		//now calculate the point at which a line parallel to the normal would hit the plane
		double t0 = -((planeA*pointToProject.x + planeB*pointToProject.y + planeC*pointToProject.z + planeD) / (planeA*planeA + planeB*planeB + planeC*planeC));
		projection.x = pointToProject.x + planeA*t0;
		projection.y = pointToProject.y + planeB*t0;
		projection.z = pointToProject.z + planeC*t0;

		return projection;
	}
	protected int getDesiredChildCount() {
		return desiredChildCount;
	}
	@Override
	public String toString() {
		if (getName() != null) {
			return getName();
		} else {
			return LanguagePack.getCommandNamesResource().geomLine();
		}
	}
	
	public Pose6d getTcpOffset() {
		return isUndefined() ? null : getPointOne().getTcpOffset();
	}

}
