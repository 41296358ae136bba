package gui.program.services;

import com.ur.lang.naming.NamingService;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.reference.ReferenceOwner;
import com.ur.util.event.EventNotificationService;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;
import gui.program.ProgramVariableObserver;

import java.util.Collection;

import javax.inject.Inject;

/**
 * It is similar to base reference handling strategy with respect to mappings between reference target (entity) and reference source
 * The only difference is that it should handle cases when keyChanged is invoked. It is required for the case when ProgramVariable changes its key.
 */
public class ProgramVariableHandlingStrategy extends ReferenceHandlingStrategyImpl <String, ProgramVariable, ProgramVariable>{

	private final NamingService namingService;
	private final EntityFactory entityFactory;

	private class ProgramVariableOwnerUpdater implements ProgramVariableObserver {
		@Override
		public void nameChanged(ProgramVariable entity, String oldName, String newName) {
			ProgramVariableHandlingStrategy.this.keyChange(oldName, newName);
		}
	}

	@Inject
	public ProgramVariableHandlingStrategy(NamingService namingService, EntityFactory entityFactory){
		this.namingService = namingService;
		this.entityFactory = entityFactory;
		EventNotificationService.register(this, ProgramVariableObserver.class, new ProgramVariableOwnerUpdater());
	}

	@Override
	protected ProgramVariable createReference(String key) {
		return entityFactory.createVariable(key);
	}

	@Override
	protected String getKeyFor(ProgramVariable target) {
		return target.getKey();
	}

	@Override
	protected void referenceAdded(final ProgramVariable variable) {
        namingService.registerNamedEntity(variable);
	}

	@Override
	protected void referenceRemoved(final ProgramVariable variable) {
		namingService.deregisterNamedEntity(variable);
	}

	/**
	 * Moves the reference and its owners from the old key to the new key and notifies the owners.
	 * The reference itself is not substituted.
	 */
	@Override
	public void keyChange(String oldKey, String newKey) {
		ProgramVariable referenceToMove = references.get(oldKey);
		if(referenceToMove != null )
		{
			references.remove(oldKey);
			references.put(newKey, referenceToMove);

			Collection<ReferenceOwner> owners = ownerMap.remove(oldKey);
			ownerMap.put(newKey, owners);

			if(owners != null)
				for(ReferenceOwner each : owners)
					each.referenceStateChanged(referenceToMove);
		}
	}
}
