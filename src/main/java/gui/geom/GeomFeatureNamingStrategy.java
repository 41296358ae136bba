/*
 * Decides the final name when a geometric feature is renamed, and whether it should link to
 * another feature that already holds that name. setName drops blank names and the built-in view
 * features, normalises the candidate and passes it to validateNameChange. validateNameChange
 * gathers same-named entities from the naming service and discards matching feature variables. It
 * then links, aborts or picks a unique name. performNameChange applies the result and, unless the
 * old name was shared, fires a nameChanged notification to GeomFeatureObserver listeners.
 */
package gui.geom;

import com.ur.lang.ClassUtils;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategy;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureObserver;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.variables.domain.VariableLookupService;

import gui.installation.naming.NameResolver;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.position.WaypointNode;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.VarNamingStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class GeomFeatureNamingStrategy extends NamingStrategy {
	
	private final NamingService namingService;
	private final VariableLookupService variableLookupService;
	private final NameResolver nameResolver;

	@Inject
	public GeomFeatureNamingStrategy(NamingService namingService, VariableLookupService variableLookupService, NameResolver nameResolver) {
		super(GeomFeature.class);
		this.namingService = namingService;
		this.variableLookupService = variableLookupService;
		this.nameResolver = nameResolver;
	}

	@Override
	public void setName(NamedEntity entity, String nameCandidate) {
		if (StringUtils.isNullOrOnlyWhitespace(nameCandidate)) {
			return;
		}
		
		// Base, camera, world and tool view features keep their names; this strategy never renames
		// them.
		if(ClassUtils.isInstanceOfAny(entity, BaseView.class, CameraView.class, WorldTransform.class, ToolView.class)){
			return;
		}
		
		nameCandidate = convertToValidName(nameCandidate);
		
		// An unchanged name is a no-op unless it is reserved, in which case it still goes through
		// conflict handling.
		if (EqualsUtil.equals(entity.getName(), nameCandidate) && !namingService.isReservedName(nameCandidate)) {
			return;
		}
		
		// Taken from the name before renaming, so it tells whether the old name was shared by more
		// than one feature; a shared old name suppresses the rename event.
		final boolean isLinkedFeature = isFeatureLinked(entity.getName());
		
		String oldName = entity.getName();
		validateNameChange((GeomFeature) entity, nameCandidate, isLinkedFeature, oldName);
	}

	private void validateNameChange(GeomFeature featureNode, String nameCandidate, final boolean isLinkedFeature, String oldName) {
		//obtain list of entities with the same name
		final List<NamedEntity> otherEntities = new ArrayList<>(namingService.getEntitiesWithName(nameCandidate));
		// Entities named with the variable suffix also count, so a feature cannot take a name
		// whose variable form is already in use.
		otherEntities.addAll(namingService.getEntitiesWithName(VarNamingStrategy.addVarSuffix(nameCandidate)));
		
		String newName = nameCandidate;
		boolean nameConflict = false;
		// Linking starts allowed only for pose nodes; isLinkingAllowed can only turn it off, so
		// one unsuitable conflicting entity forbids linking.
		boolean allowLinking = featureNode instanceof GeomPoseNode;
		
		for (Iterator<NamedEntity> otherEntityIterator = otherEntities.iterator(); otherEntityIterator.hasNext();) {
			final NamedEntity each = otherEntityIterator.next();

			// A feature variable with exactly the candidate name, whether held directly or inside
			// a variable waypoint, is not a conflict; removing it also keeps it from being chosen
			// as the link source below.
			if (isEntityBasedOnAssociatedGeomFeatureVariable(each, nameCandidate)) {
				otherEntityIterator.remove();
			} else {
				nameConflict = true;
				allowLinking = isLinkingAllowed(allowLinking, each);
			}
		}
		
		// The resolver is asked only when there is a conflict, linking is allowed and an old name
		// exists; the assignment inside the condition below records its answer, and a refusal
		// returns before anything changes. Example: another non-contributed pose node is already
		// named "P" and this pose node is renamed "P": on approval it copies that node's values
		// and keeps "P"; if the holder were a contributed node, linking is off, so new position
		// references and a unique name are made.
		boolean approvedNameChange = true;
		
	    //if renaming a feature to the same name of an already existing feature
		if (nameConflict && allowLinking && (oldName == null || (approvedNameChange = nameResolver.allowLinkFeaturesWithTheSameName(nameCandidate)))) {
			//link feature to other references of this name.
			featureNode.copyValuesFromEntity((GeomFeature) otherEntities.get(0));
		} else {
			//leave the feature unlinked to others	
			
			if(!approvedNameChange) {
				//exit routine to prevent rename.
				return;
			}
			// Unlinked features get their own position references, so they share no positions with
			// a former partner.
			featureNode.makeNewPositionReferences();
			
			if (nameConflict) {
				// The candidate is replaced only when a conflict remains that could not be
				// resolved by linking.
				newName = namingService.makeUniqueName(GeomFeature.class, nameCandidate);
			}
		}
		
		performNameChange(featureNode, oldName, newName, isLinkedFeature);
	}

	private boolean isLinkingAllowed(boolean allowLinking, final NamedEntity each) {
		// Linking is only allowed with other, non-contributed geom pose nodes
		if (!(each instanceof GeomPoseNode) || each instanceof GeomPoseNodeContributed) {
			allowLinking = false;
		}
		return allowLinking;
	}

	private void performNameChange(GeomFeature featureNode, String oldName, String newName, boolean isLinkedFeature) {
		featureNode.setName(newName);
		Log.debug("Name change from \"" + oldName + "\" to \"" + newName + "\"");
		
		// A rename of a shared name raises no observer event.
		if(!isLinkedFeature){
			fireFeatureNameChange(featureNode, oldName, newName);
		}
	}
	
	private boolean isEntityBasedOnAssociatedGeomFeatureVariable(NamedEntity entity, String featureName) {
		
		// A variable waypoint is judged by its internal variable, through a recursive call.
		if(entity instanceof WaypointNode){
			WaypointNode waypoint = (WaypointNode)entity;
			
			if(waypoint.getPositionNodeType() == PositionNodeType.VARIABLE){
				return isEntityBasedOnAssociatedGeomFeatureVariable(waypoint.getInternalVariable(), featureName);
			}
		}
		
		if (entity instanceof GeomFeatureVariable && EqualsUtil.equals(entity.getName(), featureName)) {
			return true;
		}
		
		return false;
	}


	/**
	 * Listeners get the feature with its old and new names; the old name may be null when the
	 * feature had none.
	 */
	protected void fireFeatureNameChange(final GeomFeature featureNode, final String oldName, final String newName) {
		EventNotificationService.notify(GeomFeatureObserver.class, new NotificationStrategy<GeomFeatureObserver>() {

			@Override
			public void notify(GeomFeatureObserver listener) {
				listener.nameChanged(featureNode, oldName, newName);
			}
		});
	}


	private boolean isFeatureLinked(String originalFeatureName) {
		boolean isLinkedFeature = false;
		try {
			// True only when the name is still present after one occurrence is removed, i.e. it
			// appeared at least twice: names [A, A, B] give true for A, [A, B] give false. Any
			// exception is logged and counts as not linked.
			Collection<String> featureNames = variableLookupService.getFeatureNames();
			featureNames.remove(originalFeatureName);
			
			if (featureNames.contains(originalFeatureName)) {
				isLinkedFeature = true;
			}
		} catch (Exception e) {
			Log.warning("Failed to perform actions of getting features: ", e);
		}
		return isLinkedFeature;
	}
}
