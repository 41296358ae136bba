/*
 * Each method maps one fixed bundle key to its text: it calls getString on the shared bundle and
 * returns the result. Templated messages first rewrite named placeholders with the caller's
 * arguments or with the text of other keys. Every method reads only the resource field and keeps
 * no state of its own, so methods can be called in any order and repeatedly. Any exception raised
 * during the lookup or the rewriting is swallowed, so a caller always gets a string back and never
 * an exception. Method names and bundle keys differ in case and underscores, and only the key
 * string decides which entry is read.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/*
 * Looks up localized text strings in the resource bundle, filling in
 * placeholders where a message needs them. A missing text yields its key
 * wrapped in exclamation marks.
 */
public class TextResourceImpl implements TextResource {
	/**
	 * The single bundle that every lookup goes through, and the only state the class holds. If it
	 * is null, each getString call throws NullPointerException, and the catch blocks turn that
	 * into the "!key!" fallback. Every method then returns its fallback rather than failing.
	 */
	private ResourceBundle resource;

	/**
	 * Shared shape of every no-argument method. getString throws MissingResourceException when the
	 * key is absent from the bundle and its parents, and ClassCastException when the stored value
	 * is not a String. Both land in the empty catch, so control falls through to the literal
	 * fallback below.
	 */
	@Override
	public String smoothMotionWarningDialogTitle() {
		try {
			// The quoted key is the only link to the bundle entry. Renaming the method leaves
			// lookups unchanged, but editing this string must be matched in every locale's bundle,
			// or the fallback appears.
			return resource.getString("smoothMotionWarningDialogTitle");
		} catch (Exception e) {
		}
		// Reached only when the try block threw. The fallback always wraps the same key used in
		// the lookup, so seeing "!smoothMotionWarningDialogTitle!" on screen names the exact entry
		// that could not be read.
		return "!smoothMotionWarningDialogTitle!";
	}

	@Override
	public String confirmApplySafetySettingsOrCancelTitle() {
		try {
			return resource.getString("confirmApplySafetySettingsOrCancelTitle");
		} catch (Exception e) {
		}
		return "!confirmApplySafetySettingsOrCancelTitle!";
	}

	/**
	 * The key is upper case with underscores while the method is camel case. The two are
	 * independent, so searching the bundles for this text must use TOKEN_ON_0V, not the method
	 * name.
	 */
	@Override
	public String tokenOn0v() {
		try {
			return resource.getString("TOKEN_ON_0V");
		} catch (Exception e) {
		}
		return "!TOKEN_ON_0V!";
	}

	@Override
	public String About() {
		try {
			return resource.getString("About");
		} catch (Exception e) {
		}
		return "!About!";
	}

	@Override
	public String automaticmodesafeguardstopresetAutomaticallyadded() {
		try {
			return resource.getString("AutomaticModeSafeguardStopReset_automaticallyAdded");
		} catch (Exception e) {
		}
		return "!AutomaticModeSafeguardStopReset_automaticallyAdded!";
	}

	@Override
	public String saveError() {
		try {
			return resource.getString("Save_Error");
		} catch (Exception e) {
		}
		return "!Save_Error!";
	}

	@Override
	public String touchCalibrateTooFarAway() {
		try {
			return resource.getString("TOUCH_CALIBRATE_TOO_FAR_AWAY");
		} catch (Exception e) {
		}
		return "!TOUCH_CALIBRATE_TOO_FAR_AWAY!";
	}

	@Override
	public String moveNodeConfirmationHeader() {
		try {
			return resource.getString("moveNodeConfirmationHeader");
		} catch (Exception e) {
		}
		return "!moveNodeConfirmationHeader!";
	}

	@Override
	public String incorrectPassword() {
		try {
			return resource.getString("incorrectPassword");
		} catch (Exception e) {
		}
		return "!incorrectPassword!";
	}

	@Override
	public String qrAlternateOption() {
		try {
			return resource.getString("QR_Alternate_Option");
		} catch (Exception e) {
		}
		return "!QR_Alternate_Option!";
	}

	@Override
	public String beforeSelected() {
		try {
			return resource.getString("beforeSelected");
		} catch (Exception e) {
		}
		return "!beforeSelected!";
	}

