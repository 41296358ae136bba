/*
 * Supplies localized user-interface strings by looking up fixed keys in a single ResourceBundle,
 * with one accessor for each message of the TextResource interface. Plain accessors return the
 * bundle value unchanged. Parameterized accessors fetch a template and replace each {placeholder}
 * with argument text through String.replaceAll; some format a number first or resolve a second
 * key. Every accessor catches any failure, such as a missing key, and returns the key between
 * exclamation marks instead of throwing, so an untranslated entry shows up on screen. The
 * accessors share only the bundle and can be called in any order.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.JointType;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/**
 * Every method follows one pattern: call getString with a fixed key, optionally substitute
 * placeholders, and on any exception return that same key between '!' marks. The key's spelling
 * need not match the method name, and the fallback always repeats the key, never the method name.
 */
public class TextResourceImpl implements TextResource {

    /**
     * Every accessor reads this bundle and none of the shown methods write it, so the locale the
     * bundle was loaded for decides the language of every returned string.
     */
    private ResourceBundle resource;
    
    
    @Override
    public String subprogramsMayNotCallOtherSubprograms() {
        // ResourceBundle.getString signals an absent key with MissingResourceException. The
        // catch-all below turns that, or any other failure, into a marker string, so UI code never
        // has to handle lookup errors.
        try {
        	return resource.getString("subprogramsMayNotCallOtherSubprograms");
        } catch (Exception e) {
            // Marker format is the key between exclamation marks, here
            // !subprogramsMayNotCallOtherSubprograms!. It lets a missing translation be traced
            // straight back to its bundle entry.
            return "!subprogramsMayNotCallOtherSubprograms!";            
        }       
    }
    
    @Override
    public String urcapBrokenStatement() {
        try {
            // The key uses capitals and underscores while the method name is camel case. Renaming
            // the method therefore never changes which entry is read, but renaming the key in the
            // bundle does.
            return resource.getString("URCap_broken_statement");
        } catch (Exception e) {
            return "!URCap_broken_statement!";            
        }
    }
    
    @Override
    public String advancedTab() {
        try {
            // Bundle keys are case-sensitive, so an entry spelled advanced_tab would not satisfy
            // this lookup and the marker !Advanced_tab! would appear instead.
            return resource.getString("Advanced_tab");
        } catch (Exception e) {
            return "!Advanced_tab!";            
        }
    }
    
    @Override
    public String programStatusRunning() {
        try {
            return resource.getString("Program_status_running");
        } catch (Exception e) {
            return "!Program_status_running!";            
        }
    }
    
    @Override
    public String saveProgramChanges(String programName) {
        try {
            // The template is fetched first. If it is missing, no substitution runs and the marker
            // for this key is returned.
            String result = resource.getString("Save_program_changes_");
            
            // replaceAll reads its first argument as a regex, which is why the braces are escaped
            // to match literally; every occurrence of {programName} is replaced. Concatenating
            // with an empty string turns a null name into the four characters null instead of
            // throwing. A '$' or '\' in the name is read by replaceAll as a group reference or
            // escape; an invalid one throws, and the catch then returns the marker.
            result = result.replaceAll("\\{programName\\}", programName+"");
            
            return result;
        } catch (Exception e) {
            return "!Save_program_changes_!";            
        }
    }
    
    @Override
    public String confirmRevertSafetySettingsOrCancelAction() {
        try {
            return resource.getString("confirmRevertSafetySettingsOrCancelAction");
        } catch (Exception e) {
            return "!confirmRevertSafetySettingsOrCancelAction!";            
        }
    }
    
    @Override
    public String targetCloseToSafetyBoundary() {
        try {
            return resource.getString("targetCloseToSafetyBoundary");
        } catch (Exception e) {
            return "!targetCloseToSafetyBoundary!";            
        }       
    }
    
    @Override
    public String universalRobotsProgramFiles() {
        try {
            return resource.getString("Universal_Robots_Program_files");
        } catch (Exception e) {
            return "!Universal_Robots_Program_files!";            
        }
    }
    
    @Override
    public String confirmShutdownRobotExplanation() {
        try {
            return resource.getString("confirmShutdownRobotExplanation");
        } catch (Exception e) {
            return "!confirmShutdownRobotExplanation!";            
        }
    }
    
    @Override
    public String planeTeachWarningText() {
        try {
            return resource.getString("planeTeachWarningText");
        } catch (Exception e) {
            return "!planeTeachWarningText!";            
        }
    }
    
