/*
 * Edits the program's variables through one selected "current variable", and reapplies stored
 * initial expressions once a program has loaded. Callers select a variable and then call a setter,
 * which writes only when the value differs. The two-argument methods do both steps as one compound
 * change. A listener waits for the post-new-program event, matches a pending name-to-expression
 * map against the naming service's variables, assigns expressions to program variables, empties
 * the map, and turns on variable initialization in the main program if any variable ended up with
 * an expression.
 */
package gui.program;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.util.event.EventManager;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.VariablesSetupPanel;
import gui.installation.services.ProgramLookupService;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class InitVariablesNode extends AbstractProgramNode implements CommandPanelProvider, Serializable, ExpressionNodeProperty {

    private final CommandNamesResource commandNamesResource;

    /**
     * Null until setCurrentVariable is called; isFavourite, the getters for name, description and
     * persistence, and the persistence and favourite setters dereference it without a check, so a
     * variable must be selected before they are used.
     */
    private transient Variable currentVariable;
    private final transient NamingService nameServer;
    private final ProgramLookupService programLookupService;
    /**
     * Pending initial expressions keyed by variable name; updateVariablesWithExpression consumes
     * them and then empties the map, and since setVariablesMap stores the given reference, the
     * caller's own map is emptied too.
     */
    private Map<String, ExpressionBranchNode> variablesMap = new HashMap<>();

    @Inject
    InitVariablesNode(NamingService nameServer,
                      EventManager eventManager,
                      ProgramLookupService programLookupService,
                      CommandNamesResource commandNamesResource) {
        this.nameServer = nameServer;
        this.programLookupService = programLookupService;

        this.commandNamesResource = commandNamesResource;
        setNodeTypeName(commandNamesResource.initVariables());
        // The listener keeps only a weak reference to this node, so it does nothing for events
        // arriving after the node is gone.
        eventManager.addWeakListener(this, ProgramEventListener.class, new ProgramLoadedListener(this));
    }

    @Override
    public boolean isOfSort(ProgramNodeSort nodeSort) {
        // The node qualifies as both top-level and pre-program; every other sort is rejected.
        switch(nodeSort) {
            case TOP_LEVEL:
            case PRE_PROGRAM:
                 return true;
            default:
                return false;
        }
    }


    @CompoundProgramChange
    public void clearExpression(Variable selectedVariable) {
        // Selecting first matters because setExpression acts on whatever variable is current; the
        // empty branch node then replaces its expression unless it already equals it.
        setCurrentVariable(selectedVariable);
        setExpression(new ExpressionBranchNode());
    }

    @CompoundProgramChange
    public void setVariableName(Variable selectedVariable, String name) {
        setCurrentVariable(selectedVariable);
        setVariableName(name);
    }

    @CompoundProgramChange
    public void setVariableDescription(Variable selectedVariable, String description) {
        setCurrentVariable(selectedVariable);
        setVariableDescription(description);
    }

    @CompoundProgramChange
    public void setPrefersPersistentValue(Variable selectedVariable, boolean prefersPersistentValue) {
        setCurrentVariable(selectedVariable);
        setPrefersPersistentValue(prefersPersistentValue);
    }

    @CompoundProgramChange
    public void setIsFavoriteValue(Variable selectedVariable, boolean isFavourite) {
        setCurrentVariable(selectedVariable);
        setFavourite(isFavourite);
    }

    public boolean isFavourite() {
        return currentVariable.isFavourite();
    }

    public void setCurrentVariable(Variable selectedVariable) {
        this.currentVariable = selectedVariable;
    }

    public String getVariableName() {
        return currentVariable.getName();
    }

    @ProgramNodeChange
    public void setVariableName(String name) {
        // Writes only when a variable is selected and the name actually differs, so repeating the
        // same name changes nothing.
        if(currentVarNotNull() && !EqualsUtil.equals(currentVariable.getName(), name)) {
            currentVariable.setName(name);
        }
    }

    @ProgramNodeChange
    public void setVariableDescription(String description) {
        if(currentVarNotNull() && !EqualsUtil.equals(currentVariable.getDescription(), description)) {
            currentVariable.setDescription(description);
        }
    }

    public String getVariableDescription() {
        return currentVariable.getDescription();
    }

    public boolean getPrefersPersistentValue() {
        return currentVariable.prefersPersistentValue();
    }

    @ProgramNodeChange
    public void setPrefersPersistentValue(boolean prefersPersistentValue) {
        // Unlike the name and description setters, this has no null guard and relies on a variable
        // already being selected.
        if(currentVariable.prefersPersistentValue() != prefersPersistentValue) {
            currentVariable.setPrefersPersistentValue(prefersPersistentValue);
        }
    }

    @ProgramNodeChange
    public void setFavourite(boolean isFavourite) {
        if(currentVariable.isFavourite() != isFavourite) {
            currentVariable.setIsFavourite(isFavourite);
        }
    }

    public boolean isUndefined() {
        return false;
    }

    @Override
    public Class<? extends CommandPanel<InitVariablesNode>> getCardClass() {
        return VariablesSetupPanel.class;
    }

    @Override
    public String toString() {
        return commandNamesResource.variablesSetup();
    }

    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode expression) {
        // Compares against the expression held inside the variable's expression wrapper and
        // replaces it only on a difference.
        if (currentVarNotNull() && !EqualsUtil.equals(currentVariable.getExpression().getExpression(), expression)) {
            currentVariable.getExpression().setExpression(expression);
        }
    }

    public ExpressionBranchNode getExpression() {
        // Falls back to a fresh empty branch node when nothing is selected or the variable has no
        // expression.
        if(currentVarNotNull() && currentVariable.hasExpression()) {
            return currentVariable.getExpression().getExpression();
        } else {
            return new ExpressionBranchNode();
        }
    }

    @Override
    public boolean isSuppressible() {
        return false;
    }

    public Collection<Variable> getVariables() {
        // Results come from all entities known to the naming service, narrowed to variables and
        // made distinct by name and type.
        return nameServer.getAllEntities().sortAndSelectDistinctByNameAndType(Variable.class);
    }

    /**
     * Synchronized together with updateVariablesWithExpression so the map cannot be swapped
     * mid-update.
     */
    public synchronized void setVariablesMap(Map<String, ExpressionBranchNode> variablesMap) {
        this.variablesMap = variablesMap;
    }

    /**
     * For example, with the map {"a" -> e1} and variables "a" (a ProgramVariable) and "b", only
     * "a" receives e1; if "a" then reports an expression, found becomes true and initialization is
     * enabled. Variables with a matching name that are not ProgramVariables are skipped, and
     * getVariables is queried again for every map entry.
     */
    public synchronized void updateVariablesWithExpression() {
        boolean found = false;
        for (Map.Entry<String, ExpressionBranchNode> entry : variablesMap.entrySet()) {
            for (Variable item : getVariables()) {
                if (item.getName().equals(entry.getKey()) && item instanceof ProgramVariable) {
                    item.getExpression().setExpression(entry.getValue());
                    if (item.hasExpression()) {
                        found = true;
                    }
                }
            }
        }
        // Cleared whether or not anything matched, so names with no matching variable are dropped
        // rather than retried on a later event.
        variablesMap.clear();
        if (found) { // if none of the found variables had an expression - it isn't enabled
            setInitVarEnabled();
        }
    }

    public boolean canStartFromSelection() {
        return false;
    }

    public boolean canPauseOnNode() {
        return false;
    }

    @Override
    protected boolean canChildrenStartFromSelection() {
        return false;
    }

    @Override
    protected boolean canChildrenPauseOnNode() {
        return false;
    }

    @IgnoreProgramChanges
    private void setInitVarEnabled() {
        // init vars at beginning of program
        programLookupService.getProgramRootNode().getMainProgram().setInitVarsEnabled(true);
    }

    /**
     * @return True if current variable is not null
     */
    protected boolean currentVarNotNull() {
        return currentVariable != null;
    }

    /**
     * Static, so it holds no strong link back to the node it serves.
     */
    private static class ProgramLoadedListener implements ProgramEventListener {

        private final WeakReference<InitVariablesNode> nodeWeakReference;

        public ProgramLoadedListener(InitVariablesNode initVariablesNode) {
            this.nodeWeakReference = new WeakReference<InitVariablesNode>(initVariablesNode);
        }

        public void handleProgramEvent(ProgramEventType evt) {
            InitVariablesNode node = nodeWeakReference.get();
            // Only POST_POST_NEW_PROGRAM triggers the update; any other event, or a node that has
            // already been collected, is ignored.
            if (evt == ProgramEventType.POST_POST_NEW_PROGRAM && node != null) {
                node.updateVariablesWithExpression();
            }
        }

        /**
         * This and the file overload drop their extra argument and share the single-argument
         * handling.
         */
        public void handleProgramEvent(ProgramEventType evt, ProgramRootNode rootNode) {
            handleProgramEvent(evt);
        }

        public void handleProgramEvent(ProgramEventType evt, File aFileToTrack) {
            handleProgramEvent(evt);
        }
    }
}
