/*
 * Returns localized text for each TextResource getter by looking up one fixed key in a
 * ResourceBundle. Callers get a string back without handling any lookup error. Each method reads
 * the string from the shared resource field and returns it. Some methods first substitute their
 * arguments into named {…} placeholders, one regex replacement at a time. Any exception on that
 * path is caught and turned into the bundle key wrapped in '!', so a missing or broken entry shows
 * up in the displayed text instead of failing the caller. The bundle is the only shared state,
 * nothing is kept between calls, and no call order is required.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

// Localized text lookups backed by a resource bundle. Some methods fill
// placeholders in the text with given values. A lookup that fails returns
// the key wrapped in '!'.
public class TextResourceImpl implements TextResource {
    
    /**
     * Every getter reads from this bundle. No method of this class assigns it, and while it is
     * null each getString call throws NullPointerException, so every getter returns its '!key!'
     * fallback.
     */
    private ResourceBundle resource;
    
    /**
     * The TextResource interface fixes the method names and this class fixes the bundle keys, so
     * the two spellings can differ. A getter and its key must be renamed independently.
     */
    @Override
    public String point2To3IntervalCount() {
        // Catching Exception, not just MissingResourceException, also covers a null bundle and the
        // ClassCastException that getString throws for a non-string value. No lookup error ever
        // leaves a getter; the same pattern repeats in every method below.
        try {
            return resource.getString("Point_2_to_3_interval_count");
        } 
        catch (Exception e) {
            // The fallback repeats the bundle key, not the method name, so a missing entry appears
            // as "!Point_2_to_3_interval_count!" and can be searched for directly among the
            // bundle's keys.
            return "!Point_2_to_3_interval_count!";
        }
    }
    
    @Override
    public String exitProgramCorrection() {
        try {
            // The key is "Exit_Program_Correction", not the method name's casing. getString
            // matches keys exactly, so a bundle entry spelled any other way leaves this getter on
            // its fallback.
            return resource.getString("Exit_Program_Correction");
        } 
        catch (Exception e) {
            return "!Exit_Program_Correction!";
        }
    }
    
    @Override
    public String ignoreColon() {
        try {
            return resource.getString("Ignore_Colon");
        } 
        catch (Exception e) {
            return "!Ignore_Colon!";
        }
    }
    
    @Override
    public String confirmOverwriteFileTitle() {
        try {
            return resource.getString("confirmOverwriteFileTitle");
        } 
        catch (Exception e) {
            return "!confirmOverwriteFileTitle!";
        }
    }
    
    @Override
    public String confirmRevertSafetySettingsOrCancelCancel() {
        try {
            return resource.getString("confirmRevertSafetySettingsOrCancelCancel");
        } 
        catch (Exception e) {
            return "!confirmRevertSafetySettingsOrCancelCancel!";
        }
    }
    
    @Override
    public String scriptFile() {
        try {
            return resource.getString("Script_File");
        } 
        catch (Exception e) {
            return "!Script_File!";
        }
    }
    
    @Override
    public String commandWait() {
        try {
            // Upper-case keys such as "COMMAND_WAIT" sit beside mixed-case ones. The bundle entry
            // must use the same case, because lookups are case-sensitive.
            return resource.getString("COMMAND_WAIT");
        } 
        catch (Exception e) {
            return "!COMMAND_WAIT!";
        }
    }
    
    @Override
    public String programCorrectionFailed() {
        try {
            return resource.getString("Program_correction_failed");
        } 
        catch (Exception e) {
            return "!Program_correction_failed!";
        }
    }
    
    @Override
    public String programLargeLabel() {
        try {
            return resource.getString("Program_large_label");
        } 
        catch (Exception e) {
            return "!Program_large_label!";
        }
    }
    
    @Override
    public String loadFile() {
        try {
            return resource.getString("Load_File");
        } 
        catch (Exception e) {
            return "!Load_File!";
        }
    }
    
    @Override
    public String Features() {
        try {
            // Getter names starting in upper case, such as Features, Torque or Message, must keep
            // that spelling for @Override to compile against the interface.
            return resource.getString("Features");
        } 
        catch (Exception e) {
            return "!Features!";
        }
    }
    
    @Override
    public String UntilDistanceFormatWarningUS() {
        try {
            return resource.getString("UntilDistanceFormatWarningUS");
        } 
        catch (Exception e) {
            return "!UntilDistanceFormatWarningUS!";
        }
    }
    
    @Override
    public String txIdleChars() {
        try {
            return resource.getString("txIdleChars");
        } 
        catch (Exception e) {
            return "!txIdleChars!";
        }
    }
    
    @Override
    public String jointBootingMode() {
        try {
            return resource.getString("JOINT_BOOTING_MODE");
        } 
        catch (Exception e) {
            return "!JOINT_BOOTING_MODE!";
        }
    }
    
    @Override
    public String alreadyOpen() {
        try {
            return resource.getString("Already_open");
        } 
        catch (Exception e) {
            return "!Already_open!";
        }
    }
    
    @Override
    public String ActiveTCP() {
        try {
            return resource.getString("ActiveTCP");
        } 
        catch (Exception e) {
            return "!ActiveTCP!";
        }
    }
    
    @Override
    public String Message() {
        try {
            return resource.getString("Message");
        } 
        catch (Exception e) {
            return "!Message!";
        }
    }
    
    @Override
    public String anUnexpectedErrorOccurredSuggestion() {
        try {
            return resource.getString("anUnexpectedErrorOccurredSuggestion");
        } 
        catch (Exception e) {
            return "!anUnexpectedErrorOccurredSuggestion!";
        }
    }
    
    @Override
    public String noAction() {
        try {
            return resource.getString("No_Action");
        } 
        catch (Exception e) {
            return "!No_Action!";
        }
    }
    
    @Override
    public String Torque() {
        try {
            return resource.getString("Torque");
        } 
        catch (Exception e) {
            return "!Torque!";
        }
    }
    
    @Override
    public String illegalValue() {
        try {
            return resource.getString("Illegal_Value");
        } 
        catch (Exception e) {
            return "!Illegal_Value!";
        }
    }
    
    @Override
    public String smoothTransitionAffectedDescription() {
        try {
            return resource.getString("smoothTransitionAffectedDescription");
        } 
        catch (Exception e) {
            return "!smoothTransitionAffectedDescription!";
        }
    }
    
    @Override
    public String search() {
        try {
            return resource.getString("search");
        } 
        catch (Exception e) {
            return "!search!";
        }
    }
    
    @Override
    public String programName(String programName) {
        try {
            // If the localized text lacks the placeholder, replaceAll matches nothing and the text
            // comes back unchanged, with the argument ignored. If the placeholder appears twice,
            // both occurrences are filled.
            String result = resource.getString("programName");
            // The first argument to replaceAll is a regex, hence the escaped braces that match the
            // literal "{programName}". The replacement is a template in which '$' and '\' are
            // special: a value such as "$1" or a trailing "$" makes replaceAll throw, and the
            // catch turns that into "!programName!". StringBuilder appends a null programName as
            // the text "null".
            result = result.replaceAll("\\{programName\\}", new StringBuilder().append(programName).toString());
            return result;
        } 
        catch (Exception e) {
            // The fallback carries only the key and drops the argument, so the result does not
            // show which program was meant.
            return "!programName!";
        }
    }
    
    @Override
    public String safetyTabToolDirection() {
        try {
            return resource.getString("safetyTabToolDirection");
        } 
        catch (Exception e) {
            return "!safetyTabToolDirection!";
        }
    }
    
    @Override
    public String yesSave() {
        try {
            return resource.getString("Yes_Save");
        } 
        catch (Exception e) {
            return "!Yes_Save!";
        }
    }
    
    @Override
    public String startingProgramLogMessage(final String programName, final String changeInfo) {
        try {
            String result = resource.getString("Starting_program_log_message");
            // Replacements run in sequence on the partly filled result. If programName itself
            // contains "{changeInfo}", the next line fills that too. For example, programName
            // "A{changeInfo}" and changeInfo "v2" turn the text "{programName} ({changeInfo})"
            // into "Av2 (v2)".
            result = result.replaceAll("\\{programName\\}", new StringBuilder().append(programName).toString());
            result = result.replaceAll("\\{changeInfo\\}", new StringBuilder().append(changeInfo).toString());
            return result;
        } 
        catch (Exception e) {
            // Both arguments are dropped here. Any failure, including a '$' in either value,
            // yields this same key-only text.
            return "!Starting_program_log_message!";
        }
    }
    
    @Override
    public String saveSubprogram() {
        try {
            // The key's "SubProgram" casing differs from the method's "Subprogram". Only the key
            // spelling matters to the bundle.
            return resource.getString("Save_SubProgram");
        } 
        catch (Exception e) {
            return "!Save_SubProgram!";
        }
    }
    
    @Override
    public String UntilStopCondition() {
        try {
            return resource.getString("UntilStopCondition");
        } 
        catch (Exception e) {
            return "!UntilStopCondition!";
        }
    }
    
    @Override
    public String tabHelp() {
        try {
            return resource.getString("TAB_HELP");
        } 
        catch (Exception e) {
            return "!TAB_HELP!";
        }
    }
    
    @Override
    public String TestJoints() {
        try {
            return resource.getString("TestJoints");
        } 
        catch (Exception e) {
            return "!TestJoints!";
        }
    }
    
    @Override
    public String AutoStartIsDisabled() {
        try {
            return resource.getString("AutoStartIsDisabled");
        } 
        catch (Exception e) {
            return "!AutoStartIsDisabled!";
        }
    }
    
    @Override
    public String CancelKeepAsking() {
        try {
            return resource.getString("CancelKeepAsking");
        } 
        catch (Exception e) {
            return "!CancelKeepAsking!";
        }
    }
    
    @Override
    public String maximunTwoPositions() {
        try {
            // The key is spelled exactly "Maximun_two_positions", and the bundle entry must match
            // it character for character.
            return resource.getString("Maximun_two_positions");
        } 
        catch (Exception e) {
            return "!Maximun_two_positions!";
        }
    }
    
    @Override
    public String loadProgramToRun() {
        try {
            return resource.getString("Load_Program_to_Run");
        } 
        catch (Exception e) {
            return "!Load_Program_to_Run!";
        }
    }
    
    @Override
    public String AddMoveDirectionInsertionWarning() {
        try {
            return resource.getString("AddMoveDirectionInsertionWarning");
        } 
        catch (Exception e) {
            return "!AddMoveDirectionInsertionWarning!";
        }
    }
    
    @Override
    public String minusTolerance(final double numericValue, final String unit) {
        try {
            String result = resource.getString("minusTolerance");
            // The pattern "##0.00" always prints exactly two fractional digits, at least one
            // integer digit, and no grouping separator. For example, 3.14159 gives "3.14", 0.5
            // gives "0.50" and 1234.5 gives "1234.50". Rounding uses DecimalFormat's default
            // HALF_EVEN mode, so 0.125 gives "0.12". The decimal separator follows the default
            // locale, so 0.5 gives "0,50" under a German locale.
            String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
            // The placeholder in the bundle text carries its type and pattern,
            // "{numericValue:double:##0.00}", so the regex repeats that whole token. A text
            // written with a plain "{numericValue}" would be returned unfilled.
            result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", new StringBuilder().append(numericValueformatted).toString());
            // The unit is inserted after the number. A null unit becomes the text "null", and a
            // '$' in the unit sends the call to the fallback.
            result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
            return result;
        } 
        catch (Exception e) {
            return "!minusTolerance!";
        }
    }
    
    @Override
    public String stopAtThisPoint() {
        try {
            return resource.getString("Stop_at_this_point");
        } 
        catch (Exception e) {
            return "!Stop_at_this_point!";
        }
    }
    
    @Override
    public String confirmRequestShutdownAction() {
        try {
            return resource.getString("confirmRequestShutdownAction");
        } 
        catch (Exception e) {
            return "!confirmRequestShutdownAction!";
        }
    }
    
    @Override
    public String changeThisFeature() {
        try {
            return resource.getString("Change_this_feature");
        } 
        catch (Exception e) {
            return "!Change_this_feature!";
        }
    }
    
    @Override
    public String Orientation() {
        try {
            return resource.getString("Orientation");
        } 
        catch (Exception e) {
            return "!Orientation!";
        }
    }
    
    @Override
    public String errorReportExportTitle() {
        try {
            return resource.getString("errorReportExportTitle");
        } 
        catch (Exception e) {
            return "!errorReportExportTitle!";
        }
    }
    
    @Override
    public String ModeSelectorWithout3PositionEnablingInputError() {
        try {
            return resource.getString("ModeSelectorWithout3PositionEnablingInputError");
        } 
        catch (Exception e) {
            return "!ModeSelectorWithout3PositionEnablingInputError!";
        }
    }
    
    @Override
    public String enableRobot() {
        try {
            return resource.getString("Enable_Robot");
        } 
        catch (Exception e) {
            return "!Enable_Robot!";
        }
    }
    
    @Override
    public String removeThisSwitchCase() {
        try {
            return resource.getString("Remove_this_switch_case");
        } 
        catch (Exception e) {
            return "!Remove_this_switch_case!";
        }
    }
    
    @Override
    public String UntilDistanceDescription() {
        try {
            return resource.getString("UntilDistanceDescription");
        } 
        catch (Exception e) {
            return "!UntilDistanceDescription!";
        }
    }
    
    @Override
    public String timerDescription() {
        try {
            return resource.getString("timerDescription");
        } 
        catch (Exception e) {
            return "!timerDescription!";
        }
    }
    
    @Override
    public String timeFormat() {
        try {
            return resource.getString("Time_format");
        } 
        catch (Exception e) {
            return "!Time_format!";
        }
    }
    
    @Override
    public String pleaseSelectAnInputOrOutput() {
        try {
            return resource.getString("Please_Select_an_Input_or_Output");
        } 
        catch (Exception e) {
            return "!Please_Select_an_Input_or_Output!";
        }
    }
    
    @Override
    public String confirmResolveSafetyErrorsAction() {
        try {
            return resource.getString("confirmResolveSafetyErrorsAction");
        } 
        catch (Exception e) {
            return "!confirmResolveSafetyErrorsAction!";
        }
    }
    
    @Override
    public String notAnInstallation(final String nameOfNode) {
        try {
            String result = resource.getString("Not_an_installation");
            // This is the same single-placeholder fill as programName: "{nameOfNode}" is replaced
            // by the argument, with "null" for a null argument.
            result = result.replaceAll("\\{nameOfNode\\}", new StringBuilder().append(nameOfNode).toString());
            return result;
        } 
        catch (Exception e) {
            return "!Not_an_installation!";
        }
    }
    
    @Override
    public String addBeforeStartSequence() {
        try {
            return resource.getString("Add_Before_Start_Sequence");
        } 
        catch (Exception e) {
            return "!Add_Before_Start_Sequence!";
        }
    }
    
    @Override
    public String setSafetyPassword() {
        try {
            // The key mixes cases, "Set_SAFETY_PASSWORD", while the method is plain camel case.
            // The bundle must use the key's exact form.
            return resource.getString("Set_SAFETY_PASSWORD");
        } 
        catch (Exception e) {
            return "!Set_SAFETY_PASSWORD!";
        }
    }
    
    @Override
    public String basicTab() {
        try {
            return resource.getString("Basic_tab");
        } 
        catch (Exception e) {
            return "!Basic_tab!";
        }
    }
    
    @Override
    public String editPosition() {
        try {
            return resource.getString("editPosition");
        } 
        catch (Exception e) {
            return "!editPosition!";
        }
    }
    
    @Override
    public String noController() {
        try {
            return resource.getString("NO_CONTROLLER");
        } 
        catch (Exception e) {
            return "!NO_CONTROLLER!";
        }
    }
    
    @Override
    public String safetyPasswordSet() {
        try {
            return resource.getString("safetyPasswordSet");
        } 
        catch (Exception e) {
            return "!safetyPasswordSet!";
        }
    }
    
    @Override
    public String circleMoveUnconstrainedOrientation() {
        try {
            return resource.getString("Circle_Move_Unconstrained_Orientation");
        } 
        catch (Exception e) {
            return "!Circle_Move_Unconstrained_Orientation!";
        }
    }
    
    @Override
    public String confirmFormatUsbDriveTitle() {
        try {
            return resource.getString("confirmFormatUsbDriveTitle");
        } 
        catch (Exception e) {
            return "!confirmFormatUsbDriveTitle!";
        }
    }
    
    @Override
    public String errorBlendRange(final double minimum, final double maximum, final String units) {
        try {
            String result = resource.getString("Error_blend_range");
            // Unlike minusTolerance, the doubles here are not formatted by a pattern.
            // StringBuilder.append(double) uses Double.toString, so 0.5 gives "0.5", 2 gives "2.0"
            // and 0.0001 gives "1.0E-4", always with '.' whatever the locale.
            result = result.replaceAll("\\{minimum\\:double\\}", new StringBuilder().append(minimum).toString());
            // These placeholders carry a type suffix, "{maximum:double}". A bundle text that omits
            // the suffix stays unfilled at that spot.
            result = result.replaceAll("\\{maximum\\:double\\}", new StringBuilder().append(maximum).toString());
            // The units text is filled last. A minimum or maximum can never contain "{units}", so
            // this line only changes the bundle's own placeholder.
            result = result.replaceAll("\\{units\\}", new StringBuilder().append(units).toString());
            return result;
        } 
        catch (Exception e) {
            return "!Error_blend_range!";
        }
    }
    
    @Override
    public String subtractFromVariable(final String variable, final String currentValue, final String units) {
        try {
            String result = resource.getString("subtractFromVariable");
            // Three fills run in order. A variable name that itself contains "{currentValue}" or
            // "{units}" gets those filled by the later lines, as in startingProgramLogMessage.
            result = result.replaceAll("\\{variable\\}", new StringBuilder().append(variable).toString());
            // currentValue arrives already as a String, so any number formatting is the caller's.
            // It is inserted verbatim, apart from replaceAll's special handling of '$' and '\'.
            result = result.replaceAll("\\{currentValue\\}", new StringBuilder().append(currentValue).toString());
            result = result.replaceAll("\\{units\\}", new StringBuilder().append(units).toString());
            return result;
        } 
        catch (Exception e) {
            return "!subtractFromVariable!";
        }
    }
    
    @Override
    public String URCapDifferentVersion() {
        try {
            return resource.getString("URCapDifferentVersion");
        } 
        catch (Exception e) {
            return "!URCapDifferentVersion!";
        }
    }
    
    @Override
    public String setAnalogOutput() {
        try {
            return resource.getString("Set_Analog_Output");
        } 
        catch (Exception e) {
            return "!Set_Analog_Output!";
        }
    }
    
    @Override
    public String youCannotMoveBeforeStart() {
        try {
            return resource.getString("You_cannot_move_before_start");
        } 
        catch (Exception e) {
            return "!You_cannot_move_before_start!";
        }
    }
    
    @Override
    public String ifFileWasStoredOnExternalDeviceSuggestion() {
        try {
            return resource.getString("ifFileWasStoredOnExternalDeviceSuggestion");
        } 
        catch (Exception e) {
            return "!ifFileWasStoredOnExternalDeviceSuggestion!";
        }
    }
    
    @Override
    public String signalOptions() {
        try {
            return resource.getString("Signal_options");
        } 
        catch (Exception e) {
            return "!Signal_options!";
        }
    }
    
    @Override
    public String AnalogInputRangeNowMapsToOther(final String location, final int port) {
        try {
            String result = resource.getString("AnalogInputRangeNowMapsToOther");
            // Even the String argument is matched with a type suffix, "{location:String}". The
            // bundle text must spell that suffix with a capital S for the fill to happen.
            result = result.replaceAll("\\{location\\:String\\}", new StringBuilder().append(location).toString());
            // append(int) prints plain decimal digits, so port 3 gives "3" and -1 gives "-1". An
            // int's text never contains '$' or '\', so this line cannot make replaceAll throw.
            result = result.replaceAll("\\{port\\:int\\}", new StringBuilder().append(port).toString());
            return result;
        } 
        catch (Exception e) {
            return "!AnalogInputRangeNowMapsToOther!";
        }
    }
    
    @Override
    public String Digital() {
        try {
            return resource.getString("Digital");
        } 
        catch (Exception e) {
            return "!Digital!";
        }
    }
    
    @Override
    public String smoothMotionToggle() {
        try {
            return resource.getString("smoothMotionToggle");
        } 
        catch (Exception e) {
            return "!smoothMotionToggle!";
        }
    }
    
    @Override
    public String commandEuromap67CorePullersIn() {
        try {
            // The key mixes an upper-case prefix with mixed-case words,
            // "COMMAND_EUROMAP67_Core_Pullers_In". Only that exact form resolves.
            return resource.getString("COMMAND_EUROMAP67_Core_Pullers_In");
        } 
        catch (Exception e) {
            return "!COMMAND_EUROMAP67_Core_Pullers_In!";
        }
    }
    
    @Override
    public String controllerIsNotConnected() {
        try {
            return resource.getString("Controller_is_not_connected");
        } 
        catch (Exception e) {
            return "!Controller_is_not_connected!";
        }
    }
    
    @Override
    public String valueIsLargerThanInNormalMode() {
        try {
            return resource.getString("valueIsLargerThanInNormalMode");
        } 
        catch (Exception e) {
            return "!valueIsLargerThanInNormalMode!";
        }
    }
    
    @Override
    public String installationRobotMountingTilt() {
        try {
            // The key keeps the lower-case "Tilt" after an upper-case prefix.
            return resource.getString("INSTALLATION_ROBOT_MOUNTING_Tilt");
        } 
        catch (Exception e) {
            return "!INSTALLATION_ROBOT_MOUNTING_Tilt!";
        }
    }
    
    @Override
    public String caseIsAlreadyTaken(final int value) {
        try {
            String result = resource.getString("caseIsAlreadyTaken");
            // value becomes its decimal text. For 5, a text such as "Case {value:int} is taken"
            // becomes "Case 5 is taken". A text without the ":int" suffix is left unfilled.
            result = result.replaceAll("\\{value\\:int\\}", new StringBuilder().append(value).toString());
            return result;
        } 
        catch (Exception e) {
            return "!caseIsAlreadyTaken!";
        }
    }
    
    @Override
    public String tokenInputAbbrev() {
        try {
            return resource.getString("TOKEN_INPUT_ABBREV");
        } 
        catch (Exception e) {
            return "!TOKEN_INPUT_ABBREV!";
        }
    }
    
    @Override
    public String Hours() {
        try {
            return resource.getString("Hours");
        } 
        catch (Exception e) {
            return "!Hours!";
        }
    }
    
    @Override
    public String backupToUsbErrorTitle() {
        try {
            return resource.getString("backupToUsbErrorTitle");
        } 
        catch (Exception e) {
            return "!backupToUsbErrorTitle!";
        }
    }
    
    @Override
    public String AutoStartProgram() {
        try {
            return resource.getString("AutoStartProgram");
        } 
        catch (Exception e) {
            return "!AutoStartProgram!";
        }
    }
    
    @Override
    public String programNotCompleteTitle() {
        try {
            return resource.getString("programNotCompleteTitle");
        } 
        catch (Exception e) {
            return "!programNotCompleteTitle!";
        }
    }
    
    @Override
    public String changeThisWaypoint() {
        try {
            return resource.getString("Change_this_waypoint");
        } 
        catch (Exception e) {
            return "!Change_this_waypoint!";
        }
    }
    
    @Override
    public String installationTabIoSetup() {
        try {
            // As with the mounting key, the upper-case prefix is followed by mixed case,
            // "IO_Setup".
            return resource.getString("INSTALLATION_TAB_IO_Setup");
        } 
        catch (Exception e) {
            return "!INSTALLATION_TAB_IO_Setup!";
        }
    }
    
    @Override
    public String robotPositionVerifiedCancel() {
        try {
            return resource.getString("robotPositionVerifiedCancel");
        } 
        catch (Exception e) {
            return "!robotPositionVerifiedCancel!";
        }
    }
    
    @Override
    public String smoothMotionDescription() {
        try {
            return resource.getString("smoothMotionDescription");
        } 
        catch (Exception e) {
            return "!smoothMotionDescription!";
        }
    }
    
    @Override
    public String Loops() {
        try {
            return resource.getString("Loops");
        } 
        catch (Exception e) {
            return "!Loops!";
        }
    }
    
    @Override
    public String noRunFromHere() {
        try {
            return resource.getString("No_run_from_here");
        } 
        catch (Exception e) {
            return "!No_run_from_here!";
        }
    }
    
    @Override
    public String planeTeachThirdPointTitle() {
        try {
            return resource.getString("planeTeachThirdPointTitle");
        } 
        catch (Exception e) {
            return "!planeTeachThirdPointTitle!";
        }
    }
    
    @Override
    public String confirmDeleteModbusSignalTitle() {
        try {
            return resource.getString("confirmDeleteModbusSignalTitle");
        } 
        catch (Exception e) {
            return "!confirmDeleteModbusSignalTitle!";
        }
    }
    
    @Override
    public String runtimeEnvironment() {
        try {
            return resource.getString("runtimeEnvironment");
        } 
        catch (Exception e) {
            return "!runtimeEnvironment!";
        }
    }
    
    @Override
    public String URCapOlderVersionDescriptionPart2() {
        try {
            // Part2 and Part1 are separate bundle entries, each looked up on its own, so one can
            // resolve while the other returns its '!key!' fallback.
            return resource.getString("URCapOlderVersionDescriptionPart2");
        } 
        catch (Exception e) {
            return "!URCapOlderVersionDescriptionPart2!";
        }
    }
    
    @Override
    public String URCapOlderVersionDescriptionPart1() {
        try {
            return resource.getString("URCapOlderVersionDescriptionPart1");
        } 
        catch (Exception e) {
            return "!URCapOlderVersionDescriptionPart1!";
        }
    }
    
    @Override
    public String reportGeneratedInfoLine(final String reportId) {
        try {
            String result = resource.getString("Report_generated_info_line");
            // reportId is inserted as given. A null reportId yields "null" and a '$' in it yields
            // "!Report_generated_info_line!".
            result = result.replaceAll("\\{reportId\\}", new StringBuilder().append(reportId).toString());
            return result;
        } 
        catch (Exception e) {
            return "!Report_generated_info_line!";
        }
    }
    
    @Override
    public String keyboardLanguage() {
        try {
            return resource.getString("keyboardLanguage");
        } 
        catch (Exception e) {
            return "!keyboardLanguage!";
        }
    }
    
    @Override
    public String shiftKey() {
        try {
            return resource.getString("SHIFT_KEY");
        } 
        catch (Exception e) {
            return "!SHIFT_KEY!";
        }
    }
    
    @Override
    public String firmwareUpdateFailureTitle() {
        try {
            return resource.getString("firmwareUpdateFailureTitle");
        } 
        catch (Exception e) {
            return "!firmwareUpdateFailureTitle!";
        }
    }
    
    @Override
    public String iofilterAll() {
        try {
            // The key "IOFilter_All" has different casing from the method iofilterAll.
            return resource.getString("IOFilter_All");
        } 
        catch (Exception e) {
            return "!IOFilter_All!";
        }
    }
    
    @Override
    public String toolCommInstallWarning() {
        try {
            return resource.getString("toolCommInstallWarning");
        } 
        catch (Exception e) {
            return "!toolCommInstallWarning!";
        }
    }
    
    @Override
    public String safetyPassword() {
        try {
            return resource.getString("safetyPassword");
        } 
        catch (Exception e) {
            return "!safetyPassword!";
        }
    }
    
    @Override
    public String Info() {
        try {
            return resource.getString("Info");
        } 
        catch (Exception e) {
            return "!Info!";
        }
    }
    
    @Override
    public String autostartdefaultprogramStartCheckbox() {
        try {
            // The key "AutostartDefaultProgram_start_checkbox" keeps its inner capitals, unlike
            // the all-lower method prefix.
            return resource.getString("AutostartDefaultProgram_start_checkbox");
        } 
        catch (Exception e) {
            return "!AutostartDefaultProgram_start_checkbox!";
        }
    }
    
    @Override
    public String installationSaved() {
        try {
            return resource.getString("Installation_Saved");
        } 
        catch (Exception e) {
            return "!Installation_Saved!";
        }
    }
    
    @Override
    public String splashLoading() {
        try {
            // The upper-case key "SPLASH_LOADING" is looked up unchanged; the method name's casing
            // plays no part.
            return resource.getString("SPLASH_LOADING");
        } 
        catch (Exception e) {
            return "!SPLASH_LOADING!";
        }
    }
    
    @Override
    public String releaseProtectiveStop() {
        try {
            return resource.getString("releaseProtectiveStop");
        } 
        catch (Exception e) {
            return "!releaseProtectiveStop!";
        }
    }
    
    @Override
    public String UpdateRobotSoftwareExplanation() {
        try {
            return resource.getString("UpdateRobotSoftwareExplanation");
        } 
        catch (Exception e) {
            return "!UpdateRobotSoftwareExplanation!";
        }
    }
    
    @Override
    public String ELBOW() {
        try {
            // Here the key and method name coincide, so renaming the method alone would still need
            // the bundle key "ELBOW" to stay as is.
            return resource.getString("ELBOW");
        } 
        catch (Exception e) {
            return "!ELBOW!";
        }
    }
    
}