    @Override
    public String safetyModeNormal() {
        try {
            return resource.getString("safetyModeNormal");
        } catch (Exception e) {
            return "!safetyModeNormal!";            
        }
    }
    
    @Override
    public String enableToolCommunication() {
        try {
            return resource.getString("enableToolCommunication");
        } catch (Exception e) {
            return "!enableToolCommunication!";            
        }
    }
    
    @Override
    public String valueOutOfRange(double minimum, String units, double maximum) {
        try {
            // The template needs three placeholders, {minimum:double}, {units} and
            // {maximum:double}. The ':double' suffix is part of the literal placeholder text and
            // must be spelled exactly in the bundle.
            String result = resource.getString("valueOutOfRange");
            
            // String concatenation formats the number with Double.toString, not a locale-aware
            // format, so the decimal point is always '.'. For example 0.5 gives 0.5, 10 gives 10.0
            // and 0.0001 gives 1.0E-4.
            result = result.replaceAll("\\{minimum\\:double\\}", minimum+"");
            // Substitutions run one after another on the growing result. If units itself contained
            // the text {maximum:double}, the next line would replace it as well.
            result = result.replaceAll("\\{units\\}", units+"");
            // Trace: with minimum 0, units "mm" and maximum 100, the three placeholders become
            // 0.0, mm and 100.0, in that order.
            result = result.replaceAll("\\{maximum\\:double\\}", maximum+"");
            
            return result;
        } catch (Exception e) {
            return "!valueOutOfRange!";            
        }
    }
    
    @Override
    public String expertMode() {
        try {
            return resource.getString("Expert_Mode");
        } catch (Exception e) {
            return "!Expert_Mode!";            
        }
    }
    
    @Override
    public String thisNodeCannotBeInsertedHere() {
        try {
            // This key is all upper case with underscores, unlike most keys here, and the fallback
            // mirrors it exactly.
            return resource.getString("THIS_NODE_CANNOT_BE_INSERTED_HERE");
        } catch (Exception e) {
            return "!THIS_NODE_CANNOT_BE_INSERTED_HERE!";            
        }
    }
    
    @Override
    public String commentOnThisSuppressedNode() {
        try {
            return resource.getString("Comment_on_this_suppressed_node");
        } catch (Exception e) {
            return "!Comment_on_this_suppressed_node!";            
        }
    }
    
    @Override
    public String deleteFileError() {
        try {
            return resource.getString("Delete_file_error");
        } catch (Exception e) {
            return "!Delete_file_error!";            
        }
    }
    
    @Override
    public String confirmLoadProgramsInstallationExplanation(String fileName) {
        try {
            // The template for this key is expected to carry a {fileName} placeholder. If the
            // template has none, the text is returned unchanged.
            String result = resource.getString("confirmLoadProgramsInstallationExplanation");
            
            // Every occurrence of {fileName} is replaced. A file name of test.txt yields the
            // template with test.txt in each spot, and a null file name yields the text null.
            result = result.replaceAll("\\{fileName\\}", fileName+"");
            
            return result;
        } catch (Exception e) {
            return "!confirmLoadProgramsInstallationExplanation!";            
        }
    }
    
    @Override
    public String createNewInstallationVariable() {
        try {
            return resource.getString("Create_new_installation_variable");
        } catch (Exception e) {
            return "!Create_new_installation_variable!";            
        }
    }
    
    @Override
    public String commandIfStatemen() {
        try {
            // The lookup succeeds only if the bundle spells the key exactly COMMAND_IF_STATEMEN;
            // keys are matched character for character.
            return resource.getString("COMMAND_IF_STATEMEN");
        } catch (Exception e) {
            return "!COMMAND_IF_STATEMEN!";            
        }
    }
    
    @Override
    public String confirmNewPassword() {
        try {
            return resource.getString("Confirm_new_password");
        } catch (Exception e) {
            return "!Confirm_new_password!";            
        }
    }
    
    @Override
    public String tokenDigitalHi() {
        try {
            return resource.getString("TOKEN_DIGITAL_HI");
        } catch (Exception e) {
            return "!TOKEN_DIGITAL_HI!";            
        }
    }
    
