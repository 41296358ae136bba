/*
 * Finds program variables whose names clash with installation variables or geometric-feature
 * variables, and resolves each clash by putting the installation reference in place of the program
 * variable or by renaming the program variable. resolveNameClash is the entry point: it collects
 * the installation and GeomFeatureVariable entities, checks the whole variable set for a clash,
 * picks an action (asking the user when needed), applies it to each clashing variable, and then
 * notifies the change listeners and the command tab. After that it counts, as a separate step, the
 * variables whose names clash with GeomFeature entities from the naming service, and reports that
 * count.
 */
package gui.installation.naming;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.reference.Reference;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;
import com.ur.view.variables.domain.VariableLookupService;

import gui.installation.VariableNameConflictAction;
import gui.program.ProgramRootNode;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.VarNamingStrategy;
import gui.tools.LegacyURDialogCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Service that resolves and reports name clashes between Current
 * Program Variables and /Registers and Installation Variables and GeomFeatures.
 */
public class NameClashResolverService {
	private final NamingService namingService;
	private VariableLookupService variableLookupService;
	/**
	 * Change listeners are notified once after a resolution pass, not once for each variable
	 * changed.
	 */
	private javax.swing.event.EventListenerList listeners = new EventListenerList();
	private NotificationFacade notificationFacade;
	private TextResource textResource;

	@Inject
	public NameClashResolverService(final VariableLookupService variableLookupService, final NamingService namingService,
			final NotificationFacade notificationFacade, final TextResource textResource) {
		this.variableLookupService = variableLookupService;
		this.namingService = namingService;
		this.notificationFacade = notificationFacade;
		this.textResource = textResource;
	}

	public void addChangeListener(final ChangeListener listener) {
		listeners.add(ChangeListener.class, listener);
	}