	@Override
	public String commandElse() {
		try {
			return resource.getString("COMMAND_ELSE");
		} catch (Exception e) {
		}
		return "!COMMAND_ELSE!";
	}

	@Override
	public String circleMoveSelectOrientation() {
		try {
			return resource.getString("Circle_Move_Select_Orientation");
		} catch (Exception e) {
		}
		return "!Circle_Move_Select_Orientation!";
	}

	@Override
	public String toolMode() {
		try {
			return resource.getString("toolMode");
		} catch (Exception e) {
		}
		return "!toolMode!";
	}

	@Override
	public String urcapFeatures() {
		try {
			return resource.getString("URcap_features");
		} catch (Exception e) {
		}
		return "!URcap_features!";
	}

	/**
	 * The key ends in an underscore, and the fallback copies it exactly. Dropping that underscore
	 * would point the lookup at a different entry.
	 */
	@Override
	public String saveProgram() {
		try {
			return resource.getString("Save_program_");
		} catch (Exception e) {
		}
		return "!Save_program_!";
	}

	/**
	 * Template method: after fetching the pattern, each replaceAll swaps every occurrence of a
	 * brace-wrapped name for the matching argument. For a pattern such as "{node} must be inside
	 * {moveNode}", with node "Wait" and moveNode "MoveL", the result is "Wait must be inside
	 * MoveL". A pattern lacking a placeholder passes through unchanged.
	 */
	@Override
	public String mustBeAChildNodeOfMoveCommand(String node, String moveNode) {
		try {
			String result = resource.getString("mustBeAChildNodeOfMoveCommand");
			// The braces are escaped because replaceAll takes a regular expression. Concatenating
			// with "" turns a null argument into the text "null" instead of throwing. The argument
			// is used as a regex replacement string, so a dollar sign or backslash in it is read
			// as a group reference or escape. An invalid one throws, and the catch then returns
			// the fallback.
			result = result.replaceAll("\\{node\\}", "" + node);
			// Runs after the node substitution, so if the node argument itself contains the text
			// "{moveNode}", that copy is replaced here as well.
			result = result.replaceAll("\\{moveNode\\}", "" + moveNode);
			return result;
		} catch (Exception e) {
		}
		return "!mustBeAChildNodeOfMoveCommand!";
	}

	/**
	 * Only the literal token {axis} is rewritten. With axis "X", a pattern ending "on the {axis}
	 * axis" becomes "on the X axis", and every other character of the bundle text stays as
	 * fetched.
	 */
	@Override
	public String maximumDeviationBeforeRobotSecurityStop(String axis) {
		try {
			String result = resource.getString("maximumDeviationBeforeRobotSecurityStop");
			result = result.replaceAll("\\{axis\\}", "" + axis);
			return result;
		} catch (Exception e) {
		}
		return "!maximumDeviationBeforeRobotSecurityStop!";
	}

	@Override
	public String urcapDescription() {
		try {
			return resource.getString("URCap_Description");
		} catch (Exception e) {
		}
		return "!URCap_Description!";
	}

	@Override
	public String illegalName() {
		try {
			return resource.getString("Illegal_Name");
		} catch (Exception e) {
		}
		return "!Illegal_Name!";
	}

	@Override
	public String confirmClearLogAction() {
		try {
			return resource.getString("confirmClearLogAction");
		} catch (Exception e) {
		}
		return "!confirmClearLogAction!";
	}

	/**
	 * Plain lookup with no placeholders. Any braces present in the bundle text for this key are
	 * returned verbatim, because only templated methods call replaceAll.
	 */
	@Override
	public String anAnalogInputMustBeSelectedFirst() {
		try {
			return resource.getString("An_analog_input_must_be_selected_first");
		} catch (Exception e) {
		}
		return "!An_analog_input_must_be_selected_first!";
	}

	@Override
	public String IOActionPause() {
		try {
			return resource.getString("IOActionPause");
		} catch (Exception e) {
		}
		return "!IOActionPause!";
	}

	@Override
	public String softwareVersionColon() {
		try {
			return resource.getString("Software_Version_Colon");
		} catch (Exception e) {
		}
		return "!Software_Version_Colon!";
	}

