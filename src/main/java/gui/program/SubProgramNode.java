package gui.program;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.IgnoreNameChanges;
import com.ur.lang.naming.NameChange;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.move.Position;
import com.ur.polyscope.geomfeature.ProgramFeature;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.reference.Reference;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.services.impl.UpdateInternalVariables;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.program.subprogramnode.SubProgramCard;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.installation.naming.VariableNameClashResolver;
import gui.polyscope.DashBoard;
import gui.program.services.GeomFeatureVariable;
import gui.tools.LegacyURDialogCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;

import javax.inject.Inject;

/**
 * This class represents a sub program.
 */
public class SubProgramNode extends AbstractProgramNode implements Cloneable,
		CommandPanelProvider, UpdateInternalVariables, NamedEntity, HideableNode {

	private static final long serialVersionUID = 4131L;

	private final EntityFactory entityFactory;

	private final transient NamingService namingService;

	private final SubProgramAdjustmentSupport adjustmentSupport;

	private VariableNameClashResolver variableNameClashResolver;

	private TextResource textResource;

	private CommandNamesResource commandNamesResource;

	public interface ConfirmationResolver {
		void showError(final ErrorMessage message);

		void showWarning(final WarningMessage message);

		DialogReturnValue resolveConflict(final ConfirmationMessage message);
	}

	private int jumpToLabel = -1;

	private transient ProgramRootNode subProgramRootNode = null;

	private String name;

	private File file;

	private boolean keepHidden = false;

	private boolean keepSynchronized = false;

	private ProgramRootNodeSave programRootNodeSave;

	@Inject
	public SubProgramNode(final NamingService namingService, final SubProgramAdjustmentSupport adjustmentSupport, final EntityFactory entityFactory,
			final VariableNameClashResolver variableNameClashResolver, final ProgramRootNodeSave programRootNodeSave, ViewContext viewContext) {
		super(new ProgramNodeTypeImpl(true, true));
		this.adjustmentSupport = adjustmentSupport;
		this.variableNameClashResolver = variableNameClashResolver;
		this.textResource = viewContext.getTextResource(TextResource.class);
		this.commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);
		this.name = commandNamesResource.SubProgam();
		this.setNodeTypeName(commandNamesResource.SubProgam());
		this.namingService = namingService;
		this.entityFactory = entityFactory;
		this.programRootNodeSave = programRootNodeSave;
	}

	/**
	 * A SubProgramNode is the top level node in the program tree.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public boolean isOfSort(final ProgramNodeSort sort) {
		if (sort == ProgramNodeSort.TOP_LEVEL) {
			return true;
		}
		return false;
	}

	void forTestingSetProgramRootNode(final ProgramRootNode subProgramRootNode) {
		this.subProgramRootNode = subProgramRootNode;
	}

	private ConfirmationResolver resolver = new ConfirmationResolver() {

		@Override
		public void showError(final ErrorMessage message) {
			LegacyURDialogCreator.showErrorDialog(message);
		}

		@Override
		public void showWarning(final WarningMessage message) {
			LegacyURDialogCreator.showWarningDialog(message);
		}

		@Override
		public DialogReturnValue resolveConflict(final ConfirmationMessage message) {
			return LegacyURDialogCreator.confirmMessageDialog(message);
		}

	};

	void setConfirmationResolver(final ConfirmationResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * Clears this subprogram. The following is reset: 
	 * <ul> 
	 *  <li> The name.</li> 
	 *  <li> The file.</li>
	 *  <li> The entries of the program.</li>
	 *  <li> The keepHidden property.</li>
	 * </ul> 
	 */
	@CompoundProgramChange
	public void clear() {
		setFile(null);

		final ProgramRootNode newProgramRootNode = entityFactory.createProgramRootNode();

		final String newName = commandNamesResource.SubProgam();
		final String newUniqueName = namingService.makeUniqueName(SubProgramNode.class, newName);

		setName(newUniqueName);
		newProgramRootNode.setName(getName());
		setSubProgramRootNodeAndMoveNodes(newProgramRootNode);

		setKeepHidden(false);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of this sub program.
	 * 
	 * @param newName
	 *            the new name.
	 */
	@Override
	@NameChange
	@ProgramNodeChange
	public void setName(final String newName) {
		this.name = newName;
		for (final AbstractProgramNode p : getPrevExecutionProgramNodes()) {
			p.textHasChanged();
		}
		textHasChanged();
	}

	/**
	 * Returns the script name, that is, the name of the function in the script.
	 * 
	 * @return the script name.
	 */
	public String getScriptName() {
		final String variableName = namingService.toVariableName(getName());
		return ScriptConverter.toScriptCode(variableName, false);
	}

	/**
	 * Returns the associated file. The file can be null if there is no
	 * associated file.
	 * 
	 * @return the file.
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Sets the associated file.
	 * 
	 * @param file
	 *            the file to set.
	 */
	@ProgramNodeChange
	public void setFile(final File file) {
		this.file = file;
	}

	/**
	 * Sets the associated file and derives a unique name from it.
	 * 
	 * @param file
	 *            the new file.
	 */
	@CompoundProgramChange
	public void setFileAndName(final File file) {
		setFile(file);
		if (file != null) {
			final ProgramRootNode subRootNode = getSubProgramRootNode();
			subRootNode.setName(subRootNode.getComponent(FileManagementProgramComponent.class).setDirectoryAndExtractName(file));
			final String uniqueName = namingService.makeUniqueName(SubProgramNode.class, subRootNode.getName());
			setName(uniqueName);
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean getKeepHidden() {
		return keepHidden;
	}

	/** {@inheritDoc} */
	@Override
	@ProgramNodeChange
	public void setKeepHidden(final boolean keepHidden) {
		if (keepHidden != this.keepHidden) {
			this.keepHidden = keepHidden;
		}
	}

	/**
	 * Retrieves the keep-synchronized property.
	 * 
	 * @return true if the property is set and false otherwise.
	 */
	public boolean isKeepSynchronizedWithDisk() {
		return keepSynchronized;
	}

	/**
	 * Sets the keep-synchronized property.
	 * 
	 * @param sync
	 *            true if the subprogram should be synchronized with the
	 *            associated file and false if no synchronization should take
	 *            place.
	 */
	@ProgramNodeChange
	public void setKeepSynchronizedWithDisk(final boolean sync) {
		if (sync != keepSynchronized) {
			keepSynchronized = sync;
		}
	}

	/**
	 * Returns the subprogram root node. If the internal sub program root node
	 * has not been set, it is created. Its main program is then filled with
	 * clones of the children of this node.
	 * 
	 * @return the sub program root node.
	 */
	public ProgramRootNode getSubProgramRootNode() {
		if (subProgramRootNode == null) {
			subProgramRootNode = entityFactory.createProgramRootNode();
		}

		subProgramRootNode.setName(getName());
		subProgramRootNode.getMainProgram().removeAllChildren();
		try {
		    ProgramRootNode.setSubTreeCloning(true);
		    for (int i = 0; i < getChildCount(); i++) {
		        final AbstractProgramNode pn = (AbstractProgramNode) getChildAt(i);
		        if (!(pn instanceof PlaceholderNode)) {
		            subProgramRootNode.getMainProgram().add(pn.clone());
		        }
		    }
		} finally {
		    ProgramRootNode.setSubTreeCloning(false);
		}
		return subProgramRootNode;
	}

	/**
	 * Sets the subprogram root node.
	 * 
	 * @param subProgramRootNode the sub program root node.
	 */
	public void setSubProgramRootNode(final ProgramRootNode subProgramRootNode) {
		this.subProgramRootNode = subProgramRootNode;
		this.subProgramRootNode.setName(getName());
	}

	private WarningMessage subProgramContainsThreads(final String subProgramName) {
		return new WarningMessage(textResource.cannotLoadSubProgramThreads(), textResource.subprogramContainsThreads(subProgramName));
	}

	/**
	 * Sets the subprogram root node. This method invokes the method
	 * {@link #adjust(ProgramRootNode)} before the new program is set and the method
	 * {@link UpdateExecutionFlowComponent#updateExecutionFlow(AbstractProgramNode)}
	 *  after the new program is set.
	 * 
	 * <p>The method detaches the program nodes from the subprogram root node. Thus, this
	 * method cannot be used to copy a sub tree of nodes from one program to another
	 * program. Instead first obtain a clone of the part of the program and then
	 * invoke this method.
	 * 
	 * @param subProgramRootNode
	 *            the new sub program root node.
	 */
	@CompoundProgramChange
	public void setSubProgramRootNodeAndMoveNodes(final ProgramRootNode subProgramRootNode) {
		adjust(subProgramRootNode);
		setSubProgramRootNode(subProgramRootNode);
		final ProgramModel treeModel = getProgramTreeModel();
		//Remove non-placeholderChildren from this
		while (getChildCount()>0 && !(getChildAt(0) instanceof PlaceholderNode)){
		    treeModel.removeNodeFromParent((AbstractProgramNode) getChildAt(0));
		}
		int i = subProgramRootNode.getMainProgram().getChildCount();
		int childIndex = 0;
		while(i > 0) {
			final AbstractProgramNode pn = (AbstractProgramNode) subProgramRootNode.getMainProgram().getFirstChild();
			pn.removeFromParent();
			if (!(pn instanceof PlaceholderNode)){
			    treeModel.insertNodeInto(pn, this, childIndex++);
			}
			i--;
		}
		UpdateExecutionFlowComponent.updateExecutionFlow(this);
		this.variableNameClashResolver.resolveNameClash();
		if(!subProgramRootNode.getThreads().isEmpty()) {
			resolver.showWarning(subProgramContainsThreads(subProgramRootNode.getName()));
		}
	}

	/**
	 * Adjusts the new sub program root node by:
	 * <ul>
	 * <li> stopping if the subprogram to be adjusted contains nested subprograms;
	 * <li> fixing waypoint names that are already in use in this subprogram;
	 * <li> resolving variable names that are already used in the main program.
	 * </ul>
	 * 
	 * @param subProgramRootNode the new sub program root node.
	 * 
	 */
	@IgnoreProgramChanges
	@IgnoreNameChanges
	protected void adjust(final ProgramRootNode subProgramRootNode) {
		boolean containsSubPrograms = adjustmentSupport.hasContainedSubPrograms(subProgramRootNode, resolver);
		if (containsSubPrograms) {
			return;
		}

		final Map<String, Position> waypointsNotAllowed = adjustmentSupport.buildSetOfWaypointNames(this);
		adjustmentSupport.fixWaypointNamesAlreadyInUse(this, subProgramRootNode, waypointsNotAllowed);

		resolveVariableNamesAgainstMainProgram(subProgramRootNode);
	}

	/**
	 * Resolves variable names of the new subprogram against the main program. For each
	 * variable name found in the subprogram that exists in the main program, the user is
	 * queried to either keep the name (i.e. the existing variables are used) or change the
	 * name (i.e. new variables of the same type and (possibly) with same initialization
	 * expression are created with new unique names).
	 * 
	 * @param subProgramRootNode the new sub program root node.
	 */
	private void resolveVariableNamesAgainstMainProgram(final ProgramRootNode subProgramRootNode) {
		final NamedEntityCollection entityCollection = new NamedEntityCollection();
		subProgramRootNode.getProgramEntitiesInSubtree(entityCollection);

		NamedEntityCollection mainProgramVars = new NamedEntityCollection();
		for (final Object each : new IterableEnumerationWrapper(ProgramRootNode.get(this).children())) {
			if (each != this) {
				((AbstractProgramNode) each).getProgramEntitiesInSubtree(mainProgramVars);
			}
		}
		mainProgramVars = mainProgramVars.filterByType(Variable.class);
		final ArrayList<String> subProgVarNamesTested = new ArrayList<String>();
		for (final NamedEntity variableReferencingObject : entityCollection.filterByType(Variable.class).getFilteredCollection()) {
			final Variable varInSubProgram = (Variable) variableReferencingObject;
			if(subProgVarNamesTested.contains(varInSubProgram.getName())) {
				continue;
			}
			final boolean programFeatureVariable = varInSubProgram instanceof GeomFeatureVariable && 
					((GeomFeatureVariable)varInSubProgram).dereference() instanceof ProgramFeature;
			if (!mainProgramVars.contains(varInSubProgram) ||
				!((varInSubProgram instanceof ProgramVariable) || programFeatureVariable))  {
				continue; // Ignore names that can not be found in main program.
			}
			Variable variable;
			final String commonName = varInSubProgram.getName();
			subProgVarNamesTested.add(commonName);
			if (programFeatureVariable || DialogReturnValue.OK == getResolveNameConflictApproach(commonName)) {
				final NamedEntityCollection entitiesToSearch = new NamedEntityCollection();
				getEntitiesInProgramSubtree(entitiesToSearch);
				subProgramRootNode.getProgramEntitiesInSubtree(entitiesToSearch);

				final String newName = namingService.makeUniqueName(varInSubProgram.getClass(), commonName, entitiesToSearch);

				variable = createVariable(varInSubProgram, newName);
			} else {
				variable = (Variable) mainProgramVars.get(commonName);
			}
			subProgramRootNode.substituteReference((Reference) varInSubProgram, (Reference) variable);
		}
	}

	private void getEntitiesInProgramSubtree(final NamedEntityCollection entitiesToSearch) {
		final ProgramRootNode rootNode = ProgramRootNode.get(this);
		if (rootNode != null) {
			rootNode.getProgramEntitiesInSubtree(entitiesToSearch);
		}
	}

	private Variable createVariable(final Variable varInSubProgram, final String newName) {
		Variable variable;
		if (varInSubProgram instanceof ProgramVariable &&
			((ProgramVariable)varInSubProgram).getProperties().containsKey("TimerVariable")) {
			variable = entityFactory.createTimerVariable(newName);
		}
		else if (varInSubProgram instanceof GeomFeatureVariable) {
			variable = entityFactory.createGeomFeatureVariable(newName);
		} else {
			variable = entityFactory.createVariable(newName);
		}
		if(varInSubProgram instanceof ProgramVariable && ((ProgramVariable)varInSubProgram).hasInitExpression()) {
			((ProgramVariable)variable).setInitExpressionNode(((ProgramVariable)varInSubProgram).getInitExpression().getExpression().clone());
		}
		return variable;
	}

	/**
	 * Creates a new confirmation message to warn the user that the {@link SubProgramNode}
	 * contains a variable that already exists in the main program.
	 * The user is then offered with two options: Either use the variable from the main
	 * program or rename the variable from the subprogram; in the latter a new unique name
	 * is generated.
	 * 
	 * @param subProgramName the name of the sub program node.
	 * @param commonName the name of the variable.
	 * @return the confirmation message.
	 */
	public ConfirmationMessage confirmRenameVariableInSubProgram(final String subProgramName, final String commonName) {
		return new ConfirmationMessage(textResource.confirmMakeSubProgramsVariableUniqueTitle(subProgramName), 
                textResource.confirmMakeSubProgramsVariableUniqueExplanation(commonName), 
                textResource.confirmMakeSubProgramsVariableUniqueAction(), 
                textResource.Cancel());
	}

	private DialogReturnValue getResolveNameConflictApproach(final String commonName) {
		DialogReturnValue answer = DialogReturnValue.CANCEL;
		if (!DashBoard.autoLoadingNoPopups) {
			answer = resolver.resolveConflict(confirmRenameVariableInSubProgram(getName(), commonName));
		}
		return answer;
	}

	public boolean hasChildren() {
		return getChildCount() != 1 || !(getFirstChild() instanceof PlaceholderNode); 
	}

	@Override
	public boolean isTreeExpandable() {
		return true ^ keepHidden;
	}

	public void loadFile() {
		ProgramRootNode prn;
		try {
			prn = ProgramRootNodeLoad.loadSubProgram(getFile());
			if (prn != null) {
				setSubProgramRootNodeAndMoveNodes(prn);
			}
		} catch (Exception e) {
			Log.error("", e);
		}
	}

	public void saveFile() {
		final ProgramRootNode programRootNode = getSubProgramRootNode();
		try {
			programRootNodeSave.actualSave(programRootNode, getFile());
		} catch (Exception e) {
			Log.error("Unexpected exception while saving file", e);
		}
	}

	@Override
	public Class<? extends CommandPanel<SubProgramNode>> getCardClass() {
		return SubProgramCard.class;
	}

	@Override
	public SubProgramNode clone() {
		final SubProgramNode newNode = (SubProgramNode) super.clone();
		newNode.setName(name);
		if (getFile() != null) {
			newNode.setFile(new File(getFile().toString()));
		}
		if (subProgramRootNode != null) {
			newNode.subProgramRootNode = getSubProgramRootNode().clone();
		} else {
			newNode.subProgramRootNode = null;
		}
		return newNode;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public void setId(final int id) { 
		super.setId(id);
		// All descendant nodes get no id.
		final Enumeration<?> e = preorderEnumeration();
		while(e.hasMoreElements()) {
			final AbstractProgramNode node = (AbstractProgramNode) e.nextElement();
			if (node != this) {
				node.setId(-1);
			}
		}
	}

	@Override
	public ScriptWriter generateScriptCode(final ScriptWriter writer) {
		scriptBegin(writer);

		if (!getName().equals(getScriptName())) {
			writer.comment(getName());
		}
        writer.defineFunction(getScriptName());
        if (jumpToLabel > -1) {
        	writer.appendLine("jump_to_label(" + jumpToLabel + ")");
        }
        if (getId() != -1) {
        	writer.writeProgramLabel(this);
        }
        writer.writeChildren(children);
        writer.end();

        scriptEnd(writer);
		return writer;
	}

	/**
	 * Checks whether it is equal to another entity.
	 * 
	 * @param entityToCompareTo
	 *            entity to compare this entity to.
	 * @return true if the entities are equal or false otherwise.
	 */
	@Override
	public boolean sameAs(final NamedEntity entityToCompareTo) {
		if (this == entityToCompareTo) {
			return true;
		}
		if (!getName().equals(entityToCompareTo.getName())) {
			return false;
		}
		boolean entitiesAreEqual = false;
		if (entityToCompareTo instanceof SubProgramNode) {
			final SubProgramNode spnToCompare = (SubProgramNode) entityToCompareTo;
			if (getSubProgramRootNode().equals(spnToCompare.subProgramRootNode)) {
				entitiesAreEqual = true;
			}
		}
		return entitiesAreEqual;
	}

	/**
	 * Makes the name of this {@link SubProgramNode} unique.
	 * 
	 * @param entityFactory
	 *            the entity factory.
	 * @param namingService
	 *            the naming service to use.
	 */
	@Override
	public void updateProgramCounters(final EntityFactory entityFactory,
			final NamingService namingService) {
		setName(namingService.makeUniqueName(SubProgramNode.class, name));
	}

	public void setJumpToLabel(final int jumpToLabel) {
		this.jumpToLabel = jumpToLabel;
	}

	@Override
	public boolean canPauseOnNode() {
		return false;
	}

}