	private void fireStateChanged() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener each : listeners.getListeners(ChangeListener.class)) {
			each.stateChanged(event);
		}
	}

	public void resolveNameClash(final ProgramRootNode program, final VariableNameConflictAction variableNameConflictAction) {
		if (program == null) {
			return;
		}
		Collection<NamedEntity> allInstallationVariables = variableLookupService.getVariablesByType(InstallationVariableReference.class);
		// GeomFeatureVariable entities are added so that they also count as targets a program
		// variable can clash with.
		allInstallationVariables.addAll(variableLookupService.getVariablesByType(GeomFeatureVariable.class));
		// The HashSet drops duplicate entities before resolution, but it makes the iteration order
		// unspecified.
		Set<NamedEntity> installationVariables = new HashSet<NamedEntity>(
				allInstallationVariables);
		// This set also holds installation variables; they are filtered out later by the
		// ProgramVariable and sameAs checks in hasSameNameAsNamedEntity.
		VariableSet programVariables = variableLookupService.getAllProgramAndInstallationVariables();

		if (hasNamedEntityNameClash(programVariables, allInstallationVariables)) {
			VariableNameConflictAction newVariableNameConflictAction = variableNameConflictAction;
			if (variableNameConflictAction == VariableNameConflictAction.REQUEST_USER_INPUT) {
				// Only REQUEST_USER_INPUT opens the dialog, and the action it returns is then used
				// for every clashing variable.
				newVariableNameConflictAction = LegacyURDialogCreator.popupInstallationVariablesNameClashUserActionDialog(textResource);
			}
			doResolveNameClashes(program, newVariableNameConflictAction, programVariables, installationVariables);
			fireStateChanged();
			notificationFacade.updateCommandTab();
		}
		
		// The feature check reads the variables again, after any renames, and only reports a
		// count; it changes nothing.
		Collection<NamedEntity> geomFeatures = namingService.getAllEntities().filterByType(GeomFeature.class).getFilteredCollection();
		Collection<com.ur.view.variables.core.Variable> variablesWithClashingNames = listVariableWithNamedEntityNameClash(variableLookupService.getAllProgramAndInstallationVariables(), geomFeatures);
		if (!variablesWithClashingNames.isEmpty()){
			notificationFacade.notifyFeatureNameClash(variablesWithClashingNames.size());
		}
	}

	/**
	 * Stops at the first clashing variable, and an empty variable set gives false.
	 */
	private boolean hasNamedEntityNameClash(VariableSet programVariables, Collection<NamedEntity> namedEntities) {
		for (Variable each : programVariables) {
			if (hasSameNameAsNamedEntity(each, namedEntities)) {
				return true;
			}
		}
		return false;
	}
	
	private Collection<Variable> listVariableWithNamedEntityNameClash(VariableSet programVariables, Collection<NamedEntity> namedEntities) {
		Collection<Variable> result = new ArrayList<Variable>();
		for (Variable each : programVariables) {
			if (hasSameNameAsNamedEntity(each, namedEntities)) {
				result.add(each);
			}
		}
		return result;
	}

	/**
	 * A clash needs an entity that is not null and is not the variable itself, a variable that is
	 * a ProgramVariable, and a name match under hasSameName.
	 */
	private boolean hasSameNameAsNamedEntity(Variable variable, Collection<NamedEntity> namedEntities) {
		for (NamedEntity each : namedEntities) {
			if (each != null && !variable.sameAs(each) && variable instanceof ProgramVariable && hasSameName(variable.getName(), each)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For example, with a GeomFeatureVariable named p, a variable named p followed by VAR_SUFFIX
	 * clashes through the suffix branch; for other entities that branch only repeats the plain
	 * name test, which has already failed.
	 */
	private boolean hasSameName(String variableName, NamedEntity namedEntity) {
		if (variableName.equals(namedEntity.getName())) {
			return true;
		} else if (variableName.endsWith(VarNamingStrategy.VAR_SUFFIX)) {
			return variableName.equals(getNameOfEntity(namedEntity));
		}
		return false;
	}

	private String getNameOfEntity(NamedEntity namedEntity) {
		if (namedEntity instanceof GeomFeatureVariable) {
			return namedEntity.getName() + VarNamingStrategy.VAR_SUFFIX;
		} else {
			return namedEntity.getName();
		}
	}

	/**
	 * For each clashing variable, only the first matching entity is acted on, and the set it comes
	 * from has no defined order.
	 */
	private void doResolveNameClashes(ProgramRootNode program, VariableNameConflictAction variableNameConflictAction,
			VariableSet programVariables, Collection<NamedEntity> namedEntities) {
		for (Variable variable : programVariables) {
			if (hasSameNameAsNamedEntity(variable, namedEntities)) {
				Collection<NamedEntity> namedEntityWithName = getVariablesByName(variable.getName(), namedEntities);
				if (!namedEntityWithName.isEmpty()) {
					doResolveNameClash(program, variableNameConflictAction, variable, namedEntityWithName.iterator().next());
				}
			}

		}
	}

	private Collection<NamedEntity> getVariablesByName(final String name, Collection<NamedEntity> variables) {
		return CollectionUtils.filter(variables, new Predicate<NamedEntity>() {

			@Override
			public boolean test(NamedEntity t) {
				return hasSameName(name, t);
			}

		});
	}

	/**
	 * Only a ProgramVariable paired with a Reference is changed. USE_INSTALLATION_VARIABLES puts
	 * the reference in the variable's place and RENAME_PROGRAM_VARIABLES renames the variable; any
	 * other action, such as REQUEST_USER_INPUT, leaves it as it is.
	 */
	private void doResolveNameClash(final ProgramRootNode program, final VariableNameConflictAction variableNameConflictAction,
			Variable programVariable, NamedEntity namedEntity) {
		if (programVariable instanceof ProgramVariable && namedEntity instanceof Reference) {
			if (variableNameConflictAction == VariableNameConflictAction.USE_INSTALLATION_VARIABLES) {
				program.substituteReferenceWithProgramChange((ProgramVariable) programVariable, (Reference) namedEntity);
			} else if (variableNameConflictAction == VariableNameConflictAction.RENAME_PROGRAM_VARIABLES) {
				// The new name must differ only from the names in use in the program tree, and the
				// variable's class is passed to makeUniqueName.
				NamedEntityCollection activelyUsedNames = program.getProgramEntitiesInSubtree(new NamedEntityCollection());
				final String newName = namingService.makeUniqueName(programVariable.getClass(), programVariable.getName(), activelyUsedNames);
				programVariable.setName(newName);
			}
		}
	}
}