    @Override
    public String updatingData() {
        try {
            return resource.getString("Updating_data");
        } catch (Exception e) {
            return "!Updating_data!";            
        }
    }
    
    
    @Override
    public String autoinitializeExplanation() {
        try {
            // The key mixes cases (AutoInitialize_explanation) while the method name does not, so
            // the bundle entry must keep that exact casing.
            return resource.getString("AutoInitialize_explanation");
        } catch (Exception e) {
            return "!AutoInitialize_explanation!";            
        }
    }
    
    @Override
    public String enter() {
        try {
            // Short lower-case key; the fallback !enter! keeps the same casing.
            return resource.getString("enter");
        } catch (Exception e) {
            return "!enter!";            
        }       
    }
    
    @Override
    public String confirmForwardNotLinearaizedKinemeticConversionExplanation() {
        try {
            return resource.getString("confirmForwardNotLinearaizedKinemeticConversionExplanation");
        } catch (Exception e) {
            return "!confirmForwardNotLinearaizedKinemeticConversionExplanation!";            
        }
    }
    
    @Override
    public String loopAsLongAsTheFollowingExpressionIsTrue() {
        try {
            // A whole sentence serves as the key. Changing its wording in the bundle without
            // changing this line makes the lookup fail and the marker appear.
            return resource.getString("Loop_as_long_as_the_following_expression_is_true");
        } catch (Exception e) {
            return "!Loop_as_long_as_the_following_expression_is_true!";            
        }       
    }
    
    @Override
    public String clearSubprogram() {
        try {
            return resource.getString("Clear_SubProgram");
        } catch (Exception e) {
            return "!Clear_SubProgram!";            
        }
    }
    
    @Override
    public String fileDoesNotExist(String fileName) {
        try {
            // Template lookup for the file-not-found message; a failure here skips the
            // substitution below.
            String result =  resource.getString("fileDoesNotExist");
            
            // Same substitution rule as the other {fileName} messages: the regex-escaped braces
            // match literally, and a null name becomes the text null.
            result = result.replaceAll("\\{fileName\\}", fileName+"");
            
            return result;
        } catch (Exception e) {
            return "!fileDoesNotExist!";            
        }
    }
    
    @Override
    public String onlyPositionNodesAllowedHere() {
        try {
            return resource.getString("Only_position_nodes_allowed_here");
        } catch (Exception e) {
            return "!Only_position_nodes_allowed_here!";            
        }
    }
    
    @Override
    public String cannotStep() {
        try {
            return resource.getString("Cannot_step");
        } catch (Exception e) {
            return "!Cannot_step!";            
        }
    }
    
    @Override
    public String Drop() {
        try {
            // The interface fixes the method name Drop; only the string passed to getString
            // controls which entry is read.
            return resource.getString("Drop");
        } catch (Exception e) {
            return "!Drop!";            
        }
    }
    
    @Override
    public String selectedIo() {
        try {
            return resource.getString("selected_IO");
        } catch (Exception e) {
            return "!selected_IO!";            
        }
    }
    
    @Override
    public String changeMotions() {
        try {
            return resource.getString("Change_motions");
        } catch (Exception e) {
            return "!Change_motions!";            
        }
    }
    
    @Override
    public String thisIsADowngradeAreYouSure() {
        try {
            return resource.getString("This_is_a_downgrade_Are_you_sure");
        } catch (Exception e) {
            return "!This_is_a_downgrade_Are_you_sure!";            
        }
    }
    
    @Override
    public String saveScriptFile() {
        try {
            return resource.getString("saveScriptFile");
        } catch (Exception e) {
            return "!saveScriptFile!";            
        }
    }
    
    @Override
    public String lowSpeedGeneralLimits() {
        try {
            return resource.getString("lowSpeedGeneralLimits");
        } catch (Exception e) {
            return "!lowSpeedGeneralLimits!";            
        }
    }
    
    @Override
    public String safeHome() {
        try {
            return resource.getString("safeHome");
        } catch (Exception e) {
            return "!safeHome!";            
        }
    }
    
    @Override
    public String errorAnalogInputRangeAmps() {
        try {
            return resource.getString("Error_analog_input_range_amps");
        } catch (Exception e) {
            return "!Error_analog_input_range_amps!";            
        }
    }
    
    @Override
    public String realRobot() {
        try {
            return resource.getString("Real_Robot");
        } catch (Exception e) {
            return "!Real_Robot!";            
        }       
    }
    
