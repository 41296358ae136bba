/*
 * Applies a new pose to a pose or plane feature, and deep-clones such features. A plane is moved
 * by placing its frame and all three defining points from the single new pose, so afterwards its
 * points are derived, not taught.
 */
package com.ur.view.geometric;

import com.ur.lang.Defense;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.UpdateGeomPoseStrategy;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.geomfeature.ViewableGeomFeature;

import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.media.j3d.Transform3D;
import javax.swing.tree.MutableTreeNode;

public class GeomFeatureUpdatePoseStrategy implements UpdateGeomPoseStrategy {

	@Override
	public void setPosition(ViewableGeomFeature viewableGeomFeature, Pose6d newPose, JointPositionVector jpv) {
		if(viewableGeomFeature instanceof GeomPoseNode) {
			GeomPoseNode gpn = (GeomPoseNode) viewableGeomFeature;
			gpn.setPosition(jpv, newPose);
			gpn.environmentChange();
		} else if(viewableGeomFeature instanceof GeomPlaneNode) {
			GeomPlaneNode geomPlaneNode = (GeomPlaneNode) viewableGeomFeature;

			// A plane is expected to hold three child points; they are used here without null
			// checks.
			GeomPoseNode p1 = geomPlaneNode.getPoint(0);
			GeomPoseNode p2 = geomPlaneNode.getPoint(1);
			GeomPoseNode p3 = geomPlaneNode.getPoint(2);

			final Transform3D transform3D = Pose6dTransformUtils.getTransform3D(newPose);
			geomPlaneNode.setNewTransform(transform3D);

			p1.setPositionNoRecalculate(jpv, newPose);
			p1.setNewTransform(transform3D);

			// Offsets (0,1,0) and (-1,0,0) are poses in p1's feature frame; transforming them to
			// the base frame gives two more points one unit from p1, not collinear with it, so the
			// three still span the plane.
			final Pose6d xAxisTransformation = new Pose6d(0, 1, 0, 0, 0, 0);
			final Pose6d yAxisTransformation = new Pose6d(-1, 0, 0, 0, 0, 0);

			final Pose6d pose6dX = p1.transformPoseInFeatureFrameToPoseInBaseFrame(xAxisTransformation);
			final Pose6d pose6dY = p1.transformPoseInFeatureFrameToPoseInBaseFrame(yAxisTransformation);

			p2.setPositionNoRecalculate(jpv, pose6dX);
			// p1 and p2 use the no-recalculate setter and only p3 uses setPosition, so any
			// recalculation that setPosition triggers runs once all three points hold their new
			// poses.
			p3.setPosition(jpv, pose6dY);

			// The plane now comes from a direct edit, so the user-points flag is cleared and the
			// manual-edit flag set before the change is announced.
			geomPlaneNode.setHasUserPoints(false);
	  		geomPlaneNode.setManualEdited(true);
			geomPlaneNode.environmentChange();
		}

	}

	@Override
	public ViewableGeomFeature deepClonePlane(ViewableGeomFeature viewableGeomFeature) {
		if (viewableGeomFeature instanceof GeomPlaneNode)
		{
			// Each existing child point is cloned on its own and inserted at its own index, so the
			// copy never shares point nodes with the source.
			GeomPlaneNode source = ((GeomPlaneNode) viewableGeomFeature);
			GeomPlaneNode clonePlane = (GeomPlaneNode) viewableGeomFeature.clone();

			if (source.getPoint(0) != null)
			{
				clonePlane.insert((MutableTreeNode)source.getPoint(0).clone(), 0);
			}
			if (source.getPoint(1) != null)
			{
				clonePlane.insert((MutableTreeNode)source.getPoint(1).clone(), 1);
			}
			if (source.getPoint(2) != null)
			{
				clonePlane.insert((MutableTreeNode)source.getPoint(2).clone(), 2);
			}

			return clonePlane;

		}
		else if (viewableGeomFeature instanceof GeomPoseNode)
		{
			return (ViewableGeomFeature) viewableGeomFeature.clone();
		}
		else
		{
			Defense.notNull(null);
			return null;
		}

	}
}
