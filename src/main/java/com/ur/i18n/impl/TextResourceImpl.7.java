/*
 * Looks up display text by key in a ResourceBundle and returns it, one no-argument getter per
 * text, some with parameters that fill placeholders. Every getter takes the same path: call
 * getString on the shared resource field inside a try block, and return the found value. If
 * anything fails, return the key wrapped in exclamation marks so the missing text stays visible in
 * the interface. The parameterised getters also replace literal tokens such as {fileName} with
 * their argument before returning. No getter depends on another, and all of them read the one
 * bundle field, so they can be called in any order.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

// Getters that look up localized strings from a resource bundle, with fallback placeholders on failure.
public class TextResourceImpl implements TextResource {
	/**
	 * The one bundle every getter reads from; whichever bundle it holds decides the language of
	 * every returned string. If it is null when a getter runs, the call on it throws
	 * NullPointerException, which the getter's catch block turns into the placeholder text.
	 */
	private ResourceBundle resource;

	/**
	 * The pattern for every no-argument getter below: one bundle lookup, and on any exception the
	 * key between exclamation marks, for example "!safeHomeSafetyConfiguredLongDesc!" when the key
	 * is absent.
	 */
	@Override
	public String safeHomeSafetyConfiguredLongDesc() {
		// Catching Exception rather than only MissingResourceException also covers a null bundle
		// and a non-string value stored under the key, so a getter never throws to its caller.
		try {
			// The key passed here and the one inside the placeholder must stay identical, because
			// the placeholder tells whoever reads the screen which key is missing from the bundle.
			return resource.getString("safeHomeSafetyConfiguredLongDesc");
		} catch (Exception e) {
			return "!safeHomeSafetyConfiguredLongDesc!";
		}
	}

	/**
	 * The bundle key does not have to follow the method name: this getter reads "Edit_waypoint",
	 * so a lookup by method name would not find the entry.
	 */
	@Override
	public String editWaypoint() {
		try {
			return resource.getString("Edit_waypoint");
		} catch (Exception e) {
			return "!Edit_waypoint!";
		}
	}

	@Override
	public String confirmCorrectProgramWaypointsAction() {
		try {
			return resource.getString("confirmCorrectProgramWaypointsAction");
		} catch (Exception e) {
			return "!confirmCorrectProgramWaypointsAction!";
		}
	}

	@Override
	public String UntilDistanceWarning() {
		try {
			return resource.getString("UntilDistanceWarning");
		} catch (Exception e) {
			return "!UntilDistanceWarning!";
		}
	}

	@Override
	public String NotNow() {
		try {
			return resource.getString("NotNow");
		} catch (Exception e) {
			return "!NotNow!";
		}
	}

	/**
	 * The key here is "SETUP_LanguageSelectTitle" while the method name is lower-cased, so
	 * renaming the method never changes which entry is read, and renaming the key alone changes
	 * the lookup but not the placeholder.
	 */
	@Override
	public String setupLanguageselecttitle() {
		try {
			return resource.getString("SETUP_LanguageSelectTitle");
		} catch (Exception e) {
			return "!SETUP_LanguageSelectTitle!";
		}
	}

	@Override
	public String urcapName() {
		try {
			return resource.getString("URCap_Name");
		} catch (Exception e) {
			return "!URCap_Name!";
		}
	}

	@Override
	public String confirmUnsavedChangesTitle() {
		try {
			return resource.getString("confirmUnsavedChangesTitle");
		} catch (Exception e) {
			return "!confirmUnsavedChangesTitle!";
		}
	}

	@Override
	public String SelectCurrentTime() {
		try {
			return resource.getString("SelectCurrentTime");
		} catch (Exception e) {
			return "!SelectCurrentTime!";
		}
	}

	@Override
	public String TeachTCPPositionTitle() {
		try {
			return resource.getString("TeachTCPPositionTitle");
		} catch (Exception e) {
			return "!TeachTCPPositionTitle!";
		}
	}

	@Override
	public String loopForCount() {
		try {
			return resource.getString("loopForCount");
		} catch (Exception e) {
			return "!loopForCount!";
		}
	}

	@Override
	public String CopyrightNotice(String yearRange) {
		try {
			String result = resource.getString("CopyrightNotice");
			// The braces are escaped because replaceAll takes a regular expression. Every
			// occurrence is replaced, so with "2015-2020" the text "(c) {yearRange}" becomes "(c)
			// 2015-2020". The argument is the replacement string, so a $ or backslash in it is
			// read as a group reference or escape and can throw, which gives the placeholder
			// instead. Concatenating with "" turns a null argument into the four letters null.
			result = result.replaceAll("\\{yearRange\\}", "" + yearRange);
			return result;
		} catch (Exception e) {
			return "!CopyrightNotice!";
		}
	}

	@Override
	public String speedScale() {
		try {
			return resource.getString("speedScale");
		} catch (Exception e) {
			return "!speedScale!";
		}
	}

	/**
	 * Fills the "confirmDeletionOfFileExplanation" text with a file name. It uses the same lookup,
	 * substitution and fallback as the other parameterised getters.
	 */
	@Override
	public String confirmDeletionOfFileExplanation(String fileName) {
		try {
			String result = resource.getString("confirmDeletionOfFileExplanation");
			// File names go through replaceAll as its replacement text. A name such as "a$1.urp"
			// makes the method return the placeholder, and a backslash in the name can be dropped
			// or can do the same. A null name is written out as null.
			result = result.replaceAll("\\{fileName\\}", "" + fileName);
			return result;
		} catch (Exception e) {
			return "!confirmDeletionOfFileExplanation!";
		}
	}

	@Override
	public String reducedMode() {
		try {
			return resource.getString("reducedMode");
		} catch (Exception e) {
			return "!reducedMode!";
		}
	}

	@Override
	public String smoothMotionWarningDialogDesc() {
		try {
			return resource.getString("smoothMotionWarningDialogDesc");
		} catch (Exception e) {
			return "!smoothMotionWarningDialogDesc!";
		}
	}

	@Override
	public String ioControllerOutput() {
		try {
			return resource.getString("IO_Controller_Output");
		} catch (Exception e) {
			return "!IO_Controller_Output!";
		}
	}

	@Override
	public String errorInSafetySetupTitle() {
		try {
			return resource.getString("errorInSafetySetupTitle");
		} catch (Exception e) {
			return "!errorInSafetySetupTitle!";
		}
	}

	@Override
	public String missingUrcaps() {
		try {
			return resource.getString("Missing_Urcaps");
		} catch (Exception e) {
			return "!Missing_Urcaps!";
		}
	}

	@Override
	public String firmwareUpdateSuccessMessage() {
		try {
			return resource.getString("firmwareUpdateSuccessMessage");
		} catch (Exception e) {
			return "!firmwareUpdateSuccessMessage!";
		}
	}

	@Override
	public String newName() {
		try {
			return resource.getString("New_Name");
		} catch (Exception e) {
			return "!New_Name!";
		}
	}

	@Override
	public String notAnInstallationFile() {
		try {
			return resource.getString("Not_an_Installation_File");
		} catch (Exception e) {
			return "!Not_an_Installation_File!";
		}
	}

	@Override
	public String fullSpeedLabel() {
		try {
			return resource.getString("fullSpeedLabel");
		} catch (Exception e) {
			return "!fullSpeedLabel!";
		}
	}

	@Override
	public String applySettings() {
		try {
			return resource.getString("Apply_settings");
		} catch (Exception e) {
			return "!Apply_settings!";
		}
	}

	@Override
	public String toolCommIOValueConflict() {
		try {
			return resource.getString("toolCommIOValueConflict");
		} catch (Exception e) {
			return "!toolCommIOValueConflict!";
		}
	}

	@Override
	public String sendFailed() {
		try {
			return resource.getString("sendFailed");
		} catch (Exception e) {
			return "!sendFailed!";
		}
	}

	@Override
	public String Feature() {
		try {
			return resource.getString("Feature");
		} catch (Exception e) {
			return "!Feature!";
		}
	}

	@Override
	public String joint4Name() {
		try {
			return resource.getString("Joint_4_name");
		} catch (Exception e) {
			return "!Joint_4_name!";
		}
	}

	@Override
	public String Simulation() {
		try {
			return resource.getString("Simulation");
		} catch (Exception e) {
			return "!Simulation!";
		}
	}

	@Override
	public String urcapMissingSuggestion() {
		try {
			return resource.getString("URCap_missing_suggestion");
		} catch (Exception e) {
			return "!URCap_missing_suggestion!";
		}
	}

	@Override
	public String teachThisPlane() {
		try {
			return resource.getString("Teach_this_plane");
		} catch (Exception e) {
			return "!Teach_this_plane!";
		}
	}

	@Override
	public String dragSliderUpOrDown() {
		try {
			return resource.getString("dragSliderUpOrDown");
		} catch (Exception e) {
			return "!dragSliderUpOrDown!";
		}
	}

	@Override
	public String commandProgram() {
		try {
			return resource.getString("COMMAND_PROGRAM");
		} catch (Exception e) {
			return "!COMMAND_PROGRAM!";
		}
	}

	@Override
	public String expertpanelEditfile() {
		try {
			return resource.getString("ExpertPanel_editFile");
		} catch (Exception e) {
			return "!ExpertPanel_editFile!";
		}
	}

	@Override
	public String playFromSelection() {
		try {
			return resource.getString("Play_from_selection");
		} catch (Exception e) {
			return "!Play_from_selection!";
		}
	}

	@Override
	public String confirmUpdateExplanation() {
		try {
			return resource.getString("confirmUpdateExplanation");
		} catch (Exception e) {
			return "!confirmUpdateExplanation!";
		}
	}

	/**
	 * Fills two tokens in "Payload_value_range": a number and its unit text. Both substitutions
	 * must succeed; if either one throws, the whole result becomes "!Payload_value_range!".
	 */
	@Override
	public String payloadValueRange(double value, String units) {
		try {
			String result = resource.getString("Payload_value_range");
			// The pattern matches the literal token {value:double}. The escaped colon matches a
			// plain colon. The double is formatted by string concatenation, so 2.5 gives "2.5", 3
			// gives "3.0" and 12345678.0 gives "1.2345678E7"; no locale or rounding is applied.
			// NaN and infinities come out as "NaN" and "Infinity".
			result = result.replaceAll("\\{value\\:double\\}", "" + value);
			// Runs after the value substitution. A formatted double holds only digits, a sign, a
			// point, E or letters of NaN and Infinity, and never braces, so this step cannot act
			// on text inserted by the previous one. A units string holding $ or a backslash takes
			// the same failure path as other replacement arguments.
			result = result.replaceAll("\\{units\\}", "" + units);
			return result;
		} catch (Exception e) {
			// The placeholder does not show which of the two substitutions failed or whether the
			// key itself was missing.
			return "!Payload_value_range!";
		}
	}

	@Override
	public String metric() {
		try {
			return resource.getString("metric");
		} catch (Exception e) {
			return "!metric!";
		}
	}

	@Override
	public String tabProgramCorrection() {
		try {
			return resource.getString("TAB_PROGRAM_CORRECTION");
		} catch (Exception e) {
			return "!TAB_PROGRAM_CORRECTION!";
		}
	}

	@Override
	public String checkExpressionContinuously() {
		try {
			return resource.getString("Check_expression_continuously");
		} catch (Exception e) {
			return "!Check_expression_continuously!";
		}
	}

	@Override
	public String calibrationFiles() {
		try {
			return resource.getString("Calibration_Files");
		} catch (Exception e) {
			return "!Calibration_Files!";
		}
	}

	@Override
	public String Structure() {
		try {
			return resource.getString("Structure");
		} catch (Exception e) {
			return "!Structure!";
		}
	}

	@Override
	public String toolContact() {
		try {
			return resource.getString("toolContact");
		} catch (Exception e) {
			return "!toolContact!";
		}
	}

	@Override
	public String untilToolContact() {
		try {
			return resource.getString("untilToolContact");
		} catch (Exception e) {
			return "!untilToolContact!";
		}
	}

	/**
	 * Fills the "countingVariableUsedToTraverse" text with the given variable name, replacing
	 * every {variable} token.
	 */
	@Override
	public String countingVariableUsedToTraverse(String variable) {
		try {
			String result = resource.getString("countingVariableUsedToTraverse");
			// If the bundle text spells the token differently, for example {var}, nothing matches
			// and the raw token stays in the returned string without an error.
			result = result.replaceAll("\\{variable\\}", "" + variable);
			return result;
		} catch (Exception e) {
			return "!countingVariableUsedToTraverse!";
		}
	}

	@Override
	public String selectSafetyMode() {
		try {
			return resource.getString("selectSafetyMode");
		} catch (Exception e) {
			return "!selectSafetyMode!";
		}
	}

	/**
	 * The key ends with an underscore, and the lookup needs that exact spelling. Dropping it makes
	 * the placeholder appear.
	 */
	@Override
	public String runProgramFromStart() {
		try {
			return resource.getString("Run_program_from_start_");
		} catch (Exception e) {
			return "!Run_program_from_start_!";
		}
	}

	@Override
	public String waitXxx() {
		try {
			return resource.getString("Wait_xxx");
		} catch (Exception e) {
			return "!Wait_xxx!";
		}
	}

	@Override
	public String backupToUsb() {
		try {
			return resource.getString("BACKUP_TO_USB");
		} catch (Exception e) {
			return "!BACKUP_TO_USB!";
		}
	}

	@Override
	public String invalidIpAddress() {
		try {
			return resource.getString("invalidIpAddress");
		} catch (Exception e) {
			return "!invalidIpAddress!";
		}
	}

	@Override
	public String commandListOfPositions() {
		try {
			return resource.getString("COMMAND_LIST_OF_POSITIONS");
		} catch (Exception e) {
			return "!COMMAND_LIST_OF_POSITIONS!";
		}
	}

	@Override
	public String saveProgramQuestion() {
		try {
			return resource.getString("Save_program_question");
		} catch (Exception e) {
			return "!Save_program_question!";
		}
	}

	@Override
	public String MorePointsNeeded() {
		try {
			return resource.getString("MorePointsNeeded");
		} catch (Exception e) {
			return "!MorePointsNeeded!";
		}
	}

	@Override
	public String confirmRequestShutdownExplanation() {
		try {
			return resource.getString("confirmRequestShutdownExplanation");
		} catch (Exception e) {
			return "!confirmRequestShutdownExplanation!";
		}
	}

	@Override
	public String confirmChangesToTheSettingsCancel() {
		try {
			return resource.getString("confirmChangesToTheSettingsCancel");
		} catch (Exception e) {
			return "!confirmChangesToTheSettingsCancel!";
		}
	}

	@Override
	public String rotationVectorDeg() {
		try {
			return resource.getString("Rotation_Vector_Deg");
		} catch (Exception e) {
			return "!Rotation_Vector_Deg!";
		}
	}

	@Override
	public String contact() {
		try {
			return resource.getString("contact");
		} catch (Exception e) {
			return "!contact!";
		}
	}

	@Override
	public String motionSettingsTitle() {
		try {
			return resource.getString("motionSettingsTitle");
		} catch (Exception e) {
			return "!motionSettingsTitle!";
		}
	}

	/**
	 * The lookup key is the word None. Bundle keys are case-sensitive, so an entry named "none"
	 * would not be found.
	 */
	@Override
	public String None() {
		try {
			return resource.getString("None");
		} catch (Exception e) {
			return "!None!";
		}
	}

	@Override
	public String installationLoading() {
		try {
			return resource.getString("Installation_loading");
		} catch (Exception e) {
			return "!Installation_loading!";
		}
	}

	@Override
	public String saveRobotInstallationTitle() {
		try {
			return resource.getString("saveRobotInstallationTitle");
		} catch (Exception e) {
			return "!saveRobotInstallationTitle!";
		}
	}

	@Override
	public String confirmShutdownRobotAction() {
		try {
			return resource.getString("confirmShutdownRobotAction");
		} catch (Exception e) {
			return "!confirmShutdownRobotAction!";
		}
	}

	@Override
	public String pleaseWait() {
		try {
			return resource.getString("Please_wait");
		} catch (Exception e) {
			return "!Please_wait!";
		}
	}

	@Override
	public String saveTheCurrentInstallation() {
		try {
			return resource.getString("Save_the_current_installation");
		} catch (Exception e) {
			return "!Save_the_current_installation!";
		}
	}

	/**
	 * Short key names are looked up like any other. The placeholder for a missing entry is
	 * "!tpsn!".
	 */
	@Override
	public String tpsn() {
		try {
			return resource.getString("tpsn");
		} catch (Exception e) {
			return "!tpsn!";
		}
	}

	@Override
	public String theMainProgramCannotBeRemoved() {
		try {
			return resource.getString("The_Main_Program_cannot_be_removed");
		} catch (Exception e) {
			return "!The_Main_Program_cannot_be_removed!";
		}
	}

	@Override
	public String tokenDigitalLo() {
		try {
			return resource.getString("TOKEN_DIGITAL_LO");
		} catch (Exception e) {
			return "!TOKEN_DIGITAL_LO!";
		}
	}

	@Override
	public String AddUntilExpressionWarning() {
		try {
			return resource.getString("AddUntilExpressionWarning");
		} catch (Exception e) {
			return "!AddUntilExpressionWarning!";
		}
	}

	@Override
	public String Done() {
		try {
			return resource.getString("Done");
		} catch (Exception e) {
			return "!Done!";
		}
	}

	@Override
	public String saveCalibration() {
		try {
			return resource.getString("Save_Calibration");
		} catch (Exception e) {
			return "!Save_Calibration!";
		}
	}

	@Override
	public String showAxes() {
		try {
			return resource.getString("Show_axes");
		} catch (Exception e) {
			return "!Show_axes!";
		}
	}

	@Override
	public String smoothMotionDisabled() {
		try {
			return resource.getString("smoothMotionDisabled");
		} catch (Exception e) {
			return "!smoothMotionDisabled!";
		}
	}

	@Override
	public String exitProgramCorrectionDescription() {
		try {
			return resource.getString("Exit_Program_Correction_Description");
		} catch (Exception e) {
			return "!Exit_Program_Correction_Description!";
		}
	}

	/**
	 * Fills the "Name_name" text with a name argument. Because the text is pulled from the bundle
	 * on every call, a bundle swapped in later changes the output with no other step.
	 */
	@Override
	public String nameName(String name) {
		try {
			String result = resource.getString("Name_name");
			// Only the exact token {name} is replaced. With "Robot" and a bundle value "Name:
			// {name}" the result is "Name: Robot". Tokens that differ in case, such as {Name}, are
			// left as they are.
			result = result.replaceAll("\\{name\\}", "" + name);
			return result;
		} catch (Exception e) {
			return "!Name_name!";
		}
	}

	@Override
	public String onlyRemoteControlModeWarning() {
		try {
			return resource.getString("Only_Remote_Control_Mode_Warning");
		} catch (Exception e) {
			return "!Only_Remote_Control_Mode_Warning!";
		}
	}

	@Override
	public String dragSliderLeftOrRight() {
		try {
			return resource.getString("dragSliderLeftOrRight");
		} catch (Exception e) {
			return "!dragSliderLeftOrRight!";
		}
	}

	@Override
	public String confirmMakeSubProgramsVariableUniqueAction() {
		try {
			return resource.getString("confirmMakeSubProgramsVariableUniqueAction");
		} catch (Exception e) {
			return "!confirmMakeSubProgramsVariableUniqueAction!";
		}
	}

	@Override
	public String warningSafetyLimitsCannotBeChangedExplanation() {
		try {
			return resource.getString("warningSafetyLimitsCannotBeChangedExplanation");
		} catch (Exception e) {
			return "!warningSafetyLimitsCannotBeChangedExplanation!";
		}
	}

	@Override
	public String confirmOverwriteFileAction() {
		try {
			return resource.getString("confirmOverwriteFileAction");
		} catch (Exception e) {
			return "!confirmOverwriteFileAction!";
		}
	}

	@Override
	public String unassigned() {
		try {
			return resource.getString("unassigned");
		} catch (Exception e) {
			return "!unassigned!";
		}
	}

	@Override
	public String noSelection() {
		try {
			return resource.getString("noSelection");
		} catch (Exception e) {
			return "!noSelection!";
		}
	}

	@Override
	public String UntilActionDescription() {
		try {
			return resource.getString("UntilActionDescription");
		} catch (Exception e) {
			return "!UntilActionDescription!";
		}
	}

	@Override
	public String undefinedexpressionTitle() {
		try {
			return resource.getString("UndefinedExpression_Title");
		} catch (Exception e) {
			return "!UndefinedExpression_Title!";
		}
	}

	/**
	 * The key "Set_TIME" mixes cases, and the lookup must match it exactly. A bundle written as
	 * "Set_Time" leaves this getter returning "!Set_TIME!".
	 */
	@Override
	public String setTime() {
		try {
			return resource.getString("Set_TIME");
		} catch (Exception e) {
			return "!Set_TIME!";
		}
	}

	/**
	 * WRIST3, WRIST2 and WRIST1 are three separate keys with no shared lookup, so each must be
	 * present in the bundle by itself.
	 */
	@Override
	public String WRIST3() {
		try {
			return resource.getString("WRIST3");
		} catch (Exception e) {
			return "!WRIST3!";
		}
	}

	@Override
	public String WRIST2() {
		try {
			return resource.getString("WRIST2");
		} catch (Exception e) {
			return "!WRIST2!";
		}
	}

	@Override
	public String wizardsTab() {
		try {
			return resource.getString("Wizards_tab");
		} catch (Exception e) {
			return "!Wizards_tab!";
		}
	}

	@Override
	public String robotIsReplaced() {
		try {
			return resource.getString("robotIsReplaced");
		} catch (Exception e) {
			return "!robotIsReplaced!";
		}
	}

	@Override
	public String WRIST1() {
		try {
			return resource.getString("WRIST1");
		} catch (Exception e) {
			return "!WRIST1!";
		}
	}

	/**
	 * Fills the "subprogramContainsASubProgramCallSuggestion" text with a subprogram name,
	 * replacing each {subProgramName} token.
	 */
	@Override
	public String subprogramContainsASubProgramCallSuggestion(String subProgramName) {
		try {
			String result = resource.getString("subprogramContainsASubProgramCallSuggestion");
			// The token must match including the capital P. A bundle text that writes
			// {subprogramName} is returned without substitution, and no placeholder appears to
			// signal it.
			result = result.replaceAll("\\{subProgramName\\}", "" + subProgramName);
			return result;
		} catch (Exception e) {
			return "!subprogramContainsASubProgramCallSuggestion!";
		}
	}

	@Override
	public String Payload() {
		try {
			return resource.getString("Payload");
		} catch (Exception e) {
			return "!Payload!";
		}
	}

	@Override
	public String optiMoveNotAvailable() {
		try {
			return resource.getString("optiMoveNotAvailable");
		} catch (Exception e) {
			return "!optiMoveNotAvailable!";
		}
	}

	@Override
	public String Next() {
		try {
			return resource.getString("Next");
		} catch (Exception e) {
			return "!Next!";
		}
	}

	@Override
	public String safeHomeNotSet() {
		try {
			return resource.getString("safeHomeNotSet");
		} catch (Exception e) {
			return "!safeHomeNotSet!";
		}
	}

	@Override
	public String confirmClearLogExplanation() {
		try {
			return resource.getString("confirmClearLogExplanation");
		} catch (Exception e) {
			return "!confirmClearLogExplanation!";
		}
	}

	@Override
	public String AvailableTCPs() {
		try {
			return resource.getString("AvailableTCPs");
		} catch (Exception e) {
			return "!AvailableTCPs!";
		}
	}

	@Override
	public String toolAcceleration() {
		try {
			return resource.getString("Tool_Acceleration");
		} catch (Exception e) {
			return "!Tool_Acceleration!";
		}
	}

	@Override
	public String backspace() {
		try {
			return resource.getString("backspace");
		} catch (Exception e) {
			return "!backspace!";
		}
	}

	@Override
	public String teachPendant() {
		try {
			return resource.getString("teachPendant");
		} catch (Exception e) {
			return "!teachPendant!";
		}
	}

	@Override
	public String Remove() {
		try {
			return resource.getString("Remove");
		} catch (Exception e) {
			return "!Remove!";
		}
	}

	@Override
	public String iofilterFloat() {
		try {
			return resource.getString("IOFilter_Float");
		} catch (Exception e) {
			return "!IOFilter_Float!";
		}
	}

	@Override
	public String formatUsbTitle() {
		try {
			return resource.getString("formatUsbTitle");
		} catch (Exception e) {
			return "!formatUsbTitle!";
		}
	}

	@Override
	public String robotMoving() {
		try {
			return resource.getString("robotMoving");
		} catch (Exception e) {
			return "!robotMoving!";
		}
	}

	@Override
	public String updateRobotSoftware() {
		try {
			return resource.getString("Update_robot_software");
		} catch (Exception e) {
			return "!Update_robot_software!";
		}
	}

	@Override
	public String confirmCorrectProgramWaypointsExplanation() {
		try {
			return resource.getString("confirmCorrectProgramWaypointsExplanation");
		} catch (Exception e) {
			return "!confirmCorrectProgramWaypointsExplanation!";
		}
	}

	@Override
	public String NoDoNotConvertProgram() {
		try {
			return resource.getString("NoDoNotConvertProgram");
		} catch (Exception e) {
			return "!NoDoNotConvertProgram!";
		}
	}

	/**
	 * Fills the "limitAccMomentOnPayload" text with a symbol string, replacing every
	 * {momentSymbol} token.
	 */
	@Override
	public String limitAccMomentOnPayload(String momentSymbol) {
		try {
			String result = resource.getString("limitAccMomentOnPayload");
			// The symbol is passed as replaceAll's replacement text. Characters other than $ and
			// backslash, including non-Latin letters, are copied through unchanged. A $ or
			// backslash can make the method return "!limitAccMomentOnPayload!".
			result = result.replaceAll("\\{momentSymbol\\}", "" + momentSymbol);
			return result;
		} catch (Exception e) {
			return "!limitAccMomentOnPayload!";
		}
	}

	@Override
	public String urcapFiles() {
		try {
			return resource.getString("URCap_Files");
		} catch (Exception e) {
			return "!URCap_Files!";
		}
	}

	/**
	 * Upper-case keys like "TOKEN_DIGITAL_OUTPUT_ABBREV" follow the same lookup. The getter
	 * returns the bundle text as is, with no trimming or case change.
	 */
	@Override
	public String tokenDigitalOutputAbbrev() {
		try {
			return resource.getString("TOKEN_DIGITAL_OUTPUT_ABBREV");
		} catch (Exception e) {
			return "!TOKEN_DIGITAL_OUTPUT_ABBREV!";
		}
	}

	@Override
	public String decimalPrecisionGreaterThanOne() {
		try {
			return resource.getString("decimalPrecisionGreaterThanOne");
		} catch (Exception e) {
			return "!decimalPrecisionGreaterThanOne!";
		}
	}

	/**
	 * The key is read exactly as written in the string below. The bundle entry must use the same
	 * spelling for the lookup to succeed.
	 */
	@Override
	public String itemThikness() {
		try {
			return resource.getString("Item_thikness");
		} catch (Exception e) {
			return "!Item_thikness!";
		}
	}

	/**
	 * The last getter follows the same single lookup and placeholder fallback. A new getter copied
	 * from any of these must update both the key and the placeholder text.
	 */
	@Override
	public String automaticModeSafeguardStopInput() {
		try {
			return resource.getString("automaticModeSafeguardStopInput");
		} catch (Exception e) {
			return "!automaticModeSafeguardStopInput!";
		}
	}

}