    @Override
    public String RobotEmergencyStop() {
        try {
            // Key and method name share the spelling RobotEmergencyStop, so the fallback reads the
            // same as the method name.
            return resource.getString("RobotEmergencyStop");
        } catch (Exception e) {
            return "!RobotEmergencyStop!";            
        }
    }
    
    @Override
    public String disabledNetwork() {
        try {
            return resource.getString("Disabled_network");
        } catch (Exception e) {
            return "!Disabled_network!";            
        }
    }
    
    @Override
    public String CANCEL() {
        try {
            return resource.getString("CANCEL");
        } catch (Exception e) {
            return "!CANCEL!";            
        }
    }
    
    @Override
    public String safetySetupFailedExplanation() {
        try {
            return resource.getString("safetySetupFailedExplanation");
        } catch (Exception e) {
            return "!safetySetupFailedExplanation!";            
        }
    }
    
    @Override
    public String Undefined() {
        try {
            // Returns the translated text for the key Undefined; it has nothing to do with a
            // missing value, which would instead produce !Undefined!.
            return resource.getString("Undefined");
        } catch (Exception e) {
            return "!Undefined!";            
        }
    }
    
    @Override
    public String tabAutomove() {
        try {
            return resource.getString("TAB_AUTOMOVE");
        } catch (Exception e) {
            return "!TAB_AUTOMOVE!";            
        }
    }
    
    @Override
    public String pleaseSpecifiyTheRobotPositionForThisFeature() {
        try {
            // The key must match the bundle character for character, including the spelling
            // 'specifiy'.
            return resource.getString("Please_specifiy_the_robot_position_for_this_feature");
        } catch (Exception e) {
            return "!Please_specifiy_the_robot_position_for_this_feature!";            
        }
    }
    
    @Override
    public String confirmSetDefaultInstallationOrUseItForNowDescription(String loadedInstFile, String prgInstFile) {
        try {
            // This message depends on three bundle entries: its own template and two action texts
            // pulled in below. The template is fetched first, so if it is missing the nested
            // lookups never run.
            String result = resource.getString("confirmSetDefaultInstallationOrUseItForNowDescription");
            
            // File names are inserted before the {@...} placeholders are processed. A file name
            // that happened to contain such placeholder text would then be replaced by an action
            // text on a later line.
            result = result.replaceAll("\\{loadedInstFile\\}", loadedInstFile+"");
            result = result.replaceAll("\\{prgInstFile\\}", prgInstFile+"");
            // A {@key} placeholder embeds another bundle entry; the '@' has no special meaning in
            // the regex. The nested getString is not separately guarded, so if
            // confirmSetDefaultInstallationForProgramAction is missing, the whole message falls
            // back to this method's marker even though the template was found.
            result = result.replaceAll("\\{@confirmSetDefaultInstallationForProgramAction\\}", resource.getString("confirmSetDefaultInstallationForProgramAction")+"");
            // This reads the same key that cancelSetDefaultInstallationForProgramAction() reads,
            // but calls the bundle directly. A missing entry therefore yields this method's marker
            // instead of embedding !cancelSetDefaultInstallationForProgramAction! in the text.
            result = result.replaceAll("\\{@cancelSetDefaultInstallationForProgramAction\\}", resource.getString("cancelSetDefaultInstallationForProgramAction")+"");
            
            return result;
        } catch (Exception e) {
            return "!confirmSetDefaultInstallationOrUseItForNowDescription!";            
        }
    }
    
    @Override
    public String removeFromInstallation() {
        try {
            return resource.getString("Remove_from_Installation");
        } catch (Exception e) {
            return "!Remove_from_Installation!";            
        }
    }
    
    @Override
    public String PointNotSet() {
        try {
            return resource.getString("PointNotSet");
        } catch (Exception e) {
            return "!PointNotSet!";            
        }
    }
    
    @Override
    public String changeGraphics() {
        try {
            return resource.getString("Change_graphics");
        } catch (Exception e) {
            return "!Change_graphics!";            
        }
    }
    
    @Override
    public String fullSpeedGeneralLimits() {
        try {
            return resource.getString("fullSpeedGeneralLimits");
        } catch (Exception e) {
            return "!fullSpeedGeneralLimits!";            
        }
    }
    
    @Override
    public String circleMoveFixedOrientation() {
        try {
            return resource.getString("Circle_Move_Fixed_Orientation");
        } catch (Exception e) {
            return "!Circle_Move_Fixed_Orientation!";            
        }
    }
    
