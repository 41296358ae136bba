/*
 * A feature built from point features, its children (a line from two points, a plane from three);
 * it is undefined until it has all its points and they are defined.
 */
package com.ur.polyscope.visualizer.geomfeature;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.TransparencyAttributes;
import javax.swing.tree.MutableTreeNode;

public abstract class GeomBranchNode extends JoggableGeomFeature {

    protected abstract int getDesiredChildCount();

    protected abstract void recalculateTransformSubClass();

    @Override
    public void recalculateTransform() {
        recalculateTransformSubClass();
    }

    /**
     * The feature follows its points: one added (as when the installation is read) or moved
     * (as when the plane is taught again) recalculates it.
     */
    @Override
    public void insert(MutableTreeNode newChild, int childIndex) {
        super.insert(newChild, childIndex);
        if (newChild instanceof GeomFeature) {
            ((GeomFeature) newChild).addGeomFeatureChangedListener(point -> recalculateTransform());
        }
        recalculateTransform();
    }

    @Override
    public boolean isUndefined() {
        if (getChildCount() < getDesiredChildCount()) {
            return true;
        }
        for (int i = 0; i < getDesiredChildCount(); i++) {
            if (!(getChildAt(i) instanceof GeomFeature) || ((GeomFeature) getChildAt(i)).isUndefined()) {
                return true;
            }
        }
        return false;
    }

    /**
     * How the feature's line or plane is drawn: half transparent, seen from both sides.
     */
    protected Appearance getGeomFeatureAppearance() {
        Appearance appearance = new Appearance();
        appearance.setColoringAttributes(new ColoringAttributes(0.2f, 0.5f, 0.9f, ColoringAttributes.NICEST));
        appearance.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, 0.5f));
        appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0));
        return appearance;
    }
}