	@Override
	public String IOMaxWhenProgramNotRunning() {
		try {
			return resource.getString("IOMaxWhenProgramNotRunning");
		} catch (Exception e) {
		}
		return "!IOMaxWhenProgramNotRunning!";
	}

	@Override
	public String fieldCannotBeBlank() {
		try {
			return resource.getString("fieldCannotBeBlank");
		} catch (Exception e) {
		}
		return "!fieldCannotBeBlank!";
	}

	@Override
	public String editValue() {
		try {
			return resource.getString("Edit_Value");
		} catch (Exception e) {
		}
		return "!Edit_Value!";
	}

	@Override
	public String circleMoveFixedDescription() {
		try {
			return resource.getString("Circle_Move_Fixed_description");
		} catch (Exception e) {
		}
		return "!Circle_Move_Fixed_description!";
	}

	@Override
	public String Unsaved() {
		try {
			return resource.getString("Unsaved");
		} catch (Exception e) {
		}
		return "!Unsaved!";
	}

	@Override
	public String confirmLoadInstallationForProgramExplanation() {
		try {
			return resource.getString("confirmLoadInstallationForProgramExplanation");
		} catch (Exception e) {
		}
		return "!confirmLoadInstallationForProgramExplanation!";
	}

	/**
	 * The bundle key is exactly "Error", matching the capitalised method name. Lookups are case
	 * sensitive, so an entry named "error" would not be found.
	 */
	@Override
	public String Error() {
		try {
			return resource.getString("Error");
		} catch (Exception e) {
		}
		return "!Error!";
	}

	@Override
	public String wizard() {
		try {
			return resource.getString("wizard");
		} catch (Exception e) {
		}
		return "!wizard!";
	}

	@Override
	public String installationTabDefProgram() {
		try {
			return resource.getString("INSTALLATION_TAB_Def_Program");
		} catch (Exception e) {
		}
		return "!INSTALLATION_TAB_Def_Program!";
	}

	@Override
	public String Simulated() {
		try {
			return resource.getString("Simulated");
		} catch (Exception e) {
		}
		return "!Simulated!";
	}

	@Override
	public String edgeTo() {
		try {
			return resource.getString("edge_to");
		} catch (Exception e) {
		}
		return "!edge_to!";
	}

	@Override
	public String threadLoopsUntilStopped() {
		try {
			return resource.getString("Thread_Loops_Until_Stopped");
		} catch (Exception e) {
		}
		return "!Thread_Loops_Until_Stopped!";
	}

	@Override
	public String theNameIsTheSameAsTheCurrentProgram() {
		try {
			return resource.getString("The_name_is_the_same_as_the_current_program");
		} catch (Exception e) {
		}
		return "!The_name_is_the_same_as_the_current_program!";
	}

	@Override
	public String external() {
		try {
			return resource.getString("external");
		} catch (Exception e) {
		}
		return "!external!";
	}

	/**
	 * The errorsInSafetySetup key is also spliced into confirmResolveSafetyErrorsExplanation.
	 * Changing its text changes both this standalone string and that longer message.
	 */
	@Override
	public String errorsInSafetySetup() {
		try {
			return resource.getString("errorsInSafetySetup");
		} catch (Exception e) {
		}
		return "!errorsInSafetySetup!";
	}

	@Override
	public String setThisPoint() {
		try {
			return resource.getString("Set_this_point");
		} catch (Exception e) {
		}
		return "!Set_this_point!";
	}

	@Override
	public String urcapUnhandledexception() {
		try {
			return resource.getString("URCap_UnhandledException");
		} catch (Exception e) {
		}
		return "!URCap_UnhandledException!";
	}

	@Override
	public String urcapsMissingInstallationStatement() {
		try {
			return resource.getString("URCaps_missing_installation_statement");
		} catch (Exception e) {
		}
		return "!URCaps_missing_installation_statement!";
	}

	@Override
	public String startController() {
		try {
			return resource.getString("START_CONTROLLER");
		} catch (Exception e) {
		}
		return "!START_CONTROLLER!";
	}