    @Override
    public String valueIsNotValid() {
        try {
            return resource.getString("Value_is_not_valid");
        } catch (Exception e) {
            return "!Value_is_not_valid!";            
        }
    }
    
    @Override
    public String waitForEjectorToStopMoving() {
        try {
            return resource.getString("Wait_for_ejector_to_stop_moving");
        } catch (Exception e) {
            return "!Wait_for_ejector_to_stop_moving!";            
        }
    }
    
    @Override
    public String submit() {
        try {
            return resource.getString("submit");
        } catch (Exception e) {
            return "!submit!";            
        }   
    }
    
    @Override
    public String legalTab() {
        try {
            return resource.getString("Legal_tab");
        } catch (Exception e) {
            return "!Legal_tab!";            
        }       
    }
    
    @Override
    public String couldNotSaveInstallationVariables(String fileName) {
        try {
            // A missing template returns the marker below before any file name is inserted.
            String result = resource.getString("couldNotSaveInstallationVariables");
            
            // The file name is substituted at every {fileName} occurrence; a null name becomes the
            // text null.
            result = result.replaceAll("\\{fileName\\}", fileName+"");
            
            return result;
        } catch (Exception e) {
            return "!couldNotSaveInstallationVariables!";            
        }
    }
    
    @Override
    public String VariablesSetup() {
        try {
            return resource.getString("VariablesSetup");
        } catch (Exception e) {
            return "!VariablesSetup!";            
        }
    }
    
    @Override
    public String SetAsDefault() {
        try {
            return resource.getString("SetAsDefault");
        } catch (Exception e) {
            return "!SetAsDefault!";            
        }
    }
    
    @Override
    public String New() {
        try {
            // A single common word serves as the key, so the bundle entry New must exist exactly
            // as spelled or the text !New! is shown.
            return resource.getString("New");
        } catch (Exception e) {
            return "!New!";            
        }
    }
    
    @Override
    public String usbDriveNotFoundSuggestion() {
        try {
            return resource.getString("usbDriveNotFoundSuggestion");
        } catch (Exception e) {
            return "!usbDriveNotFoundSuggestion!";            
        }
    }
    
    @Override
    public String confirmMakeSubProgramsVariableUniqueTitle(String subProgramName) {
        try {
            // Template for the dialog title; the sub-program name is inserted next.
            String result = resource.getString("confirmMakeSubProgramsVariableUniqueTitle");
            
            // Every {subProgramName} occurrence is replaced literally thanks to the escaped
            // braces; a null name produces the text null.
            result = result.replaceAll("\\{subProgramName\\}", subProgramName+"");
            
            return result;
        } catch (Exception e) {
            return "!confirmMakeSubProgramsVariableUniqueTitle!";            
        }
    }
    
    @Override
    public String Open() {
        try {
            return resource.getString("Open");
        } catch (Exception e) {
            return "!Open!";            
        }
    }
    
    @Override
    public String confirmClearLogTitle() {
        try {
            return resource.getString("confirmClearLogTitle");
        } catch (Exception e) {
            return "!confirmClearLogTitle!";            
        }   
    }
    
    @Override
    public String wizardPointChangePosition() {
        try {
            return resource.getString("wizardPointChangePosition");
        } catch (Exception e) {
            return "!wizardPointChangePosition!";            
        }
    }
    
    @Override
    public String formatUsbProblem() {
        try {
            return resource.getString("FORMAT_USB_PROBLEM");
        } catch (Exception e) {
            return "!FORMAT_USB_PROBLEM!";            
        }
    }
    
    @Override
    public String analogOutput() {
        try {
            return resource.getString("analogOutput");
        } catch (Exception e) {
            return "!analogOutput!";            
        }
    }
    
    @Override
    public String RuntimeException() {
        try {
            // Despite sharing its name with the java.lang exception class, this method only
            // returns the text stored under the key RuntimeException. It declares nothing and
            // passes on no exception.
            return resource.getString("RuntimeException");
        } catch (Exception e) {
            return "!RuntimeException!";            
        }
    }
    
    @Override
    public String toolDigitalInput() {
        try {
            return resource.getString("Tool_Digital_Input");
        } catch (Exception e) {
            return "!Tool_Digital_Input!";            
        }
    }
    
    @Override
    public String automaticModeSafeguardStopResetInput() {
        try {
            return resource.getString("automaticModeSafeguardStopResetInput");
        } catch (Exception e) {
            return "!automaticModeSafeguardStopResetInput!";            
        }
    }
    
