/*
 * Maps each text request to one fixed key in a ResourceBundle and returns the bundle's string for
 * that key. Every method follows one pattern: call getString on the shared resource field inside a
 * try block, and on any exception return the key framed by '!' so a missing or broken entry shows
 * up on screen rather than failing the caller. Methods that take arguments first fetch a template,
 * then run String.replaceAll once per argument to swap a '{name}' placeholder for the argument's
 * text. The methods share no state other than the bundle and may be called in any order.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

// Looks up localized display strings from a resource bundle, substitutes placeholder values
// where a message has them, and returns the key wrapped in '!' when a lookup fails.
public class TextResourceImpl implements TextResource {

    /**
     * Shared bundle that every accessor reads and none modifies. It is read fresh on each call, so
     * replacing it switches all later results to the new bundle's texts. While it is null, each
     * getString call throws NullPointerException, which the catch blocks turn into the '!key!'
     * fallback, so callers never see that exception.
     */
    private ResourceBundle resource;

    /**
     * Simplest form of the pattern used throughout: one getString call, with the whole body
     * guarded so the method always returns a non-null String. ResourceBundle.getString throws
     * MissingResourceException when the key is absent from this bundle and its parent chain, and
     * ClassCastException when the stored value is not a String; both end in the catch.
     */
    public String confirmUnsavedChangesExplanation() {
        try {
            // getString also searches parent bundles, so a key absent from a localized bundle can
            // still resolve from a more general one before the fallback is used.
            return resource.getString("confirmUnsavedChangesExplanation");
        } catch (Exception e) {
            // The fallback is built from the bundle key, not the method name; here the two happen
            // to match, so a missing entry displays as '!confirmUnsavedChangesExplanation!'.
            return "!confirmUnsavedChangesExplanation!";
        }
    }

    /**
     * The bundle key spells the text differently from the method name, with capitals and
     * underscores. Only the literal key matters to the lookup, so renaming the method needs no
     * bundle change, while renaming the key needs a matching bundle entry.
     */
    public String eachClassInTheIpMaskMustBeBetween0To255() {
        try {
            return resource.getString("Each_class_in_the_ip_mask_must_be_between_0_to_255");
        } catch (Exception e) {
            // The fallback repeats the lookup key verbatim, so both literals must be edited
            // together to keep the on-screen marker pointing at the real missing key.
            return "!Each_class_in_the_ip_mask_must_be_between_0_to_255!";
        }
    }

    public String warningWhenLoadingVariableBase() {
        try {
            return resource.getString("warningWhenLoadingVariableBase");
        } catch (Exception e) {
            return "!warningWhenLoadingVariableBase!";
        }
    }

    public String rememberPatternPositionBetweenProgramRuns() {
        try {
            return resource.getString("Remember_pattern_position_between_program_runs");
        } catch (Exception e) {
            return "!Remember_pattern_position_between_program_runs!";
        }
    }

    public String errorAnalogInputRangeVolts() {
        try {
            return resource.getString("Error_analog_input_range_volts");
        } catch (Exception e) {
            return "!Error_analog_input_range_volts!";
        }
    }

    public String TeachTCPPositionDescription() {
        try {
            return resource.getString("TeachTCPPositionDescription");
        } catch (Exception e) {
            return "!TeachTCPPositionDescription!";
        }
    }

    /**
     * Method name and key differ in case, and getString is case sensitive: an entry named
     * 'initialize_explanation' would not be found, and '!INITIALIZE_EXPLANATION!' would be
     * returned.
     */
    public String initializeExplanation() {
        try {
            return resource.getString("INITIALIZE_EXPLANATION");
        } catch (Exception e) {
            return "!INITIALIZE_EXPLANATION!";
        }
    }

    public String Status() {
        try {
            return resource.getString("Status");
        } catch (Exception e) {
            return "!Status!";
        }
    }

    /**
     * Fills a template: the bundle string is fetched first, then every '{val}' in it is replaced
     * by the argument. A template containing no '{val}' comes back unchanged, and one containing
     * it twice gets both copies filled, because replaceAll replaces all matches.
     */
    public String MinimumPulseValue(String val) {
        try {
            String result = resource.getString("MinimumPulseValue");
            // The braces are escaped because '{' opens a repetition count in regex syntax.
            // Concatenating with an empty string turns a null argument into the text 'null'. The
            // argument is used as a regex replacement, where a backslash quotes the next character
            // and '$' starts a group reference. For a template 'min {val} ms' and val '20', the
            // result is 'min 20 ms'.
            result = result.replaceAll("\\{val\\}", val + "");
            return result;
        } catch (Exception e) {
            // Reached both when the lookup fails and when replaceAll throws, for instance on a
            // replacement such as '$x' that names no valid group. In both cases the caller gets
            // the bare marker, never a half-filled template.
            return "!MinimumPulseValue!";
        }
    }

    public String safetySetupFailedSuggestion() {
        try {
            return resource.getString("safetySetupFailedSuggestion");
        } catch (Exception e) {
            return "!safetySetupFailedSuggestion!";
        }
    }

    public String SelectCurrentDate() {
        try {
            return resource.getString("SelectCurrentDate");
        } catch (Exception e) {
            return "!SelectCurrentDate!";
        }
    }

    public String haltProgramExecutionAtThisPopup() {
        try {
            return resource.getString("Halt_program_execution_at_this_popup");
        } catch (Exception e) {
            return "!Halt_program_execution_at_this_popup!";
        }
    }

    public String installURCap() {
        try {
            return resource.getString("installURCap");
        } catch (Exception e) {
            return "!installURCap!";
        }
    }

    /**
     * The key ends in an underscore, and the fallback keeps it, giving
     * '!The_Robot_Cannot_Proceed_with_Normal_Operation_!'.
     */
    public String theRobotCannotProceedWithNormalOperation() {
        try {
            return resource.getString("The_Robot_Cannot_Proceed_with_Normal_Operation_");
        } catch (Exception e) {
            return "!The_Robot_Cannot_Proceed_with_Normal_Operation_!";
        }
    }

    public String powerMode() {
        try {
            return resource.getString("powerMode");
        } catch (Exception e) {
            return "!powerMode!";
        }
    }

    public String errorInSafetySetupOfLoadedInstallation() {
        try {
            return resource.getString("errorInSafetySetupOfLoadedInstallation");
        } catch (Exception e) {
            return "!errorInSafetySetupOfLoadedInstallation!";
        }
    }

    public String moveRobotOutOfRestrictionZone() {
        try {
            return resource.getString("moveRobotOutOfRestrictionZone");
        } catch (Exception e) {
            return "!moveRobotOutOfRestrictionZone!";
        }
    }

    public String AnalogInputRangeRemovedTitle() {
        try {
            return resource.getString("AnalogInputRangeRemovedTitle");
        } catch (Exception e) {
            return "!AnalogInputRangeRemovedTitle!";
        }
    }

    public String resetToDefaults() {
        try {
            return resource.getString("Reset_to_defaults");
        } catch (Exception e) {
            return "!Reset_to_defaults!";
        }
    }

    public String URCap() {
        try {
            return resource.getString("URCap");
        } catch (Exception e) {
            return "!URCap!";
        }
    }

    public String Move() {
        try {
            return resource.getString("Move");
        } catch (Exception e) {
            return "!Move!";
        }
    }

    public String SimulatedRobot() {
        try {
            return resource.getString("SimulatedRobot");
        } catch (Exception e) {
            return "!SimulatedRobot!";
        }
    }

    public String toolWrenchLimitImpact() {
        try {
            return resource.getString("toolWrenchLimitImpact");
        } catch (Exception e) {
            return "!toolWrenchLimitImpact!";
        }
    }

    public String RobotDoesNotSupport3PositionSwitchText() {
        try {
            return resource.getString("RobotDoesNotSupport3PositionSwitchText");
        } catch (Exception e) {
            return "!RobotDoesNotSupport3PositionSwitchText!";
        }
    }

    public String Robot() {
        try {
            return resource.getString("Robot");
        } catch (Exception e) {
            return "!Robot!";
        }
    }

    public String confirmConvertSafetyToG5Explanation() {
        try {
            return resource.getString("confirmConvertSafetyToG5Explanation");
        } catch (Exception e) {
            return "!confirmConvertSafetyToG5Explanation!";
        }
    }

    public String URCapColon() {
        try {
            return resource.getString("URCapColon");
        } catch (Exception e) {
            return "!URCapColon!";
        }
    }

    public String programMayNotBehaveDoToPre30VersionTitle() {
        try {
            return resource.getString("programMayNotBehaveDoToPre30VersionTitle");
        } catch (Exception e) {
            return "!programMayNotBehaveDoToPre30VersionTitle!";
        }
    }

    public String newInstallationDialogTitle() {
        try {
            return resource.getString("newInstallationDialogTitle");
        } catch (Exception e) {
            return "!newInstallationDialogTitle!";
        }
    }

    /**
     * Key and method name differ in capitalisation; the fallback shows the key form,
     * '!AutoInitialize_checkbox!'.
     */
    public String autoinitializeCheckbox() {
        try {
            return resource.getString("AutoInitialize_checkbox");
        } catch (Exception e) {
            return "!AutoInitialize_checkbox!";
        }
    }

    public String confirmForwardMissingKinemeticConversionExplanation() {
        try {
            return resource.getString("confirmForwardMissingKinemeticConversionExplanation");
        } catch (Exception e) {
            return "!confirmForwardMissingKinemeticConversionExplanation!";
        }
    }

    public String cannotLoadSubProgram() {
        try {
            return resource.getString("cannotLoadSubProgram");
        } catch (Exception e) {
            return "!cannotLoadSubProgram!";
        }
    }

    public String setPlacementOfNode() {
        try {
            return resource.getString("setPlacementOfNode");
        } catch (Exception e) {
            return "!setPlacementOfNode!";
        }
    }

    public String safetyTabToolOrientation() {
        try {
            return resource.getString("SAFETY_TAB_TOOL_ORIENTATION");
        } catch (Exception e) {
            return "!SAFETY_TAB_TOOL_ORIENTATION!";
        }
    }

    /**
     * Uses the same placeholder scheme as MinimumPulseValue, with '{reason}' as the only slot.
     */
    public String failedToOpenDirectory(String reason) {
        try {
            String result = resource.getString("failedToOpenDirectory");
            // Because the reason is a replacement string, a backslash in it is consumed as an
            // escape. A reason 'C:\tmp' is inserted as 'C:tmp', and a reason ending in a single
            // backslash makes replaceAll throw, so the method returns '!failedToOpenDirectory!'.
            result = result.replaceAll("\\{reason\\}", reason + "");
            return result;
        } catch (Exception e) {
            return "!failedToOpenDirectory!";
        }
    }

    public String settingTheToolCenterPoint() {
        try {
            return resource.getString("Setting_the_Tool_Center_Point");
        } catch (Exception e) {
            return "!Setting_the_Tool_Center_Point!";
        }
    }

    /**
     * Short keys are looked up exactly like long ones, and this class keeps no cache of its own,
     * so every call performs a fresh bundle lookup.
     */
    public String Yes() {
        try {
            return resource.getString("Yes");
        } catch (Exception e) {
            return "!Yes!";
        }
    }

    public String robotNotStopping() {
        try {
            return resource.getString("robotNotStopping");
        } catch (Exception e) {
            return "!robotNotStopping!";
        }
    }

    public String urcapMissingInstallationSuggestion() {
        try {
            return resource.getString("URCap_missing_installation_suggestion");
        } catch (Exception e) {
            return "!URCap_missing_installation_suggestion!";
        }
    }

    public String planeTeachTitle() {
        try {
            return resource.getString("planeTeachTitle");
        } catch (Exception e) {
            return "!planeTeachTitle!";
        }
    }

    public String tokenOffOpen() {
        try {
            return resource.getString("TOKEN_OFF_OPEN");
        } catch (Exception e) {
            return "!TOKEN_OFF_OPEN!";
        }
    }

    public String setupRobot() {
        try {
            return resource.getString("Setup_Robot");
        } catch (Exception e) {
            return "!Setup_Robot!";
        }
    }

    public String specialProgramSequenceAfterTheLastPoint() {
        try {
            return resource.getString("Special_program_sequence_after_the_last_point");
        } catch (Exception e) {
            return "!Special_program_sequence_after_the_last_point!";
        }
    }

    /**
     * Uses a separate key from confirmUnsavedChangesExplanation, so each of the two lookups
     * succeeds or falls back on its own.
     */
    public String confirmUnsavedChangesAction() {
        try {
            return resource.getString("confirmUnsavedChangesAction");
        } catch (Exception e) {
            return "!confirmUnsavedChangesAction!";
        }
    }

    public String toggleAutoInitialization() {
        try {
            return resource.getString("Toggle_Auto_Initialization");
        } catch (Exception e) {
            return "!Toggle_Auto_Initialization!";
        }
    }

    /**
     * The key contains dots, which ResourceBundle treats as ordinary key characters; the fallback
     * keeps them, yielding '!loading...!'.
     */
    public String loading() {
        try {
            return resource.getString("loading...");
        } catch (Exception e) {
            return "!loading...!";
        }
    }

    public String welcomepanelRunprogram() {
        try {
            return resource.getString("WelcomePanel_runProgram");
        } catch (Exception e) {
            return "!WelcomePanel_runProgram!";
        }
    }

    /**
     * Fills '{node}' with the argument's text; a null node puts the word 'null' into the message
     * rather than causing an exception.
     */
    public String mustBeAChildNode(String node) {
        try {
            String result = resource.getString("mustBeAChildNode");
            result = result.replaceAll("\\{node\\}", node + "");
            return result;
        } catch (Exception e) {
            return "!mustBeAChildNode!";
        }
    }

    public String safetyModeViolation() {
        try {
            return resource.getString("safetyModeViolation");
        } catch (Exception e) {
            return "!safetyModeViolation!";
        }
    }

    public String jointPowerOffMode() {
        try {
            return resource.getString("JOINT_POWER_OFF_MODE");
        } catch (Exception e) {
            return "!JOINT_POWER_OFF_MODE!";
        }
    }

    /**
     * The key carries a trailing underscore that the method name lacks; a bundle entry named
     * 'Filename' without it would not match.
     */
    public String filename() {
        try {
            return resource.getString("Filename_");
        } catch (Exception e) {
            return "!Filename_!";
        }
    }

    public String axisAngles() {
        try {
            return resource.getString("Axis_angles");
        } catch (Exception e) {
            return "!Axis_angles!";
        }
    }

    public String limit() {
        try {
            return resource.getString("limit");
        } catch (Exception e) {
            return "!limit!";
        }
    }

    public String nullNodeArgument() {
        try {
            return resource.getString("nullNodeArgument");
        } catch (Exception e) {
            return "!nullNodeArgument!";
        }
    }

    public String noNodeSelected() {
        try {
            return resource.getString("No_node_selected");
        } catch (Exception e) {
            return "!No_node_selected!";
        }
    }

    public String Type() {
        try {
            return resource.getString("Type");
        } catch (Exception e) {
            return "!Type!";
        }
    }

    public String blendWithRadius() {
        try {
            return resource.getString("Blend_with_radius");
        } catch (Exception e) {
            return "!Blend_with_radius!";
        }
    }

    /**
     * Inserts the argument at every '{subProgramName}' in the template. The placeholder is matched
     * exactly, case included, so a translation using '{subprogramname}' would keep that text
     * unfilled.
     */
    public String subprogramContainsThreads(String subProgramName) {
        try {
            String result = resource.getString("subprogramContainsThreads");
            // Only the fetched template string is rewritten; the bundle entry itself never
            // changes, so the next call starts again from the unfilled text.
            result = result.replaceAll("\\{subProgramName\\}", subProgramName + "");
            return result;
        } catch (Exception e) {
            return "!subprogramContainsThreads!";
        }
    }

    public String registerInput() {
        try {
            return resource.getString("Register_Input");
        } catch (Exception e) {
            return "!Register_Input!";
        }
    }

    public String tokenAnalogInputAbbrev() {
        try {
            return resource.getString("TOKEN_ANALOG_INPUT_ABBREV");
        } catch (Exception e) {
            return "!TOKEN_ANALOG_INPUT_ABBREV!";
        }
    }

    public String setPassword() {
        try {
            return resource.getString("Set_PASSWORD");
        } catch (Exception e) {
            return "!Set_PASSWORD!";
        }
    }

    /**
     * Fills two numeric slots written in the bundle as '{minimum:double}' and '{maximum:double}'.
     * Each double becomes text through string concatenation, which uses Double.toString: 0.5
     * becomes '0.5', 10 becomes '10.0', 0.0001 becomes '1.0E-4' and NaN becomes 'NaN'. No locale
     * formatting is applied, so the decimal separator is always a dot.
     */
    public String toolWrenchValidationError(double minimum, double maximum) {
        try {
            String result = resource.getString("toolWrenchValidationError");
            // The regex engine accepts the backslash before the colon and matches a plain colon,
            // so the whole pattern matches the literal text '{minimum:double}'.
            result = result.replaceAll("\\{minimum\\:double\\}", minimum + "");
            // Double.toString output contains no braces, '$' or backslash, so the inserted minimum
            // cannot create or hide a '{maximum:double}' slot, and this replacement cannot throw.
            result = result.replaceAll("\\{maximum\\:double\\}", maximum + "");
            return result;
        } catch (Exception e) {
            return "!toolWrenchValidationError!";
        }
    }

    public String safetyCheck() {
        try {
            return resource.getString("safetyCheck");
        } catch (Exception e) {
            return "!safetyCheck!";
        }
    }

    /**
     * Fills two file-name slots in order, first '{fileName}' and then '{backupFileName}', each
     * across the entire text.
     */
    public String jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(String fileName,
            String backupFileName) {
        try {
            // The call is wrapped across two lines only for length; the key is still a single
            // literal that must match the bundle entry exactly.
            String result = resource
                    .getString("jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation");
            result = result.replaceAll("\\{fileName\\}", fileName + "");
            // This pass runs second, so it also sees text inserted by the first: a fileName
            // containing '{backupFileName}' has that part replaced too. For fileName 'a.txt' and
            // backupFileName 'a.bak', the template 'load {fileName}, copy in {backupFileName}'
            // becomes 'load a.txt, copy in a.bak'.
            result = result.replaceAll("\\{backupFileName\\}", backupFileName + "");
            return result;
        } catch (Exception e) {
            // Also returned when either file name holds replacement syntax that replaceAll
            // rejects, such as a trailing backslash.
            return "!jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation!";
        }
    }

    public String payloadAndCenterOfGravity() {
        try {
            return resource.getString("payloadAndCenterOfGravity");
        } catch (Exception e) {
            return "!payloadAndCenterOfGravity!";
        }
    }

    public String modbusSlaveAddress() {
        try {
            return resource.getString("Modbus_Slave_Address");
        } catch (Exception e) {
            return "!Modbus_Slave_Address!";
        }
    }

    public String sequenceBeforeStart() {
        try {
            return resource.getString("sequenceBeforeStart");
        } catch (Exception e) {
            return "!sequenceBeforeStart!";
        }
    }

    public String confirmCustomizedSafetyLimitsWillBeLostExplanation() {
        try {
            return resource.getString("confirmCustomizedSafetyLimitsWillBeLostExplanation");
        } catch (Exception e) {
            return "!confirmCustomizedSafetyLimitsWillBeLostExplanation!";
        }
    }

    public String Manual() {
        try {
            return resource.getString("Manual");
        } catch (Exception e) {
            return "!Manual!";
        }
    }

    public String DHCP() {
        try {
            return resource.getString("DHCP");
        } catch (Exception e) {
            return "!DHCP!";
        }
    }

    public String defaultLabel() {
        try {
            return resource.getString("defaultLabel");
        } catch (Exception e) {
            return "!defaultLabel!";
        }
    }

    public String modbusSignalAddress() {
        try {
            return resource.getString("Modbus_Signal_Address");
        } catch (Exception e) {
            return "!Modbus_Signal_Address!";
        }
    }

    public String serialnumberColon() {
        try {
            return resource.getString("Serialnumber_Colon");
        } catch (Exception e) {
            return "!Serialnumber_Colon!";
        }
    }

    public String valueIsSmallerThanInReducedMode() {
        try {
            return resource.getString("valueIsSmallerThanInReducedMode");
        } catch (Exception e) {
            return "!valueIsSmallerThanInReducedMode!";
        }
    }

    public String confirmResolveSafetyErrorsCancel() {
        try {
            return resource.getString("confirmResolveSafetyErrorsCancel");
        } catch (Exception e) {
            return "!confirmResolveSafetyErrorsCancel!";
        }
    }

    public String joint0Name() {
        try {
            return resource.getString("Joint_0_name");
        } catch (Exception e) {
            return "!Joint_0_name!";
        }
    }

    public String subProgramIsAlreadyLoaded() {
        try {
            return resource.getString("subProgramIsAlreadyLoaded");
        } catch (Exception e) {
            return "!subProgramIsAlreadyLoaded!";
        }
    }

    public String confirmDeleteModbusUnitTitle() {
        try {
            return resource.getString("confirmDeleteModbusUnitTitle");
        } catch (Exception e) {
            return "!confirmDeleteModbusUnitTitle!";
        }
    }

    public String jumpToSafetyTab() {
        try {
            return resource.getString("jumpToSafetyTab");
        } catch (Exception e) {
            return "!jumpToSafetyTab!";
        }
    }

    public String rotationVectorRad() {
        try {
            return resource.getString("Rotation_Vector_Rad");
        } catch (Exception e) {
            return "!Rotation_Vector_Rad!";
        }
    }

    public String general() {
        try {
            return resource.getString("general");
        } catch (Exception e) {
            return "!general!";
        }
    }

    public String UntilReachedWaypointSuppressed() {
        try {
            return resource.getString("UntilReachedWaypointSuppressed");
        } catch (Exception e) {
            return "!UntilReachedWaypointSuppressed!";
        }
    }

    public String scriptNodeLine() {
        try {
            return resource.getString("Script_node_line");
        } catch (Exception e) {
            return "!Script_node_line!";
        }
    }

    public String Play() {
        try {
            return resource.getString("Play");
        } catch (Exception e) {
            return "!Play!";
        }
    }

    public String previewPopup() {
        try {
            return resource.getString("Preview_Popup");
        } catch (Exception e) {
            return "!Preview_Popup!";
        }
    }

    public String endOfProgram() {
        try {
            return resource.getString("End_of_program");
        } catch (Exception e) {
            return "!End_of_program!";
        }
    }

    public String baudRate() {
        try {
            return resource.getString("baudRate");
        } catch (Exception e) {
            return "!baudRate!";
        }
    }

    public String CalculatedOrientation() {
        try {
            return resource.getString("CalculatedOrientation");
        } catch (Exception e) {
            return "!CalculatedOrientation!";
        }
    }

    public String setDate() {
        try {
            return resource.getString("Set_DATE");
        } catch (Exception e) {
            return "!Set_DATE!";
        }
    }

    public String safetyPwSetSafetyPassword() {
        try {
            return resource.getString("SAFETY_PW_Set_safety_password");
        } catch (Exception e) {
            return "!SAFETY_PW_Set_safety_password!";
        }
    }

    public String iofilterTool() {
        try {
            return resource.getString("IOFilter_Tool");
        } catch (Exception e) {
            return "!IOFilter_Tool!";
        }
    }

    public String jointSpeed() {
        try {
            return resource.getString("Joint_Speed");
        } catch (Exception e) {
            return "!Joint_Speed!";
        }
    }

    public String applyingSafetySettingsToController() {
        try {
            return resource.getString("applyingSafetySettingsToController");
        } catch (Exception e) {
            return "!applyingSafetySettingsToController!";
        }
    }

    public String valueCannotBeLessThanMinimum() {
        try {
            return resource.getString("valueCannotBeLessThanMinimum");
        } catch (Exception e) {
            return "!valueCannotBeLessThanMinimum!";
        }
    }

    public String useJointAngles() {
        try {
            return resource.getString("useJointAngles");
        } catch (Exception e) {
            return "!useJointAngles!";
        }
    }

    public String FeaturesShortName() {
        try {
            return resource.getString("FeaturesShortName");
        } catch (Exception e) {
            return "!FeaturesShortName!";
        }
    }

    public String pickAndPlace() {
        try {
            return resource.getString("Pick_and_Place");
        } catch (Exception e) {
            return "!Pick_and_Place!";
        }
    }

    public String pleaseSpecifiyTheRobotPositionForThisWaypoint() {
        try {
            return resource.getString("Please_specifiy_the_robot_position_for_this_waypoint");
        } catch (Exception e) {
            return "!Please_specifiy_the_robot_position_for_this_waypoint!";
        }
    }

    public String deleteUnit() {
        try {
            return resource.getString("deleteUnit");
        } catch (Exception e) {
            return "!deleteUnit!";
        }
    }

    public String socketStatusHostUnreach() {
        try {
            return resource.getString("socketStatusHostUnreach");
        } catch (Exception e) {
            return "!socketStatusHostUnreach!";
        }
    }

    public String unreachablePose() {
        try {
            return resource.getString("Unreachable_pose");
        } catch (Exception e) {
            return "!Unreachable_pose!";
        }
    }

    public String faultMode() {
        try {
            return resource.getString("faultMode");
        } catch (Exception e) {
            return "!faultMode!";
        }
    }

    public String IOActionStop() {
        try {
            return resource.getString("IOActionStop");
        } catch (Exception e) {
            return "!IOActionStop!";
        }
    }

    /**
     * Unlike subprogramContainsThreads, this method takes no argument, so the stored text is
     * returned as is, with any braces in it left untouched.
     */
    public String cannotLoadSubProgramThreads() {
        try {
            return resource.getString("cannotLoadSubProgramThreads");
        } catch (Exception e) {
            return "!cannotLoadSubProgramThreads!";
        }
    }

    public String SetTCP() {
        try {
            return resource.getString("SetTCP");
        } catch (Exception e) {
            return "!SetTCP!";
        }
    }

    /**
     * Fills '{state}' with the argument, so the caller decides how the state reads; a null state
     * is shown as 'null'.
     */
    public String AutoProgramStart(String state) {
        try {
            String result = resource.getString("AutoProgramStart");
            // As in the other templated methods, a '$' in state, such as '$5', is read as a group
            // reference. The pattern has no groups, so replaceAll throws and the catch returns
            // '!AutoProgramStart!'.
            result = result.replaceAll("\\{state\\}", state + "");
            return result;
        } catch (Exception e) {
            return "!AutoProgramStart!";
        }
    }

}
