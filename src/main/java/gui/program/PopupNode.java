/*
 * Models a program node that shows a popup with either fixed text or a variable's value, and
 * writes the matching script call, followed by a halt when requested. Each public setter builds a
 * JoinPoint and hands a PopupNode$AjcClosure holding its arguments to ProgramUndoRedoAspect's
 * around advice; the closure calls the static aroundBody method where the field is actually
 * changed and listeners are notified. The static join point parts are filled by initJoinPoints
 * during class initialisation, before any setter can use them. generateScriptCode picks a format
 * string from a per-type map built in the constructor and appends a halt when haltProgram is set.
 */
package gui.program;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.Defense;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.PopupCard;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PopupNode extends AbstractProgramNode implements CommandPanelProvider {
	
	/**
	 * setMessage_aroundBody6 cuts longer messages to their first 255 characters.
	 */
	public static final int MAX_MESSAGE_LENGTH = 255;
	/**
	 * Used only by isVariableUndefined to check whether a ProgramVariable's name still exists in
	 * the program.
	 */
	private final VariableLookupService lookupService;
	private MessageDialogType messageDialogType = MessageDialogType.MESSAGE;
	private String message = "";
	private boolean haltProgram = false;
	private InputType inputType = InputType.TEXT;
	/**
	 * Null until set; isUndefined and createMessage consult it only when inputType is VARIABLE.
	 */
	private Variable variable;
	/**
	 * Script format per dialog type, each with two %s placeholders, the second after blocking=;
	 * the whole map is handed to writer.popup together with the type, message and blocking flag.
	 */
	private EnumMap<MessageDialogType, String> messagePopupToGenerator;
	private TextResource textResource;
	private CommandNamesResource commandNamesResource;
	
	@Inject
	public PopupNode(VariableLookupService lookupService, ViewContext viewContext) {
		this.lookupService = lookupService;
		this.textResource = viewContext.getTextResource(TextResource.class);
		this.commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);
		
		// The initializer reads textResource, so that field must be assigned above; the localized
		// titles are copied into the format strings once, at construction, as part of an anonymous
		// EnumMap subclass.
		messagePopupToGenerator = new EnumMap<MessageDialogType, String>(MessageDialogType.class) {{
			put(MessageDialogType.ERROR, "popup(%s, \"" + textResource.Error() + "\", False, True, blocking=%s)");
			put(MessageDialogType.WARNING, "popup(%s, \"" + textResource.Warning() + "\", True, False, blocking=%s)");
			put(MessageDialogType.MESSAGE, "popup(%s, \"" + textResource.Message() + "\", False, False, blocking=%s)");
		}};
		setNodeTypeName(viewContext.getTextResource(CommandNamesResource.class).Popup());
	}
	
	/**
	 * Method to get the variable
	 * 
	 * @return The variable we're going to use (might not be bound to anything)
	 */
	public Variable getVariable() {
		return variable;
	}

	public InputType getInputType() {
		return inputType;
	}

	/**
	 * Method to get the message type (info, warning, error)
	 * 
	 * @return MessageDialogType
	 */
	public MessageDialogType getType() {
		return messageDialogType;
	}

	@ProgramNodeChange
	public void setVariable(Variable variable) {
		// Packs the node and new value into a join point and closure and routes the change through
		// ProgramUndoRedoAspect instead of assigning directly; the assignment itself lives in
		// setVariable_aroundBody0.
		JoinPoint joinPoint = Factory.makeJP(setVariableJoinPoint, this, this, variable);
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		// 69648 is the closure flags value handed to the AspectJ runtime
		aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure1(new Object[] {this, variable, joinPoint})
				.linkClosureAndJoinPoint(69648));
	}

	@ProgramNodeChange
	public void setInputType(InputType inputType) {
		// Same routing as setVariable; the assignment and notification happen in
		// setInputType_aroundBody2.
		JoinPoint joinPoint = Factory.makeJP(setInputTypeJoinPoint, this, this, inputType);
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure3(new Object[] {this, inputType, joinPoint})
				.linkClosureAndJoinPoint(69648));
	}

	@ProgramNodeChange
	public void setType(MessageDialogType messageDialogType) {
		// Same routing; null checking and assignment happen in setType_aroundBody4.
		JoinPoint joinPoint = Factory.makeJP(setTypeJoinPoint, this, this, messageDialogType);
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure5(new Object[] {this, messageDialogType, joinPoint})
				.linkClosureAndJoinPoint(69648));
	}
	
	public String getMessage() {
		return message;
	}

	@ProgramNodeChange
	public void setMessage(String message) {
		// Null handling, truncation and quote replacement are not done here but in
		// setMessage_aroundBody6, once the advice runs the closure.
		JoinPoint joinPoint = Factory.makeJP(setMessageJoinPoint, this, this, message);
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure7(new Object[] {this, message, joinPoint})
				.linkClosureAndJoinPoint(69648));
	}
	
	public boolean isHaltProgram() {
		return haltProgram;
	}

	@ProgramNodeChange
	public void setHaltProgram(boolean haltProgram) {
		// The boolean is boxed with Conversions.booleanObject both for the join point and for
		// closure state; PopupNode$AjcClosure9 unboxes slot 1 back with booleanValue.
		JoinPoint joinPoint = Factory.makeJP(setHaltProgramJoinPoint, this, this,
				Conversions.booleanObject(haltProgram));
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure9(
				new Object[] {this, Conversions.booleanObject(haltProgram), joinPoint})
				.linkClosureAndJoinPoint(69648));
	}

	public boolean isVariableUndefined(Variable variable) {
		// Null and self-reported undefined variables count as undefined whatever their type.
		if (variable == null || variable.isUndefined()) {
			return true;
		}
		
		if (variable instanceof ProgramVariable) {
			// Check this one quickly. If the name doesn't match any variables in this
			// program then it can't be the variable we're looking for.
			Collection<NamedEntity> variablesByNameAndType = lookupService.getVariablesByNameAndType(variable.getName(), ProgramVariable.class);
			return variablesByNameAndType.isEmpty();
		}
		
		// Any variable that is not a ProgramVariable and passed the first check is treated as
		// defined.
		return false;
	}

	@Override
	public boolean isUndefined() {
		// Node-specific rules come first: VARIABLE mode needs a resolvable variable and TEXT mode
		// a non-empty message; only when neither fails does the superclass decide.
		if (inputType == InputType.VARIABLE && isVariableUndefined(variable)) {
			return true;
		}
		
		// getMessage cannot be null here, because the field starts as an empty string and
		// setMessage_aroundBody6 turns null into an empty string.
		if (inputType == InputType.TEXT && getMessage().length() == 0) {
			return true;
		}
		return super.isUndefined();
	}

	@Override
	public Class<PopupCard> getCardClass() {
		return PopupCard.class;
	}

	public static enum InputType {
		TEXT,
		VARIABLE
	}

	@Override
	public String toString() {
		// Example: message Done gives the localized Popup name followed by ": Done"; an empty
		// message gives the name alone.
		String popupCaption = StringUtils.isNullOrEmpty(getMessage()) ? "" : ": " + getMessage();
		return commandNamesResource.Popup() + popupCaption;
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		scriptBegin(writer);
		// scriptBegin and scriptEnd bracket the output, and labeled children are written before
		// the popup call.
		generateLabeledChildren(writer);
		// A halting popup is written as non-blocking and followed by a halt; otherwise it blocks.
		// Example: haltProgram true gives blocking false and a writer.halt() call after the popup.
		boolean isBlocking = !haltProgram;
		String msg = createMessage();
		writer.popup(messagePopupToGenerator, messageDialogType, msg, isBlocking);
		if (haltProgram) {
			writer.halt();
		}
		scriptEnd(writer);
		return writer;
	}
	
	@Override
	public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
		// With halt set the node reports no successors, matching the halt written into the script;
		// otherwise the superclass computes them.
		if (isHaltProgram()) {
			return new LinkedHashSet<AbstractProgramNode>();
		}
		return super.computeNextExecutionNodes();
	}

	/**
	 * Returns the map from message type to the popup script format.
	 * 
	 * @return the message type to popup format map
	 */
	public Map<MessageDialogType, String> getMessagePopupMap() {
		// Returns the field itself rather than a copy, so changes made through it alter the
		// formats generateScriptCode uses.
		return messagePopupToGenerator;
	}
	
	private String createMessage() {
		// TEXT mode wraps the message in double quotes, e.g. Hello becomes "Hello";
		// setMessage_aroundBody6 has already turned any double quote into a single quote, so none
		// can end the literal early.
		if (inputType == InputType.TEXT) {
			return "\"" + message + "\"";
		} else if (variable != null) {
			// Example: a variable with script name v gives str_cat("",v); with no variable set the
			// result is an empty string.
			return "str_cat(\"\"," + variable.getScriptName() + ")";
		}
		return "";
	}
	
	
	/**
	 * One static join point description per intercepted setter, filled by initJoinPoints from the
	 * static block below.
	 */
	private static JoinPoint.StaticPart setVariableJoinPoint;
	private static JoinPoint.StaticPart setInputTypeJoinPoint;
	private static JoinPoint.StaticPart setTypeJoinPoint;
	private static JoinPoint.StaticPart setMessageJoinPoint;
	private static JoinPoint.StaticPart setHaltProgramJoinPoint;
	
	static {
		initJoinPoints();
	}
	
	static final void setVariable_aroundBody0(PopupNode node, Variable variable, JoinPoint thisJoinPoint) {
		// Compares by reference, so only a different instance is stored and only then does
		// textHasChanged fire.
		if (node.variable != variable) {
			node.variable = variable;
			node.textHasChanged();
		}
	}
	
	static final void setInputType_aroundBody2(PopupNode node, InputType inputType, JoinPoint thisJoinPoint) {
		// An unchanged input type skips both the assignment and the textHasChanged notification.
		if (node.inputType != inputType) {
			node.inputType = inputType;
			node.textHasChanged();
		}
	}
	
	static final void setType_aroundBody4(PopupNode node, MessageDialogType messageDialogType, JoinPoint thisJoinPoint) {
		// Unlike the other bodies, this one assigns without comparing and never calls
		// textHasChanged; the value is checked with Defense.notNull before the assignment.
		Defense.notNull(messageDialogType, "Cannot allow <null> value for Message Type in Popup Node");
		node.messageDialogType = messageDialogType;
	}
	
	static final void setMessage_aroundBody6(PopupNode node, String message, JoinPoint thisJoinPoint) {
		if (message == null) {
			message = "";
		}
		// Example: a 300-character message keeps its first 255 characters; truncation comes before
		// quote replacement, which does not change the length.
		if (message.length() > MAX_MESSAGE_LENGTH) {
			message = message.substring(0, MAX_MESSAGE_LENGTH);
		}
		// Protect users from using double quotes in the message. That can do funny things to your script engine.
		message = message.replaceAll("\"", "\'");
		// Only a message that differs after normalisation is stored and announced through
		// textHasChanged.
		if (!EqualsUtil.equals(node.message, message)) {
			node.message = message;
			node.textHasChanged();
		}
	}
	
	static final void setHaltProgram_aroundBody8(PopupNode node, boolean haltProgram, JoinPoint thisJoinPoint) {
		// A change here alters which nodes follow this one through computeNextExecutionNodes, so
		// the execution flow is refreshed instead of the text.
		if (node.haltProgram != haltProgram) {
			node.haltProgram = haltProgram;
			UpdateExecutionFlowComponent.updateExecutionFlow(node);
		}
	}
	
	/**
	 * Each static part records a setter's name, declaring type, parameter type and name, and
	 * return type, which the setters pass to Factory.makeJP.
	 */
	private static void initJoinPoints() {
		Factory factory = new org.aspectj.runtime.reflect.Factory("PopupNode.java",
				PopupNode.class);
		
		setVariableJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setVariable",
				"gui.program.PopupNode", "com.ur.view.variables.core.Variable",
				"variable", "", "void"), 72);
		
		setInputTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setInputType",
				"gui.program.PopupNode", "gui.program.PopupNode$InputType",
				"inputType", "", "void"), 80);
		
		setTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setType",
				"gui.program.PopupNode", "com.ur.swing.dialog.MessageDialogType",
				"messageDialogType", "", "void"), 88);
		
		setMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setMessage",
				"gui.program.PopupNode", "java.lang.String",
				"message", "", "void"), 98);
		
		setHaltProgramJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHaltProgram",
				"gui.program.PopupNode", "boolean",
				"haltProgram", "", "void"), 119);
	}
}
