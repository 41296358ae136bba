/*
 * Top-level program node that holds the robot program's children and writes its script, either
 * once or wrapped in an endless loop. Its two option setters never assign directly. Each one
 * builds a join point from a static part made in the static initializer, packs node, value and
 * join point into a closure, and hands it to the undo/redo aspect, which runs the matching
 * aroundBody method through that closure. A run-once change also refreshes the execution flow,
 * while the init-vars flag is only stored. Whether the program counts as undefined depends on its
 * non-suppressed children.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.MainProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.ProgramCard;
import gui.tools.LanguagePack;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MainProgram extends AbstractProgramNode implements Serializable, CommandPanelProvider, MainProgramNode {
	private static final long serialVersionUID = 42L;
	/**
	 * False by default, so a new program repeats its children forever until run-once is set.
	 */
	private boolean runOnlyOneCycle = false;
	private boolean initVarsEnabled = false;
	/**
	 * Join point descriptions for the two setters, filled once by initStaticParts when the class
	 * loads and needed before any setter calls Factory.makeJP.
	 */
	private static JoinPoint.StaticPart setRunOnlyOnceStaticPart;
	private static JoinPoint.StaticPart setInitVarsEnabledStaticPart;
	static {
		initStaticParts();
	}
	/**
	 * A supplied placeholder becomes the first child; with null the program starts without one.
	 */
	@Inject
	protected MainProgram(PlaceholderNode placeholderNode) {
		super(new ProgramNodeTypeImpl(true, true));
		if (placeholderNode != null) add(placeholderNode);
	}
	@Override
	public boolean isOfSort(ProgramNodeSort sort) {
		// Only TOP_LEVEL matches; every other sort is rejected.
		if(sort == AbstractProgramNode.ProgramNodeSort.TOP_LEVEL)
			return true;
		return false;
	}
	public boolean isRunOnlyOnce() {
		return runOnlyOneCycle;
	}
	public boolean isInitVarsEnabled() {
		return initVarsEnabled;
	}
	@Override
	public boolean isSuppressible() {
		// The main program itself can never be suppressed, unlike its children.
		return false;
	}
	@ProgramNodeChange
	public void setRunOnlyOnce(boolean runOnlyOnce) {
		// the change runs through the undo/redo aspect, which calls setRunOnlyOnce_aroundBody0
		JoinPoint point = Factory.makeJP(setRunOnlyOnceStaticPart, this, this, Conversions.booleanObject(runOnlyOnce));
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		// The array order, node then boxed value then join point, is the order
		// MainProgram$AjcClosure1.run unpacks, so both must change together.
		Object[] state = new Object[] {this, Conversions.booleanObject(runOnlyOnce), point};
		aspect.aroundAnnotatedMethod(new MainProgram$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	@ProgramNodeChange
	public void setInitVarsEnabled(boolean initVarsEnabled) {
		// the change runs through the undo/redo aspect, which calls setInitVarsEnabled_aroundBody2
		JoinPoint point = Factory.makeJP(setInitVarsEnabledStaticPart, this, this, Conversions.booleanObject(initVarsEnabled));
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		// Same packing order as MainProgram$AjcClosure3.run expects.
		Object[] state = new Object[] {this, Conversions.booleanObject(initVarsEnabled), point};
		aspect.aroundAnnotatedMethod(new MainProgram$AjcClosure3(state).linkClosureAndJoinPoint(69648));
	}
	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		// scriptBegin and scriptEnd bracket the body in both modes.
		scriptBegin(writer);
		// Example: with run-once off the children sit between whileTrue and end and repeat; with
		// it on they are written once with no loop.
		if (!runOnlyOneCycle) {
			writer.whileTrue();
			generateLabeledChildren(writer);
			writer.end();
		}
		else {
			generateLabeledChildren(writer);
		}
		scriptEnd(writer);
		return writer;
	}
	@Override
	public Class<? extends CommandPanel<MainProgram>> getCardClass() {
		return ProgramCard.class;
	}
	@Override
	public String toString() {
		return LanguagePack.getCommandNamesResource().robotProgram();
	}
	@Override
	public boolean isUndefined() {
		try {
			// A null child list counts as defined, while an empty one falls through to the check
			// below and counts as undefined.
			if(this.children == null)
				return false;
			boolean foundNotSuppressedNode = false;
			for(Object o : this.children) {
				// Suppressed children are ignored, both for definedness and for counting as real
				// content.
				if(o instanceof SuppressedNode )
					continue;
				else {
					foundNotSuppressedNode = true;
					if(o instanceof AbstractProgramNode) {
						AbstractProgramNode child = (AbstractProgramNode) o;
						// One undefined active child makes the whole program undefined at once.
						if(child.isUndefined())
							return true;
					}
				}
			}
			// Example: children [SuppressedNode, SuppressedNode] leave the flag false, so a
			// program holding only suppressed lines is undefined.
			if(!foundNotSuppressedNode)
				return true;
		} catch (Exception e) {
			// Any failure while walking the children is logged and treated as undefined.
			Log.error("", e);
			return true;
		}
		return false;
	}
	/**
	 * A fresh set is built on each call, so callers may add to it.
	 */
	protected Set<AbstractProgramNode> getPrevExecutionProgramNodesNoWrapAround() {
		return new LinkedHashSet<>();  // the main program has no predecessors
	}
	static final void setRunOnlyOnce_aroundBody0(MainProgram node, boolean runOnlyOnce, JoinPoint point) {
		// Only a real change is stored, so setting the same value skips the execution-flow update.
		if (node.runOnlyOneCycle != runOnlyOnce) {
			node.runOnlyOneCycle = runOnlyOnce;
			// Toggling run-once changes whether the program loops, so the execution flow is
			// recomputed.
			UpdateExecutionFlowComponent.updateExecutionFlow(node);
		}
	}
	static final void setInitVarsEnabled_aroundBody2(MainProgram node, boolean initVarsEnabled, JoinPoint point) {
		// No equality check or flow update here, unlike the run-once body.
		node.initVarsEnabled = initVarsEnabled;
	}
	private static void initStaticParts() {
		// The signatures built here must match the setters' names and parameter types for the join
		// points to describe them.
		Factory factory = new Factory("MainProgram.java", MainProgram.class);
		setRunOnlyOnceStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setRunOnlyOnce", "gui.program.MainProgram", "boolean", "runOnlyOnce", "",
				"void"), 50);
		setInitVarsEnabledStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setInitVarsEnabled", "gui.program.MainProgram", "boolean",
				"initVarsEnabled", "", "void"), 58);
	}
}
