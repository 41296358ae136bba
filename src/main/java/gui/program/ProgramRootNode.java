/*
 * Serves as the root of a program tree and turns the whole tree into one script. The constructor
 * lays out the fixed top of the tree: the init-variables node at index 0 and the main program at
 * index 1. It keeps a registry of program components keyed by type, and the static helpers cache
 * this root on every node. Script generation opens a function named from the saved program name
 * and writes the preamble, then the main program. The preamble covers the verification variable,
 * component and variable preambles, per-node preamble generators, subprograms, the before-start
 * sequence, threads and an event thread. Each generation clears scriptGeneratorLookup first and
 * consumes startingNode, which is reset to null at the end.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.lang.NamingUtils;
import com.ur.lang.StringUtils;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.logging.naming.ReservedNamesProvider;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.program.nodes.ProgramNodeTraversal;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.nodes.ScriptGeneratorProvider;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.visualizer.programvisualization.VisualizerProgramRootNode;
import com.ur.reference.Reference;
import com.ur.reversible.SubstitutionChange;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.ProgramCard;
import gui.polyscope.program.ProgramTreeModel;
import gui.program.preamble.ProgramNodePreambleScriptGenerator;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

/**
 * This class represents the root node for a program. It holds references to the components for the program among other things.
 * 
 */