    @Override
    public String Paused() {
        try {
            return resource.getString("Paused");
        } catch (Exception e) {
            return "!Paused!";            
        }
    }
    
    @Override
    public String ioToolInput() {
        try {
            return resource.getString("IO_Tool_Input");
        } catch (Exception e) {
            return "!IO_Tool_Input!";            
        }
    }
    
    @Override
    public String AutoStartWillBeEnabled() {
        try {
            // Key and method share the spelling AutoStartWillBeEnabled; as with every accessor,
            // any lookup failure yields the marker rather than an exception.
            return resource.getString("AutoStartWillBeEnabled");
        } catch (Exception e) {
            return "!AutoStartWillBeEnabled!";            
        }
    }
    
    @Override
    public String yesRunFromStart() {
        try {
            return resource.getString("Yes_run_from_start");
        } catch (Exception e) {
            return "!Yes_run_from_start!";            
        }
    }
    
    @Override
    public String suggestion() {
        try {
            return resource.getString("suggestion");
        } catch (Exception e) {
            return "!suggestion!";            
        }
    }
    
    @Override
    public String Disabled() {
        try {
            return resource.getString("Disabled");
        } catch (Exception e) {
            return "!Disabled!";            
        }
    }
    
    @Override
    public String Voltage() {
        try {
            return resource.getString("Voltage");
        } catch (Exception e) {
            return "!Voltage!";            
        }   
    }
    
    @Override
    public String safeGuardReset() {
        try {
            return resource.getString("safeGuardReset");
        } catch (Exception e) {
            return "!safeGuardReset!";            
        }
    }
    
    @Override
    public String installationTabInstallationVariables() {
        try {
            return resource.getString("INSTALLATION_TAB_Installation_Variables");
        } catch (Exception e) {
            return "!INSTALLATION_TAB_Installation_Variables!";            
        }
    }
    
    @Override
    public String outputNames() {
        try {
            return resource.getString("Output_Names");
        } catch (Exception e) {
            return "!Output_Names!";            
        }
    }
    
    @Override
    public String Finish() {
        try {
            return resource.getString("Finish");
        } catch (Exception e) {
            return "!Finish!";            
        }
    }
    
    @Override
    public String playFromBeginning() {
        try {
            return resource.getString("Play_from_beginning");
        } catch (Exception e) {
            return "!Play_from_beginning!";            
        }
    }
    
    @Override
    public String cannotProceed() {
        try {
            return resource.getString("Cannot_Proceed");
        } catch (Exception e) {
            return "!Cannot_Proceed!";            
        }   
    }
    
    @Override
    public String targetViolatesSafetyBoundary() {
        try {
            return resource.getString("targetViolatesSafetyBoundary");
        } catch (Exception e) {
            return "!targetViolatesSafetyBoundary!";            
        }
    }
    
    @Override
    public String Control() {
        try {
            // Single-word capitalized key; the fallback !Control! is what appears if the bundle
            // lacks this entry.
            return resource.getString("Control");
        } catch (Exception e) {
            return "!Control!";            
        }
    }
    
    @Override
    public String safeguardStop() {
        try {
            return resource.getString("safeguardStop");
        } catch (Exception e) {
            return "!safeguardStop!";            
        }
    }
    
    @Override
    public String removePoint() {
        try {
            return resource.getString("Remove_point");
        } catch (Exception e) {
            return "!Remove_point!";            
        }
    }
    
    @Override
    public String jointPositionsVerifedFromGraphics() {
        try {
            return resource.getString("jointPositionsVerifedFromGraphics");
        } catch (Exception e) {
            return "!jointPositionsVerifedFromGraphics!";            
        }   
    }
    
    @Override
    public String OFF() {
        try {
            // Upper-case key OFF; a bundle entry spelled Off would not match, because keys are
            // case-sensitive.
            return resource.getString("OFF");
        } catch (Exception e) {
            return "!OFF!";            
        }
    }
    
    @Override
    public String BASE() {
        try {
            return resource.getString("BASE");
        } catch (Exception e) {
            return "!BASE!";            
        }
    }
    
    @Override
    public String lock() {
        try {
            return resource.getString("lock");
        } catch (Exception e) {
            return "!lock!";            
        }
    }
    
