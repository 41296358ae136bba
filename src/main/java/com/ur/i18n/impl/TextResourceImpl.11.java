/*
 * Supplies user-facing text by reading fixed keys from a single ResourceBundle, with one accessor
 * per key. Plain accessors return the stored text as is. Parameterised ones fetch a template
 * first, then use regex replaceAll to put their arguments in place of named placeholders such as
 * {fileName} or {minimum:int}, and format doubles when the placeholder names a pattern. Every
 * accessor does its work inside a try block, so any failure (a missing key, a null bundle or a bad
 * replacement) returns the key wrapped in exclamation marks instead of throwing. The bundle is the
 * only state the accessors share, and they can be called in any order.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/**
 * Localized text accessors that look up keys in a resource bundle, substitute
 * placeholder values into some of them, and fall back to the key name between
 * exclamation marks when a lookup fails.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * Every accessor reads this field and none writes it. While it is null, each getString call
	 * throws NullPointerException, and each catch block turns that into its !key! fallback, so
	 * every text shows as its marked key.
	 */
	private ResourceBundle resource;

	/**
	 * All parameterised methods below follow this template pattern: fetch the text for the key,
	 * then replace every occurrence of the escaped placeholder. The braces are backslash-escaped
	 * because replaceAll reads its first argument as a regular expression, and a bare
	 * {forceSymbol} would fail to compile as a pattern.
	 */
	@Override
	public String limitAccForceOnPayload(String forceSymbol) {
		try {
			// getString searches this bundle and then its parent chain, and throws
			// MissingResourceException only if no bundle in the chain has the key.
			String result = resource.getString("limitAccForceOnPayload");
			// Concatenating with an empty string turns a null argument into the text null instead
			// of throwing, so a template "Force {forceSymbol}" with null gives "Force null". A
			// template without the placeholder passes through unchanged, and every copy of the
			// placeholder is replaced.
			result = result.replaceAll("\\{forceSymbol\\}", ""+forceSymbol);
			return result;
		} catch (final Exception e) {
			// Catching Exception covers MissingResourceException for an absent key,
			// ClassCastException for a non-string entry, NullPointerException for a null bundle
			// and any regex or replacement error. All of them produce the same marker, so callers
			// never receive an exception from this method.
			return "!limitAccForceOnPayload!";
		}
	}

	/**
	 * Plain accessor: the stored text is returned exactly as is, with no placeholder processing,
	 * so any braces in the translation appear literally.
	 */
	@Override
	public String socketStatusConnecting() {
		try {
			return resource.getString("socketStatusConnecting");
		} catch (final Exception e) {
			return "!socketStatusConnecting!";
		}
	}

	/**
	 * The method name and the bundle key differ here: languageColon reads Language_Colon. The
	 * fallback repeats the bundle key, not the method name, so the marker !Language_Colon! names
	 * the entry that has to be added.
	 */
	@Override
	public String languageColon() {
		try {
			return resource.getString("Language_Colon");
		} catch (final Exception e) {
			return "!Language_Colon!";
		}
	}

	@Override
	public String illegalVariableName() {
		try {
			return resource.getString("Illegal_variable_name");
		} catch (final Exception e) {
			return "!Illegal_variable_name!";
		}
	}

	@Override
	public String errorCountValueMustBeAnIntegerAbove2() {
		try {
			return resource.getString("Error_Count_value_must_be_an_integer_above_2");
		} catch (final Exception e) {
			return "!Error_Count_value_must_be_an_integer_above_2!";
		}
	}

	@Override
	public String performActionNow() {
		try {
			return resource.getString("Perform_action_now");
		} catch (final Exception e) {
			return "!Perform_action_now!";
		}
	}

	@Override
	public String foundIndexDataOnUsbDevice() {
		try {
			return resource.getString("Found_index_data_on_USB_device");
		} catch (final Exception e) {
			return "!Found_index_data_on_USB_device!";
		}
	}

	@Override
	public String registerOutput() {
		try {
			return resource.getString("Register_Output");
		} catch (final Exception e) {
			return "!Register_Output!";
		}
	}

	@Override
	public String rxIdleChars() {
		try {
			return resource.getString("rxIdleChars");
		} catch (final Exception e) {
			return "!rxIdleChars!";
		}
	}

	@Override
	public String uninstallURCap() {
		try {
			return resource.getString("uninstallURCap");
		} catch (final Exception e) {
			return "!uninstallURCap!";
		}
	}

	@Override
	public String Days() {
		try {
			return resource.getString("Days");
		} catch (final Exception e) {
			return "!Days!";
		}
	}

	/**
	 * The argument is used as replaceAll replacement text, so a backslash escapes the next
	 * character and a dollar sign starts a group reference. A featureName of A$1 throws
	 * IndexOutOfBoundsException because the pattern has no groups, and the method then returns
	 * !confirmLinkFeaturesTitle!.
	 */
	@Override
	public String confirmLinkFeaturesTitle(String featureName) {
		try {
			String result = resource.getString("confirmLinkFeaturesTitle");
			result = result.replaceAll("\\{featureName\\}", ""+featureName);
			return result;
		} catch (final Exception e) {
			return "!confirmLinkFeaturesTitle!";
		}
	}

	@Override
	public String jointPositionLimitsIncompatibleWithRobotTypeExplanation() {
		try {
			return resource.getString("jointPositionLimitsIncompatibleWithRobotTypeExplanation");
		} catch (final Exception e) {
			return "!jointPositionLimitsIncompatibleWithRobotTypeExplanation!";
		}
	}

	@Override
	public String smoothTransitionVelocity() {
		try {
			return resource.getString("smoothTransitionVelocity");
		} catch (final Exception e) {
			return "!smoothTransitionVelocity!";
		}
	}

	@Override
	public String urcapDeveloper() {
		try {
			return resource.getString("URCap_Developer");
		} catch (final Exception e) {
			return "!URCap_Developer!";
		}
	}

	@Override
	public String AddUntilReachedWarning() {
		try {
			return resource.getString("AddUntilReachedWarning");
		} catch (final Exception e) {
			return "!AddUntilReachedWarning!";
		}
	}

	@Override
	public String confirmDeleteModbusSignalAction() {
		try {
			return resource.getString("confirmDeleteModbusSignalAction");
		} catch (final Exception e) {
			return "!confirmDeleteModbusSignalAction!";
		}
	}

	@Override
	public String Modbus() {
		try {
			return resource.getString("Modbus");
		} catch (final Exception e) {
			return "!Modbus!";
		}
	}

	@Override
	public String confirmDowngradeTitle() {
		try {
			return resource.getString("confirmDowngradeTitle");
		} catch (final Exception e) {
			return "!confirmDowngradeTitle!";
		}
	}

	@Override
	public String Line() {
		try {
			return resource.getString("Line");
		} catch (final Exception e) {
			return "!Line!";
		}
	}

	@Override
	public String weightLimitsIncompatibleWithRobotTypeExplanation() {
		try {
			return resource.getString("weightLimitsIncompatibleWithRobotTypeExplanation");
		} catch (final Exception e) {
			return "!weightLimitsIncompatibleWithRobotTypeExplanation!";
		}
	}

	/**
	 * The fileName is inserted only where the template contains {fileName} exactly. A translation
	 * that uses a different spelling or spacing, such as { fileName }, leaves that placeholder
	 * text visible unchanged.
	 */
	@Override
	public String cannotPerformLoad(String fileName) {
		try {
			String result = resource.getString("Cannot_perform_load");
			result = result.replaceAll("\\{fileName\\}", ""+fileName);
			return result;
		} catch (final Exception e) {
			return "!Cannot_perform_load!";
		}
	}

	@Override
	public String pleaseSelectLanguage() {
		try {
			return resource.getString("Please_select_language");
		} catch (final Exception e) {
			return "!Please_select_language!";
		}
	}

	@Override
	public String confirmSetDefaultInstallationForProgramAction() {
		try {
			return resource.getString("confirmSetDefaultInstallationForProgramAction");
		} catch (final Exception e) {
			return "!confirmSetDefaultInstallationForProgramAction!";
		}
	}

	@Override
	public String template() {
		try {
			return resource.getString("template");
		} catch (final Exception e) {
			return "!template!";
		}
	}

	@Override
	public String explanation() {
		try {
			return resource.getString("explanation");
		} catch (final Exception e) {
			return "!explanation!";
		}
	}

	@Override
	public String programKinematicsConversion() {
		try {
			return resource.getString("Program_kinematics_conversion");
		} catch (final Exception e) {
			return "!Program_kinematics_conversion!";
		}
	}

	@Override
	public String programNotCompleteSuggestion() {
		try {
			return resource.getString("programNotCompleteSuggestion");
		} catch (final Exception e) {
			return "!programNotCompleteSuggestion!";
		}
	}

	@Override
	public String warningSinglestepFailed() {
		try {
			return resource.getString("Warning_singlestep_failed");
		} catch (final Exception e) {
			return "!Warning_singlestep_failed!";
		}
	}

	@Override
	public String teachPendantAndEuromap67Description() {
		try {
			return resource.getString("teachPendantAndEuromap67Description");
		} catch (final Exception e) {
			return "!teachPendantAndEuromap67Description!";
		}
	}

	@Override
	public String commandEuromap67StartupCheck() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Startup_Check");
		} catch (final Exception e) {
			return "!COMMAND_EUROMAP67_Startup_Check!";
		}
	}

	@Override
	public String circleMoveDescription() {
		try {
			return resource.getString("Circle_Move_description");
		} catch (final Exception e) {
			return "!Circle_Move_description!";
		}
	}

	@Override
	public String Variable() {
		try {
			return resource.getString("Variable");
		} catch (final Exception e) {
			return "!Variable!";
		}
	}

	/**
	 * There is only one lookup before the replacement, so a missing uninstallingURCap key and a
	 * failed replacement look the same to the caller: both produce !uninstallingURCap!.
	 */
	@Override
	public String uninstallingURCap(String urcapName) {
		try {
			String result = resource.getString("uninstallingURCap");
			result = result.replaceAll("\\{urcapName\\}", ""+urcapName);
			return result;
		} catch (final Exception e) {
			return "!uninstallingURCap!";
		}
	}

	@Override
	public String caseNumber() {
		try {
			return resource.getString("caseNumber");
		} catch (final Exception e) {
			return "!caseNumber!";
		}
	}

	/**
	 * A null nodeType shows up as the word null in the message, because string concatenation
	 * cannot fail. A null argument alone therefore never triggers the fallback.
	 */
	@Override
	public String nodeIsNotAllowedHere(String nodeType) {
		try {
			String result = resource.getString("nodeIsNotAllowedHere");
			result = result.replaceAll("\\{nodeType\\}", ""+nodeType);
			return result;
		} catch (final Exception e) {
			return "!nodeIsNotAllowedHere!";
		}
	}

	@Override
	public String installationTabAutoinitialize() {
		try {
			return resource.getString("INSTALLATION_TAB_AutoInitialize");
		} catch (final Exception e) {
			return "!INSTALLATION_TAB_AutoInitialize!";
		}
	}

	@Override
	public String youAllreadyHaveThisVersionInstalled() {
		try {
			return resource.getString("You_allready_have_this_version_installed");
		} catch (final Exception e) {
			return "!You_allready_have_this_version_installed!";
		}
	}

	@Override
	public String IOHighWhenProgramNotRunning() {
		try {
			return resource.getString("IOHighWhenProgramNotRunning");
		} catch (final Exception e) {
			return "!IOHighWhenProgramNotRunning!";
		}
	}

	@Override
	public String robotTypeColon() {
		try {
			return resource.getString("Robot_Type_Colon");
		} catch (final Exception e) {
			return "!Robot_Type_Colon!";
		}
	}

	@Override
	public String variableNameAlreadyExists() {
		try {
			return resource.getString("Variable_name_already_exists");
		} catch (final Exception e) {
			return "!Variable_name_already_exists!";
		}
	}

	/**
	 * ResourceBundle keys are case-sensitive, so this reads TAB_VARIABLES and would not find an
	 * entry named tabVariables or Tab_Variables.
	 */
	@Override
	public String tabVariables() {
		try {
			return resource.getString("TAB_VARIABLES");
		} catch (final Exception e) {
			return "!TAB_VARIABLES!";
		}
	}

	@Override
	public String connectedToController() {
		try {
			return resource.getString("CONNECTED_TO_CONTROLLER");
		} catch (final Exception e) {
			return "!CONNECTED_TO_CONTROLLER!";
		}
	}

	@Override
	public String correctingProgram() {
		try {
			return resource.getString("Correcting_Program");
		} catch (final Exception e) {
			return "!Correcting_Program!";
		}
	}

	@Override
	public String keepSubprogramFileUpdatedWithThisProgram() {
		try {
			return resource.getString("Keep_SubProgram_File_Updated_with_this_Program");
		} catch (final Exception e) {
			return "!Keep_SubProgram_File_Updated_with_this_Program!";
		}
	}

	@Override
	public String operationalModePasswordDescription() {
		try {
			return resource.getString("operationalModePasswordDescription");
		} catch (final Exception e) {
			return "!operationalModePasswordDescription!";
		}
	}

	@Override
	public String safeHomeOutputDescription() {
		try {
			return resource.getString("safeHomeOutputDescription");
		} catch (final Exception e) {
			return "!safeHomeOutputDescription!";
		}
	}

	@Override
	public String installationNotFoundAutomaticModePopupDescription() {
		try {
			return resource.getString("installationNotFoundAutomaticModePopupDescription");
		} catch (final Exception e) {
			return "!installationNotFoundAutomaticModePopupDescription!";
		}
	}

	@Override
	public String IOActionFreedrive() {
		try {
			return resource.getString("IOActionFreedrive");
		} catch (final Exception e) {
			return "!IOActionFreedrive!";
		}
	}

	@Override
	public String loadFailed() {
		try {
			return resource.getString("Load_Failed");
		} catch (final Exception e) {
			return "!Load_Failed!";
		}
	}

	@Override
	public String confirmChangeMotionTitle() {
		try {
			return resource.getString("confirmChangeMotionTitle");
		} catch (final Exception e) {
			return "!confirmChangeMotionTitle!";
		}
	}

	@Override
	public String Position() {
		try {
			return resource.getString("Position");
		} catch (final Exception e) {
			return "!Position!";
		}
	}

	@Override
	public String commandHalt() {
		try {
			return resource.getString("COMMAND_HALT");
		} catch (final Exception e) {
			return "!COMMAND_HALT!";
		}
	}

	/**
	 * This placeholder carries a type suffix, and the escaped colon is simply a literal colon in
	 * the regex. The template must contain {title:String} exactly; a translation that writes only
	 * {title} keeps that text untouched.
	 */
	@Override
	public String installationChanged(String title) {
		try {
			String result = resource.getString("installationChanged");
			result = result.replaceAll("\\{title\\:String\\}", ""+title);
			return result;
		} catch (final Exception e) {
			return "!installationChanged!";
		}
	}

	@Override
	public String anUnexpectedErrorOccurredExplanation() {
		try {
			return resource.getString("anUnexpectedErrorOccurredExplanation");
		} catch (final Exception e) {
			return "!anUnexpectedErrorOccurredExplanation!";
		}
	}

	@Override
	public String checkExpressionContinuouslyHelpText() {
		try {
			return resource.getString("Check_expression_continuously_help_text");
		} catch (final Exception e) {
			return "!Check_expression_continuously_help_text!";
		}
	}

	@Override
	public String tabProgram() {
		try {
			return resource.getString("TAB_PROGRAM");
		} catch (final Exception e) {
			return "!TAB_PROGRAM!";
		}
	}

	/**
	 * Three replacements run in turn on the same string. Because the placeholders are distinct,
	 * their order does not change the result for ordinary arguments. For example, minimum 0, units
	 * mm and maximum 100 against the template "{minimum:int} {units} - {maximum:int} {units}" give
	 * "0 mm - 100 mm", with both {units} copies replaced.
	 */
	@Override
	public String valueOutOfRangeInt(int minimum, String units, int maximum) {
		try {
			String result = resource.getString("valueOutOfRangeInt");
			// Ints are converted by concatenation, so negatives keep their sign and no locale
			// grouping is applied: -1500 becomes -1500, never a grouped form such as -1,500.
			result = result.replaceAll("\\{minimum\\:int\\}", ""+minimum);
			result = result.replaceAll("\\{units\\}", ""+units);
			result = result.replaceAll("\\{maximum\\:int\\}", ""+maximum);
			return result;
		} catch (final Exception e) {
			return "!valueOutOfRangeInt!";
		}
	}

	@Override
	public String errorLoadingPlateCalibrationFile(String fileName) {
		try {
			String result = resource.getString("Error_Loading_Plate_Calibration_File");
			result = result.replaceAll("\\{fileName\\}", ""+fileName);
			return result;
		} catch (final Exception e) {
			return "!Error_Loading_Plate_Calibration_File!";
		}
	}

	@Override
	public String fileNotFound() {
		try {
			return resource.getString("File_not_found");
		} catch (final Exception e) {
			return "!File_not_found!";
		}
	}

	@Override
	public String UntilReachedTitle() {
		try {
			return resource.getString("UntilReachedTitle");
		} catch (final Exception e) {
			return "!UntilReachedTitle!";
		}
	}

	@Override
	public String tokenAnalogOutputAbbrev() {
		try {
			return resource.getString("TOKEN_ANALOG_OUTPUT_ABBREV");
		} catch (final Exception e) {
			return "!TOKEN_ANALOG_OUTPUT_ABBREV!";
		}
	}

	@Override
	public String jointPositions() {
		try {
			return resource.getString("Joint_Positions");
		} catch (final Exception e) {
			return "!Joint_Positions!";
		}
	}

	@Override
	public String safetyTabPassword() {
		try {
			return resource.getString("SAFETY_TAB_PASSWORD");
		} catch (final Exception e) {
			return "!SAFETY_TAB_PASSWORD!";
		}
	}

	@Override
	public String confirmConvertSafetyToG5Action() {
		try {
			return resource.getString("confirmConvertSafetyToG5Action");
		} catch (final Exception e) {
			return "!confirmConvertSafetyToG5Action!";
		}
	}

	@Override
	public String tabInstallation() {
		try {
			return resource.getString("TAB_INSTALLATION");
		} catch (final Exception e) {
			return "!TAB_INSTALLATION!";
		}
	}

	@Override
	public String Controller() {
		try {
			return resource.getString("Controller");
		} catch (final Exception e) {
			return "!Controller!";
		}
	}

	@Override
	public String Readings() {
		try {
			return resource.getString("Readings");
		} catch (final Exception e) {
			return "!Readings!";
		}
	}

	@Override
	public String confirmConvertSafetyToG5Title() {
		try {
			return resource.getString("confirmConvertSafetyToG5Title");
		} catch (final Exception e) {
			return "!confirmConvertSafetyToG5Title!";
		}
	}

	@Override
	public String Register() {
		try {
			return resource.getString("Register");
		} catch (final Exception e) {
			return "!Register!";
		}
	}

	@Override
	public String worldFeature() {
		try {
			return resource.getString("World_feature");
		} catch (final Exception e) {
			return "!World_feature!";
		}
	}

	@Override
	public String clearExpression() {
		try {
			return resource.getString("Clear_Expression");
		} catch (final Exception e) {
			return "!Clear_Expression!";
		}
	}

	@Override
	public String eulerAngles() {
		try {
			return resource.getString("Euler_angles");
		} catch (final Exception e) {
			return "!Euler_angles!";
		}
	}

	@Override
	public String PointsNotSufficientlyDiverse() {
		try {
			return resource.getString("PointsNotSufficientlyDiverse");
		} catch (final Exception e) {
			return "!PointsNotSufficientlyDiverse!";
		}
	}

	@Override
	public String commandEuromap67EjectorForward() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Ejector_Forward");
		} catch (final Exception e) {
			return "!COMMAND_EUROMAP67_Ejector_Forward!";
		}
	}

	@Override
	public String errorInRenameFileName() {
		try {
			return resource.getString("errorInRenameFileName");
		} catch (final Exception e) {
			return "!errorInRenameFileName!";
		}
	}

	@Override
	public String theRobotHasChangedMode() {
		try {
			return resource.getString("The_Robot_has_Changed_Mode");
		} catch (final Exception e) {
			return "!The_Robot_has_Changed_Mode!";
		}
	}

	@Override
	public String programStructureEditorTitle() {
		try {
			return resource.getString("Program_Structure_Editor_Title");
		} catch (final Exception e) {
			return "!Program_Structure_Editor_Title!";
		}
	}

	@Override
	public String setupSettimetitle() {
		try {
			return resource.getString("SETUP_SetTimeTitle");
		} catch (final Exception e) {
			return "!SETUP_SetTimeTitle!";
		}
	}

	@Override
	public String Disable() {
		try {
			return resource.getString("Disable");
		} catch (final Exception e) {
			return "!Disable!";
		}
	}

	@Override
	public String noThreePositionEnablingStop() {
		try {
			return resource.getString("noThreePositionEnablingStop");
		} catch (final Exception e) {
			return "!noThreePositionEnablingStop!";
		}
	}

	@Override
	public String noResponse() {
		try {
			return resource.getString("noResponse");
		} catch (final Exception e) {
			return "!noResponse!";
		}
	}

	/**
	 * Each angle is formatted before it is inserted. The placeholder embeds the same ##0.0000
	 * pattern as the DecimalFormat call, so the template must spell {rxValue:double:##0.0000}
	 * exactly, and likewise for ry and rz, for the value to appear.
	 */
	@Override
	public String coordinatesAsRadiansXYZ(double rxValue, double ryValue, double rzValue) {
		try {
			String result = resource.getString("coordinatesAsRadiansXYZ");
			// The pattern ##0.0000 gives at least one integer digit and exactly four decimals,
			// rounding half-even: 1.23456 becomes 1.2346, 0.5 becomes 0.5000 and 3.14159265
			// becomes 3.1416. The pattern-only constructor uses the default locale's symbols, so
			// under a locale with a decimal comma the result is 1,2346.
			String rxValueformatted = new DecimalFormat("##0.0000").format(rxValue);
			result = result.replaceAll("\\{rxValue\\:double\\:##0.0000\\}", ""+rxValueformatted);
			// A new DecimalFormat is built for each value, so no formatter instance is shared
			// between the three values, between calls or between threads.
			String ryValueformatted = new DecimalFormat("##0.0000").format(ryValue);
			result = result.replaceAll("\\{ryValue\\:double\\:##0.0000\\}", ""+ryValueformatted);
			String rzValueformatted = new DecimalFormat("##0.0000").format(rzValue);
			result = result.replaceAll("\\{rzValue\\:double\\:##0.0000\\}", ""+rzValueformatted);
			return result;
		} catch (final Exception e) {
			return "!coordinatesAsRadiansXYZ!";
		}
	}

	@Override
	public String systemLanguage() {
		try {
			return resource.getString("systemLanguage");
		} catch (final Exception e) {
			return "!systemLanguage!";
		}
	}

	@Override
	public String placeholderUnnamed() {
		try {
			return resource.getString("PLACEHOLDER_UNNAMED");
		} catch (final Exception e) {
			return "!PLACEHOLDER_UNNAMED!";
		}
	}

	@Override
	public String Inputs() {
		try {
			return resource.getString("Inputs");
		} catch (final Exception e) {
			return "!Inputs!";
		}
	}

	/**
	 * Unlike coordinatesAsRadiansXYZ, this double is not formatted. Concatenation uses
	 * Double.toString, so 2.5 gives 2.5, 1 gives 1.0, 0.1+0.2 gives 0.30000000000000004 and 1e7
	 * gives 1.0E7, always with a dot whatever the locale.
	 */
	@Override
	public String payloadMinimumValue(double value, String units) {
		try {
			String result = resource.getString("Payload_minimum_value");
			// The placeholder is {value:double} with no format part, so a template whose
			// placeholder carries a pattern suffix, as in coordinatesAsRadiansXYZ, would not match
			// here.
			result = result.replaceAll("\\{value\\:double\\}", ""+value);
			result = result.replaceAll("\\{units\\}", ""+units);
			return result;
		} catch (final Exception e) {
			return "!Payload_minimum_value!";
		}
	}

	@Override
	public String variablesSetupCannotBeRemoved() {
		try {
			return resource.getString("Variables_Setup_cannot_be_removed");
		} catch (final Exception e) {
			return "!Variables_Setup_cannot_be_removed!";
		}
	}

	@Override
	public String commandEuromap67CorePullersOut() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Core_Pullers_Out");
		} catch (final Exception e) {
			return "!COMMAND_EUROMAP67_Core_Pullers_Out!";
		}
	}

	@Override
	public String networkDetailedSettings() {
		try {
			return resource.getString("Network_detailed_settings");
		} catch (final Exception e) {
			return "!Network_detailed_settings!";
		}
	}

	@Override
	public String tabAutomoveTitle() {
		try {
			return resource.getString("TAB_AUTOMOVE_TITLE");
		} catch (final Exception e) {
			return "!TAB_AUTOMOVE_TITLE!";
		}
	}

	@Override
	public String sn() {
		try {
			return resource.getString("sn");
		} catch (final Exception e) {
			return "!sn!";
		}
	}

	@Override
	public String optionShutdown() {
		try {
			return resource.getString("optionShutdown");
		} catch (final Exception e) {
			return "!optionShutdown!";
		}
	}

	@Override
	public String lastSaved() {
		try {
			return resource.getString("Last_saved");
		} catch (final Exception e) {
			return "!Last_saved!";
		}
	}

	@Override
	public String commandEuromap67FreeToMold() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Free_to_mold");
		} catch (final Exception e) {
			return "!COMMAND_EUROMAP67_Free_to_mold!";
		}
	}

	@Override
	public String confirmApplySafetySettingsOrCancelExplanation() {
		try {
			String result = resource.getString("confirmApplySafetySettingsOrCancelExplanation");
			// All three lookups share one try block, so if either referenced key is missing, the
			// whole method returns !confirmApplySafetySettingsOrCancelExplanation! even when the
			// main text exists. The label fetched here is itself used as replacement text, so a
			// dollar sign or backslash in that translation is read specially too.
			result = result.replaceAll("\\{@confirmApplySafetySettingsOrCancelAction\\}", resource.getString("confirmApplySafetySettingsOrCancelAction"));
			// This runs after the first replacement, so it also scans the action label that was
			// just inserted. No {@...} reference other than these two is resolved.
			result = result.replaceAll("\\{@confirmApplySafetySettingsOrCancelCancel\\}", resource.getString("confirmApplySafetySettingsOrCancelCancel"));
			return result;
		} catch (final Exception e) {
			return "!confirmApplySafetySettingsOrCancelExplanation!";
		}
	}

	@Override
	public String smoothTransitionInfoSafetyDescription() {
		try {
			return resource.getString("smoothTransitionInfoSafetyDescription");
		} catch (final Exception e) {
			return "!smoothTransitionInfoSafetyDescription!";
		}
	}

	@Override
	public String Min() {
		try {
			return resource.getString("Min");
		} catch (final Exception e) {
			return "!Min!";
		}
	}

	/**
	 * Like every plain accessor, this performs a fresh getString on each call. Nothing is cached
	 * in this class, so a change of bundle takes effect on the next call.
	 */
	@Override
	public String baseUrlColon() {
		try {
			return resource.getString("Base_Url_Colon");
		} catch (final Exception e) {
			return "!Base_Url_Colon!";
		}
	}

}
