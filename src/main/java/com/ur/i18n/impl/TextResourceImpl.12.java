/*
 * Maps each TextResource method to one fixed key in a ResourceBundle and returns the text stored
 * under it. Methods without parameters return the looked-up string as is. Methods with parameters
 * first fetch a template, then swap each {name} placeholder for the argument's string form using
 * String.replaceAll. Every method reads only the shared resource field and keeps no other state,
 * so calls can come in any order. Any exception during lookup or substitution is caught, and the
 * method returns its key wrapped in exclamation marks, so callers always receive a non-null
 * string.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/**
 * Each method pairs one bundle key with one fallback literal built from that same key, so a
 * renamed key must be changed in both places or the marker will no longer name the key actually
 * looked up.
 */
public class TextResourceImpl implements TextResource{
	/**
	 * Shared source of every text; whatever getString throws on it, every method here catches and
	 * answers with its marker string instead of propagating.
	 */
	private ResourceBundle resource;
	public String recoveryMode() {
		// ResourceBundle.getString throws MissingResourceException for an absent key and
		// ClassCastException when the stored object is not a String; both land in the catch, so a
		// bundle without this entry yields "!recoveryMode!".
		try{ return resource.getString("recoveryMode");
		}catch(Exception e){return "!recoveryMode!";}
	}
	public String tokenDigitalInputAbbrev() {
		// The key's spelling and case differ from the method name; lookup is case-sensitive, so
		// only the exact key "TOKEN_DIGITAL_INPUT_ABBREV" is found, and the fallback repeats that
		// key, not the method name.
		try{ return resource.getString("TOKEN_DIGITAL_INPUT_ABBREV");
		}catch(Exception e){return "!TOKEN_DIGITAL_INPUT_ABBREV!";}
	}
	public String configurableOutput() {
		try{ return resource.getString("configurableOutput");
		}catch(Exception e){return "!configurableOutput!";}
	}
	public String UntilExpression() {
		try{ return resource.getString("UntilExpression");
		}catch(Exception e){return "!UntilExpression!";}
	}
	public String confirmLoadInstallationForProgramTitle() {
		try{ return resource.getString("confirmLoadInstallationForProgramTitle");
		}catch(Exception e){return "!confirmLoadInstallationForProgramTitle!";}
	}
	public String waitForDigitalInput() {
		// Method name and key differ in both case and underscores, so search by key text rather
		// than method name when tracing a missing-text marker such as "!Wait_for_Digital_Input!".
		try{ return resource.getString("Wait_for_Digital_Input");
		}catch(Exception e){return "!Wait_for_Digital_Input!";}
	}
	public String unlockProtectiveStop() {
		try{ return resource.getString("UNLOCK_PROTECTIVE_STOP");
		}catch(Exception e){return "!UNLOCK_PROTECTIVE_STOP!";}
	}
	public String urcapNotInstalledColon() {
		try{ return resource.getString("Urcap_not_installed_Colon");
		}catch(Exception e){return "!Urcap_not_installed_Colon!";}
	}
	/**
	 * Returns the template under "tcpIsSetAsDefault" with {tcp} filled in; for a template "{tcp}
	 * is now default" and tcp "Gripper", the result is "Gripper is now default".
	 */
	public String tcpIsSetAsDefault(String tcp) {
		try{ 
			String result= resource.getString("tcpIsSetAsDefault");
			// The braces are escaped because replaceAll treats its first argument as a regex, so
			// only the literal "{tcp}" matches. Concatenating with "" turns a null argument into
			// "null" rather than failing. The replacement is also parsed: "$" starts a group
			// reference and "\" escapes the next character, so a name like "T$1" throws, and the
			// catch returns the marker.
			result=result.replaceAll("\\{tcp\\}", tcp+"");
			return result;
		}catch(Exception e){return "!tcpIsSetAsDefault!";}
	}
	public String warningWhenLoadingVariableBaseHeader() {
		try{ return resource.getString("warningWhenLoadingVariableBaseHeader");
		}catch(Exception e){return "!warningWhenLoadingVariableBaseHeader!";}
	}
	/**
	 * Same lookup-then-substitute pattern as the other parameterised methods, keyed on
	 * "confirmDeleteVariableExplanation" with the single placeholder {installationVar}.
	 */
	public String confirmDeleteVariableExplanation(String installationVar) {
		try{ 
			String result= resource.getString("confirmDeleteVariableExplanation");
			// replaceAll replaces every occurrence, so a template naming {installationVar} twice
			// gets the variable name in both spots. A template without the placeholder is returned
			// unchanged, and no error is raised.
			result=result.replaceAll("\\{installationVar\\}", installationVar+"");
			return result;
		}catch(Exception e){return "!confirmDeleteVariableExplanation!";}
	}
	public String rotateRobotBaseMounting() {
		try{ return resource.getString("Rotate_Robot_Base_Mounting");
		}catch(Exception e){return "!Rotate_Robot_Base_Mounting!";}
	}
	public String freedriveOnRobotInput() {
		try{ return resource.getString("freedriveOnRobotInput");
		}catch(Exception e){return "!freedriveOnRobotInput!";}
	}
	public String robotView() {
		try{ return resource.getString("Robot_View");
		}catch(Exception e){return "!Robot_View!";}
	}
	public String commandPositionSequence() {
		try{ return resource.getString("COMMAND_POSITION_SEQUENCE");
		}catch(Exception e){return "!COMMAND_POSITION_SEQUENCE!";}
	}
	public String RobotDoesNotSupport3PositionSwitchTitle() {
		try{ return resource.getString("RobotDoesNotSupport3PositionSwitchTitle");
		}catch(Exception e){return "!RobotDoesNotSupport3PositionSwitchTitle!";}
	}
	public String Cut() {
		try{ return resource.getString("Cut");
		}catch(Exception e){return "!Cut!";}
	}
	public String urcapMissingInstallationStatement() {
		try{ return resource.getString("URCap_missing_installation_statement");
		}catch(Exception e){return "!URCap_missing_installation_statement!";}
	}
	public String filter() {
		// The key ends with an underscore, so a bundle entry named "Filter" without it is not
		// found, and the method answers "!Filter_!".
		try{ return resource.getString("Filter_");
		}catch(Exception e){return "!Filter_!";}
	}
	public String expressionnotwelldefinedMessage() {
		try{ return resource.getString("ExpressionNotWellDefined_Message");
		}catch(Exception e){return "!ExpressionNotWellDefined_Message!";}
	}
	/**
	 * Fills {sequence} into the "COMMAND_SEQUENCE_AFTER_END" template; the argument is inserted as
	 * text, so any formatting has to happen before the call.
	 */
	public String commandSequenceAfterEnd(String sequence) {
		try{ 
			String result= resource.getString("COMMAND_SEQUENCE_AFTER_END");
			// A sequence string holding a backslash loses it: in a replacement, "\x" stands for a
			// literal "x", so "a\b" is inserted as "ab".
			result=result.replaceAll("\\{sequence\\}", sequence+"");
			return result;
		}catch(Exception e){return "!COMMAND_SEQUENCE_AFTER_END!";}
	}
	public String Action() {
		try{ return resource.getString("Action");
		}catch(Exception e){return "!Action!";}
	}
	public String NoVariables() {
		try{ return resource.getString("NoVariables");
		}catch(Exception e){return "!NoVariables!";}
	}
	public String planeTeachFinalise() {
		try{ return resource.getString("planeTeachFinalise");
		}catch(Exception e){return "!planeTeachFinalise!";}
	}
	public String View() {
		try{ return resource.getString("View");
		}catch(Exception e){return "!View!";}
	}
	public String activePayloadExplanation() {
		try{ return resource.getString("activePayloadExplanation");
		}catch(Exception e){return "!activePayloadExplanation!";}
	}
	public String Value() {
		try{ return resource.getString("Value");
		}catch(Exception e){return "!Value!";}
	}
	public String confirmLoadProgramsInstallationTitle() {
		try{ return resource.getString("confirmLoadProgramsInstallationTitle");
		}catch(Exception e){return "!confirmLoadProgramsInstallationTitle!";}
	}
	public String loadConfigurationFile() {
		try{ return resource.getString("loadConfigurationFile");
		}catch(Exception e){return "!loadConfigurationFile!";}
	}
	public String pleaseSelect() {
		try{ return resource.getString("Please_select");
		}catch(Exception e){return "!Please_select!";}
	}
	public String fitProgramToNewTcp() {
		try{ return resource.getString("Fit_program_to_new_TCP");
		}catch(Exception e){return "!Fit_program_to_new_TCP!";}
	}
	public String safetyModeReduced() {
		try{ return resource.getString("safetyModeReduced");
		}catch(Exception e){return "!safetyModeReduced!";}
	}
	public String programCorrectionDone() {
		try{ return resource.getString("Program_correction_done");
		}catch(Exception e){return "!Program_correction_done!";}
	}
	public String titleExporterrorreport() {
		try{ return resource.getString("TITLE_ExportErrorReport");
		}catch(Exception e){return "!TITLE_ExportErrorReport!";}
	}
	public String maxSpeed() {
		try{ return resource.getString("maxSpeed");
		}catch(Exception e){return "!maxSpeed!";}
	}
	public String confirmDeleteProgrammedPositionsAction() {
		try{ return resource.getString("confirmDeleteProgrammedPositionsAction");
		}catch(Exception e){return "!confirmDeleteProgrammedPositionsAction!";}
	}
	public String errorInRenameFileNameExplanation() {
		try{ return resource.getString("errorInRenameFileNameExplanation");
		}catch(Exception e){return "!errorInRenameFileNameExplanation!";}
	}
	/**
	 * The bundle key begins with a digit, which a Java method name cannot, hence the leading
	 * underscore on the method only; the fallback is "!12_hour!".
	 */
	public String _12Hour() {
		try{ return resource.getString("12_hour");
		}catch(Exception e){return "!12_hour!";}
	}
	public String weightLimitsIncompatibleWithRobotTypeTitle() {
		try{ return resource.getString("weightLimitsIncompatibleWithRobotTypeTitle");
		}catch(Exception e){return "!weightLimitsIncompatibleWithRobotTypeTitle!";}
	}
	public String shutDownRobot() {
		try{ return resource.getString("Shut_Down_Robot");
		}catch(Exception e){return "!Shut_Down_Robot!";}
	}
	public String smoothTransitionTime() {
		try{ return resource.getString("smoothTransitionTime");
		}catch(Exception e){return "!smoothTransitionTime!";}
	}
	public String thisNodeCannotBePasted() {
		try{ return resource.getString("This_node_cannot_be_pasted");
		}catch(Exception e){return "!This_node_cannot_be_pasted!";}
	}
	public String Speed() {
		try{ return resource.getString("Speed");
		}catch(Exception e){return "!Speed!";}
	}
	public String verySafeLabel() {
		try{ return resource.getString("verySafeLabel");
		}catch(Exception e){return "!verySafeLabel!";}
	}
	public String teachThisPoint() {
		try{ return resource.getString("Teach_this_point");
		}catch(Exception e){return "!Teach_this_point!";}
	}
	public String safetyLimitsExplainGeneralLimits() {
		try{ return resource.getString("SAFETY_limits_explain_general_limits");
		}catch(Exception e){return "!SAFETY_limits_explain_general_limits!";}
	}
	public String planeTeachIntroTitle() {
		try{ return resource.getString("planeTeachIntroTitle");
		}catch(Exception e){return "!planeTeachIntroTitle!";}
	}
	/**
	 * Substitutes the variable's name for {variable} in the
	 * "variablePrefersToKeepValueFromLastRun" template; with variable "count", "{variable} keeps
	 * its value" becomes "count keeps its value".
	 */
	public String variablePrefersToKeepValueFromLastRun(String variable) {
		try{ 
			String result= resource.getString("variablePrefersToKeepValueFromLastRun");
			result=result.replaceAll("\\{variable\\}", variable+"");
			return result;
		}catch(Exception e){return "!variablePrefersToKeepValueFromLastRun!";}
	}
	public String createNew() {
		try{ return resource.getString("Create_New");
		}catch(Exception e){return "!Create_New!";}
	}
	public String directoyIsNotEmpty() {
		try{ return resource.getString("Directoy_is_not_empty");
		}catch(Exception e){return "!Directoy_is_not_empty!";}
	}
	/**
	 * Plain lookup like the others; the blank line before the closing brace has no effect on
	 * behaviour.
	 */
	public String commandInitialVariableValues() {
		try{ return resource.getString("COMMAND_INITIAL_VARIABLE_VALUES");
		}catch(Exception e){return "!COMMAND_INITIAL_VARIABLE_VALUES!";}

	}
	public String modubusIoSetupTitle() {
		try{ return resource.getString("MODUBUS_IO_SETUP_TITLE");
		}catch(Exception e){return "!MODUBUS_IO_SETUP_TITLE!";}
	}
	public String confirmClearSubProgramTitle() {
		try{ return resource.getString("confirmClearSubProgramTitle");
		}catch(Exception e){return "!confirmClearSubProgramTitle!";}
	}
	/**
	 * Inserts an error message into the "POPUP_Emergency_Stopped_ToProceed" template, so the
	 * argument's text ends up verbatim inside the translated sentence.
	 */
	public String popupEmergencyStoppedToproceed(String errorMessage) {
		try{ 
			String result= resource.getString("POPUP_Emergency_Stopped_ToProceed");
			// Error messages are free text, so a "$" or a trailing "\" in errorMessage makes
			// replaceAll throw. The whole popup text then becomes
			// "!POPUP_Emergency_Stopped_ToProceed!", and the message itself is dropped.
			result=result.replaceAll("\\{errorMessage\\}", errorMessage+"");
			return result;
		}catch(Exception e){return "!POPUP_Emergency_Stopped_ToProceed!";}
	}
	public String Outputs() {
		try{ return resource.getString("Outputs");
		}catch(Exception e){return "!Outputs!";}
	}
	/**
	 * Two numeric placeholders carry an ":int" suffix inside the braces, so the template must use
	 * exactly "{attempt:int}" and "{maxAttempts:int}" for substitution to take place.
	 */
	public String UpdatingJointFirmwareWithAttempt(int attempt, int maxAttempts) {
		try{ 
			String result= resource.getString("UpdatingJointFirmwareWithAttempt");
			// The colon is escaped although it has no special meaning in a regex; the pattern
			// still matches the literal "{attempt:int}". An int always converts to plain digits,
			// so this replacement cannot trigger the "$" or "\" parsing problem.
			result=result.replaceAll("\\{attempt\\:int\\}", attempt+"");
			// The two replacements are independent, and order does not matter as long as neither
			// number's text contains a placeholder; attempt 2 and maxAttempts 5 turn
			// "{attempt:int}/{maxAttempts:int}" into "2/5".
			result=result.replaceAll("\\{maxAttempts\\:int\\}", maxAttempts+"");
			return result;
		}catch(Exception e){return "!UpdatingJointFirmwareWithAttempt!";}
	}
	public String zipFileFilter() {
		try{ return resource.getString("Zip_file_filter");
		}catch(Exception e){return "!Zip_file_filter!";}
	}
	public String violationMode() {
		try{ return resource.getString("violationMode");
		}catch(Exception e){return "!violationMode!";}
	}
	public String CalculatedPosition() {
		try{ return resource.getString("CalculatedPosition");
		}catch(Exception e){return "!CalculatedPosition!";}
	}
	public String toolWrenchLimitHeader() {
		try{ return resource.getString("toolWrenchLimitHeader");
		}catch(Exception e){return "!toolWrenchLimitHeader!";}
	}
	public String errorPosition() {
		try{ return resource.getString("Error_position");
		}catch(Exception e){return "!Error_position!";}
	}
	public String enterTheNameOfTheNewDirectory() {
		try{ return resource.getString("Enter_the_name_of_the_new_directory");
		}catch(Exception e){return "!Enter_the_name_of_the_new_directory!";}
	}
	/**
	 * Puts fileName into the "invalidProgramFileVersion" template through the same replaceAll
	 * path, so the backslash and dollar rules for replacement strings apply to the name.
	 */
	public String invalidProgramFileVersion(String fileName) {
		try{ 
			String result= resource.getString("invalidProgramFileVersion");
			// A path such as "C:\prog\a.urp" is inserted as "C:proga.urp", because each backslash
			// escapes the character after it; a name ending in a single backslash throws, and the
			// marker is returned.
			result=result.replaceAll("\\{fileName\\}", fileName+"");
			return result;
		}catch(Exception e){return "!invalidProgramFileVersion!";}
	}
	public String Stopped() {
		try{ return resource.getString("Stopped");
		}catch(Exception e){return "!Stopped!";}
	}
	public String installationLoadSaveExplanation() {
		try{ return resource.getString("INSTALLATION_LOAD_SAVE_EXPLANATION");
		}catch(Exception e){return "!INSTALLATION_LOAD_SAVE_EXPLANATION!";}
	}
	public String confirmLoadSubProgramTitle() {
		try{ return resource.getString("confirmLoadSubProgramTitle");
		}catch(Exception e){return "!confirmLoadSubProgramTitle!";}
	}
	/**
	 * Plain lookup; the key keeps its exact capitalisation, so an entry "systemEmergencyStop"
	 * would not match.
	 */
	public String SystemEmergencyStop() {
		try{ return resource.getString("SystemEmergencyStop");
		}catch(Exception e){return "!SystemEmergencyStop!";}
	}
	public String Name() {
		try{ return resource.getString("Name");
		}catch(Exception e){return "!Name!";}
	}
	public String preferredDnsServer() {
		try{ return resource.getString("Preferred_DNS_server");
		}catch(Exception e){return "!Preferred_DNS_server!";}
	}
	public String commandCallSubroutine() {
		try{ return resource.getString("COMMAND_CALL_SUBROUTINE");
		}catch(Exception e){return "!COMMAND_CALL_SUBROUTINE!";}
	}
	public String installationNodeType() {
		try{ return resource.getString("Installation_node_type");
		}catch(Exception e){return "!Installation_node_type!";}
	}
	public String setupNetwork() {
		// The key mixes case ("Setup_NETWORK"); a bundle must use that exact spelling, or callers
		// see "!Setup_NETWORK!".
		try{ return resource.getString("Setup_NETWORK");
		}catch(Exception e){return "!Setup_NETWORK!";}
	}
	public String AddUntilWarning() {
		try{ return resource.getString("AddUntilWarning");
		}catch(Exception e){return "!AddUntilWarning!";}
	}
	public String confirmApplySafetySettingsOrCancelCancel() {
		try{ return resource.getString("confirmApplySafetySettingsOrCancelCancel");
		}catch(Exception e){return "!confirmApplySafetySettingsOrCancelCancel!";}
	}
	public String confirmUnsavedInstallationChangesCreateAction() {
		try{ return resource.getString("confirmUnsavedInstallationChangesCreateAction");
		}catch(Exception e){return "!confirmUnsavedInstallationChangesCreateAction!";}
	}
	public String toolPosition() {
		try{ return resource.getString("Tool_Position");
		}catch(Exception e){return "!Tool_Position!";}
	}
	public String youCannotCopyTheMainProgram() {
		try{ return resource.getString("You_cannot_copy_the_Main_Program");
		}catch(Exception e){return "!You_cannot_copy_the_Main_Program!";}
	}
	public String goToInitializationScreen() {
		try{ return resource.getString("Go_to_initialization_screen");
		}catch(Exception e){return "!Go_to_initialization_screen!";}
	}
	public String favoriteColumn() {
		try{ return resource.getString("Favorite_Column");
		}catch(Exception e){return "!Favorite_Column!";}
	}
	public String TeachTCPOrientationDescription() {
		try{ return resource.getString("TeachTCPOrientationDescription");
		}catch(Exception e){return "!TeachTCPOrientationDescription!";}
	}
	public String setPosition() {
		try{ return resource.getString("setPosition");
		}catch(Exception e){return "!setPosition!";}
	}
	public String playFromSelectionNotPossible() {
		try{ return resource.getString("Play_from_selection_Not_Possible");
		}catch(Exception e){return "!Play_from_selection_Not_Possible!";}
	}
	public String joint3Name() {
		try{ return resource.getString("Joint_3_name");
		}catch(Exception e){return "!Joint_3_name!";}
	}
	public String installationTabTcpPosition() {
		try{ return resource.getString("INSTALLATION_TAB_TCP_Position");
		}catch(Exception e){return "!INSTALLATION_TAB_TCP_Position!";}
	}
	public String thereCanBeOnlyOneBeforeStartNode() {
		try{ return resource.getString("thereCanBeOnlyOneBeforeStartNode");
		}catch(Exception e){return "!thereCanBeOnlyOneBeforeStartNode!";}
	}
	public String failedToLoadInstallation() {
		try{ return resource.getString("Failed_to_load_installation");
		}catch(Exception e){return "!Failed_to_load_installation!";}
	}
	/**
	 * Plain lookup of the upper-case key; like every no-argument method here, the text comes back
	 * as stored in the bundle, with no placeholder processing even if it contains braces.
	 */
	public String safetyPasswordMustBeSetG5() {
		try{ return resource.getString("SAFETY_PASSWORD_MUST_BE_SET_G5");
		}catch(Exception e){return "!SAFETY_PASSWORD_MUST_BE_SET_G5!";}
	}
	public String titleSaveprogramas() {
		try{ return resource.getString("TITLE_SaveProgramAs");
		}catch(Exception e){return "!TITLE_SaveProgramAs!";}
	}
	public String safetyTabGeneralLimits() {
		try{ return resource.getString("SAFETY_TAB_GENERAL_LIMITS");
		}catch(Exception e){return "!SAFETY_TAB_GENERAL_LIMITS!";}
	}
	public String installationDefaultProgram() {
		try{ return resource.getString("INSTALLATION_DEFAULT_PROGRAM");
		}catch(Exception e){return "!INSTALLATION_DEFAULT_PROGRAM!";}
	}
	public String toolModeInstallDetails() {
		try{ return resource.getString("toolModeInstallDetails");
		}catch(Exception e){return "!toolModeInstallDetails!";}
	}
	public String stopProgram() {
		try{ return resource.getString("Stop_Program");
		}catch(Exception e){return "!Stop_Program!";}
	}
	public String jointModeUnknown() {
		try{ return resource.getString("JOINT_MODE_UNKNOWN");
		}catch(Exception e){return "!JOINT_MODE_UNKNOWN!";}
	}
	/**
	 * Uses the same {fileName} placeholder name as invalidProgramFileVersion but reads its own
	 * key, so each template can place the name differently within its sentence.
	 */
	public String couldNotSaveProgramFileExplanation(String fileName) {
		try{ 
			String result= resource.getString("couldNotSaveProgramFileExplanation");
			// Because the pattern is a fixed literal, a fileName that itself contains "{fileName}"
			// is inserted once and not expanded again; replaceAll does a single pass over the
			// original template.
			result=result.replaceAll("\\{fileName\\}", fileName+"");
			return result;
		}catch(Exception e){return "!couldNotSaveProgramFileExplanation!";}
	}
	public String modifyPlaneFeature() {
		try{ return resource.getString("modifyPlaneFeature");
		}catch(Exception e){return "!modifyPlaneFeature!";}
	}
	public String setToValueFromPreviousRun() {
		try{ return resource.getString("Set_to_value_from_previous_run");
		}catch(Exception e){return "!Set_to_value_from_previous_run!";}
	}
	/**
	 * Fills the command's text into {command} in the "confirmRemoveThisCommand" template; a null
	 * command appears as the word "null" in the resulting prompt.
	 */
	public String confirmRemoveThisCommand(String command) {
		try{ 
			String result= resource.getString("confirmRemoveThisCommand");
			result=result.replaceAll("\\{command\\}", command+"");
			return result;
		}catch(Exception e){return "!confirmRemoveThisCommand!";}
	}
	/**
	 * The key is the upper-case word "ALL"; the method name is identical, so both the lookup and
	 * the fallback "!ALL!" use it.
	 */
	public String ALL() {
		try{ return resource.getString("ALL");
		}catch(Exception e){return "!ALL!";}
	}
	public String defaultprogramfileSelect() {
		try{ return resource.getString("DefaultProgramFile_select");
		}catch(Exception e){return "!DefaultProgramFile_select!";}
	}
	public String confirmChangeMotionAction() {
		try{ return resource.getString("confirmChangeMotionAction");
		}catch(Exception e){return "!confirmChangeMotionAction!";}
	}
	public String placeholderPose() {
		try{ return resource.getString("PLACEHOLDER_POSE");
		}catch(Exception e){return "!PLACEHOLDER_POSE!";}
	}
	public String optionPowerOffTitle() {
		try{ return resource.getString("optionPowerOffTitle");
		}catch(Exception e){return "!optionPowerOffTitle!";}
	}
	/**
	 * Last of the parameterised methods; it reads the "Invalid_program" key, whose spelling
	 * differs from the method name, and substitutes {fileName} in it.
	 */
	public String invalidProgram(String fileName) {
		try{ 
			String result= resource.getString("Invalid_program");
			// If the lookup succeeds but substitution throws, the partly built text is discarded,
			// and only the "!Invalid_program!" marker is returned.
			result=result.replaceAll("\\{fileName\\}", fileName+"");
			return result;
		}catch(Exception e){return "!Invalid_program!";}
	}
}