public class ProgramRootNode extends AbstractProgramNode implements VisualizerProgramRootNode, CommandPanelProvider,
    com.ur.polyscope.program.ProgramRootNode, ScriptGeneratorProvider {

  /**
   * Method name given to the SubstitutionChange annotation on
   * substituteReferenceWithProgramChange.
   */
  public static final String SUBSTITUTE_REFERENCE = "substituteReference";
  
  public static final int PROGRAM_VERSION = 2;
  /**
   * Written first in every preamble as a global script variable initialised to "0".
   */
  public static final String PROGRAM_VERIFICATION_VARIABLE_NAME = "_hidden_verificationVariable";

  /**
   * Static, so one flag is shared by every ProgramRootNode instance; only the two static accessors
   * below touch it.
   */
  private static boolean isSubTreeCloning = false;
  /**
   * Keyed by each component's getType(), so a later component with the same type replaces an
   * earlier one, both in the constructor and in setComponent.
   */
  private final Map<Class<? extends ProgramComponent>, ProgramComponent> components;
  private final VariableLookupService variableLookupService;
  /**
   * The first generator in this set's iteration order whose canGenerate accepts a node handles it,
   * so the order decides between generators that accept the same node.
   */
  private final Set<ProgramNodePreambleScriptGenerator> preambleGenerators;
  private final InitVariablesNode initVariablesNode;
  private final ReservedNamesProvider reservedNamesProvider;
  /**
   * Not final: setMainProgram swaps the field but not the tree child inserted at index 1 by
   * initRootNode.
   */
  private MainProgram mainProgram;
  private final transient ProgramTreeModel programTreeModel;
  private String name;
  /**
   * hasBeenSavedBefore is initially false, and changes when the program is saved.
   * It is not serialized.
   */
  private transient boolean hasBeenSavedBefore;

  /**
   * Cleared at the start of every generateScriptCode(writer, startPos) and handed to each
   * PreambleScript component, so it only reflects the latest generation.
   */
  private final ScriptGeneratorLookup scriptGeneratorLookup = new ScriptGeneratorLookup();
  
  /**
   * Null means execution starts at the main program; generatePreambleScriptCode reads it and then
   * resets it to null, so a value set here applies to one generation only.
   */
  private AbstractProgramNode startingNode;

  @Inject
  public ProgramRootNode(final Set<ProgramComponent> components, final VariableLookupService variableLookupService, final MainProgram mainProgram,
    final ProgramTreeModel programTreeModel, final Set<ProgramNodePreambleScriptGenerator> preambleScriptGeneratorMap,
    final ReservedNamesProvider reservedNamesProvider, TextResource textResource, InitVariablesNode initVariablesNode) {
    super(new ProgramNodeTypeImpl(true, true));
    this.variableLookupService = variableLookupService;
    this.mainProgram = mainProgram;
    this.programTreeModel = programTreeModel;
    this.preambleGenerators = preambleScriptGeneratorMap;
    this.reservedNamesProvider = reservedNamesProvider;
    // Starts as the localized placeholder; getScriptName ignores this name until the program has
    // been marked as saved.
    this.name = textResource.placeholderUnnamed();
    this.initVariablesNode = initVariablesNode;

    // The model's root must be this node before initRootNode inserts the fixed children through
    // the model.
    this.programTreeModel.setRoot(this);

    this.components = new HashMap<Class<? extends ProgramComponent>, ProgramComponent>();
    // Copies the injected set into the type-keyed map; when two components share a type, the one
    // iterated last wins.
    for (ProgramComponent each : components) {
      this.components.put(each.getType(), each);
    }
    initRootNode();
  }

  /**
   * Call this static function to get the ProgramRootNode from a program tree node.
   * @param programNode - program node to get the root node for.
   * @return the program root node
   */
  public static ProgramRootNode get(final AbstractProgramNode programNode) {
    // A null node yields null instead of throwing.
    if (programNode == null) {
      return null;
    }
    // The root is looked up only once and then cached on the node; later calls return the cached
    // value without walking the tree.
    if (programNode.getProgramRoot() == null) {
      // If the topmost tree node is not a ProgramRootNode, the cast throws and null is returned,
      // and nothing is cached for that node.
      try {
        final ProgramRootNode rootNode = (ProgramRootNode) programNode.getRoot();
        programNode.setProgramRoot(rootNode);
      } catch (final Exception e) {
        return null;
      }
    }

    return (ProgramRootNode) programNode.getProgramRoot();
  }

  /**
   * Set the ProgramRootNode for a program tree node and its descendants.
   * @param root of the program root node.
   * @param node - program node whose root node will be set.
   */
  public static void setProgramRoot(final ProgramRootNode root, final AbstractProgramNode node) {
    node.setProgramRoot(root);
    // A SuppressedNode is entered through the node it wraps, not through its own tree children.
    if (!(node instanceof SuppressedNode)) {
      // Check if node contains children
      for (int i = 0; i < node.getChildCount(); i++) {
        final TreeNode child = node.getChildAt(i);
        // Children that are not AbstractProgramNode are skipped and receive no root.
        if (child instanceof AbstractProgramNode) {
          setProgramRoot(root, (AbstractProgramNode) child);
        }
      }
    } else {
      setProgramRoot(root, ((SuppressedNode) node).getSuppressedNode());
    }

  }

  public static boolean isSubTreeCloning() {
    return isSubTreeCloning;
  }

  public static void setSubTreeCloning(final boolean isCloning) {
    isSubTreeCloning = isCloning;
  }

  @IgnoreProgramChanges
  protected void initRootNode() {
    // This layout matters: hasInitVariables checks child 0, and hasBeforeStart and getBeforeStart
    // look at child 1 or 0 depending on it.
    programTreeModel.insertNodeInto(initVariablesNode, this, 0);
    programTreeModel.makeVisible(initVariablesNode);
    programTreeModel.insertNodeInto(mainProgram, this, 1);
    // Stamps this root on the root itself and on both fixed children and their descendants.
    setProgramRoot(this, this);
  }

  @Override
  public <T extends ProgramComponent> T getComponent(final Class<T> type) {
    // ProgramModel is always answered by the tree model, so setComponent cannot replace it; any
    // other unregistered type returns null.
    if (EqualsUtil.equals(type, ProgramModel.class)) {
      return (T) getProgramTreeModel();
    }
    return (T) components.get(type);
  }

  public void setComponent(final ProgramComponent component) {
    // Replaces any component already registered under the same type.
    components.put(component.getType(), component);
  }

  public ScriptGeneratorLookup getScriptGeneratorLookup() {
    return scriptGeneratorLookup;
  }

  @Override
  public ProgramModel getProgramTreeModel() {
    return programTreeModel;
  }

  public boolean hasInitVariables() {
    // Only child 0 is inspected, so this relies on the init-variables node staying first.
    return getFirstChild() instanceof InitVariablesNode;
  }

  public boolean hasBeforeStart() {
    // The before-start sequence is looked for right after the init-variables node: child 1 when
    // that node exists, otherwise child 0.
    return SpecialSequenceNode.SpecialSequenceType.BEFORE_START.matches(getChildAt(hasInitVariables() ? 1 : 0));
  }

  public SpecialSequenceNode getBeforeStart() {
    // Same slot as hasBeforeStart; returns null when the node there is not a SpecialSequenceNode.
    AbstractProgramNode pn = (AbstractProgramNode) getChildAt(hasInitVariables() ? 1 : 0);
    if (pn instanceof SpecialSequenceNode) {
      return (SpecialSequenceNode) pn;
    }
    return null;
  }

  public AbstractProgramNode getStartingNode() {
    // Falls back to the main program when no starting node has been set.
    return startingNode == null ? mainProgram : startingNode;
  }

  public void setStartingNode(AbstractProgramNode startingNode) {
    this.startingNode = startingNode;
  }

  @SubstitutionChange(method = SUBSTITUTE_REFERENCE)
  public void substituteReferenceWithProgramChange(final Reference<?, ?> original, final Reference<?, ?> substitute) {
    // The annotation registers the change for undo handling under SUBSTITUTE_REFERENCE; the body
    // only delegates.
    substituteReference(original, substitute);
  }

  public MainProgram getMainProgram() {
    return mainProgram;
  }

  public void setMainProgram(final MainProgram mainProgram) {
    this.mainProgram = mainProgram;
  }

  /**
   * Only direct children are scanned, so subprograms nested deeper are not returned; with the flag
   * set, a top-level suppressed subprogram contributes the SubProgramNode it wraps.
   */
  public List<SubProgramNode> getSubProgramList(final boolean includeSuppressedPrograms) {
    final List<SubProgramNode> result = new ArrayList<SubProgramNode>();
    if (children != null) {
      for (final Object o : children) {
        if (o instanceof SubProgramNode) {
          result.add((SubProgramNode) o);
        } else if (includeSuppressedPrograms && o instanceof SuppressedNode) {
          final SuppressedNode suppressedNode = (SuppressedNode) o;
          if (suppressedNode.getSuppressedNode() instanceof SubProgramNode) {
            result.add((SubProgramNode) suppressedNode.getSuppressedNode());
          }
        }
      }
    }
    return result;
  }

  /**
   * Walks up the parent links until it reaches a SubProgramNode; it returns null for null input or
   * when the top of the tree is reached first, e.g. for a node inside the main program.
   */
  public SubProgramNode getSubProgramOfNode(final AbstractProgramNode node) {
    if (node == null) {
      return null;
    } else if (node instanceof SubProgramNode) {
      return (SubProgramNode) node;
    } else {
      return getSubProgramOfNode((AbstractProgramNode) node.getParent());
    }
  }

  public boolean hasBeenSaved() {
    return hasBeenSavedBefore;
  }

  /**
   * The flag decides whether getScriptName derives the name from the user name or returns
   * "unnamed".
   */
  public synchronized void setHasBeenSaved(final boolean hasBeenSaved) {
    hasBeenSavedBefore = hasBeenSaved;
  }

  @Override
  public LinkedHashSet<AbstractProgramNode> computeNodeToExecuteAfterCompletingThisChild(final AbstractProgramNode child) {
    // Insertion order is kept and duplicates are dropped, e.g. when two call sites lead to the
    // same next node.
    final LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<AbstractProgramNode>();
    if (child instanceof MainProgram) {
      final MainProgram mainProg = (MainProgram) child;
      // The main program loops back to itself unless it runs only once; in that case the empty set
      // means nothing follows.
      if (!mainProg.isRunOnlyOnce()) {
        ret.add(child);
      }
    } else if (child instanceof ThreadNode) {
      final ThreadNode threadNode = (ThreadNode) child;
      // Threads follow the same rule as the main program.
      if (!threadNode.getRunOnlyOnce()) {
        ret.add(child);
      }
    } else {
      //A subprogram is special because it can be called from multiple places.
      if (child instanceof SubProgramNode) {
        //Essentially here we are asking the subprogramnode to run the things following the call.
        for (final AbstractProgramNode p : child.getPrevExecutionProgramNodes()) {
          if (p instanceof CallSubProgramNode) {
            final CallSubProgramNode csn = (CallSubProgramNode) p;
            // determine whether node to be executed after this child
            ret.addAll(((AbstractProgramNode) csn.getParent()).computeNodeToExecuteAfterCompletingThisChild(csn));
          } else {
            Log.error("getPrevExecutionProgramNodes in a " +
              "SubProgramNode gave a node that was not a CallSubProgramNode!");
          }
        }
      } else if (child instanceof EventNode) {
        // Event nodes are always scheduled to run again; any other top-level child yields an empty
        // set.
        ret.add(child);
      }
    }
    return ret;
  }

  @Override
  public boolean isUndefined() {
    // A root without children counts as defined.
    if (children == null) {
      return false;
    }
    try {
      for (final Object o : children) {
        // Children that are not program nodes are not checked.
        if (!(o instanceof AbstractProgramNode)) {
          continue;
        }
        final AbstractProgramNode child = (AbstractProgramNode) o;
        // The first undefined child ends the scan with true.
        final boolean undefined = child.isUndefined();
        if (undefined) {
          return true;
        }
      }
    } catch (final RuntimeException e) {
      //Any failure while checking the children counts as undefined
      Log.error("", e);
      // A RuntimeException from any child's check is logged and makes the whole program count as
      // undefined, which also stops generateScriptCode(writer) from writing anything.
      return true;
    }
    // if none of the children are undefined, the program itself is not undefined either
    return false;
  }

  @Override
  public ProgramRootNode clone() {
    // The name is set again on the copy, and the saved flag is cleared so the clone's script name
    // is "unnamed" until it is saved.
    final ProgramRootNode newNode = (ProgramRootNode) super.clone();
    newNode.setName(getName());
    newNode.hasBeenSavedBefore = false;
    return newNode;
  }

  @Override
  public Class<? extends CommandPanel<MainProgram>> getCardClass() {
    return ProgramCard.class;
  }

  @Override
  public String toString() {
    // Shows the localized command name for a program, not the user-given name.
    return LanguagePack.getCommandNamesResource().Program();
  }

  /**
   * Returns an enumeration of the nodes in the program tree, starting with the root node.
   *
   */
  public Enumeration<?> nodeEnumeration() {
    // Preorder: the root comes first, then each subtree before its next sibling.
    return preorderEnumeration();
  }

  /**
   * Returns the node with the provided id
   *
   * @param nodeId
   * @return the node with the provided id
   */
  public AbstractProgramNode getNode(final int nodeId) {

    // -1 is never searched for; it falls through to the warning and returns null.
    if (nodeId != -1) {
      // The search descends from the root and expects ids to increase along each node's children.
      // At each level it moves into the last child whose id is at most nodeId. Example: children
      // 3, 7, 12 and nodeId 9 end with node=7 and nodeAfter=12 > 9, so it descends into 7.
      AbstractProgramNode nodeInConsideration = this;
      boolean done = false;

      while (!done) {
        if (nodeInConsideration.getId() == nodeId) {
          return nodeInConsideration;
        } else {
          // When a node is reached that is not tree-expandable and has a different id, the search
          // stops and returns that node.
          if (nodeInConsideration.isTreeExpandable()) {
            if (nodeInConsideration.getChildCount() > 0) {
              Enumeration<?> e = nodeInConsideration.children();
              AbstractProgramNode node = (AbstractProgramNode) e.nextElement();
              AbstractProgramNode nodeAfter = node;
              boolean done2 = false;

              // Children with id -1 are stepped over; the loop stops at the first id above nodeId
              // or when the children run out, and the last child is then settled by the checks
              // below.
              while (!done2) {
                done2 = true;
                if (e.hasMoreElements()) {
                  if (nodeAfter.getId() == -1) {
                    nodeAfter = (AbstractProgramNode) e.nextElement();
                    done2 = false;
                  } else if (nodeAfter.getId() <= nodeId) {
                    node = nodeAfter;
                    nodeAfter = (AbstractProgramNode) e.nextElement();
                    done2 = false;
                  }
                }
              }

              // If the last child looked at has id -1, the search goes into the last kept
              // candidate; when every child has id -1, that is the first child.
              if (nodeAfter.getId() == -1) {
                nodeInConsideration = node;
              } else if (nodeAfter.getId() <= nodeId) {
                nodeInConsideration = nodeAfter;
              } else {
                nodeInConsideration = node;
              }
            } else {
              // An expandable node without children ends the search with the warning and null.
              done = true;
            }
          } else {
            return nodeInConsideration;
          }
        }
      }
    }
    Log.warning("Node with id = " + nodeId + " not found");
    return null;
  }

  public ProgramNodeTraversal getCurrentNode() {
    final com.ur.polyscope.program.nodes.ProgramSelectionModel selectionModel =
      this.getComponent(com.ur.polyscope.program.nodes.ProgramSelectionModel.class);
    // Returns null when no selection model component has been registered.
    if (selectionModel != null) {
      return selectionModel.getCurrentNode();
    }
    return null;
  }

  @Override
  public ScriptWriter generateScriptCode(final ScriptWriter writer) {
    // Leaves the writer untouched when the tree is undefined or any PreambleScript component
    // reports that it cannot generate.
    if (isUndefined() || unableToGeneratePreamble()) {
      return writer;
    }
    generateScriptCode(writer, null);
    return writer;
  }

  private boolean unableToGeneratePreamble() {
    // Only components implementing PreambleScript are asked.
    for (ProgramComponent each : components.values()) {
      if (each instanceof PreambleScript) {
        if (!((PreambleScript) each).canGenerateScriptCode()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Generates the script code without checking whether the preamble can be generated.
   */
  public ScriptWriter generateScriptCodeWithCurrentInstallation(final ScriptWriter writer) {
    // Same as generateScriptCode(writer) but skips the PreambleScript components'
    // canGenerateScriptCode check.
    if (isUndefined()) {
      return writer;
    }
    generateScriptCode(writer, null);
    return writer;
  }

  public void generateScriptCode(final ScriptWriter writer, final JointPositionVector startPos) {
    // Cleared so entries from an earlier generation do not carry over into this one.
    scriptGeneratorLookup.clear();
    scriptBegin(writer);
    // The program becomes a function named by getScriptName; its body is indented at least one
    // level until the minimum is dropped and indentation is forced to 1 for the closing end.
    writer.defineFunction(getScriptName());
    writer.setMinimumIndentation(1);
    // A null or undefined start position writes no set_pos.
    if (startPos != null && !startPos.isUndefined()) {
      writer.set_pos(startPos);
    }
    generatePreambleScriptCode(writer);
    // The main program's code comes after the whole preamble, including the subprograms and the
    // start jump written there.
    getMainProgram().generateScriptCode(writer);
    writer.setMinimumIndentation(0);
    writer.forceIndentation(1);
    writer.end();
    scriptEnd(writer);
  }

  /*
  * Provides the name set by the user
  */
  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(final String name) {
    this.name = name;
  }

  public String getScriptName() {
    // Only a saved program derives its name from the user name: the first character becomes a
    // letter, characters are made legal, anything outside A-Z, a-z, 0-9 and underscore is
    // stripped, an empty result becomes "P", and a clash with a reserved keyword gets a prefix.
    if (hasBeenSavedBefore) {
      String candidate = NamingUtils.makeFirstCharLetter(name);
      candidate = NamingUtils.makeLegalCharacters(candidate);
      candidate = removeNonAZ09Underscore(candidate);
      candidate = ensureNonEmpty(candidate);
      candidate = NamingUtils.makeReservedNamePrefixed(candidate, reservedNamesProvider.getAllKeywords());
      return candidate;
    }
    //A program that was never saved gets the default script name
    return "unnamed";
  }

  private String removeNonAZ09Underscore(String candidate) {
    // Removes every character that is not an ASCII letter, digit or underscore; for example
    // "a-b.c" becomes "abc".
    return candidate.replaceAll("[^a-zA-Z0-9_]", "");
  }

  private String ensureNonEmpty(String candidate) {
    // Null, empty or whitespace-only input becomes "P", so the function always has a name.
    if (StringUtils.isNullOrOnlyWhitespace(candidate)) {
      candidate = "P";
    }
    return candidate;
  }

  public void generatePreambleScriptCode(final ScriptWriter writer) {
    //Hidden verification variable
    writer.globalVariable(PROGRAM_VERIFICATION_VARIABLE_NAME, "0");
    
    // Component preambles come right after the verification variable, each using the shared
    // lookup; the HashMap gives no fixed order among components.
    for (ProgramComponent each : components.values()) {
      if (each instanceof PreambleScript) {
        ((PreambleScript) each).generatePreambleScript(writer, scriptGeneratorLookup);
      }
    }

    // The non timer variables are generated before the timer variables
    Predicate<Variable> nonTimerVariables = variable -> variable.getClass().equals(ProgramVariable.class)
      && !((ProgramVariable) variable).getProperties().containsKey("TimerVariable");

    // First pass covers variables whose class is exactly ProgramVariable, so subclasses are
    // excluded, and which lack the "TimerVariable" property.
    variableLookupService.generatePreambleScript(writer, this, nonTimerVariables, false, hasInitVariables());

    // Second pass covers the timer variables, so they always come after the other variables.
    variableLookupService.generatePreambleScript(
      writer,
      this,
      new TimerVariablePredicate(),
      true,
      true
    );

    //Preamble for Program elements, the first generator able to handle a node is used
    final Set<ProgramNodePreambleScriptGenerator> preamblesGenerated = new LinkedHashSet<ProgramNodePreambleScriptGenerator>();
    // Each enumerated node is offered to the generators in turn.
    for (final Enumeration<?> enumeration = depthFirstEnumeration(); enumeration.hasMoreElements();) {
      final AbstractProgramNode node = (AbstractProgramNode) enumeration.nextElement();

      for (final ProgramNodePreambleScriptGenerator generator : preambleGenerators) {
        // setup runs only once per generator, just before the first node it handles, and the break
        // keeps later generators from also handling that node.
        if (generator.canGenerate(node)) {
          if (!preamblesGenerated.contains(generator)) {
            preamblesGenerated.add(generator);
            generator.setup(writer);
          }
          generator.generatePreambleScript(writer, node);
          break;
        }
      }
    }
    //Now generate all the cleanup
    for (final ProgramNodePreambleScriptGenerator generator : preamblesGenerated) {
      generator.cleanup(writer);
    }

    // When the starting node lies inside a subprogram, that subprogram gets a jump label equal to
    // the node's id before it is generated below.
    final SubProgramNode startingInSubProgram = getSubProgramOfNode(getStartingNode());
    if (startingInSubProgram != null) {
      startingInSubProgram.setJumpToLabel(getStartingNode().getId());
    }

    List<EventNode> eventNodeSet = new ArrayList<EventNode>();
    List<ThreadNode> threadNodes = new ArrayList<ThreadNode>();

    // Only direct children are sorted here; subprograms and root-level scripts are written in tree
    // order, while threads and events are held back.
    Enumeration<?> topLevelNodes = children();
    while (topLevelNodes.hasMoreElements()) {
      Object o = topLevelNodes.nextElement();
      AbstractProgramNode p;
      if (o instanceof AbstractProgramNode == false) {
        continue;
      }
      p = (AbstractProgramNode) o;

      // After generation the jump label is reset to -1, so a later generation does not jump unless
      // it sets a new start.
      if (p instanceof SubProgramNode) {
        //Sub programs are generated before the main program
        p.generateScriptCode(writer);
        ((SubProgramNode) p).setJumpToLabel(-1);
      } else if (p instanceof ThreadNode) {
        //Keep them for later generation, after the sub programs
        threadNodes.add((ThreadNode) p);
      } else if (p instanceof EventNode) {
        //Add to list to generate a condition structure out of
        eventNodeSet.add((EventNode) p);
      } else if (p instanceof ScriptNode) {
        //Generate scripts that are defined as root level elements
        p.generateScriptCode(writer);
      }
    }

    //Before start sequence
    writer.writeNode(getBeforeStart());

    // Threads are written after the subprograms and the before-start sequence.
    for (final ThreadNode t : threadNodes) {
      t.generateScriptCode(writer);
    }
    //If there are EventNodes.. it means we need a thread that checks for state
    if (!eventNodeSet.isEmpty()) {
      //start event thread that checks for the needed state
      writer.defineThread("EventThread");

      // The event thread loops forever, testing every event condition on each pass.
      writer.whileTrue();
      // The countdown picks the branch form: the first event opens an if, the rest add elseif, and
      // the end follows the last one. With three events it writes if, elseif, elseif, end.
      int remaining = eventNodeSet.size();
      //generate if statements-parts
      for (final EventNode en : eventNodeSet) {
        //Create expression
        final String expressionCondition = en.generateExpressionScriptCode();
        //Create (if/elseif) parts
        if (remaining == eventNodeSet.size()) {
          writer.ifCondition(expressionCondition);
        } else {
          writer.elseIfCondition(expressionCondition);
        }
        //Script code for execution is generated
        en.generateScriptCode(writer);

        remaining--;
        //closing of if
        if (remaining == 0) {
          writer.end();
        }
      }
      // sync ends each loop pass, then the two ends close the while and the thread definition
      // before the thread is started and stored in eventThread.
      writer.sync();
      writer.end(); //closing while true

      writer.end(); //closing define event thread
      writer.assign("eventThread", "run EventThread()");
    }

    //jumps to sub program, or to the selected node are the last lines
    if (startingInSubProgram != null) {
      // The subprogram holding the starting node is called directly, and the halt comes before the
      // main program code that the caller writes next.
      writer.appendLine(startingInSubProgram.getScriptName() + "()");
      writer.halt();
    } else if (startingNode != null && startingNode != getMainProgram()) {
      // A starting node outside any subprogram, other than the main program, is reached through a
      // label jump by its id.
      writer.appendLine("jump_to_label(" + startingNode.getId() + ")");
    }
    // Consumed here so the next generation starts at the main program again unless a starting node
    // is set anew.
    startingNode = null;
  }

  /**
   * An overload taking ProgramRootNode, not an override of Object.equals. Two roots are equal only
   * when their script names match and are not "unnamed", so two unsaved programs are never equal.
   */
  public boolean equals(final ProgramRootNode prn) {
    boolean equals = false;
    //Currently this does not compare any of the tree.. only the names
    if (prn != null) {
      if (getScriptName().equals(prn.getScriptName())) {
        if (!getScriptName().equals("unnamed")) { //If the name is the default, we can't base anything on this.
          equals = true;
        }
      }
    }
    return equals;
  }
  
  /**
   * Only direct ThreadNode children are collected; the HashSet gives no fixed order.
   */
  public Set<ThreadNode> getThreads() {
    Set<ThreadNode> threads = new HashSet<ThreadNode>();
    Enumeration<?> topLevelNodes = children();

    while (topLevelNodes.hasMoreElements()) {
      Object o = topLevelNodes.nextElement();
      AbstractProgramNode p = null;
      try {
        // A child that is not an AbstractProgramNode fails the cast, is logged and skipped.
        p = (AbstractProgramNode) o;
      } catch (Exception e) {
        Log.error("A child of ProgramRootNode was non-ProgramNode: ", e);
      }
      if (p != null) {
         if (p instanceof ThreadNode) {
           threads.add((ThreadNode) p);
         }
      }
    }

    return threads;
  }

  /**
   * Returns true if a ProgramNode is suppressed or lies under a suppressed node.
   *
   * @param programNode
   * @return true if programNode is suppressed
   */
  public boolean isSuppressed(final AbstractProgramNode programNode) {
    // Starts the search with the flag off, so only nodes wrapped by, or lying under, a
    // SuppressedNode can match.
    final Enumeration<TreeNode> en = preorderEnumeration();
    return isSuppressedNodeIn(en, programNode, false);
  }

  /**
   * Iterates over the enumeration recursively searching for the program node.
   *
   * @param en
   * @param programNode
   * @param isUnderSuppressedNode
   * @return true or false
   */
  private static boolean isSuppressedNodeIn(final Enumeration<TreeNode> en, final AbstractProgramNode programNode, final boolean isUnderSuppressedNode) {
    // The outer scan goes on past each suppressed subtree, so suppressed nodes anywhere in the
    // tree are examined.
    while (en.hasMoreElements()) {
      final TreeNode pn = en.nextElement();
      if (pn instanceof SuppressedNode) {
        final AbstractProgramNode node = ((SuppressedNode) pn).getSuppressedNode();
        // The target matches if it is the wrapped node itself or appears anywhere in the wrapped
        // node's own preorder, searched with the flag set.
        if (programNode.equals(node) || isSuppressedNodeIn(node.preorderEnumeration(), programNode, true)) {
          return true;
        }
      } else if (isUnderSuppressedNode) {
        // Inside a suppressed subtree any node equal to the target counts; outside one, plain
        // nodes never match.
        if (programNode.equals(pn)) {
          return true;
        }
      }
    }
    return false;
  }
}