	@Override
	public String changeType() {
		try {
			return resource.getString("Change_type");
		} catch (Exception e) {
		}
		return "!Change_type!";
	}

	@Override
	public String programNode() {
		try {
			return resource.getString("Program_node");
		} catch (Exception e) {
		}
		return "!Program_node!";
	}

	/**
	 * The digits in the key are literal text, not placeholders, so nothing is substituted and the
	 * method always reads the same single entry.
	 */
	@Override
	public String point3To4IntervalCount() {
		try {
			return resource.getString("Point_3_to_4_interval_count");
		} catch (Exception e) {
		}
		return "!Point_3_to_4_interval_count!";
	}

	@Override
	public String Description() {
		try {
			return resource.getString("Description");
		} catch (Exception e) {
		}
		return "!Description!";
	}

	@Override
	public String setToValueFromPreviousRunTableField() {
		try {
			return resource.getString("Set_to_value_from_previous_run_table_field");
		} catch (Exception e) {
		}
		return "!Set_to_value_from_previous_run_table_field!";
	}

	@Override
	public String optionRestart() {
		try {
			return resource.getString("optionRestart");
		} catch (Exception e) {
		}
		return "!optionRestart!";
	}

	@Override
	public String SafetyMessage() {
		try {
			return resource.getString("SafetyMessage");
		} catch (Exception e) {
		}
		return "!SafetyMessage!";
	}

	@Override
	public String User() {
		try {
			return resource.getString("User");
		} catch (Exception e) {
		}
		return "!User!";
	}

	@Override
	public String toolSpeed() {
		try {
			return resource.getString("Tool_Speed");
		} catch (Exception e) {
		}
		return "!Tool_Speed!";
	}

	@Override
	public String urcapCopyright() {
		try {
			return resource.getString("URCap_Copyright");
		} catch (Exception e) {
		}
		return "!URCap_Copyright!";
	}

	@Override
	public String TeachPendant() {
		try {
			return resource.getString("TeachPendant");
		} catch (Exception e) {
		}
		return "!TeachPendant!";
	}

	@Override
	public String sequenceAfterEnd() {
		try {
			return resource.getString("sequenceAfterEnd");
		} catch (Exception e) {
		}
		return "!sequenceAfterEnd!";
	}

	@Override
	public String renameProgramVariables() {
		try {
			return resource.getString("Rename_program_variables");
		} catch (Exception e) {
		}
		return "!Rename_program_variables!";
	}

	@Override
	public String commandDirection() {
		try {
			return resource.getString("COMMAND_DIRECTION");
		} catch (Exception e) {
		}
		return "!COMMAND_DIRECTION!";
	}

	@Override
	public String calibrateScreen() {
		try {
			return resource.getString("CALIBRATE_screen");
		} catch (Exception e) {
		}
		return "!CALIBRATE_screen!";
	}

	/**
	 * Mixes two kinds of placeholder. {featureName} takes the caller's argument, while tokens
	 * starting with @ are filled with the text of another bundle key. This lets the explanation
	 * quote the labels of the dialog's own buttons.
	 */
	@Override
	public String confirmLinkFeaturesExplanation(String featureName) {
		try {
			String result = resource.getString("confirmLinkFeaturesExplanation");
			// The argument is substituted before the @ references. If featureName contains
			// "{@confirmLinkFeaturesAction}", that copy is also filled by the next step.
			result = result.replaceAll("\\{featureName\\}", "" + featureName);
			// The nested getString calls sit inside the same try block. A missing
			// confirmLinkFeaturesAction or confirmLinkFeaturesCancel key therefore discards the
			// whole explanation and returns "!confirmLinkFeaturesExplanation!", even when the
			// explanation key itself exists. The nested texts are also parsed as replacement
			// strings, so a dollar sign in a button label is read as a group reference.
			result = result.replaceAll("\\{@confirmLinkFeaturesAction\\}",
					resource.getString("confirmLinkFeaturesAction"));
			result = result.replaceAll("\\{@confirmLinkFeaturesCancel\\}",
					resource.getString("confirmLinkFeaturesCancel"));
			return result;
		} catch (Exception e) {
		}
		return "!confirmLinkFeaturesExplanation!";
	}

