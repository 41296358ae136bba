/*
 * Maps each method of TextResource to one key in a ResourceBundle and returns that key's text, so
 * callers get localized strings through typed methods instead of raw keys. Every method uses the
 * same guard. The lookup and any substitution run inside a try, and any exception yields the key
 * wrapped in exclamation marks, so a gap in the bundle shows up as visible text instead of an
 * error. Methods that take arguments fetch a template and rewrite named brace tokens with
 * replaceAll, formatting doubles with a fixed DecimalFormat pattern first. The only shared state
 * is the bundle field, which every call reads and none writes.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/*
 * Looks up localized text in a resource bundle, falling back to a marked
 * placeholder when a key is missing, and fills in named values where a
 * message takes arguments.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * Every method reads this bundle and none assigns it; getString throws
	 * MissingResourceException for an absent key and ClassCastException when the entry is not a
	 * String, and both land in the calling method's catch.
	 */
	private ResourceBundle resource;

	/**
	 * The placeholder is built from the bundle key, not the method name, so a missing entry shows
	 * "!safetySetupFailedTitle!"; the two happen to coincide here but differ in most methods
	 * below.
	 */
	@Override
	public String safetySetupFailedTitle() {
		try {
			return resource.getString("safetySetupFailedTitle");
		} catch (Exception e) {
			return "!safetySetupFailedTitle!";
		}
	}

	/**
	 * The key is upper-case with underscores while the method is camel-case, so a missing entry
	 * reads "!INSTALLATION_TAB_GENERAL!", and that spelling is what to search for in the bundle
	 * files.
	 */
	@Override
	public String installationTabGeneral() {
		try {
			return resource.getString("INSTALLATION_TAB_GENERAL");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_GENERAL!";
		}
	}

	@Override
	public String placeholderFunction() {
		try {
			return resource.getString("PLACEHOLDER_FUNCTION");
		} catch (Exception e) {
			return "!PLACEHOLDER_FUNCTION!";
		}
	}

	/**
	 * The trailing underscore belongs to the key and to its placeholder "!Request_value_!"; keys
	 * are matched exactly, so a bundle entry written without the underscore would never be found
	 * and this method would keep returning the placeholder.
	 */
	@Override
	public String requestValue() {
		try {
			return resource.getString("Request_value_");
		} catch (Exception e) {
			return "!Request_value_!";
		}
	}

	/**
	 * Formats value with pattern "##0", which keeps no decimals, adds no grouping and rounds
	 * half-even: 12.5 becomes "12", 13.5 becomes "14", 1234.6 becomes "1235". The result replaces
	 * every "{value:double:##0}" token, then the unit replaces every "{unit}" token.
	 */
	@Override
	public String maximumNumericValue(double value, String unit) {
		try {
			String result = resource.getString("maximumNumericValue");

			// new DecimalFormat(String) takes the default locale's symbols, so the digits and
			// minus sign follow that locale; a fresh instance per call means no formatter state is
			// shared between callers.
			String valueformatted = new DecimalFormat("##0").format(value);

			// The token is passed as a regex, so braces and colons are escaped; the replacement is
			// read by the regex engine too, but the digits and sign produced by DecimalFormat
			// carry no "$" or backslash.
			result = result.replaceAll("\\{value\\:double\\:##0\\}", valueformatted + "");

			// unit + "" turns a null unit into the text "null" instead of throwing, so the message
			// then shows "null" where the unit goes; a unit such as "$" makes replaceAll throw
			// IllegalArgumentException, and the method returns "!maximumNumericValue!".
			result = result.replaceAll("\\{unit\\}", unit + "");
			return result;
		} catch (Exception e) {
			return "!maximumNumericValue!";
		}
	}

	/**
	 * Same shape as maximumNumericValue but with pattern "##0.0": always one decimal, rounded
	 * half-even, so 0.25 gives "0.2", 0.75 gives "0.8" and 7 gives "7.0"; in a locale whose
	 * decimal separator is a comma, 7 gives "7,0".
	 */
	@Override
	public String plusMinusToleranceOneDecimal(double numericValue, String unit) {
		try {
			String result = resource.getString("plusMinusToleranceOneDecimal");

			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);

			// Only a template token written with this exact pattern part is rewritten; a bundle
			// token spelled with another pattern, such as "{numericValue:double:##0.00}", is left
			// in the text and the number never appears.
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", numericValueformatted + "");

			result = result.replaceAll("\\{unit\\}", unit + "");
			return result;
		} catch (Exception e) {
			return "!plusMinusToleranceOneDecimal!";
		}
	}

	@Override
	public String confirmDeleteAdvancedSettingsExplanation() {
		try {
			return resource.getString("confirmDeleteAdvancedSettingsExplanation");
		} catch (Exception e) {
			return "!confirmDeleteAdvancedSettingsExplanation!";
		}
	}

	/**
	 * Key lookup is case-sensitive, so the mixed-case key "URCap_missing_ignore" must be written
	 * exactly this way in every bundle; the method's camel-case spelling would not match it.
	 */
	@Override
	public String urcapMissingIgnore() {
		try {
			return resource.getString("URCap_missing_ignore");
		} catch (Exception e) {
			return "!URCap_missing_ignore!";
		}
	}

	@Override
	public String provideAValidIpAddressOfTheForm() {
		try {
			return resource.getString("provideAValidIpAddressOfTheForm");
		} catch (Exception e) {
			return "!provideAValidIpAddressOfTheForm!";
		}
	}

	@Override
	public String configurableInput() {
		try {
			return resource.getString("configurableInput");
		} catch (Exception e) {
			return "!configurableInput!";
		}
	}

	/**
	 * Takes no count and substitutes nothing, so the same bundle text is returned on every call
	 * whatever it contains.
	 */
	@Override
	public String programCorrectionWaypointsSkippedPlural() {
		try {
			return resource.getString("Program_correction_waypoints_skipped_plural");
		} catch (Exception e) {
			return "!Program_correction_waypoints_skipped_plural!";
		}
	}

	@Override
	public String hideDetails() {
		try {
			return resource.getString("Hide_details");
		} catch (Exception e) {
			return "!Hide_details!";
		}
	}

	@Override
	public String commandSequenceBeforeProgramStart() {
		try {
			return resource.getString("COMMAND_SEQUENCE_BEFORE_PROGRAM_START");
		} catch (Exception e) {
			return "!COMMAND_SEQUENCE_BEFORE_PROGRAM_START!";
		}
	}

	/**
	 * Here the method name repeats the key exactly, capitals included, so the placeholder is
	 * "!REGISTER!".
	 */
	@Override
	public String REGISTER() {
		try {
			return resource.getString("REGISTER");
		} catch (Exception e) {
			return "!REGISTER!";
		}
	}

	@Override
	public String urcapsMissingInstallationSuggestion() {
		try {
			return resource.getString("URCaps_missing_installation_suggestion");
		} catch (Exception e) {
			return "!URCaps_missing_installation_suggestion!";
		}
	}

	/**
	 * Unlike the numeric messages, radius already arrives as text and is inserted unformatted.
	 * "{radius}" is replaced before "{unit}", so a radius whose text itself contains "{unit}" has
	 * that part replaced by the unit as well.
	 */
	@Override
	public String nearestNeighborBlend(String radius, String unit) {
		try {
			String result = resource.getString("nearestNeighborBlend");

			result = result.replaceAll("\\{radius\\}", radius + "");

			result = result.replaceAll("\\{unit\\}", unit + "");
			return result;
		} catch (Exception e) {
			return "!nearestNeighborBlend!";
		}
	}

	@Override
	public String continueWithoutSaving() {
		try {
			return resource.getString("continueWithoutSaving");
		} catch (Exception e) {
			return "!continueWithoutSaving!";
		}
	}

	@Override
	public String installationTabLoadSave() {
		try {
			return resource.getString("INSTALLATION_TAB_Load_Save");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Load_Save!";
		}
	}

	@Override
	public String moveRobotHere() {
		try {
			return resource.getString("Move_robot_here");
		} catch (Exception e) {
			return "!Move_robot_here!";
		}
	}

	@Override
	public String urcapErrorheader() {
		try {
			return resource.getString("URCap_ErrorHeader");
		} catch (Exception e) {
			return "!URCap_ErrorHeader!";
		}
	}

	@Override
	public String robotController() {
		try {
			return resource.getString("Robot_Controller_");
		} catch (Exception e) {
			return "!Robot_Controller_!";
		}
	}

	/**
	 * No replaceAll runs here, so any marker inside the bundle text stays exactly as stored.
	 */
	@Override
	public String loopXxx() {
		try {
			return resource.getString("Loop_xxx");
		} catch (Exception e) {
			return "!Loop_xxx!";
		}
	}

	@Override
	public String performUpdate() {
		try {
			return resource.getString("performUpdate");
		} catch (Exception e) {
			return "!performUpdate!";
		}
	}

	@Override
	public String Running() {
		try {
			return resource.getString("Running");
		} catch (Exception e) {
			return "!Running!";
		}
	}

	@Override
	public String tcp() {
		try {
			return resource.getString("tcp");
		} catch (Exception e) {
			return "!tcp!";
		}
	}

	@Override
	public String safetyPasswordDescription() {
		try {
			return resource.getString("safetyPasswordDescription");
		} catch (Exception e) {
			return "!safetyPasswordDescription!";
		}
	}

	@Override
	public String TeachTCPOrientationTitle() {
		try {
			return resource.getString("TeachTCPOrientationTitle");
		} catch (Exception e) {
			return "!TeachTCPOrientationTitle!";
		}
	}

	@Override
	public String programNotCompleteMessage() {
		try {
			return resource.getString("Program_not_complete_message");
		} catch (Exception e) {
			return "!Program_not_complete_message!";
		}
	}

	@Override
	public String digitalOutput() {
		try {
			return resource.getString("Digital_Output");
		} catch (Exception e) {
			return "!Digital_Output!";
		}
	}

	@Override
	public String Take() {
		try {
			return resource.getString("Take");
		} catch (Exception e) {
			return "!Take!";
		}
	}

	@Override
	public String protectiveStopped() {
		try {
			return resource.getString("Protective_Stopped");
		} catch (Exception e) {
			return "!Protective_Stopped!";
		}
	}

	@Override
	public String confirmChangesToTheSettingsAction() {
		try {
			return resource.getString("confirmChangesToTheSettingsAction");
		} catch (Exception e) {
			return "!confirmChangesToTheSettingsAction!";
		}
	}

	@Override
	public String robotInRecoveryMode() {
		try {
			return resource.getString("robotInRecoveryMode");
		} catch (Exception e) {
			return "!robotInRecoveryMode!";
		}
	}

	/**
	 * Key "New_value" and method newValue differ in case and underscores; a missing entry
	 * therefore shows "!New_value!", not the method name.
	 */
	@Override
	public String newValue() {
		try {
			return resource.getString("New_value");
		} catch (Exception e) {
			return "!New_value!";
		}
	}

	@Override
	public String toolWrenchLimitTitle() {
		try {
			return resource.getString("toolWrenchLimitTitle");
		} catch (Exception e) {
			return "!toolWrenchLimitTitle!";
		}
	}

	@Override
	public String toolAnalogInput() {
		try {
			return resource.getString("Tool_Analog_Input");
		} catch (Exception e) {
			return "!Tool_Analog_Input!";
		}
	}

	@Override
	public String programNodesFromFarLeftColumn() {
		try {
			return resource.getString("programNodesFromFarLeftColumn");
		} catch (Exception e) {
			return "!programNodesFromFarLeftColumn!";
		}
	}

	@Override
	public String onlineHelp() {
		try {
			return resource.getString("Online_Help");
		} catch (Exception e) {
			return "!Online_Help!";
		}
	}

	@Override
	public String Home() {
		try {
			return resource.getString("Home");
		} catch (Exception e) {
			return "!Home!";
		}
	}

	@Override
	public String firmwareUpdateFailureExplanation() {
		try {
			return resource.getString("firmwareUpdateFailureExplanation");
		} catch (Exception e) {
			return "!firmwareUpdateFailureExplanation!";
		}
	}

	@Override
	public String safetyChecksumChangeMessage() {
		try {
			return resource.getString("safetyChecksumChangeMessage");
		} catch (Exception e) {
			return "!safetyChecksumChangeMessage!";
		}
	}

	@Override
	public String installationSafetyTitlePlain() {
		try {
			return resource.getString("INSTALLATION_SAFETY_TITLE_PLAIN");
		} catch (Exception e) {
			return "!INSTALLATION_SAFETY_TITLE_PLAIN!";
		}
	}

	@Override
	public String Machine() {
		try {
			return resource.getString("Machine");
		} catch (Exception e) {
			return "!Machine!";
		}
	}

	@Override
	public String untilIOAnalogInput() {
		try {
			return resource.getString("untilIOAnalogInput");
		} catch (Exception e) {
			return "!untilIOAnalogInput!";
		}
	}

	/**
	 * Upper-case key and method name match exactly; the placeholder is "!DIGITAL!".
	 */
	@Override
	public String DIGITAL() {
		try {
			return resource.getString("DIGITAL");
		} catch (Exception e) {
			return "!DIGITAL!";
		}
	}

	@Override
	public String confirmFormatUsbDriveAction() {
		try {
			return resource.getString("confirmFormatUsbDriveAction");
		} catch (Exception e) {
			return "!confirmFormatUsbDriveAction!";
		}
	}

	@Override
	public String List() {
		try {
			return resource.getString("List");
		} catch (Exception e) {
			return "!List!";
		}
	}

	@Override
	public String applyPassword() {
		try {
			return resource.getString("applyPassword");
		} catch (Exception e) {
			return "!applyPassword!";
		}
	}

	@Override
	public String PlaceSequence() {
		try {
			return resource.getString("PlaceSequence");
		} catch (Exception e) {
			return "!PlaceSequence!";
		}
	}

	@Override
	public String tab() {
		try {
			return resource.getString("tab");
		} catch (Exception e) {
			return "!tab!";
		}
	}

	@Override
	public String smoothTransitionTitle() {
		try {
			return resource.getString("smoothTransitionTitle");
		} catch (Exception e) {
			return "!smoothTransitionTitle!";
		}
	}

	@Override
	public String YesConvertProgram() {
		try {
			return resource.getString("YesConvertProgram");
		} catch (Exception e) {
			return "!YesConvertProgram!";
		}
	}

	@Override
	public String systemEmergencyStop() {
		try {
			return resource.getString("systemEmergencyStop");
		} catch (Exception e) {
			return "!systemEmergencyStop!";
		}
	}

	@Override
	public String trackProgramExecution() {
		try {
			return resource.getString("Track_program_execution");
		} catch (Exception e) {
			return "!Track_program_execution!";
		}
	}

	@Override
	public String unknownChildNodeForSuppressedNode() {
		try {
			return resource.getString("unknownChildNodeForSuppressedNode");
		} catch (Exception e) {
			return "!unknownChildNodeForSuppressedNode!";
		}
	}

	@Override
	public String cannotInsertXx() {
		try {
			return resource.getString("Cannot_insert_xx");
		} catch (Exception e) {
			return "!Cannot_insert_xx!";
		}
	}

	/**
	 * The key mixes an upper-case prefix with lower-case words, and the exact spelling
	 * "SAFETY_limits_range_joint_pos" is required for the lookup to succeed.
	 */
	@Override
	public String safetyLimitsRangeJointPos() {
		try {
			return resource.getString("SAFETY_limits_range_joint_pos");
		} catch (Exception e) {
			return "!SAFETY_limits_range_joint_pos!";
		}
	}

	@Override
	public String IOMinWhenProgramNotRunning() {
		try {
			return resource.getString("IOMinWhenProgramNotRunning");
		} catch (Exception e) {
			return "!IOMinWhenProgramNotRunning!";
		}
	}

	@Override
	public String pleaseSelectTodaysDate() {
		try {
			return resource.getString("Please_select_todays_date");
		} catch (Exception e) {
			return "!Please_select_todays_date!";
		}
	}

	@Override
	public String cannotDeleteSelectedNode() {
		try {
			return resource.getString("Cannot_delete_selected_node");
		} catch (Exception e) {
			return "!Cannot_delete_selected_node!";
		}
	}

	@Override
	public String IOProgramRunning() {
		try {
			return resource.getString("IOProgramRunning");
		} catch (Exception e) {
			return "!IOProgramRunning!";
		}
	}

	/**
	 * Replaces three tokens in the order variable, currentValue, units, and each replaceAll swaps
	 * every occurrence. A template without one of the tokens simply leaves that value out. For
	 * example, the template "{variable} = {currentValue} {units}" with "x", "5", "mm" yields "x =
	 * 5 mm"; with a null units it yields "x = 5 null".
	 */
	@Override
	public String addToVariable(String variable, String currentValue, String units) {
		try {
			String result = resource.getString("addToVariable");

			// The replacement text is read by the regex engine, so a variable name containing "$"
			// makes this call throw, and the catch returns "!addToVariable!"; a backslash escapes
			// the character after it, which then appears without the backslash.
			result = result.replaceAll("\\{variable\\}", variable + "");

			result = result.replaceAll("\\{currentValue\\}", currentValue + "");

			result = result.replaceAll("\\{units\\}", units + "");
			return result;
		} catch (Exception e) {
			return "!addToVariable!";
		}
	}

	@Override
	public String loadADifferentInstallationFile() {
		try {
			return resource.getString("Load_a_different_installation_file");
		} catch (Exception e) {
			return "!Load_a_different_installation_file!";
		}
	}

	@Override
	public String userInterface() {
		try {
			return resource.getString("User_Interface_");
		} catch (Exception e) {
			return "!User_Interface_!";
		}
	}

	@Override
	public String moveJoints() {
		try {
			return resource.getString("Move_Joints");
		} catch (Exception e) {
			return "!Move_Joints!";
		}
	}

	@Override
	public String Warning() {
		try {
			return resource.getString("Warning");
		} catch (Exception e) {
			return "!Warning!";
		}
	}

	@Override
	public String tabStructure() {
		try {
			return resource.getString("TAB_STRUCTURE");
		} catch (Exception e) {
			return "!TAB_STRUCTURE!";
		}
	}

	@Override
	public String joint1Name() {
		try {
			return resource.getString("Joint_1_name");
		} catch (Exception e) {
			return "!Joint_1_name!";
		}
	}

	/**
	 * "LANGUAGE_Select" keeps its mixed case in both the lookup and the placeholder.
	 */
	@Override
	public String languageSelect() {
		try {
			return resource.getString("LANGUAGE_Select");
		} catch (Exception e) {
			return "!LANGUAGE_Select!";
		}
	}

	@Override
	public String confirmDeleteVariableAction() {
		try {
			return resource.getString("confirmDeleteVariableAction");
		} catch (Exception e) {
			return "!confirmDeleteVariableAction!";
		}
	}

	@Override
	public String safeHomeNotConfigured() {
		try {
			return resource.getString("safeHomeNotConfigured");
		} catch (Exception e) {
			return "!safeHomeNotConfigured!";
		}
	}

	@Override
	public String backdriveVerticalHtml() {
		try {
			return resource.getString("Backdrive_vertical_html");
		} catch (Exception e) {
			return "!Backdrive_vertical_html!";
		}
	}

	@Override
	public String commandPallet() {
		try {
			return resource.getString("COMMAND_PALLET");
		} catch (Exception e) {
			return "!COMMAND_PALLET!";
		}
	}

	@Override
	public String safeHomeOutOfSync() {
		try {
			return resource.getString("safeHomeOutOfSync");
		} catch (Exception e) {
			return "!safeHomeOutOfSync!";
		}
	}

	/**
	 * The text is returned unchanged, since this method takes no arguments and runs no
	 * substitution.
	 */
	@Override
	public String xxxTimesUsingVariable() {
		try {
			return resource.getString("xxx_times_using_variable");
		} catch (Exception e) {
			return "!xxx_times_using_variable!";
		}
	}

	@Override
	public String usUnits() {
		try {
			return resource.getString("US_Units");
		} catch (Exception e) {
			return "!US_Units!";
		}
	}

	@Override
	public String ControlledBy() {
		try {
			return resource.getString("ControlledBy");
		} catch (Exception e) {
			return "!ControlledBy!";
		}
	}

	@Override
	public String programRobot() {
		try {
			return resource.getString("Program_Robot");
		} catch (Exception e) {
			return "!Program_Robot!";
		}
	}

	/**
	 * The bounds are longs turned into text by plain concatenation, with no grouping or locale, so
	 * minimum -5 and maximum 1500 become "-5" and "1500". The tokens carry the type name,
	 * "{minimum:long}" and "{maximum:long}", and must appear in exactly that form in the bundle
	 * text to be replaced.
	 */
	@Override
	public String minimumAndMaximumValue(long minimum, long maximum, String unit) {
		try {
			String result = resource.getString("minimumAndMaximumValue");

			result = result.replaceAll("\\{minimum\\:long\\}", minimum + "");

			result = result.replaceAll("\\{maximum\\:long\\}", maximum + "");

			result = result.replaceAll("\\{unit\\}", unit + "");
			return result;
		} catch (Exception e) {
			return "!minimumAndMaximumValue!";
		}
	}

	@Override
	public String safetyTabJointLimits() {
		try {
			return resource.getString("SAFETY_TAB_JOINT_LIMITS");
		} catch (Exception e) {
			return "!SAFETY_TAB_JOINT_LIMITS!";
		}
	}

	/**
	 * The key and method name are both upper-case, so the placeholder is "!BACK!".
	 */
	@Override
	public String BACK() {
		try {
			return resource.getString("BACK");
		} catch (Exception e) {
			return "!BACK!";
		}
	}

	@Override
	public String UseDefaultDeceleration() {
		try {
			return resource.getString("UseDefaultDeceleration");
		} catch (Exception e) {
			return "!UseDefaultDeceleration!";
		}
	}

	@Override
	public String missingUrcap() {
		try {
			return resource.getString("Missing_Urcap");
		} catch (Exception e) {
			return "!Missing_Urcap!";
		}
	}

	@Override
	public String untilIODigitalInput() {
		try {
			return resource.getString("untilIODigitalInput");
		} catch (Exception e) {
			return "!untilIODigitalInput!";
		}
	}

	@Override
	public String robotAge() {
		try {
			return resource.getString("robotAge");
		} catch (Exception e) {
			return "!robotAge!";
		}
	}

	@Override
	public String tcpCoordinates() {
		try {
			return resource.getString("TCP_Coordinates");
		} catch (Exception e) {
			return "!TCP_Coordinates!";
		}
	}

	/**
	 * Version strings are inserted verbatim. "{newVersion}" is replaced first, so a newVersion
	 * text that itself contains "{currentVersion}" is rewritten again in the second step.
	 */
	@Override
	public String updateVersionIsNotCompatibleWithCurrentVersion(String newVersion, String currentVersion) {
		try {
			String result = resource.getString("updateVersionIsNotCompatibleWithCurrentVersion");

			result = result.replaceAll("\\{newVersion\\}", newVersion + "");

			result = result.replaceAll("\\{currentVersion\\}", currentVersion + "");
			return result;
		} catch (Exception e) {
			return "!updateVersionIsNotCompatibleWithCurrentVersion!";
		}
	}

	@Override
	public String tabGraphics() {
		try {
			return resource.getString("TAB_GRAPHICS");
		} catch (Exception e) {
			return "!TAB_GRAPHICS!";
		}
	}

	/**
	 * port is appended as plain decimal digits, so 2 becomes "2". The tokens include type names,
	 * "{range:String}" and "{port:int}", so a template that writes plain "{range}" or "{port}"
	 * keeps those tokens unreplaced.
	 */
	@Override
	public String AnalogInputRangeRemoved(String range, int port) {
		try {
			String result = resource.getString("AnalogInputRangeRemoved");

			result = result.replaceAll("\\{range\\:String\\}", range + "");

			result = result.replaceAll("\\{port\\:int\\}", port + "");
			return result;
		} catch (Exception e) {
			return "!AnalogInputRangeRemoved!";
		}
	}

	@Override
	public String infoInConfirmationDialogOfIOs() {
		try {
			return resource.getString("infoInConfirmationDialogOfIOs");
		} catch (Exception e) {
			return "!infoInConfirmationDialogOfIOs!";
		}
	}

	@Override
	public String Insert() {
		try {
			return resource.getString("Insert");
		} catch (Exception e) {
			return "!Insert!";
		}
	}

	@Override
	public String Enable() {
		try {
			return resource.getString("Enable");
		} catch (Exception e) {
			return "!Enable!";
		}
	}

	/**
	 * The key capitalizes "TCP" while the method name writes "Tcp", so a search by method name
	 * will not find the bundle entry.
	 */
	@Override
	public String thePayloadAtTheTcpIs() {
		try {
			return resource.getString("The_payload_at_the_TCP_is");
		} catch (Exception e) {
			return "!The_payload_at_the_TCP_is!";
		}
	}

	@Override
	public String commandEvent() {
		try {
			return resource.getString("COMMAND_EVENT");
		} catch (Exception e) {
			return "!COMMAND_EVENT!";
		}
	}

	@Override
	public String time() {
		try {
			return resource.getString("time");
		} catch (Exception e) {
			return "!time!";
		}
	}

	@Override
	public String PickSequence() {
		try {
			return resource.getString("PickSequence");
		} catch (Exception e) {
			return "!PickSequence!";
		}
	}

	@Override
	public String usbDriveNotFound() {
		try {
			return resource.getString("USB_drive_not_found");
		} catch (Exception e) {
			return "!USB_drive_not_found!";
		}
	}

	/**
	 * The key equals the method name including its leading capital, and the placeholder is
	 * "!UntilExpressionDescription!".
	 */
	@Override
	public String UntilExpressionDescription() {
		try {
			return resource.getString("UntilExpressionDescription");
		} catch (Exception e) {
			return "!UntilExpressionDescription!";
		}
	}

	@Override
	public String UpdatingJointFirmware() {
		try {
			return resource.getString("UpdatingJointFirmware");
		} catch (Exception e) {
			return "!UpdatingJointFirmware!";
		}
	}

	@Override
	public String safetyModeProtectiveStop() {
		try {
			return resource.getString("safetyModeProtectiveStop");
		} catch (Exception e) {
			return "!safetyModeProtectiveStop!";
		}
	}

	@Override
	public String kinematicsHasChanged() {
		try {
			return resource.getString("kinematicsHasChanged");
		} catch (Exception e) {
			return "!kinematicsHasChanged!";
		}
	}

	/**
	 * A missing entry shows "!NO_FILE_SELECTED!", the upper-case key, not the camel-case method
	 * name.
	 */
	@Override
	public String noFileSelected() {
		try {
			return resource.getString("NO_FILE_SELECTED");
		} catch (Exception e) {
			return "!NO_FILE_SELECTED!";
		}
	}

	@Override
	public String helpTopicColon() {
		try {
			return resource.getString("Help_Topic_Colon");
		} catch (Exception e) {
			return "!Help_Topic_Colon!";
		}
	}

	@Override
	public String RENAMEFILE() {
		try {
			return resource.getString("RENAMEFILE");
		} catch (Exception e) {
			return "!RENAMEFILE!";
		}
	}

	/**
	 * Same lookup and fallback as the other plain getters; a missing "URCap_License" entry yields
	 * "!URCap_License!".
	 */
	@Override
	public String urcapLicense() {
		try {
			return resource.getString("URCap_License");
		} catch (Exception e) {
			return "!URCap_License!";
		}
	}

}
