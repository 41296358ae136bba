/*
 * Maps each TextResource accessor to one fixed key in a java.util.ResourceBundle and returns the
 * text stored under it. Most accessors make a single getString call. A few load a template and
 * then run String.replaceAll once per placeholder, filling it from caller arguments or from other
 * bundle entries. Every accessor catches Exception, so a missing key, an absent bundle, a
 * non-string value or a failed substitution never reaches the caller, who gets the bundle key
 * wrapped in exclamation marks instead. The accessors share only the resource field and only read
 * it, so they need no call order.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/**
 * Accessor methods that look up localized text strings from a ResourceBundle, substitute
 * placeholders where needed, and return a marked fallback on failure.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * Every accessor reads this bundle and none assigns it. While it is null, each getString call
	 * throws NullPointerException, which the catch blocks turn into the "!key!" marker, so callers
	 * get markers rather than an exception.
	 */
	private ResourceBundle resource;

	/**
	 * Builds one message from three bundle entries: the explanation template, then the action
	 * label, then the cancel label, each put in place of its {@...} placeholder. The braces are
	 * escaped because replaceAll compiles its first argument as a regular expression, and an
	 * unescaped "{@" does not compile, which would send every call into the catch.
	 */
	@Override
	public String confirmApplySafetySettingsOrRevertExplanation() {
		try {
			String s = resource.getString("confirmApplySafetySettingsOrRevertExplanation");
						// Every occurrence of the placeholder is replaced, not just the first. The
						// action text goes in before the cancel pass runs, so if the action label
						// itself held the cancel placeholder, that copy would be replaced too.
						s = s.replaceAll("\\{@confirmApplySafetySettingsOrRevertAction\\}",
						                          resource.getString("confirmApplySafetySettingsOrRevertAction"));
								  s = s.replaceAll("\\{@confirmApplySafetySettingsOrRevertCancel\\}",
						                          resource.getString("confirmApplySafetySettingsOrRevertCancel"));
			// Reaching this return means all three lookups succeeded. If any one throws, the
			// caller gets only the explanation marker, even when the template itself was found; a
			// half-substituted string is never returned.
			return s;
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrRevertExplanation!";
		}
	}

	@Override
	public String confirmLinkWaypointCancel() {
		// The plain lookup used by most accessors: return getString for one literal key. On any
		// exception, return that key between exclamation marks. MissingResourceException comes
		// from an absent key, ClassCastException from a non-string value and NullPointerException
		// from a null bundle. For example, a missing "confirmLinkWaypointCancel" entry yields
		// "!confirmLinkWaypointCancel!", which shows on screen exactly which entry was not found.
		try { return resource.getString("confirmLinkWaypointCancel"); } catch (Exception e) {
			return "!confirmLinkWaypointCancel!";
		}
	}

	@Override
	public String LO() {
		try { return resource.getString("LO"); } catch (Exception e) {
			return "!LO!";
		}
	}

	@Override
	public String Square() {
		// ResourceBundle.getString throws rather than returning null when no value exists, so
		// these plain accessors never return null: the result is either the stored text or the
		// marker.
		try { return resource.getString("Square"); } catch (Exception e) {
			return "!Square!";
		}
	}

	@Override
	public String selectIo() {
		// The key "Select_IO" differs from the method name in case and underscores, and the marker
		// uses the key, giving "!Select_IO!". When adding a bundle entry, match the string
		// literal, not the method name.
		try { return resource.getString("Select_IO"); } catch (Exception e) {
			return "!Select_IO!";
		}
	}

	@Override
	public String variablesSetupCannotHaveChildNodes() {
		try { return resource.getString("variablesSetupCannotHaveChildNodes"); } catch (Exception e) {
			return "!variablesSetupCannotHaveChildNodes!";
		}
	}

	@Override
	public String programKinematicsConversionDone() {
		try { return resource.getString("Program_kinematics_conversion_done"); } catch (Exception e) {
			return "!Program_kinematics_conversion_done!";
		}
	}

	@Override
	public String StartTimer() {
		try { return resource.getString("StartTimer"); } catch (Exception e) {
			return "!StartTimer!";
		}
	}

	@Override
	public String Variables() {
		try { return resource.getString("Variables"); } catch (Exception e) {
			return "!Variables!";
		}
	}

	@Override
	public String urcapsConfigurationTabTitle() {
		try { return resource.getString("urcapsConfigurationTabTitle"); } catch (Exception e) {
			return "!urcapsConfigurationTabTitle!";
		}
	}

	@Override
	public String socketStatusNetDown() {
		try { return resource.getString("socketStatusNetDown"); } catch (Exception e) {
			return "!socketStatusNetDown!";
		}
	}

	@Override
	public String Off() {
		try { return resource.getString("Off"); } catch (Exception e) {
			return "!Off!";
		}
	}

	@Override
	public String installationRobotMounting() {
		// ResourceBundle keys are case sensitive, so an entry named "installation_robot_mounting"
		// would not satisfy this lookup and the marker would be returned.
		try { return resource.getString("INSTALLATION_ROBOT_MOUNTING"); } catch (Exception e) {
			return "!INSTALLATION_ROBOT_MOUNTING!";
		}
	}

	@Override
	public String infoInConfirmationDialogOfBoundaries() {
		try { return resource.getString("infoInConfirmationDialogOfBoundaries"); } catch (Exception e) {
			return "!infoInConfirmationDialogOfBoundaries!";
		}
	}

	@Override
	public String safetyTabPlanes() {
		try { return resource.getString("safetyTabPlanes"); } catch (Exception e) {
			return "!safetyTabPlanes!";
		}
	}

	@Override
	public String noProgramSelected() {
		// The leading and trailing underscores are part of the key and must appear in the bundle
		// entry exactly as written.
		try { return resource.getString("_No_Program_Selected_"); } catch (Exception e) {
			return "!_No_Program_Selected_!";
		}
	}

	@Override
	public String IOActionNone() {
		try { return resource.getString("IOActionNone"); } catch (Exception e) {
			return "!IOActionNone!";
		}
	}

	@Override
	public String planeTeachSecondPointTitle() {
		try { return resource.getString("planeTeachSecondPointTitle"); } catch (Exception e) {
			return "!planeTeachSecondPointTitle!";
		}
	}

	@Override
	public String Version() {
		try { return resource.getString("Version"); } catch (Exception e) {
			return "!Version!";
		}
	}

	@Override
	public String toolDigitalOutput() {
		try { return resource.getString("Tool_Digital_Output"); } catch (Exception e) {
			return "!Tool_Digital_Output!";
		}
	}

	@Override
	public String newInstallationDialogOptionReset() {
		try { return resource.getString("newInstallationDialogOptionReset"); } catch (Exception e) {
			return "!newInstallationDialogOptionReset!";
		}
	}

	@Override
	public String teachPendantAndEuromap67Label() {
		try { return resource.getString("teachPendantAndEuromap67Label"); } catch (Exception e) {
			return "!teachPendantAndEuromap67Label!";
		}
	}

	@Override
	public String alternativeDnsServer() {
		try { return resource.getString("Alternative_DNS_server"); } catch (Exception e) {
			return "!Alternative_DNS_server!";
		}
	}

	@Override
	public String pleaseChooseAnOptionToResolveTheIssue() {
		try { return resource.getString("Please_choose_an_option_to_resolve_the_issue"); } catch (Exception e) {
			return "!Please_choose_an_option_to_resolve_the_issue!";
		}
	}

	@Override
	public String confirmCorrectProgramWaypointsTitle() {
		try { return resource.getString("confirmCorrectProgramWaypointsTitle"); } catch (Exception e) {
			return "!confirmCorrectProgramWaypointsTitle!";
		}
	}

	@Override
	public String jointRunningMode() {
		try { return resource.getString("JOINT_RUNNING_MODE"); } catch (Exception e) {
			return "!JOINT_RUNNING_MODE!";
		}
	}

	@Override
	public String ModbusType() {
		try { return resource.getString("ModbusType"); } catch (Exception e) {
			return "!ModbusType!";
		}
	}

	@Override
	public String smoothMotionBenefitBullet3() {
		// The three bullet accessors read independent keys whose digits match their method names.
		// Their order in the class has no effect on lookups.
		try { return resource.getString("smoothMotionBenefitBullet3"); } catch (Exception e) {
			return "!smoothMotionBenefitBullet3!";
		}
	}

	@Override
	public String smoothMotionBenefitBullet2() {
		try { return resource.getString("smoothMotionBenefitBullet2"); } catch (Exception e) {
			return "!smoothMotionBenefitBullet2!";
		}
	}

	@Override
	public String smoothMotionBenefitBullet1() {
		try { return resource.getString("smoothMotionBenefitBullet1"); } catch (Exception e) {
			return "!smoothMotionBenefitBullet1!";
		}
	}

	@Override
	public String ResetTimer() {
		try { return resource.getString("ResetTimer"); } catch (Exception e) {
			return "!ResetTimer!";
		}
	}

	@Override
	public String urcapLicensetype() {
		try { return resource.getString("URCap_LicenseType"); } catch (Exception e) {
			return "!URCap_LicenseType!";
		}
	}

	@Override
	public String ShowWaypoints() {
		try { return resource.getString("ShowWaypoints"); } catch (Exception e) {
			return "!ShowWaypoints!";
		}
	}

	@Override
	public String goToRecoveryMode() {
		try { return resource.getString("GO_TO_RECOVERY_MODE"); } catch (Exception e) {
			return "!GO_TO_RECOVERY_MODE!";
		}
	}

	@Override
	public String outputMode() {
		try { return resource.getString("outputMode"); } catch (Exception e) {
			return "!outputMode!";
		}
	}

	@Override
	public String newInstallationDialogDescription() {
		try { return resource.getString("newInstallationDialogDescription"); } catch (Exception e) {
			return "!newInstallationDialogDescription!";
		}
	}

	@Override
	public String modbusSignalName() {
		try { return resource.getString("Modbus_Signal_Name"); } catch (Exception e) {
			return "!Modbus_Signal_Name!";
		}
	}

	@Override
	public String _3DView() {
		// A Java identifier cannot begin with a digit, so the method name carries a leading
		// underscore that the key "3DView" does not. The fallback is therefore "!3DView!".
		try { return resource.getString("3DView"); } catch (Exception e) {
			return "!3DView!";
		}
	}

	@Override
	public String units() {
		try { return resource.getString("units"); } catch (Exception e) {
			return "!units!";
		}
	}

	@Override
	public String Enabled() {
		try { return resource.getString("Enabled"); } catch (Exception e) {
			return "!Enabled!";
		}
	}

	@Override
	public String changePasswordTitle() {
		try { return resource.getString("CHANGE_PASSWORD_TITLE"); } catch (Exception e) {
			return "!CHANGE_PASSWORD_TITLE!";
		}
	}

	@Override
	public String confirmDowngradeExplanation() {
		try { return resource.getString("confirmDowngradeExplanation"); } catch (Exception e) {
			return "!confirmDowngradeExplanation!";
		}
	}

	@Override
	public String restartNow() {
		try { return resource.getString("Restart_now"); } catch (Exception e) {
			return "!Restart_now!";
		}
	}

	@Override
	public String Analog() {
		try { return resource.getString("Analog"); } catch (Exception e) {
			return "!Analog!";
		}
	}

	@Override
	public String planeTeachWarningHeadline() {
		try { return resource.getString("planeTeachWarningHeadline"); } catch (Exception e) {
			return "!planeTeachWarningHeadline!";
		}
	}

	@Override
	public String Clear() {
		try { return resource.getString("Clear"); } catch (Exception e) {
			return "!Clear!";
		}
	}

	@Override
	public String programLoadedError() {
		try { return resource.getString("Program_Loaded_Error"); } catch (Exception e) {
			return "!Program_Loaded_Error!";
		}
	}

	@Override
	public String urcapNameColon() {
		try { return resource.getString("URCap_Name_Colon"); } catch (Exception e) {
			return "!URCap_Name_Colon!";
		}
	}

	@Override
	public String couldNotSaveFile(String fileName) {
		try {
			// A missing template throws here, before any substitution, and the catch returns
			// "!Could_not_save_file!".
			String s = resource.getString("Could_not_save_file");
						// In a replaceAll replacement string, $ and backslash are special. A "$"
						// followed by a digit refers to a capture group this pattern does not have
						// and throws, a trailing backslash throws, and other backslashes are
						// dropped. A throw here ends in the "!Could_not_save_file!" marker for the
						// whole message.
						s = s.replaceAll("\\{fileName\\}", "" + fileName);
			return s;
		} catch (Exception e) {
			return "!Could_not_save_file!";
		}
	}

	@Override
	public String loadCalibration() {
		try { return resource.getString("Load_Calibration"); } catch (Exception e) {
			return "!Load_Calibration!";
		}
	}

	@Override
	public String confirmCustomizedSafetyLimitsWillBeLostAction() {
		try { return resource.getString("confirmCustomizedSafetyLimitsWillBeLostAction"); } catch (Exception e) {
			return "!confirmCustomizedSafetyLimitsWillBeLostAction!";
		}
	}

	@Override
	public String anchorPosition() {
		try { return resource.getString("Anchor_position"); } catch (Exception e) {
			return "!Anchor_position!";
		}
	}

	@Override
	public String Tool() {
		try { return resource.getString("Tool"); } catch (Exception e) {
			return "!Tool!";
		}
	}

	@Override
	public String incorrectSafetyPassword() {
		try { return resource.getString("incorrectSafetyPassword"); } catch (Exception e) {
			return "!incorrectSafetyPassword!";
		}
	}

	@Override
	public String ApplyAndRestart() {
		try { return resource.getString("ApplyAndRestart"); } catch (Exception e) {
			return "!ApplyAndRestart!";
		}
	}

	@Override
	public String safetyTabIoSetup() {
		try { return resource.getString("SAFETY_TAB_IO_SETUP"); } catch (Exception e) {
			return "!SAFETY_TAB_IO_SETUP!";
		}
	}

	@Override
	public String urcapsMissingPopupSuggestion() {
		try { return resource.getString("URCaps_missing_popup_suggestion"); } catch (Exception e) {
			return "!URCaps_missing_popup_suggestion!";
		}
	}

	@Override
	public String HI() {
		try { return resource.getString("HI"); } catch (Exception e) {
			return "!HI!";
		}
	}

	@Override
	public String atProgramStop() {
		try { return resource.getString("at_Program_Stop"); } catch (Exception e) {
			return "!at_Program_Stop!";
		}
	}

	@Override
	public String confirmChangeInstallationTitle() {
		try { return resource.getString("confirmChangeInstallationTitle"); } catch (Exception e) {
			return "!confirmChangeInstallationTitle!";
		}
	}

	@Override
	public String networkConnected() {
		try { return resource.getString("networkConnected"); } catch (Exception e) {
			return "!networkConnected!";
		}
	}

	@Override
	public String wrongPassword() {
		// The trailing underscore belongs to the key "Wrong_password_", so the bundle entry must
		// include it.
		try { return resource.getString("Wrong_password_"); } catch (Exception e) {
			return "!Wrong_password_!";
		}
	}

	@Override
	public String positionInScript(String line, String column) {
		try {
			String s = resource.getString("Position_in_script");
						s = s.replaceAll("\\{line\\}", "" + line);
								  s = s.replaceAll("\\{column\\}", "" + column);
			return s;
		} catch (Exception e) {
			return "!Position_in_script!";
		}
	}

	@Override
	public String confirmDeleteProgrammedPositionsTitle() {
		try { return resource.getString("confirmDeleteProgrammedPositionsTitle"); } catch (Exception e) {
			return "!confirmDeleteProgrammedPositionsTitle!";
		}
	}

	@Override
	public String programLoopsForever() {
		try { return resource.getString("Program_Loops_Forever"); } catch (Exception e) {
			return "!Program_Loops_Forever!";
		}
	}

	@Override
	public String tabRun() {
		try { return resource.getString("TAB_RUN"); } catch (Exception e) {
			return "!TAB_RUN!";
		}
	}

	@Override
	public String touchCalibrateSteadyMessage() {
		try { return resource.getString("TOUCH_CALIBRATE_STEADY_MESSAGE"); } catch (Exception e) {
			return "!TOUCH_CALIBRATE_STEADY_MESSAGE!";
		}
	}

	@Override
	public String Edit() {
		try { return resource.getString("Edit"); } catch (Exception e) {
			return "!Edit!";
		}
	}

	@Override
	public String allFiles() {
		try { return resource.getString("All_Files"); } catch (Exception e) {
			return "!All_Files!";
		}
	}

	@Override
	public String Save() {
		try { return resource.getString("Save"); } catch (Exception e) {
			return "!Save!";
		}
	}

	@Override
	public String polyscopeRobotUserInterface() {
		try { return resource.getString("PolyScope_Robot_User_Interface"); } catch (Exception e) {
			return "!PolyScope_Robot_User_Interface!";
		}
	}

	@Override
	public String confirmDeleteProgrammedPositionsExplanation(String patternType) {
		try {
			// replaceAll returns the text unchanged when the pattern does not match. A template
			// that lacks {patternType} is therefore returned as stored, not as the marker.
			String s = resource.getString("confirmDeleteProgrammedPositionsExplanation");
						// A null patternType becomes the word "null" in the message, because the
						// concatenation happens before replaceAll sees it.
						s = s.replaceAll("\\{patternType\\}", "" + patternType);
			return s;
		} catch (Exception e) {
			return "!confirmDeleteProgrammedPositionsExplanation!";
		}
	}

	@Override
	public String threePositionEnablingStop() {
		try { return resource.getString("threePositionEnablingStop"); } catch (Exception e) {
			return "!threePositionEnablingStop!";
		}
	}

	@Override
	public String programCorrectionWaypointsSkipped() {
		try { return resource.getString("Program_correction_waypoints_skipped"); } catch (Exception e) {
			return "!Program_correction_waypoints_skipped!";
		}
	}

	@Override
	public String untilIOTitle() {
		try { return resource.getString("untilIOTitle"); } catch (Exception e) {
			return "!untilIOTitle!";
		}
	}

	@Override
	public String Rename() {
		try { return resource.getString("Rename"); } catch (Exception e) {
			return "!Rename!";
		}
	}

	@Override
	public String rpyDeg() {
		try { return resource.getString("RPY_Deg"); } catch (Exception e) {
			return "!RPY_Deg!";
		}
	}

	@Override
	public String safetyModeHasChangedTo() {
		try { return resource.getString("safetyModeHasChangedTo"); } catch (Exception e) {
			return "!safetyModeHasChangedTo!";
		}
	}

	@Override
	public String jointInitializationMode() {
		try { return resource.getString("JOINT_INITIALIZATION_MODE"); } catch (Exception e) {
			return "!JOINT_INITIALIZATION_MODE!";
		}
	}

	@Override
	public String confirmMakeSubProgramsVariableUniqueExplanation(String variableName) {
		try {
			String s = resource.getString("confirmMakeSubProgramsVariableUniqueExplanation");
						// Same single-placeholder scheme: every {variableName} in the template
						// receives the same value, so a template naming the variable twice shows
						// it twice.
						s = s.replaceAll("\\{variableName\\}", "" + variableName);
			return s;
		} catch (Exception e) {
			return "!confirmMakeSubProgramsVariableUniqueExplanation!";
		}
	}

	@Override
	public String fileEditor() {
		try { return resource.getString("fileEditor"); } catch (Exception e) {
			return "!fileEditor!";
		}
	}

	@Override
	public String notReducedMode() {
		try { return resource.getString("notReducedMode"); } catch (Exception e) {
			return "!notReducedMode!";
		}
	}

	@Override
	public String specifyTheNewNameForTheFile() {
		try { return resource.getString("Specify_the_new_name_for_the_file"); } catch (Exception e) {
			return "!Specify_the_new_name_for_the_file!";
		}
	}

	@Override
	public String untilIODescription() {
		try { return resource.getString("untilIODescription"); } catch (Exception e) {
			return "!untilIODescription!";
		}
	}

	@Override
	public String reportNotAvailable() {
		try { return resource.getString("Report_not_available"); } catch (Exception e) {
			return "!Report_not_available!";
		}
	}

	@Override
	public String safetySummaryExplanation() {
		try { return resource.getString("safetySummaryExplanation"); } catch (Exception e) {
			return "!safetySummaryExplanation!";
		}
	}

	@Override
	public String setThisFeature() {
		try { return resource.getString("Set_this_feature"); } catch (Exception e) {
			return "!Set_this_feature!";
		}
	}

	@Override
	public String _24Hour() {
		// As with _3DView, the underscore is only in the method name. The key is "24_hour" and the
		// fallback is "!24_hour!".
		try { return resource.getString("24_hour"); } catch (Exception e) {
			return "!24_hour!";
		}
	}

	@Override
	public String ensureSelectedSaveDirectoryExists() {
		try { return resource.getString("ensureSelectedSaveDirectoryExists"); } catch (Exception e) {
			return "!ensureSelectedSaveDirectoryExists!";
		}
	}

	@Override
	public String backupFiles() {
		try { return resource.getString("Backup_Files"); } catch (Exception e) {
			return "!Backup_Files!";
		}
	}

	@Override
	public String SHOULDER() {
		try { return resource.getString("SHOULDER"); } catch (Exception e) {
			return "!SHOULDER!";
		}
	}

	@Override
	public String newInstallationDialogOptionKeep() {
		try { return resource.getString("newInstallationDialogOptionKeep"); } catch (Exception e) {
			return "!newInstallationDialogOptionKeep!";
		}
	}

	@Override
	public String metricUnits() {
		try { return resource.getString("Metric_Units"); } catch (Exception e) {
			return "!Metric_Units!";
		}
	}

	@Override
	public String installationTabVariables() {
		try { return resource.getString("INSTALLATION_TAB_Variables"); } catch (Exception e) {
			return "!INSTALLATION_TAB_Variables!";
		}
	}

	@Override
	public String unableToSaveScriptFile() {
		try { return resource.getString("unableToSaveScriptFile"); } catch (Exception e) {
			return "!unableToSaveScriptFile!";
		}
	}

	@Override
	public String Previous() {
		try { return resource.getString("Previous"); } catch (Exception e) {
			return "!Previous!";
		}
	}

	@Override
	public String robotPositionVerificationTitle() {
		try { return resource.getString("robotPositionVerificationTitle"); } catch (Exception e) {
			return "!robotPositionVerificationTitle!";
		}
	}

	@Override
	public String commandFolder() {
		try { return resource.getString("COMMAND_FOLDER"); } catch (Exception e) {
			return "!COMMAND_FOLDER!";
		}
	}

	@Override
	public String confirmDeleteModbusUnitExplanation(String ipAddress) {
		try {
			String s = resource.getString("confirmDeleteModbusUnitExplanation");
						// Dots and colons in the inserted value have no special meaning in a
						// replacement string; only $ and backslash do. An address-like value
						// containing neither goes in verbatim.
						s = s.replaceAll("\\{ipAddress\\}", "" + ipAddress);
			return s;
		} catch (Exception e) {
			return "!confirmDeleteModbusUnitExplanation!";
		}
	}

	@Override
	public String joint2Name() {
		try { return resource.getString("Joint_2_name"); } catch (Exception e) {
			return "!Joint_2_name!";
		}
	}

	@Override
	public String addNode(String nodeType) {
		try {
			// Here the key matches the method name. The nodeType text replaces each {nodeType},
			// and a missing "addNode" entry yields "!addNode!" whatever argument was passed.
			String s = resource.getString("addNode");
						s = s.replaceAll("\\{nodeType\\}", "" + nodeType);
			return s;
		} catch (Exception e) {
			return "!addNode!";
		}
	}

	@Override
	public String checkForCollisions() {
		try { return resource.getString("Check_for_Collisions"); } catch (Exception e) {
			return "!Check_for_Collisions!";
		}
	}

	@Override
	public String planeTeachThirdPointDescription() {
		try { return resource.getString("planeTeachThirdPointDescription"); } catch (Exception e) {
			return "!planeTeachThirdPointDescription!";
		}
	}

	@Override
	public String subnetMask() {
		try { return resource.getString("Subnet_mask"); } catch (Exception e) {
			return "!Subnet_mask!";
		}
	}

	@Override
	public String toolComm() {
		try { return resource.getString("toolComm"); } catch (Exception e) {
			return "!toolComm!";
		}
	}

	@Override
	public String UntilReachedWaypoint() {
		try { return resource.getString("UntilReachedWaypoint"); } catch (Exception e) {
			return "!UntilReachedWaypoint!";
		}
	}

	@Override
	public String MaxModbusSignalCountReached() {
		try { return resource.getString("MaxModbusSignalCountReached"); } catch (Exception e) {
			return "!MaxModbusSignalCountReached!";
		}
	}

	@Override
	public String putInBox() {
		try { return resource.getString("putInBox"); } catch (Exception e) {
			return "!putInBox!";
		}
	}

	@Override
	public String tabIo() {
		try { return resource.getString("TAB_IO"); } catch (Exception e) {
			return "!TAB_IO!";
		}
	}

	@Override
	public String fourtyfiveDegrees() {
		// Same plain lookup. getString does no normalisation of keys, so the literal
		// "Fourtyfive_degrees" must match the bundle entry character for character.
		try { return resource.getString("Fourtyfive_degrees"); } catch (Exception e) {
			return "!Fourtyfive_degrees!";
		}
	}

}