	@Override
	public String initVariableCannotHaveChildNodes() {
		try {
			return resource.getString("initVariableCannotHaveChildNodes");
		} catch (Exception e) {
		}
		return "!initVariableCannotHaveChildNodes!";
	}

	/**
	 * Single-placeholder template. A null name prints as "null", and a pattern without
	 * {subProgramName} comes back unchanged.
	 */
	@Override
	public String confirmLoadSubProgramExplanation(String subProgramName) {
		try {
			String result = resource.getString("confirmLoadSubProgramExplanation");
			result = result.replaceAll("\\{subProgramName\\}", "" + subProgramName);
			return result;
		} catch (Exception e) {
		}
		return "!confirmLoadSubProgramExplanation!";
	}

	@Override
	public String warningSafetyLimitsCannotBeChangedTitle() {
		try {
			return resource.getString("warningSafetyLimitsCannotBeChangedTitle");
		} catch (Exception e) {
		}
		return "!warningSafetyLimitsCannotBeChangedTitle!";
	}

	@Override
	public String confirmApplySafetySettingsOrRevertAction() {
		try {
			return resource.getString("confirmApplySafetySettingsOrRevertAction");
		} catch (Exception e) {
		}
		return "!confirmApplySafetySettingsOrRevertAction!";
	}

	/**
	 * The key spells Urcap with a lower-case c, unlike the URCap keys elsewhere. Because lookups
	 * are case sensitive, this exact spelling must exist in the bundles.
	 */
	@Override
	public String missingUrcapName(String name) {
		try {
			String result = resource.getString("Missing_Urcap_Name");
			result = result.replaceAll("\\{name\\}", "" + name);
			return result;
		} catch (Exception e) {
		}
		return "!Missing_Urcap_Name!";
	}

	@Override
	public String urcapInformation() {
		try {
			return resource.getString("URCap_Information");
		} catch (Exception e) {
		}
		return "!URCap_Information!";
	}

	@Override
	public String legalNotice() {
		try {
			return resource.getString("legal_notice");
		} catch (Exception e) {
		}
		return "!legal_notice!";
	}

	@Override
	public String failedToActivateRealRobot() {
		try {
			return resource.getString("Failed_to_activate_real_robot");
		} catch (Exception e) {
		}
		return "!Failed_to_activate_real_robot!";
	}

	@Override
	public String ioToolOutput() {
		try {
			return resource.getString("IO_Tool_Output");
		} catch (Exception e) {
		}
		return "!IO_Tool_Output!";
	}

	/**
	 * Same structure as the features explanation: the waypoint name is substituted first, then the
	 * two @ references are filled from their own keys. Any one missing key yields this method's
	 * fallback.
	 */
	@Override
	public String confirmLinkWaypointExplanation(String waypointName) {
		try {
			String result = resource.getString("confirmLinkWaypointExplanation");
			result = result.replaceAll("\\{waypointName\\}", "" + waypointName);
			result = result.replaceAll("\\{@confirmLinkWaypointAction\\}",
					resource.getString("confirmLinkWaypointAction"));
			result = result.replaceAll("\\{@confirmLinkWaypointCancel\\}",
					resource.getString("confirmLinkWaypointCancel"));
			return result;
		} catch (Exception e) {
		}
		return "!confirmLinkWaypointExplanation!";
	}

	/**
	 * Both arguments are strings, so the caller formats the number and picks the unit. With
	 * distance "12.5" and unit "mm", the placeholders become "12.5" and "mm" wherever they appear.
	 */
	@Override
	public String previousBlendIsTooNearForBlendValue(String distance, String unit) {
		try {
			String result = resource.getString("previousBlendIsTooNearForBlendValue");
			result = result.replaceAll("\\{distance\\}", "" + distance);
			result = result.replaceAll("\\{unit\\}", "" + unit);
			return result;
		} catch (Exception e) {
		}
		return "!previousBlendIsTooNearForBlendValue!";
	}

	@Override
	public String iofilterAnalog() {
		try {
			return resource.getString("IOFilter_Analog");
		} catch (Exception e) {
		}
		return "!IOFilter_Analog!";
	}

