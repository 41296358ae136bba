/*
 * Draws each wrapper node of the feature trees from the GeomFeature it carries. The label comes
 * from the tree's text conversion of that feature, and the icon is chosen by feature type, with
 * point, line and plane features each split into a defined and an undefined icon and contributed
 * points getting a pair of their own. All icons are loaded once, when the renderer is built.
 */
package gui.polyscope.setup.treenodes.geom;

import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.resources.ViewImageResource;

import gui.geom.BaseView;
import gui.geom.ToolView;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FeaturesCellRenderer extends DefaultTreeCellRenderer
{
    /**
     * Tool and base views get a single icon each; points, lines, planes and contributed points get
     * a defined/undefined pair.
     */
    private final Icon featureBase;
    private final Icon featureTool;
    private Icon definedGeomPointIcon;
    private Icon undefinedGeomPointIcon;
    private Icon definedGeomLineIcon;
    private Icon undefinedGeomLineIcon;
    private Icon definedGeomPlaneIcon;
    private Icon undefinedGeomPlaneIcon;
    private Icon definedUrcapGeomPointIcon;
    private Icon undefinedUrcapGeomPointIcon;

    FeaturesCellRenderer()
    {
        featureBase = ViewImageResource.programnodeGeomBase();
        featureTool = ViewImageResource.programnodeGeomTool();
        definedGeomPointIcon = ViewImageResource.programnodeGeomPointOk();
        undefinedGeomPointIcon = ViewImageResource.programnodeGeomPointUndefined();
        definedGeomLineIcon = ViewImageResource.programnodeGeomLineOk();
        undefinedGeomLineIcon = ViewImageResource.programnodeGeomLineUndefined();
        definedGeomPlaneIcon = ViewImageResource.programnodeGeomPlaneOk();
        undefinedGeomPlaneIcon = ViewImageResource.programnodeGeomPlaneUndefined();
        definedUrcapGeomPointIcon = ViewImageResource.urcapProgramnodeGeomPointOk();
        undefinedUrcapGeomPointIcon = ViewImageResource.urcapProgramnodeGeomPointUndefined();
    }

    /**
     * Text, focus flag, selection flag and orientation are set here directly instead of through
     * the superclass method; a value that is not a wrapper around a GeomFeature returns the
     * renderer without changing any of them.
     */
    @Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
		Object userObject = null;
        if (value instanceof DefaultMutableTreeNode)
            userObject = ((DefaultMutableTreeNode)value).getUserObject();

        if(userObject instanceof GeomFeature)
        {
            GeomFeature treeNode = (GeomFeature)userObject;
            this.hasFocus = hasFocus;
            this.setText(tree.convertValueToText(userObject, sel, expanded, leaf, row, hasFocus));
            // This test has to come before the GeomPoseNode test: the value is cast to
            // GeomPoseNode below, so a contributed point would otherwise take the regular point
            // icons.
            if(treeNode instanceof GeomPoseNodeContributed)
            {
                GeomPoseNode gpn = (GeomPoseNode)treeNode;
                setIconFor(gpn, undefinedUrcapGeomPointIcon, definedUrcapGeomPointIcon);
            } else
            if(treeNode instanceof GeomPoseNode)
            {
                GeomPoseNode gpn = (GeomPoseNode)treeNode;
                setIconFor(gpn, undefinedGeomPointIcon, definedGeomPointIcon);
            } else
            if(treeNode instanceof GeomLineNode)
            {
                GeomLineNode gln = (GeomLineNode)treeNode;
                setIconFor(gln, undefinedGeomLineIcon, definedGeomLineIcon);
            } else
            if(treeNode instanceof GeomPlaneNode)
            {
                GeomPlaneNode gpn = (GeomPlaneNode)treeNode;
                setIconFor(gpn, undefinedGeomPlaneIcon, definedGeomPlaneIcon);
            } else
            if(treeNode instanceof ToolView)
                setIcon(featureTool);
            else
            if(treeNode instanceof BaseView)
                setIcon(featureBase);
            setComponentOrientation(tree.getComponentOrientation());
            // The inherited selected flag decides whether the selection background is painted for
            // this cell.
            selected = sel;
            return this;
        } else
        {
            return this;
        }
    }

    /**
     * An undefined feature gets undefinedIcon, any other gets definedIcon.
     */
    private void setIconFor(GeomFeature geomFeature, Icon undefinedIcon, Icon definedIcon)
    {
        if(geomFeature.isUndefined())
            setIcon(undefinedIcon);
        else
            setIcon(definedIcon);
    }
}
