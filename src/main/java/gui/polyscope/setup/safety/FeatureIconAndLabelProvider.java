/*
 * Gives a Swing icon and a text label for values shown in setup lists or trees of geometric
 * features. getIcon chooses an icon by the value's node type and falls back to a blank icon.
 * getText gives a class-level name for base and tool views, the feature's own name for other
 * geometric features, and the configured fallback text for anything else, null included.
 */
package gui.polyscope.setup.safety;

import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.resources.ViewImageResource;
import com.ur.swing.IconAndLabelProvider;

import gui.geom.BaseView;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;

import javax.swing.Icon;

public class FeatureIconAndLabelProvider implements IconAndLabelProvider<Object> {
	
	private String onNullText;

	public FeatureIconAndLabelProvider(String onNullText) {
		this.onNullText = onNullText;
	}
	
	public FeatureIconAndLabelProvider() {
		this("<null>");
	}
	
	@Override
	public Icon getIcon(Object value) {
		// Contributed pose nodes are tested first, so one that also matches a later type still
		// gets its own icon.
		if(value instanceof GeomPoseNodeContributed) {
			return ViewImageResource.urcapProgramnodeGeomPointOk();
		} else if(value instanceof GeomPlaneNode) {
			return ViewImageResource.programnodeGeomPlaneOk();
		} else if(value instanceof GeomLineNode) {
			return ViewImageResource.programnodeGeomLineOk();
		} else if(value instanceof GeomPoseNode) {
			return ViewImageResource.programnodeGeomPointOk();
		}			
		return ViewImageResource.blank();		
	}

	@Override
	public String getText(Object feature) {
		if(feature instanceof BaseView) {
			return BaseView.getFeatureClassName();
		} else if(feature instanceof ToolView) {
			return ToolView.getFeatureClassName();
		} else if(feature instanceof GeomFeature){
			return ((GeomFeature)feature).getName();
		}
		return onNullText;
	}
}