	/**
	 * This key is also read directly inside confirmLinkFeaturesExplanation. Editing it in the
	 * bundle changes both the standalone label and the text quoted in that explanation.
	 */
	@Override
	public String confirmLinkFeaturesAction() {
		try {
			return resource.getString("confirmLinkFeaturesAction");
		} catch (Exception e) {
		}
		return "!confirmLinkFeaturesAction!";
	}

	@Override
	public String waitForAnalogInput() {
		try {
			return resource.getString("Wait_for_Analog_Input");
		} catch (Exception e) {
		}
		return "!Wait_for_Analog_Input!";
	}

	@Override
	public String robotHealth() {
		try {
			return resource.getString("Robot_Health");
		} catch (Exception e) {
		}
		return "!Robot_Health!";
	}

	@Override
	public String confirmLoadProgramsInstallationAction() {
		try {
			return resource.getString("confirmLoadProgramsInstallationAction");
		} catch (Exception e) {
		}
		return "!confirmLoadProgramsInstallationAction!";
	}

	@Override
	public String confirmRequestShutdownTitle() {
		try {
			return resource.getString("confirmRequestShutdownTitle");
		} catch (Exception e) {
		}
		return "!confirmRequestShutdownTitle!";
	}

	@Override
	public String cannotAutomoveToUndefinedPosition() {
		try {
			return resource.getString("cannotAutomoveToUndefinedPosition");
		} catch (Exception e) {
		}
		return "!cannotAutomoveToUndefinedPosition!";
	}

	@Override
	public String changedInstallation() {
		try {
			return resource.getString("Changed_installation");
		} catch (Exception e) {
		}
		return "!Changed_installation!";
	}

	@Override
	public String performSearch() {
		try {
			return resource.getString("performSearch");
		} catch (Exception e) {
		}
		return "!performSearch!";
	}

	@Override
	public String setupSetdatetitle() {
		try {
			return resource.getString("SETUP_SetDateTitle");
		} catch (Exception e) {
		}
		return "!SETUP_SetDateTitle!";
	}

	/**
	 * Plain lookup. The key is long because it mirrors the sentence, but it must match the bundle
	 * entry character for character, including the underscores.
	 */
	@Override
	public String eachClassInTheIpMaskMustBeANumber() {
		try {
			return resource.getString("Each_class_in_the_ip_mask_must_be_a_number");
		} catch (Exception e) {
		}
		return "!Each_class_in_the_ip_mask_must_be_a_number!";
	}

	@Override
	public String UntilLongDescription() {
		try {
			return resource.getString("UntilLongDescription");
		} catch (Exception e) {
		}
		return "!UntilLongDescription!";
	}

	/**
	 * The variable name replaces every {variable} token. For example, "count" turns "{variable}
	 * has no initial value" into "count has no initial value".
	 */
	@Override
	public String variableHasNoInitialValue(String variable) {
		try {
			String result = resource.getString("variableHasNoInitialValue");
			result = result.replaceAll("\\{variable\\}", "" + variable);
			return result;
		} catch (Exception e) {
		}
		return "!variableHasNoInitialValue!";
	}

	@Override
	public String confirmForwardKinemeticConversionExplanation() {
		try {
			return resource.getString("confirmForwardKinemeticConversionExplanation");
		} catch (Exception e) {
		}
		return "!confirmForwardKinemeticConversionExplanation!";
	}

	@Override
	public String confirmDeleteAdvancedSettingsAction() {
		try {
			return resource.getString("confirmDeleteAdvancedSettingsAction");
		} catch (Exception e) {
		}
		return "!confirmDeleteAdvancedSettingsAction!";
	}

	@Override
	public String removeFromInstallationQuestion() {
		try {
			return resource.getString("Remove_from_Installation_Question");
		} catch (Exception e) {
		}
		return "!Remove_from_Installation_Question!";
	}

	@Override
	public String jointNotRespondingMode() {
		try {
			return resource.getString("JOINT_NOT_RESPONDING_MODE");
		} catch (Exception e) {
		}
		return "!JOINT_NOT_RESPONDING_MODE!";
	}