    @Override
    public String hideFolderProgramTree() {
        try {
            return resource.getString("Hide_Folder_Program_Tree");
        } catch (Exception e) {
            return "!Hide_Folder_Program_Tree!";            
        }   
    }
    
    @Override
    public String joint(Enum<JointType> joint) {        
        try {
            // The template must contain the full placeholder text
            // {joint:Enum<com.ur.monitor.model.JointType>}, including the type name.
            String result = resource.getString("joint");
            
            // The enum constant's name() is used as a bundle key, so every JointType constant
            // needs its own entry. A missing entry, or a null joint throwing on name(), makes the
            // whole method return !joint!. In the pattern the angle brackets are literal and the
            // unescaped dots match any character, which still includes the literal dots of the
            // template.
            result = result.replaceAll("\\{joint\\:Enum<com.ur.monitor.model.JointType>\\}", resource.getString(joint.name())+"");
            
            return result;
        } catch (Exception e) {
            return "!joint!";            
        }
    }
    
    @Override
    public String socketStatusConnected() {
        try {
            return resource.getString("socketStatusConnected");
        } catch (Exception e) {
            return "!socketStatusConnected!";            
        }
    }
    
    @Override
    public String robotConfiguration() {
        try {
            return resource.getString("robotConfiguration");
        } catch (Exception e) {
            return "!robotConfiguration!";            
        }
    }
    
    @Override
    public String untilToolContactTitle() {
        try {
            return resource.getString("untilToolContactTitle");
        } catch (Exception e) {
            return "!untilToolContactTitle!";            
        }
    }
    
    @Override
    public String Angle() {
        try {
            return resource.getString("Angle");
        } catch (Exception e) {
            return "!Angle!";            
        }
    }
    
    @Override
    public String toolWrenchAdvancedInfoDescription() {
        try {
            return resource.getString("toolWrenchAdvancedInfoDescription");
        } catch (Exception e) {
            return "!toolWrenchAdvancedInfoDescription!";            
        }
    }
    
    @Override
    public String cancelSetDefaultInstallationForProgramAction() {
        try {
            // This key is also resolved directly inside
            // confirmSetDefaultInstallationOrUseItForNowDescription, so changing it affects both
            // messages.
            return resource.getString("cancelSetDefaultInstallationForProgramAction");
        } catch (Exception e) {
            return "!cancelSetDefaultInstallationForProgramAction!";            
        }
    }
    
    @Override
    public String switchedSafetyMode(String newMode) {
        try {
            // Template lookup for the mode-change notice; it fails over to the marker before any
            // substitution.
            String result = resource.getString("switchedSafetyMode");
            
            // Every {newMode} occurrence is replaced with the given text, and a null mode becomes
            // the text null.
            result = result.replaceAll("\\{newMode\\}", newMode+"");
            
            return result;
        } catch (Exception e) {
            return "!switchedSafetyMode!";            
        }
    }
    
    @Override
    public String plusToleranceOneDecimal(double numericValue, String unit) {
        try {
            // The template must name the format in its placeholder, {numericValue:double:##0.0},
            // besides a {unit} placeholder.
            String result = resource.getString("plusToleranceOneDecimal");
            
            // The pattern ##0.0 keeps at least one integer digit and exactly one decimal, using
            // DecimalFormat's default half-even rounding: 12.34 gives 12.3, 7 gives 7.0 and 0.25
            // gives 0.2. The formatter takes the default locale's symbols, so the separator may be
            // a comma, unlike the Double.toString output elsewhere. A new DecimalFormat per call
            // avoids sharing that non-thread-safe class between callers.
            String numericValueformatted = (new DecimalFormat("##0.0")).format(numericValue);
            
            // In this regex '#' is literal and the unescaped '.' matches any character, so the
            // bundle placeholder must contain ##0.0 in that position.
            result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", numericValueformatted+"");
            // The unit is inserted after the number. Text inside the unit that looks like the
            // numeric placeholder is therefore left as it is.
            result = result.replaceAll("\\{unit\\}", unit+"");
            
            return result;
        } catch (Exception e) {
            return "!plusToleranceOneDecimal!";            
        }
    }
    
    @Override
    public String robotPositionVerifiedAction() {
        try {
            // Last plain accessor: a direct lookup with the usual marker fallback, and no
            // substitution.
            return resource.getString("robotPositionVerifiedAction");
        } catch (Exception e) {
            return "!robotPositionVerifiedAction!";            
        }
    }
}
