/*
 * Supplies localized user-interface text by looking up each message in a ResourceBundle under a
 * fixed key, with one method per message. Plain messages return the bundle text as it is.
 * Parameterized messages then replace brace tokens in that text with argument values, and doubles
 * are formatted with DecimalFormat first. Every lookup and substitution is wrapped so that any
 * failure returns the key between exclamation marks, which puts a visible marker in the UI instead
 * of throwing. All methods read one shared bundle, and a second bundle is kept only so that a
 * default-locale instance can be built on request.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.view.modbus.ModbusIOTab;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

public class TextResourceImpl implements TextResource {
    /**
     * Bundle read by every message method and by get, contains and getKeys. If it is null, each
     * getter falls into its catch and returns its marker, but contains and getKeys would throw
     * because they have no catch.
     */
    private ResourceBundle resource;
    /**
     * Read only by getDefaultLocale. No message method falls back to this bundle when a key is
     * missing from resource; a missing key yields the marker instead.
     */
    private ResourceBundle defaultResource;

	/**
	 * Pattern shared by all plain getters: getString throws MissingResourceException for an absent
	 * key. Catching Exception also covers a null bundle and a value that is not a String, so
	 * callers always get a String back.
	 */
	@Override public String pleaseSelectEntry()
	{
		try {
			return this.resource.getString("pleaseSelectEntry");
		}catch (Exception e) {
			// The marker is built from the bundle key, which lets a tester see in the UI exactly
			// which key is missing.
			return "!pleaseSelectEntry!";
		}
	}
	@Override public String failedConnects()
	{
		try {
			return this.resource.getString("failedConnects");
		}catch (Exception e) {
			return "!failedConnects!";
		}
	}
	@Override public String UntilExpressionTitle()
	{
		try {
			return this.resource.getString("UntilExpressionTitle");
		}catch (Exception e) {
			return "!UntilExpressionTitle!";
		}
	}
	/**
	 * The bundle key differs from the method name here, and the marker follows the key. A missing
	 * entry returns "!Clear_name!", not "!clearName!", so search the bundle files for the key
	 * string when a marker appears.
	 */
	@Override public String clearName()
	{
		try {
			return this.resource.getString("Clear_name");
		}catch (Exception e) {
			return "!Clear_name!";
		}
	}
	@Override public String safetyTabToolPosition()
	{
		try {
			return this.resource.getString("safetyTabToolPosition");
		}catch (Exception e) {
			return "!safetyTabToolPosition!";
		}
	}
	@Override public String untilIO()
	{
		try {
			return this.resource.getString("untilIO");
		}catch (Exception e) {
			return "!untilIO!";
		}
	}
	/**
	 * Keys follow no single casing style: camelCase, Snake_case and UPPER_CASE all occur, so a new
	 * entry must copy the key exactly as the getter spells it.
	 */
	@Override public String confirmLoadSubProgramAction()
	{
		try {
			return this.resource.getString("confirmLoadSubProgramAction");
		}catch (Exception e) {
			return "!confirmLoadSubProgramAction!";
		}
	}
	@Override public String safetyModeRecovery()
	{
		try {
			return this.resource.getString("safetyModeRecovery");
		}catch (Exception e) {
			return "!safetyModeRecovery!";
		}
	}
	@Override public String confirmSetDefaultInstallationForProgramTitle()
	{
		try {
			return this.resource.getString("confirmSetDefaultInstallationForProgramTitle");
		}catch (Exception e) {
			return "!confirmSetDefaultInstallationForProgramTitle!";
		}
	}
	@Override public String IOProgramRunningAnalog()
	{
		try {
			return this.resource.getString("IOProgramRunningAnalog");
		}catch (Exception e) {
			return "!IOProgramRunningAnalog!";
		}
	}
	@Override public String moveTool()
	{
		try {
			return this.resource.getString("Move_Tool");
		}catch (Exception e) {
			return "!Move_Tool!";
		}
	}
	/**
	 * The bundle text must contain the literal tokens {numericValue:double:##0.0} and {unit},
	 * including the embedded format pattern, or the value is not inserted.
	 */
	@Override public String minusToleranceOneDecimal(final double numericValue, final String unit)
	{
		try {
			String result = this.resource.getString("minusToleranceOneDecimal");
			// "##0.0" always prints one decimal and at least one integer digit, using half-even
			// rounding. For example, 12.34 gives "12.3", 0.25 gives "0.2" and -1.06 gives "-1.1".
			// The decimal separator follows the default locale, so the same value may print as
			// "12,3".
			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);
			// Braces and the colon are escaped because replaceAll treats its first argument as a
			// regular expression. Every occurrence of the token is replaced, and if the text lacks
			// the token it comes back unchanged with the token still visible.
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", new StringBuilder().append(numericValueformatted).toString());
			// A null unit is appended as the text "null" rather than throwing. replaceAll also
			// parses the replacement string, so a dollar sign or backslash in the unit is read as
			// a group reference or escape. That can change the output, or throw and fall into the
			// catch.
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			// Any failure, including a missing key, throws away the partly substituted text and
			// returns only the marker.
			return "!minusToleranceOneDecimal!";
		}
	}
	@Override public String confirmCustomizedSafetyLimitsWillBeLostTitle()
	{
		try {
			return this.resource.getString("confirmCustomizedSafetyLimitsWillBeLostTitle");
		}catch (Exception e) {
			return "!confirmCustomizedSafetyLimitsWillBeLostTitle!";
		}
	}
	@Override public String ModifyPoint()
	{
		try {
			return this.resource.getString("ModifyPoint");
		}catch (Exception e) {
			return "!ModifyPoint!";
		}
	}
	@Override public String dateLog()
	{
		try {
			return this.resource.getString("dateLog");
		}catch (Exception e) {
			return "!dateLog!";
		}
	}
	/**
	 * The key is in mixed case, and getString matches keys case-sensitively, so "initialize_robot"
	 * in a bundle would not be found.
	 */
	@Override public String initializeRobot()
	{
		try {
			return this.resource.getString("INITIALIZE_robot");
		}catch (Exception e) {
			return "!INITIALIZE_robot!";
		}
	}
	/**
	 * Single-token message: the argument replaces every {nodeType} in the bundle text, and text
	 * without that token is returned unchanged.
	 */
	@Override public String noSuchChild(final String nodeType)
	{
		try {
			String result = this.resource.getString("noSuchChild");
			result = result.replaceAll("\\{nodeType\\}", new StringBuilder().append(nodeType).toString());
			return result;
		} catch (Exception e) {
			return "!noSuchChild!";
		}
	}
	/**
	 * A missing key for this entry shows "!PLACEHOLDER_VARIABLE!" and never an empty string.
	 */
	@Override public String placeholderVariable()
	{
		try {
			return this.resource.getString("PLACEHOLDER_VARIABLE");
		}catch (Exception e) {
			return "!PLACEHOLDER_VARIABLE!";
		}
	}
	@Override public String jointIdleMode()
	{
		try {
			return this.resource.getString("JOINT_IDLE_MODE");
		}catch (Exception e) {
			return "!JOINT_IDLE_MODE!";
		}
	}
	@Override public String sensitivity()
	{
		try {
			return this.resource.getString("sensitivity");
		}catch (Exception e) {
			return "!sensitivity!";
		}
	}
	@Override public String nameIsAlreadyUsed()
	{
		try {
			return this.resource.getString("Name_is_already_used");
		}catch (Exception e) {
			return "!Name_is_already_used!";
		}
	}
	/**
	 * Same single-token scheme using {sequence}. Because the argument passes through
	 * StringBuilder.append, a null sequence shows up as the word "null".
	 */
	@Override public String commandSequenceBeforeFirstPoint(final String sequence)
	{
		try {
			String result = this.resource.getString("COMMAND_SEQUENCE_BEFORE_FIRST_POINT");
			result = result.replaceAll("\\{sequence\\}", new StringBuilder().append(sequence).toString());
			return result;
		} catch (Exception e) {
			return "!COMMAND_SEQUENCE_BEFORE_FIRST_POINT!";
		}
	}
	@Override public String safetyTabBoundaries()
	{
		try {
			return this.resource.getString("SAFETY_TAB_BOUNDARIES");
		}catch (Exception e) {
			return "!SAFETY_TAB_BOUNDARIES!";
		}
	}
	/**
	 * The two tokens are replaced one after the other on the growing result. If node itself
	 * contains the text {requiredNode}, the second replaceAll rewrites that part too.
	 */
	@Override public String missingRequiredNode(final String node, final String requiredNode)
	{
		try {
			String result = this.resource.getString("missingRequiredNode");
			result = result.replaceAll("\\{node\\}", new StringBuilder().append(node).toString());
			// This runs after the node substitution, so its pattern also sees any text that the
			// node value brought in.
			result = result.replaceAll("\\{requiredNode\\}", new StringBuilder().append(requiredNode).toString());
			return result;
		} catch (Exception e) {
			return "!missingRequiredNode!";
		}
	}
	@Override public String selectSafetyLimitsMode()
	{
		try {
			return this.resource.getString("selectSafetyLimitsMode");
		}catch (Exception e) {
			return "!selectSafetyLimitsMode!";
		}
	}
	@Override public String installColon()
	{
		try {
			return this.resource.getString("Install_Colon");
		}catch (Exception e) {
			return "!Install_Colon!";
		}
	}
	/**
	 * This message has the same two-step substitution as missingRequiredNode: fileName first, then
	 * backupFileName, each applied to all occurrences of its token.
	 */
	@Override public String weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(final String fileName, final String backupFileName)
	{
		try {
			String result = this.resource.getString("weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation");
			result = result.replaceAll("\\{fileName\\}", new StringBuilder().append(fileName).toString());
			result = result.replaceAll("\\{backupFileName\\}", new StringBuilder().append(backupFileName).toString());
			return result;
		} catch (Exception e) {
			return "!weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation!";
		}
	}
	@Override public String safetyLimitsExplainJointLimits()
	{
		try {
			return this.resource.getString("SAFETY_limits_explain_joint_limits");
		}catch (Exception e) {
			return "!SAFETY_limits_explain_joint_limits!";
		}
	}
	@Override public String formatUsbDone()
	{
		try {
			return this.resource.getString("FORMAT_USB_DONE");
		}catch (Exception e) {
			return "!FORMAT_USB_DONE!";
		}
	}
	@Override public String payload()
	{
		try {
			return this.resource.getString("payload");
		}catch (Exception e) {
			return "!payload!";
		}
	}
	/**
	 * Unlike the other parameterized getters, the argument here selects a second bundle entry
	 * instead of being inserted as raw text.
	 */
	@Override public String ModbusTypeFilter(final Enum<ModbusIOTab.ModbusTypeFilter> ModbusTypeFilter)
	{
		try {
			String result = this.resource.getString("ModbusTypeFilter");
			// The enum constant's name() is used as a bundle key, and that entry's text fills the
			// token. If the name has no entry, or the argument is null and name() throws, the
			// whole message returns "!ModbusTypeFilter!". The token must carry the fully qualified
			// enum type exactly as written. The unescaped dots in the pattern match any character,
			// so they also match the literal dots.
			result = result.replaceAll("\\{ModbusTypeFilter\\:Enum<com.ur.view.modbus.ModbusIOTab.ModbusTypeFilter>\\}", this.resource.getString(ModbusTypeFilter.name()));
			return result;
		} catch (Exception e) {
			return "!ModbusTypeFilter!";
		}
	}
	@Override public String updateRobot()
	{
		try {
			return this.resource.getString("UPDATE_Robot");
		}catch (Exception e) {
			return "!UPDATE_Robot!";
		}
	}
	@Override public String caugtUnhandledException()
	{
		try {
			return this.resource.getString("Caugt_unhandled_exception");
		}catch (Exception e) {
			return "!Caugt_unhandled_exception!";
		}
	}
	@Override public String confirmRevertSafetySettingsExplanation()
	{
		try {
			return this.resource.getString("confirmRevertSafetySettingsExplanation");
		}catch (Exception e) {
			return "!confirmRevertSafetySettingsExplanation!";
		}
	}
	/**
	 * The capitalized method name matches its key "File", and a missing entry shows "!File!".
	 */
	@Override public String File()
	{
		try {
			return this.resource.getString("File");
		}catch (Exception e) {
			return "!File!";
		}
	}
	@Override public String restartTheGuiForLanguageSettingsToTakeEffect()
	{
		try {
			return this.resource.getString("Restart_the_gui_for_language_settings_to_take_effect");
		}catch (Exception e) {
			return "!Restart_the_gui_for_language_settings_to_take_effect!";
		}
	}
	@Override public String Undo()
	{
		try {
			return this.resource.getString("Undo");
		}catch (Exception e) {
			return "!Undo!";
		}
	}
	@Override public String Set()
	{
		try {
			return this.resource.getString("Set");
		}catch (Exception e) {
			return "!Set!";
		}
	}
	@Override public String pleaseEnterComment()
	{
		try {
			return this.resource.getString("Please_enter_comment");
		}catch (Exception e) {
			return "!Please_enter_comment!";
		}
	}
	@Override public String EuromapTemplate()
	{
		try {
			return this.resource.getString("EuromapTemplate");
		}catch (Exception e) {
			return "!EuromapTemplate!";
		}
	}
	@Override public String commandStacking()
	{
		try {
			return this.resource.getString("COMMAND_STACKING");
		}catch (Exception e) {
			return "!COMMAND_STACKING!";
		}
	}
	/**
	 * The key is all capitals with no separator, and getString matches it exactly as written.
	 */
	@Override public String DELETEFILE()
	{
		try {
			return this.resource.getString("DELETEFILE");
		}catch (Exception e) {
			return "!DELETEFILE!";
		}
	}
	@Override public String commandElseIf()
	{
		try {
			return this.resource.getString("COMMAND_ELSE_IF");
		}catch (Exception e) {
			return "!COMMAND_ELSE_IF!";
		}
	}
	@Override public String BlendRadiusWarning()
	{
		try {
			return this.resource.getString("BlendRadiusWarning");
		}catch (Exception e) {
			return "!BlendRadiusWarning!";
		}
	}
	@Override public String touchCalibrateOkAndRestart()
	{
		try {
			return this.resource.getString("TOUCH_CALIBRATE_OK_AND_RESTART");
		}catch (Exception e) {
			return "!TOUCH_CALIBRATE_OK_AND_RESTART!";
		}
	}
	@Override public String urcapMissingRemove()
	{
		try {
			return this.resource.getString("URCap_missing_remove");
		}catch (Exception e) {
			return "!URCap_missing_remove!";
		}
	}
	@Override public String thisNodeSequenceIsLockedAndCannotBeAltered()
	{
		try {
			return this.resource.getString("This_node_sequence_is_locked_and_cannot_be_altered");
		}catch (Exception e) {
			return "!This_node_sequence_is_locked_and_cannot_be_altered!";
		}
	}
	@Override public String internal()
	{
		try {
			return this.resource.getString("internal");
		}catch (Exception e) {
			return "!internal!";
		}
	}
	/**
	 * If this key is absent the marker "!PolyScope_Installation_Files!" is returned, with the
	 * bundle key's casing kept.
	 */
	@Override public String polyscopeInstallationFiles()
	{
		try {
			return this.resource.getString("PolyScope_Installation_Files");
		}catch (Exception e) {
			return "!PolyScope_Installation_Files!";
		}
	}
	@Override public String commandSimpleForce()
	{
		try {
			return this.resource.getString("COMMAND_SIMPLE_FORCE");
		}catch (Exception e) {
			return "!COMMAND_SIMPLE_FORCE!";
		}
	}
	@Override public String loadProgram()
	{
		try {
			return this.resource.getString("Load_Program");
		}catch (Exception e) {
			return "!Load_Program!";
		}
	}
	@Override public String confirmDeleteAdvancedSettingsTitle()
	{
		try {
			return this.resource.getString("confirmDeleteAdvancedSettingsTitle");
		}catch (Exception e) {
			return "!confirmDeleteAdvancedSettingsTitle!";
		}
	}
	@Override public String installationVariablesBeingReset()
	{
		try {
			return this.resource.getString("Installation_variables_being_reset");
		}catch (Exception e) {
			return "!Installation_variables_being_reset!";
		}
	}
	@Override public String Paste()
	{
		try {
			return this.resource.getString("Paste");
		}catch (Exception e) {
			return "!Paste!";
		}
	}
	@Override public String useTemplate()
	{
		try {
			return this.resource.getString("Use_Template");
		}catch (Exception e) {
			return "!Use_Template!";
		}
	}
	/**
	 * {position} is replaced throughout. Any dollar sign or backslash in the position text goes
	 * through replaceAll's replacement parsing.
	 */
	@Override public String cannotAutomoveToPosition(final String position)
	{
		try {
			String result = this.resource.getString("cannotAutomoveToPosition");
			result = result.replaceAll("\\{position\\}", new StringBuilder().append(position).toString());
			return result;
		} catch (Exception e) {
			return "!cannotAutomoveToPosition!";
		}
	}
	@Override public String programStatusStopped()
	{
		try {
			return this.resource.getString("Program_status_stopped");
		}catch (Exception e) {
			return "!Program_status_stopped!";
		}
	}
	/**
	 * The bundle text needs the {programName} token. Without it the message is returned without
	 * the name.
	 */
	@Override public String singleStepNotPossibleUntilProgramIsFullyDefined(final String programName)
	{
		try {
			String result = this.resource.getString("singleStepNotPossibleUntilProgramIsFullyDefined");
			result = result.replaceAll("\\{programName\\}", new StringBuilder().append(programName).toString());
			return result;
		} catch (Exception e) {
			return "!singleStepNotPossibleUntilProgramIsFullyDefined!";
		}
	}
	/**
	 * Three independent substitutions. Each rotation value gets its own DecimalFormat and its own
	 * token, so the order of the three calls does not affect the result.
	 */
	@Override public String coordinatesAsDegreesXYZ(final double rxValue, final double ryValue, final double rzValue)
	{
		try {
			String result = this.resource.getString("coordinatesAsDegreesXYZ");
			// "##0.00" keeps exactly two decimals, so 90 gives "90.00" and 3.14159 gives "3.14".
			// The separator follows the default locale, as in the one-decimal variant.
			String rxValueformatted = new DecimalFormat("##0.00").format(rxValue);
			result = result.replaceAll("\\{rxValue\\:double\\:##0.00\\}", new StringBuilder().append(rxValueformatted).toString());
			String ryValueformatted = new DecimalFormat("##0.00").format(ryValue);
			result = result.replaceAll("\\{ryValue\\:double\\:##0.00\\}", new StringBuilder().append(ryValueformatted).toString());
			String rzValueformatted = new DecimalFormat("##0.00").format(rzValue);
			result = result.replaceAll("\\{rzValue\\:double\\:##0.00\\}", new StringBuilder().append(rzValueformatted).toString());
			return result;
		} catch (Exception e) {
			return "!coordinatesAsDegreesXYZ!";
		}
	}
	@Override public String firmwareUpdateFailureSuggestion()
	{
		try {
			return this.resource.getString("firmwareUpdateFailureSuggestion");
		}catch (Exception e) {
			return "!firmwareUpdateFailureSuggestion!";
		}
	}
	@Override public String loadScriptFile()
	{
		try {
			return this.resource.getString("loadScriptFile");
		}catch (Exception e) {
			return "!loadScriptFile!";
		}
	}
	@Override public String youCannotDeleteTheMainProgram()
	{
		try {
			return this.resource.getString("You_cannot_delete_the_Main_Program");
		}catch (Exception e) {
			return "!You_cannot_delete_the_Main_Program!";
		}
	}
	/**
	 * The key and method name are identical, so the marker here reads "!IONone!".
	 */
	@Override public String IONone()
	{
		try {
			return this.resource.getString("IONone");
		}catch (Exception e) {
			return "!IONone!";
		}
	}
	@Override public String urcapMissingInstall()
	{
		try {
			return this.resource.getString("URCap_missing_install");
		}catch (Exception e) {
			return "!URCap_missing_install!";
		}
	}
	@Override public String programCorrection()
	{
		try {
			return this.resource.getString("Program_correction");
		}catch (Exception e) {
			return "!Program_correction!";
		}
	}
	@Override public String Update()
	{
		try {
			return this.resource.getString("Update");
		}catch (Exception e) {
			return "!Update!";
		}
	}
	@Override public String programMayNotBehaveDoToPre30VersionExplanation()
	{
		try {
			return this.resource.getString("programMayNotBehaveDoToPre30VersionExplanation");
		}catch (Exception e) {
			return "!programMayNotBehaveDoToPre30VersionExplanation!";
		}
	}
	@Override public String confirmApplySafetySettingsOrRevertTitle()
	{
		try {
			return this.resource.getString("confirmApplySafetySettingsOrRevertTitle");
		}catch (Exception e) {
			return "!confirmApplySafetySettingsOrRevertTitle!";
		}
	}
	@Override public String smoothTransitionHardTransition()
	{
		try {
			return this.resource.getString("smoothTransitionHardTransition");
		}catch (Exception e) {
			return "!smoothTransitionHardTransition!";
		}
	}
	@Override public String couldNotRemoveNode()
	{
		try {
			return this.resource.getString("Could_not_remove_node");
		}catch (Exception e) {
			return "!Could_not_remove_node!";
		}
	}
	@Override public String hideSubprogramTree()
	{
		try {
			return this.resource.getString("Hide_SubProgram_Tree");
		}catch (Exception e) {
			return "!Hide_SubProgram_Tree!";
		}
	}
	@Override public String jointsVerification()
	{
		try {
			return this.resource.getString("jointsVerification");
		}catch (Exception e) {
			return "!jointsVerification!";
		}
	}
	@Override public String safetyTabLimitsBubbleTitle()
	{
		try {
			return this.resource.getString("SAFETY_TAB_LIMITS_BUBBLE_TITLE");
		}catch (Exception e) {
			return "!SAFETY_TAB_LIMITS_BUBBLE_TITLE!";
		}
	}
	/**
	 * The bundle key is a constant-style name, so the marker reads
	 * "!JOINT_PART_D_CALIBRATION_ERROR_MODE!", not the camelCase method name.
	 */
	@Override public String jointPartDCalibrationErrorMode()
	{
		try {
			return this.resource.getString("JOINT_PART_D_CALIBRATION_ERROR_MODE");
		}catch (Exception e) {
			return "!JOINT_PART_D_CALIBRATION_ERROR_MODE!";
		}
	}
	/**
	 * The bundle key is "Robot_" with a trailing underscore, so that exact string is what appears
	 * in the marker and what the bundle must define.
	 */
	@Override public String robot(final String robotState)
	{
		try {
			String result = this.resource.getString("Robot_");
			result = result.replaceAll("\\{robotState\\}", new StringBuilder().append(robotState).toString());
			return result;
		} catch (Exception e) {
			return "!Robot_!";
		}
	}
	@Override public String toolWrenchLimitBenefitBullet2()
	{
		try {
			return this.resource.getString("toolWrenchLimitBenefitBullet2");
		}catch (Exception e) {
			return "!toolWrenchLimitBenefitBullet2!";
		}
	}
	@Override public String popupType()
	{
		try {
			return this.resource.getString("Popup_type");
		}catch (Exception e) {
			return "!Popup_type!";
		}
	}
	@Override public String toolWrenchLimitBenefitBullet1()
	{
		try {
			return this.resource.getString("toolWrenchLimitBenefitBullet1");
		}catch (Exception e) {
			return "!toolWrenchLimitBenefitBullet1!";
		}
	}
	/**
	 * The format pattern without decimals is part of the token, so the bundle text must contain
	 * {numericValue:double:##0}. The one-decimal token from the other tolerance methods would not
	 * match.
	 */
	@Override public String plusMinusToleranceNoDecimals(final double numericValue, final String unit)
	{
		try {
			String result = this.resource.getString("plusMinusToleranceNoDecimals");
			// "##0" drops the fraction with half-even rounding: 7.6 gives "8", 2.5 gives "2" and
			// 3.5 gives "4".
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusMinusToleranceNoDecimals!";
		}
	}
	@Override public String noChildSupport()
	{
		try {
			return this.resource.getString("noChildSupport");
		}catch (Exception e) {
			return "!noChildSupport!";
		}
	}
	@Override public String commandSubprogram()
	{
		try {
			return this.resource.getString("COMMAND_SUBPROGRAM");
		}catch (Exception e) {
			return "!COMMAND_SUBPROGRAM!";
		}
	}
	@Override public String commandThread()
	{
		try {
			return this.resource.getString("COMMAND_THREAD");
		}catch (Exception e) {
			return "!COMMAND_THREAD!";
		}
	}
	@Override public String commandScriptLoad()
	{
		try {
			return this.resource.getString("COMMAND_SCRIPT_LOAD");
		}catch (Exception e) {
			return "!COMMAND_SCRIPT_LOAD!";
		}
	}
	/**
	 * Plain lookup under "Load". Because exceptions are caught, an absent entry shows "!Load!"
	 * rather than failing.
	 */
	@Override public String Load()
	{
		try {
			return this.resource.getString("Load");
		}catch (Exception e) {
			return "!Load!";
		}
	}
	/**
	 * {fileName} is replaced in every place it occurs. A null file name is shown as "null".
	 */
	@Override public String robotFileNotFound(final String fileName)
	{
		try {
			String result = this.resource.getString("robotFileNotFound");
			result = result.replaceAll("\\{fileName\\}", new StringBuilder().append(fileName).toString());
			return result;
		} catch (Exception e) {
			return "!robotFileNotFound!";
		}
	}
	@Override public String confirmClearSubProgramExplanation(final String subProgramName)
	{
		try {
			String result = this.resource.getString("confirmClearSubProgramExplanation");
			result = result.replaceAll("\\{subProgramName\\}", new StringBuilder().append(subProgramName).toString());
			return result;
		} catch (Exception e) {
			return "!confirmClearSubProgramExplanation!";
		}
	}
	/**
	 * The replacement is applied to every {existingFileName} token, so the bundle text may mention
	 * the file more than once.
	 */
	@Override public String confirmOverwriteFileExplanation(final String existingFileName)
	{
		try {
			String result = this.resource.getString("confirmOverwriteFileExplanation");
			result = result.replaceAll("\\{existingFileName\\}", new StringBuilder().append(existingFileName).toString());
			return result;
		} catch (Exception e) {
			return "!confirmOverwriteFileExplanation!";
		}
	}
	@Override public String defaultprogramfileCheckbox()
	{
		try {
			return this.resource.getString("DefaultProgramFile_checkbox");
		}catch (Exception e) {
			return "!DefaultProgramFile_checkbox!";
		}
	}
	@Override public String confirmLinearizedKinemeticInverseConversionExplanation()
	{
		try {
			return this.resource.getString("confirmLinearizedKinemeticInverseConversionExplanation");
		}catch (Exception e) {
			return "!confirmLinearizedKinemeticInverseConversionExplanation!";
		}
	}
	/**
	 * Plain lookup under "Exit". Like the other getters, it never throws.
	 */
	@Override public String Exit()
	{
		try {
			return this.resource.getString("Exit");
		}catch (Exception e) {
			return "!Exit!";
		}
	}
	/**
	 * Generic lookup by any key. Its result matches the typed getters: get("Clear_name") returns
	 * the same as clearName(), including the marker. A null key makes getString throw, which is
	 * caught, so the result is "!null!".
	 */
	@Deprecated
  @Override public String get(String key)
  {
    try
    {
      return this.resource.getString(key);
    }
    catch (Exception e)
    {}
    // Reached only when the lookup threw. The empty catch falls through to build the marker from
    // the requested key.
    return "!" + key + "!";
  }

  /**
   * containsKey also searches the bundle's parent chain. Unlike the getters it does not catch
   * exceptions, so a null key throws NullPointerException. It tells a missing key apart from
   * stored text that happens to look like a marker.
   */
  @Override public boolean contains(String key)
  {
    return this.resource.containsKey(key);
  }

  /**
   * Returns the keys of the bundle and its parents, wrapped so callers can use a for-each loop.
   * The bundle is read each time this is called.
   */
  @Override public Iterable<String> getKeys()
  {
    return new IterableEnumerationWrapper(this.resource.getKeys());
  }

  /**
   * Each call builds a new instance around defaultResource. That instance's lookups, markers and
   * key listing then come from that bundle.
   */
  public TextResource getDefaultLocale()
  {
    return new TextResourceImpl(this.defaultResource);
  }

}