	/**
	 * Also read by confirmLinkWaypointExplanation to fill its @ reference. The two callers always
	 * show the same text for this key.
	 */
	@Override
	public String confirmLinkWaypointAction() {
		try {
			return resource.getString("confirmLinkWaypointAction");
		} catch (Exception e) {
		}
		return "!confirmLinkWaypointAction!";
	}

	/**
	 * The placeholder carries a type suffix, so the pattern must contain {minimumLength:int}. A
	 * plain {minimumLength} would not match and would stay visible. The colon is escaped, which
	 * the regex engine accepts as a literal colon. With minimumLength 8, "" + 8 inserts "8", and a
	 * negative value prints with its minus sign.
	 */
	@Override
	public String minimumTextLength(int minimumLength) {
		try {
			String result = resource.getString("minimumTextLength");
			result = result.replaceAll("\\{minimumLength\\:int\\}", "" + minimumLength);
			return result;
		} catch (Exception e) {
		}
		return "!minimumTextLength!";
	}

	/**
	 * Takes no arguments, yet it is still a template: it splices in the texts of three other keys.
	 * If any of the four keys is missing, the exception skips the remaining steps and the method
	 * returns its fallback.
	 */
	@Override
	public String confirmResolveSafetyErrorsExplanation() {
		try {
			String result = resource.getString("confirmResolveSafetyErrorsExplanation");
			result = result.replaceAll("\\{@errorsInSafetySetup\\}",
					resource.getString("errorsInSafetySetup"));
			result = result.replaceAll("\\{@confirmResolveSafetyErrorsAction\\}",
					resource.getString("confirmResolveSafetyErrorsAction"));
			result = result.replaceAll("\\{@confirmResolveSafetyErrorsCancel\\}",
					resource.getString("confirmResolveSafetyErrorsCancel"));
			return result;
		} catch (Exception e) {
		}
		return "!confirmResolveSafetyErrorsExplanation!";
	}

	@Override
	public String errorAnalogOutputRangeAmps() {
		try {
			return resource.getString("Error_analog_output_range_amps");
		} catch (Exception e) {
		}
		return "!Error_analog_output_range_amps!";
	}

	/**
	 * The reason text is inserted under the same replacement-string rules as the other templates,
	 * so its backslashes and dollar signs are interpreted rather than copied.
	 */
	@Override
	public String unexpectedlyFailedOnOpenFile(String reason) {
		try {
			String result = resource.getString("unexpectedlyFailedOnOpenFile");
			result = result.replaceAll("\\{reason\\}", "" + reason);
			return result;
		} catch (Exception e) {
		}
		return "!unexpectedlyFailedOnOpenFile!";
	}

	/**
	 * Uses the same typed-placeholder form as minimumTextLength. For example, caseNumber 3
	 * replaces each {caseNumber:int} with "3".
	 */
	@Override
	public String theCaseGivenHasAlreadyBeenDefined(int caseNumber) {
		try {
			String result = resource.getString("theCaseGivenHasAlreadyBeenDefined");
			result = result.replaceAll("\\{caseNumber\\:int\\}", "" + caseNumber);
			return result;
		} catch (Exception e) {
		}
		return "!theCaseGivenHasAlreadyBeenDefined!";
	}

	@Override
	public String versionInfoUnavailable() {
		try {
			return resource.getString("versionInfoUnavailable");
		} catch (Exception e) {
		}
		return "!versionInfoUnavailable!";
	}

	@Override
	public String urcapVersion() {
		try {
			return resource.getString("URCap_Version");
		} catch (Exception e) {
		}
		return "!URCap_Version!";
	}

	@Override
	public String installationLoadSaveTitle() {
		try {
			return resource.getString("INSTALLATION_LOAD_SAVE_TITLE");
		} catch (Exception e) {
		}
		return "!INSTALLATION_LOAD_SAVE_TITLE!";
	}

	/**
	 * Plain lookup like the others. If the key is missing, the button text reads
	 * "!CONTINUE_BUTTON!", which makes the missing entry visible on screen.
	 */
	@Override
	public String continueButton() {
		try {
			return resource.getString("CONTINUE_BUTTON");
		} catch (Exception e) {
		}
		return "!CONTINUE_BUTTON!";
	}
}
