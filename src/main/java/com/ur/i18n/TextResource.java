/*
 * Declares the typed catalogue of interface texts: every method returns a String, and all but the
 * last three are tied to a key string by an @Key annotation. Methods without parameters stand for
 * fixed texts. Methods with parameters take names, numbers, units or enum values in the order they
 * are declared, and the compiler checks only the types, not what each argument means. The
 * interface holds no code, state or order of calls; the strings come from whatever implementation
 * of it and of LocalizationResource is supplied. The last three methods take a key at run time and
 * return a String, a boolean and an Iterable of Strings.
 */
package com.ur.i18n;

import com.ur.lang.resources.Key;
import com.ur.monitor.model.JointType;
import com.ur.swing.i18n.LocalizationResource;
import com.ur.view.modbus.ModbusIOTab;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface TextResource extends LocalizationResource {
	/**
	 * Here the key and the method name are the same. In most entries below the method name is
	 * instead a camel-case form of the key with the underscores dropped. Some, such as Frame and
	 * Safety, keep the key's leading capital. The method name alone therefore never tells the
	 * exact key; read the annotation.
	 */
	@Key("CREATEDIR")
	String CREATEDIR();

	/**
	 * This shows the usual mapping. Each underscore-separated word after the first is capitalised
	 * and the words are joined, giving setInitialVariableValues, while the key keeps its
	 * underscores and original casing. Searching the code base for a key must use the annotation
	 * string.
	 */
	@Key("Set_initial_variable_values")
	String setInitialVariableValues();

	/**
	 * The key ends in an underscore that the method name drops. Filename_, Current_directory_,
	 * From_, To_ and Robot_ do the same, so the method name lacks one character the key has.
	 */
	@Key("Hostname_")
	String hostname();

	@Key("Frame")
	String Frame();

	/**
	 * Of the keys whose text contains Modbus, only ModbusTypeFilter,
	 * confirmDeleteModbusUnitExplanation and confirmDeleteModbusSignalExplanation take arguments.
	 * All the others, this one included, return a string without any input.
	 */
	@Key("modbusSequentialMode")
	String modbusSequentialMode();

	/**
	 * Nine tolerance methods share this (double tolerance, String unit) signature: plus, minus and
	 * plusMinus, each in a plain, OneDecimal and NoDecimals form. The only thing that tells them
	 * apart is which method is called, so picking the variant is the caller's job. An int argument
	 * is widened: minusToleranceNoDecimals(2, "mm") passes 2.0.
	 */
	@Key("minusToleranceNoDecimals")
	String minusToleranceNoDecimals(double tolerance, String unit);

	/**
	 * The xxx is part of the key and of stopAfterXxx, not a parameter. The method takes no
	 * arguments, like stopWhenXxx, waitXxx, loopXxx, xxxTimesUsingVariable and cannotInsertXx.
	 */
	@Key("Stop_after_xxx")
	String stopAfterXxx();

	@Key("operationalModeInput")
	String operationalModeInput();

	@Key("to_use_in_programs")
	String toUseInPrograms();

	@Key("Loop_always")
	String loopAlways();

	/**
	 * Inner capitals of the key are lowered in the method name: ParseError becomes Parseerror.
	 * URCap_ContactInfo and WelcomePanel_runProgram follow the same pattern. So a method name
	 * cannot be turned back into its key mechanically, and capital letters are no guide to where
	 * the key's words break.
	 */
	@Key("Error_ParseError")
	String errorParseerror();

	@Key("inactiveURCaps")
	String inactiveURCaps();

	/**
	 * This has the same signature as the other eight tolerance methods. Passing the unit first
	 * does not compile, because a String cannot take the place of a declared double. Swapping two
	 * tolerance methods, though, compiles silently.
	 */
	@Key("plusMinusTolerance")
	String plusMinusTolerance(double tolerance, String unit);

	@Key("Cannot_insert_ancestor_node")
	String cannotInsertAncestorNode();

	/**
	 * This is one of about a dozen safetyMode keys, alongside Normal, Reduced, ProtectiveStop,
	 * SafeguardStop, Fault, Recovery, Violation, Disabled and the emergency stop forms. Each is a
	 * separate method with no arguments. No method here takes a mode value and picks among them,
	 * so code holding a mode must choose the method itself.
	 */
	@Key("safetyModeSystemEmergencyStop")
	String safetyModeSystemEmergencyStop();

	@Key("operationalModePasswordTitle")
	String operationalModePasswordTitle();

	@Key("confirmShutdownRobotTitle")
	String confirmShutdownRobotTitle();

	/**
	 * This is one of four argument-less analog range keys: input or output, volts or amps. None of
	 * them takes the range limits as parameters, so the returned string depends on the key alone.
	 */
	@Key("Error_analog_output_range_volts")
	String errorAnalogOutputRangeVolts();

	@Key("when")
	String when();

	@Key("toolModeInstallWarning")
	String toolModeInstallWarning();

	/**
	 * This differs from Joint_Positions only by the trailing s. They are two keys with two
	 * methods, jointPosition and jointPositions, and calling one in place of the other compiles
	 * without complaint.
	 */
	@Key("Joint_Position")
	String jointPosition();

	@Key("planeTeachIntroDescription")
	String planeTeachIntroDescription();

	/**
	 * The method name keeps the key's capital letter, which Java allows for methods. Where two
	 * keys differ only in case, as On and ON or Cancel and CANCEL, both methods exist side by side
	 * and neither replaces the other.
	 */
	@Key("Safety")
	String Safety();

	@Key("SAFETY_TAB_MISC_SETUP")
	String safetyTabMiscSetup();

	@Key("Robot_is_alread_at_this_position")
	String robotIsAlreadAtThisPosition();

	@Key("Volts")
	String Volts();

	/**
	 * This is the only one of the three UndefinedExpression keys that takes an argument. The
	 * _Title and _Suggestion variants further down take none, so the expression text can only be
	 * passed through this method.
	 */
	@Key("UndefinedExpression_Message")
	String undefinedexpressionMessage(String expression);

	@Key("Installation_variables_could_not_load")
	String installationVariablesCouldNotLoad();

	/**
	 * It takes the file name as a plain String. No Path or File type is involved, so the caller
	 * decides how much of the path to pass.
	 */
	@Key("Cant_save_report_file")
	String cantSaveReportFile(String fileName);

	@Key("Initialize")
	String Initialize();

	@Key("confirmRevertSafetySettingsTitle")
	String confirmRevertSafetySettingsTitle();

	@Key("valueIsLargerThanInReducedMode")
	String valueIsLargerThanInReducedMode();

	/**
	 * This is the base of a family of IOFilter keys: Digital, Boolean, Tool, All, Analog, Float,
	 * Configurable and Integer. All are argument-less methods, and their names lower everything
	 * after the prefix, as iofilterDigital shows.
	 */
	@Key("IOFilter_Digital")
	String iofilterDigital();

	/**
	 * It pairs with IO_Controller_Output, IO_Tool_Input and IO_Tool_Output. The four are separate
	 * argument-less keys, with no method taking a direction or source.
	 */
	@Key("IO_Controller_Input")
	String ioControllerInput();

	@Key("Installation_Variables")
	String installationVariables();

	/**
	 * Seven per-joint name keys run from Joint_0_name to Joint_6_name, indexed from zero. Each is
	 * its own method, so code holding a joint index needs its own switch over joint0Name to
	 * joint6Name. The other route is joint(Enum<JointType>) further down.
	 */
	@Key("Joint_5_name")
	String joint5Name();

	/**
	 * The precision is an int, so precision 3.5 does not compile without a cast. The argument-less
	 * decimalPrecisionGreaterThanOne is a separate key, not an overload.
	 */
	@Key("decimalPrecisionIsTooHigh")
	String decimalPrecisionIsTooHigh(int precision);

	@Key("optionPowerOffExplanation")
	String optionPowerOffExplanation();

	/**
	 * INSTALLATION_TAB_ keys are all argument-less. Their all-caps prefix becomes installationTab,
	 * and the rest is camel-cased: Mounting, Safety, Variables, IoSetup, DefProgram, LoadSave,
	 * General, TcpPosition, InstallationVariables and Autoinitialize.
	 */
	@Key("INSTALLATION_TAB_Mounting")
	String installationTabMounting();

	/**
	 * This is one of several kinematic conversion explanation keys: Rough and Linearized inverse,
	 * plain Forward, ForwardMissing and ForwardNotLinearaized. None takes arguments. The Title and
	 * Action keys of the same group appear elsewhere in the interface.
	 */
	@Key("confirmRoughKinemeticInverseConversionExplanation")
	String confirmRoughKinemeticInverseConversionExplanation();

	@Key("operationalModeManualOnly")
	String operationalModeManualOnly();

	/**
	 * In the confirmDeletionOfFile group, only the Explanation variant takes an argument, the file
	 * name. Title and Action return a string without any input.
	 */
	@Key("confirmDeletionOfFileTitle")
	String confirmDeletionOfFileTitle();

	@Key("autoinitializeFailed")
	String autoinitializeFailed();

	/**
	 * The mode is a bare int, not an enum, so any int compiles. A long or double argument needs an
	 * explicit cast. The argument-less outputMode and toolMode are separate keys.
	 */
	@Key("toolOutputMode")
	String toolOutputMode(int mode);

	@Key("address")
	String address();

	@Key("INSTALLATION_TAB_Safety")
	String installationTabSafety();

	@Key("IOFilter")
	String IOFilter();

	/**
	 * The JOINT_..._MODE keys (calibration, power off, fault, running, initialisation, bootloader,
	 * booting, not responding, idle, motor initialisation, backdrive, part D calibration error and
	 * unknown) are separate argument-less methods. No method here maps a mode value to one of
	 * them.
	 */
	@Key("JOINT_CALIBRATION_MODE")
	String jointCalibrationMode();

	@Key("ModbusUnit")
	String ModbusUnit();

	@Key("details")
	String details();

	@Key("RemoveAction")
	String RemoveAction();

	/**
	 * The interval is a long followed by a unit String. An int widens, so intervalToSmall(5, "ms")
	 * passes 5L, while a double such as 2.5 does not compile without a cast.
	 */
	@Key("intervalToSmall")
	String intervalToSmall(long interval, String unit);

	/**
	 * The confirmUnsavedInstallationChanges group has Explanation, Title, LoadAction and
	 * CreateAction keys but no Cancel key, and none of the four takes arguments. It is separate
	 * from the confirmUnsavedChanges group, whose keys lack Installation.
	 */
	@Key("confirmUnsavedInstallationChangesExplanation")
	String confirmUnsavedInstallationChangesExplanation();

	/**
	 * COMMAND_ keys lower their prefix to command and camel-case the rest, as commandDestacking
	 * shows. Three of them take arguments: COMMAND_SEQUENCE_AFTER_END and
	 * COMMAND_SEQUENCE_BEFORE_FIRST_POINT take one String each, and COMMAND_EUROMAP67_ variants
	 * take none.
	 */
	@Key("COMMAND_DESTACKING")
	String commandDestacking();

	@Key("IOFilter_Boolean")
	String iofilterBoolean();

	@Key("directoryIsNotEmptySuggestion")
	String directoryIsNotEmptySuggestion();

	@Key("afterSelected")
	String afterSelected();

	@Key("jumpToMountingTab")
	String jumpToMountingTab();

	@Key("Installation_file")
	String installationFile();

	/**
	 * In the confirmClearSubProgram group, only the Explanation key takes the subprogram name.
	 * This Action key and the Title key take nothing.
	 */
	@Key("confirmClearSubProgramAction")
	String confirmClearSubProgramAction();

	@Key("Deceleration")
	String Deceleration();

	@Key("jumpToTcpTab")
	String jumpToTcpTab();

	@Key("Could_not_check_expression__Controller_not_responding")
	String couldNotCheckExpressionControllerNotResponding();

	@Key("Program_node_type_raw")
	String programNodeTypeRaw();

	@Key("IOLowWhenProgramNotRunning")
	String IOLowWhenProgramNotRunning();

	@Key("none")
	String none();

	/**
	 * The x characters belong to the key and become XXXX in the method name. They are not
	 * parameters; the method has none.
	 */
	@Key("UNIT_IP_x_x_x_x")
	String unitIpXXXX();

	@Key("Load_From_File")
	String loadFromFile();

	@Key("Change_this_Position")
	String changeThisPosition();

	@Key("toolCenterPoint")
	String toolCenterPoint();

	@Key("safetyModeBoth")
	String safetyModeBoth();

	@Key("SubProgram_file")
	String subprogramFile();

	@Key("SIM_SECURITY_STOP")
	String simSecurityStop();

	@Key("confirmUnsavedInstallationChangesTitle")
	String confirmUnsavedInstallationChangesTitle();

	@Key("Self_Reference")
	String selfReference();

	@Key("SetPoint")
	String SetPoint();

	@Key("loopVariable")
	String loopVariable();

	@Key("Until")
	String Until();

	/**
	 * The confirmChangesToTheSettings group has Title, Cancel and Action keys only, none with
	 * arguments. There is no Explanation key for it in this interface.
	 */
	@Key("confirmChangesToTheSettingsTitle")
	String confirmChangesToTheSettingsTitle();

	/**
	 * There are four general-limit keys: very safe, low speed, full speed and default, plus
	 * unlimitedLimits. The matching label keys are verySafeLabel, lowSpeedLabel and
	 * fullSpeedLabel. All are argument-less.
	 */
	@Key("verySafeGeneralLimits")
	String verySafeGeneralLimits();

	/**
	 * It takes no argument, unlike limitAccMomentOnPayload and limitAccForceOnPayload further
	 * down, which each take the payload as a String.
	 */
	@Key("limitAcconPayload")
	String limitAcconPayload();

	/**
	 * The smoothMotion keys (Affects, Description, Toggle, Disabled, WarningDialogTitle,
	 * WarningDialogDesc and three BenefitBullet keys) are all argument-less. So are the
	 * smoothTransition keys.
	 */
	@Key("smoothMotionAffects")
	String smoothMotionAffects();

	@Key("EUROMAP67_tab")
	String euromap67Tab();

	@Key("Save_Log")
	String saveLog();

	@Key("loopCount")
	String loopCount();

	@Key("Load_robot_installation")
	String loadRobotInstallation();

	@Key("step")
	String step();

	@Key("invalidPackets")
	String invalidPackets();

	@Key("Low")
	String Low();

	@Key("safetyModeSafeguardStop")
	String safetyModeSafeguardStop();

	@Key("selectYourNetworkMethod")
	String selectYourNetworkMethod();

	@Key("Current_directory_")
	String currentDirectory();

	@Key("Unknown")
	String Unknown();

	@Key("Following_information_sent")
	String followingInformationSent();

	@Key("calibrateRobot")
	String calibrateRobot();

	@Key("errorInRenameDirectoryNameExplanation")
	String errorInRenameDirectoryNameExplanation();

	@Key("pleaseCheckIOConfigurationInControlBox")
	String pleaseCheckIOConfigurationInControlBox();

	/**
	 * Everything before the underscore is lowered in the method name, giving defaultprogramfile.
	 * The group also has _explanation, _select and _checkbox keys, all argument-less.
	 */
	@Key("DefaultProgramFile_title")
	String defaultprogramfileTitle();

	/**
	 * The confirmApplySafetySettingsOrCancel group (Action, Title, Explanation, Cancel) and the
	 * confirmApplySafetySettingsOrRevert group (Cancel, Explanation, Action, Title) are eight
	 * separate argument-less keys. Their names differ only in the Cancel or Revert word.
	 */
	@Key("confirmApplySafetySettingsOrCancelAction")
	String confirmApplySafetySettingsOrCancelAction();

	@Key("revert_warning")
	String revertWarning();

	@Key("Please_select_units")
	String pleaseSelectUnits();

	@Key("Not_a_Number")
	String notANumber();

	@Key("To_Initalization_Screen")
	String toInitalizationScreen();

	@Key("Script_Line")
	String scriptLine();

	@Key("confirmUnsavedChangesExplanation")
	String confirmUnsavedChangesExplanation();

	/**
	 * The 0 and 255 are part of the key and the method name, not parameters. Changing the bounds
	 * means a new key, not a new argument. A sibling key ends in _must_be_a_number.
	 */
	@Key("Each_class_in_the_ip_mask_must_be_between_0_to_255")
	String eachClassInTheIpMaskMustBeBetween0To255();

	@Key("warningWhenLoadingVariableBase")
	String warningWhenLoadingVariableBase();

	@Key("Remember_pattern_position_between_program_runs")
	String rememberPatternPositionBetweenProgramRuns();

	@Key("Error_analog_input_range_volts")
	String errorAnalogInputRangeVolts();

	@Key("TeachTCPPositionDescription")
	String TeachTCPPositionDescription();

	@Key("INITIALIZE_EXPLANATION")
	String initializeExplanation();

	@Key("Status")
	String Status();

	/**
	 * The value is passed as a String rather than a number, so the caller formats it. This differs
	 * from maximumNumericValue, which takes a double and a unit.
	 */
	@Key("MinimumPulseValue")
	String MinimumPulseValue(String value);

	@Key("safetySetupFailedSuggestion")
	String safetySetupFailedSuggestion();

	@Key("SelectCurrentDate")
	String SelectCurrentDate();

	@Key("Halt_program_execution_at_this_popup")
	String haltProgramExecutionAtThisPopup();

	@Key("installURCap")
	String installURCap();

	/**
	 * The key's trailing underscore is dropped, so the method name ends in Operation while the key
	 * ends in Operation_.
	 */
	@Key("The_Robot_Cannot_Proceed_with_Normal_Operation_")
	String theRobotCannotProceedWithNormalOperation();

	@Key("powerMode")
	String powerMode();

	@Key("errorInSafetySetupOfLoadedInstallation")
	String errorInSafetySetupOfLoadedInstallation();

	@Key("moveRobotOutOfRestrictionZone")
	String moveRobotOutOfRestrictionZone();

	/**
	 * This title key takes no arguments. The AnalogInputRangeRemoved key itself takes an input
	 * name and an int range index.
	 */
	@Key("AnalogInputRangeRemovedTitle")
	String AnalogInputRangeRemovedTitle();

	@Key("Reset_to_defaults")
	String resetToDefaults();

	@Key("URCap")
	String URCap();

	@Key("Move")
	String Move();

	@Key("SimulatedRobot")
	String SimulatedRobot();

	@Key("toolWrenchLimitImpact")
	String toolWrenchLimitImpact();

	/**
	 * It pairs with RobotDoesNotSupport3PositionSwitchTitle. The digit 3 stays inside both method
	 * names, which is legal because it is not the first character.
	 */
	@Key("RobotDoesNotSupport3PositionSwitchText")
	String RobotDoesNotSupport3PositionSwitchText();

	@Key("Robot")
	String Robot();

	/**
	 * In the confirmConvertSafetyToG5 group (Explanation, Cancel, Action, Title), no key takes
	 * arguments.
	 */
	@Key("confirmConvertSafetyToG5Explanation")
	String confirmConvertSafetyToG5Explanation();

	@Key("URCapColon")
	String URCapColon();

	/**
	 * It pairs with the Explanation variant of the same prefix. The 30 is literal text in both
	 * keys and method names, not a parameter.
	 */
	@Key("programMayNotBehaveDoToPre30VersionTitle")
	String programMayNotBehaveDoToPre30VersionTitle();

	/**
	 * The newInstallationDialog group has Title, Description, OptionReset and OptionKeep keys,
	 * none with arguments.
	 */
	@Key("newInstallationDialogTitle")
	String newInstallationDialogTitle();

	/**
	 * The AutoInitialize_ keys (checkbox, title, explanation, warning) lower the prefix to
	 * autoinitialize. They sit apart from INSTALLATION_TAB_AutoInitialize,
	 * Toggle_Auto_Initialization and autoinitializeFailed, which are separate keys.
	 */
	@Key("AutoInitialize_checkbox")
	String autoinitializeCheckbox();

	@Key("confirmForwardMissingKinemeticConversionExplanation")
	String confirmForwardMissingKinemeticConversionExplanation();

	@Key("cannotLoadSubProgram")
	String cannotLoadSubProgram();

	@Key("setPlacementOfNode")
	String setPlacementOfNode();

	@Key("SAFETY_TAB_TOOL_ORIENTATION")
	String safetyTabToolOrientation();

	/**
	 * It takes the directory as a String and has no unit or reason argument.
	 * failedToOpenDirectory("") compiles like any other String.
	 */
	@Key("failedToOpenDirectory")
	String failedToOpenDirectory(String directory);

	@Key("Setting_the_Tool_Center_Point")
	String settingTheToolCenterPoint();

	@Key("Yes")
	String Yes();

	@Key("robotNotStopping")
	String robotNotStopping();

	@Key("URCap_missing_installation_suggestion")
	String urcapMissingInstallationSuggestion();

	@Key("planeTeachTitle")
	String planeTeachTitle();

	/**
	 * TOKEN_ keys lower their prefix to token and keep digits and letters. For example,
	 * TOKEN_ON_0V becomes tokenOn0v. All of them are argument-less.
	 */
	@Key("TOKEN_OFF_OPEN")
	String tokenOffOpen();

	@Key("Setup_Robot")
	String setupRobot();

	@Key("Special_program_sequence_after_the_last_point")
	String specialProgramSequenceAfterTheLastPoint();

	@Key("confirmUnsavedChangesAction")
	String confirmUnsavedChangesAction();

	@Key("Toggle_Auto_Initialization")
	String toggleAutoInitialization();

	/**
	 * The key contains dots, which a Java identifier cannot hold, so the method is named
	 * loading(). The annotation is the only place the dots appear, and searching for loading...
	 * finds this line alone.
	 */
	@Key("loading...")
	String loading();

	@Key("WelcomePanel_runProgram")
	String welcomepanelRunprogram();

	/**
	 * This takes only the node name. The more specific mustBeAChildNodeOfMoveCommand takes the
	 * node name and then the move name.
	 */
	@Key("mustBeAChildNode")
	String mustBeAChildNode(String nodeName);

	@Key("safetyModeViolation")
	String safetyModeViolation();

	@Key("JOINT_POWER_OFF_MODE")
	String jointPowerOffMode();

	@Key("Filename_")
	String filename();

	@Key("Axis_angles")
	String axisAngles();

	@Key("limit")
	String limit();

	@Key("nullNodeArgument")
	String nullNodeArgument();

	@Key("No_node_selected")
	String noNodeSelected();

	@Key("Type")
	String Type();

	@Key("Blend_with_radius")
	String blendWithRadius();

	/**
	 * It takes the subprogram name as a String. The argument-less cannotLoadSubProgramThreads is a
	 * separate key.
	 */
	@Key("subprogramContainsThreads")
	String subprogramContainsThreads(String subprogramName);

	@Key("Register_Input")
	String registerInput();

	@Key("TOKEN_ANALOG_INPUT_ABBREV")
	String tokenAnalogInputAbbrev();

	@Key("Set_PASSWORD")
	String setPassword();

	/**
	 * Unlike most range keys, this one has no unit parameter. Both bounds are doubles, minimum
	 * first: toolWrenchValidationError(0, 100) widens to 0.0 and 100.0. A swap compiles silently.
	 */
	@Key("toolWrenchValidationError")
	String toolWrenchValidationError(double minimum, double maximum);

	@Key("safetyCheck")
	String safetyCheck();

	/**
	 * Both arguments are Strings, installation name first and robot type second, so swapping them
	 * compiles. The argument-less jointPositionLimitsIncompatibleWithRobotTypeExplanation is a
	 * separate key, as is the weightLimits pair further down.
	 */
	@Key("jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation")
	String jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(String installationName, String robotType);

	@Key("payloadAndCenterOfGravity")
	String payloadAndCenterOfGravity();

	@Key("Modbus_Slave_Address")
	String modbusSlaveAddress();

	@Key("sequenceBeforeStart")
	String sequenceBeforeStart();

	/**
	 * In the confirmCustomizedSafetyLimitsWillBeLost group (Explanation, Action, Title), no key
	 * takes arguments.
	 */
	@Key("confirmCustomizedSafetyLimitsWillBeLostExplanation")
	String confirmCustomizedSafetyLimitsWillBeLostExplanation();

	@Key("Manual")
	String Manual();

	@Key("DHCP")
	String DHCP();

	@Key("defaultLabel")
	String defaultLabel();

	@Key("Modbus_Signal_Address")
	String modbusSignalAddress();

	@Key("Serialnumber_Colon")
	String serialnumberColon();

	@Key("valueIsSmallerThanInReducedMode")
	String valueIsSmallerThanInReducedMode();

	/**
	 * The confirmResolveSafetyErrors group has Cancel, Title, Action and Explanation keys spread
	 * through the interface, all argument-less.
	 */
	@Key("confirmResolveSafetyErrorsCancel")
	String confirmResolveSafetyErrorsCancel();

	@Key("Joint_0_name")
	String joint0Name();

	@Key("subProgramIsAlreadyLoaded")
	String subProgramIsAlreadyLoaded();

	@Key("confirmDeleteModbusUnitTitle")
	String confirmDeleteModbusUnitTitle();

	@Key("jumpToSafetyTab")
	String jumpToSafetyTab();

	/**
	 * The rotation and angle format keys (Rotation_Vector_Rad, Rotation_Vector_Deg, RPY_Rad,
	 * RPY_Deg, Euler_angles, Axis_angles) are separate argument-less methods. None takes a value
	 * to convert.
	 */
	@Key("Rotation_Vector_Rad")
	String rotationVectorRad();

	@Key("general")
	String general();

	@Key("UntilReachedWaypointSuppressed")
	String UntilReachedWaypointSuppressed();

	@Key("Script_node_line")
	String scriptNodeLine();

	@Key("Play")
	String Play();

	@Key("Preview_Popup")
	String previewPopup();

	@Key("End_of_program")
	String endOfProgram();

	@Key("baudRate")
	String baudRate();

	@Key("CalculatedOrientation")
	String CalculatedOrientation();

	/**
	 * Set_DATE and Set_TIME become setDate and setTime. The SETUP_SetDateTitle and
	 * SETUP_SetTimeTitle keys are different keys with method names setupSetdatetitle and
	 * setupSettimetitle.
	 */
	@Key("Set_DATE")
	String setDate();

	@Key("SAFETY_PW_Set_safety_password")
	String safetyPwSetSafetyPassword();

	@Key("IOFilter_Tool")
	String iofilterTool();

	@Key("Joint_Speed")
	String jointSpeed();

	@Key("applyingSafetySettingsToController")
	String applyingSafetySettingsToController();

	@Key("valueCannotBeLessThanMinimum")
	String valueCannotBeLessThanMinimum();

	@Key("useJointAngles")
	String useJointAngles();

	@Key("FeaturesShortName")
	String FeaturesShortName();

	@Key("Pick_and_Place")
	String pickAndPlace();

	@Key("Please_specifiy_the_robot_position_for_this_waypoint")
	String pleaseSpecifiyTheRobotPositionForThisWaypoint();

	@Key("deleteUnit")
	String deleteUnit();

	/**
	 * There are five socketStatus keys: HostUnreach, NetDown, Connected, Connecting and
	 * ConnectionRefused. All are argument-less, and no method takes a status value to pick among
	 * them.
	 */
	@Key("socketStatusHostUnreach")
	String socketStatusHostUnreach();

	@Key("Unreachable_pose")
	String unreachablePose();

	@Key("faultMode")
	String faultMode();

	/**
	 * There are five IOAction keys: Stop, Start, None, Pause and Freedrive. The methods keep the
	 * key's IOAction capitals, as IOActionStop shows.
	 */
	@Key("IOActionStop")
	String IOActionStop();

	@Key("cannotLoadSubProgramThreads")
	String cannotLoadSubProgramThreads();

	@Key("SetTCP")
	String SetTCP();

	/**
	 * This key takes the program name. The similarly named AutoStartProgram is a different,
	 * argument-less key, so the two are not overloads.
	 */
	@Key("AutoProgramStart")
	String AutoProgramStart(String programName);

	@Key("Input_Names")
	String inputNames();

	@Key("activePayload")
	String activePayload();

	@Key("zero_position")
	String zeroPosition();

	@Key("confirmResolveSafetyErrorsTitle")
	String confirmResolveSafetyErrorsTitle();

	@Key("TAB_COMMAND")
	String tabCommand();

	@Key("threePositionEnablingInput")
	String threePositionEnablingInput();

	@Key("AdvancedViewScript")
	String AdvancedViewScript();

	@Key("Start")
	String Start();

	/**
	 * In the confirmKinemeticConversion group, only Title and Action exist under this exact
	 * prefix. The explanations use longer keys that start with confirmRough, confirmLinearized and
	 * confirmForward.
	 */
	@Key("confirmKinemeticConversionTitle")
	String confirmKinemeticConversionTitle();

	@Key("Copy")
	String Copy();

	@Key("Program")
	String Program();

	@Key("selected")
	String selected();

	@Key("The_name_Waypoint_is_reserved_for_undefined_positions")
	String theNameWaypointIsReservedForUndefinedPositions();

	/**
	 * In the confirmChangeInstallation group, only this Explanation key takes the installation
	 * name. The Title and Action keys take none.
	 */
	@Key("confirmChangeInstallationExplanation")
	String confirmChangeInstallationExplanation(String installationName);

	@Key("Remove_Colon")
	String removeColon();

	@Key("Save_As")
	String saveAs();

	@Key("URCap_broken_suggestion")
	String urcapBrokenSuggestion();

	@Key("motionTabTitle")
	String motionTabTitle();

	@Key("Move_to_this_position")
	String moveToThisPosition();

	@Key("TOUCH_CALIBRATE_POINT_PRECISELY")
	String touchCalibratePointPrecisely();

	/**
	 * The confirmDowngrade group (Action, Explanation, Title) is argument-less. So is
	 * This_is_a_downgrade_Are_you_sure, which is a separate key.
	 */
	@Key("confirmDowngradeAction")
	String confirmDowngradeAction();

	/**
	 * This is the plain member of the plus tolerance trio. It has the same signature as
	 * plusToleranceOneDecimal and plusToleranceNoDecimals, so the method name is the only thing
	 * separating them.
	 */
	@Key("plusTolerance")
	String plusTolerance(double tolerance, String unit);

	@Key("Starting_Program")
	String startingProgram();

	@Key("No_Wait")
	String noWait();

	@Key("POPUP_VARIABLE_INPUT")
	String popupVariableInput();

	@Key("JOINT_BOOTLOADER_MODE")
	String jointBootloaderMode();

	@Key("reverseMovement")
	String reverseMovement();

	@Key("Seconds")
	String Seconds();

	@Key("IOActionStart")
	String IOActionStart();

	@Key("errorInSafetySetupExplanation")
	String errorInSafetySetupExplanation();

	@Key("COMMAND_SWITCH")
	String commandSwitch();

	/**
	 * The number is an int. safetyPlaneDefaultName(0) and negative values compile like any other;
	 * the signature sets no range.
	 */
	@Key("safetyPlaneDefaultName")
	String safetyPlaneDefaultName(int number);

	@Key("AddActionDescription")
	String AddActionDescription();

	@Key("After_Program_Loaded_Error")
	String afterProgramLoadedError();

	@Key("Program_time_large")
	String programTimeLarge();

	@Key("Joggable")
	String Joggable();

	@Key("URCap_ContactInfo")
	String urcapContactinfo();

	@Key("confirmDeleteVariableTitle")
	String confirmDeleteVariableTitle();

	@Key("COMMAND_POPUP")
	String commandPopup();

	/**
	 * It takes an int number. ModifyPoint, with no number, and SetPointNumber are separate keys
	 * with their own methods.
	 */
	@Key("ModifyPointNumber")
	String ModifyPointNumber(int number);

	@Key("Developer")
	String Developer();

	/**
	 * In the confirmLinkWaypoint group, Title and Explanation take the waypoint name, while Action
	 * and Cancel take none. The same name can be passed to both argument-taking keys.
	 */
	@Key("confirmLinkWaypointTitle")
	String confirmLinkWaypointTitle(String waypointName);

	@Key("SafeguardResetDisabledWarning")
	String SafeguardResetDisabledWarning();

	@Key("urcapsInstallationTabTitle")
	String urcapsInstallationTabTitle();

	/**
	 * This is distinct from ON further down. The keys differ only in case, so On() and ON() are
	 * two methods. The same holds for Off and OFF.
	 */
	@Key("On")
	String On();

	@Key("You_cannot_copy_the_Variables_Setup")
	String youCannotCopyTheVariablesSetup();

	@Key("COMMAND_EUROMAP67_Wait_for_Item")
	String commandEuromap67WaitForItem();

	@Key("toolCommInstallDetail")
	String toolCommInstallDetail();

	@Key("confirmChangeInstallationAction")
	String confirmChangeInstallationAction();

	@Key("loopWhileTrue")
	String loopWhileTrue();

	@Key("Not_Connected_to_Controller_Please_Restart_Controller")
	String notConnectedToControllerPleaseRestartController();

	@Key("CannotSuppressNode")
	String CannotSuppressNode();

	@Key("robotStop")
	String robotStop();

	@Key("SAFETY_limits_max_joint_speed")
	String safetyLimitsMaxJointSpeed();

	@Key("No")
	String No();

	/**
	 * This is the upper-case twin of On. Java method names are case-sensitive, so both compile,
	 * and calling one in place of the other raises no error.
	 */
	@Key("ON")
	String ON();

	@Key("Searching_for_index_data_on_USB_device")
	String searchingForIndexDataOnUsbDevice();

	@Key("addNewSignal")
	String addNewSignal();

	@Key("OK")
	String OK();

	@Key("StopTimer")
	String StopTimer();

	/**
	 * It takes the node name only, like nodeIsNotAllowedHere, insertNode, addNode and removeNode
	 * further on.
	 */
	@Key("nodeMustBeAtTheTopLevel")
	String nodeMustBeAtTheTopLevel(String nodeName);

	@Key("unlimitedLimits")
	String unlimitedLimits();

	@Key("EMERGENCY_STOPPED")
	String emergencyStopped();

	@Key("AddUntilDistanceWarning")
	String AddUntilDistanceWarning();

	@Key("parity")
	String parity();

	@Key("confirmChangeMotionExplanation")
	String confirmChangeMotionExplanation();

	/**
	 * Both arguments are Strings, signal name first and unit name second, so a swap compiles. The
	 * unit-deletion counterpart takes only the unit name.
	 */
	@Key("confirmDeleteModbusSignalExplanation")
	String confirmDeleteModbusSignalExplanation(String signalName, String unitName);

	@Key("unlock")
	String unlock();

	/**
	 * This pairs by form with addNode and insertNode, each taking one node-name String.
	 */
	@Key("removeNode")
	String removeNode(String nodeName);

	@Key("ContinuousPulse")
	String ContinuousPulse();

	@Key("warningStayClearOfRobotWhenStarting")
	String warningStayClearOfRobotWhenStarting();

	@Key("confirmFormatUsbDriveExplanation")
	String confirmFormatUsbDriveExplanation();

	@Key("URCap_ErrorContact")
	String urcapErrorcontact();

	@Key("errorInRenameDirectoryName")
	String errorInRenameDirectoryName();

	@Key("Go_to_problem")
	String goToProblem();

	@Key("URCap_SelectFile")
	String urcapSelectfile();

	@Key("Box")
	String Box();

	@Key("ShowFavorite")
	String ShowFavorite();

	@Key("Show_advanced_options")
	String showAdvancedOptions();

	@Key("confirmLoadInstallationForProgramAction")
	String confirmLoadInstallationForProgramAction();

	@Key("Add_new_point")
	String addNewPoint();

	/**
	 * It takes the position as a String. linePositionTitle, which is a different key, takes an int
	 * line and then a String name.
	 */
	@Key("Line_position")
	String linePosition(String position);

	@Key("confirmApplySafetySettingsOrRevertCancel")
	String confirmApplySafetySettingsOrRevertCancel();

	@Key("Suggestion")
	String Suggestion();

	@Key("Set_to")
	String setTo();

	@Key("errorChecksumFailedWhenLoadingSafetySettingsExplanation")
	String errorChecksumFailedWhenLoadingSafetySettingsExplanation();

	@Key("JOINT_FAULT_MODE")
	String jointFaultMode();

	@Key("Load_Installation_")
	String loadInstallation();

	/**
	 * The Point_n_to_m_interval_count keys come as three methods, 1 to 2, 2 to 3 and 3 to 4. The
	 * digits stay in the method names, and none takes arguments.
	 */
	@Key("Point_1_to_2_interval_count")
	String point1To2IntervalCount();

	@Key("SafetySys")
	String SafetySys();

	@Key("URCapDifferentVersionTitle")
	String URCapDifferentVersionTitle();

	/**
	 * It takes the subprogram name. The Suggestion variant further down takes the same single
	 * String.
	 */
	@Key("subprogramContainsASubProgramCall")
	String subprogramContainsASubProgramCall(String subprogramName);

	@Key("activeURCaps")
	String activeURCaps();

	/**
	 * The value is a double followed by its unit. The Deceleration and Use...Deceleration keys are
	 * separate argument-less methods.
	 */
	@Key("invalidDecelerationValue")
	String invalidDecelerationValue(double value, String unit);

	@Key("confirmLinkFeaturesCancel")
	String confirmLinkFeaturesCancel();

	@Key("TAB_LOG")
	String tabLog();

	@Key("Modbus_Unit_IP_Address")
	String modbusUnitIpAddress();

	@Key("smoothTransitionSafetySystemDescriptionG5")
	String smoothTransitionSafetySystemDescriptionG5();

	@Key("COMMAND_VARIABLE_POPUP")
	String commandVariablePopup();

	@Key("Approach")
	String Approach();

	@Key("GUI_MAIN_WINDOW_TITLE")
	String guiMainWindowTitle();

	@Key("splashScreenLoading")
	String splashScreenLoading();

	@Key("chooseADifferentNameForTheSubProgram")
	String chooseADifferentNameForTheSubProgram();

	@Key("confirmApplySafetySettingsOrRevertExplanation")
	String confirmApplySafetySettingsOrRevertExplanation();

	@Key("confirmLinkWaypointCancel")
	String confirmLinkWaypointCancel();

	/**
	 * LO and HI are separate keys from Low and High, and from TOKEN_DIGITAL_LO and
	 * TOKEN_DIGITAL_HI. All are argument-less.
	 */
	@Key("LO")
	String LO();

	@Key("Square")
	String Square();

	@Key("Select_IO")
	String selectIo();

	@Key("variablesSetupCannotHaveChildNodes")
	String variablesSetupCannotHaveChildNodes();

	@Key("Program_kinematics_conversion_done")
	String programKinematicsConversionDone();

	@Key("StartTimer")
	String StartTimer();

	@Key("Variables")
	String Variables();

	@Key("urcapsConfigurationTabTitle")
	String urcapsConfigurationTabTitle();

	@Key("socketStatusNetDown")
	String socketStatusNetDown();

	@Key("Off")
	String Off();

	@Key("INSTALLATION_ROBOT_MOUNTING")
	String installationRobotMounting();

	@Key("infoInConfirmationDialogOfBoundaries")
	String infoInConfirmationDialogOfBoundaries();

	@Key("safetyTabPlanes")
	String safetyTabPlanes();

	/**
	 * Both the leading and the trailing underscore of the key are dropped. The method is
	 * noProgramSelected, and the key keeps its surrounding underscores.
	 */
	@Key("_No_Program_Selected_")
	String noProgramSelected();

	@Key("IOActionNone")
	String IOActionNone();

	@Key("planeTeachSecondPointTitle")
	String planeTeachSecondPointTitle();

	@Key("Version")
	String Version();

	@Key("Tool_Digital_Output")
	String toolDigitalOutput();

	@Key("newInstallationDialogOptionReset")
	String newInstallationDialogOptionReset();

	@Key("teachPendantAndEuromap67Label")
	String teachPendantAndEuromap67Label();

	@Key("Alternative_DNS_server")
	String alternativeDnsServer();

	@Key("Please_choose_an_option_to_resolve_the_issue")
	String pleaseChooseAnOptionToResolveTheIssue();

	@Key("confirmCorrectProgramWaypointsTitle")
	String confirmCorrectProgramWaypointsTitle();

	@Key("JOINT_RUNNING_MODE")
	String jointRunningMode();

	@Key("ModbusType")
	String ModbusType();

	/**
	 * The three smoothMotionBenefitBullet keys are declared 3, 2, 1. Declaration order in an
	 * interface has no effect on calls, so the digit in the key is the only ordering.
	 */
	@Key("smoothMotionBenefitBullet3")
	String smoothMotionBenefitBullet3();

	@Key("smoothMotionBenefitBullet2")
	String smoothMotionBenefitBullet2();

	@Key("smoothMotionBenefitBullet1")
	String smoothMotionBenefitBullet1();

	@Key("ResetTimer")
	String ResetTimer();

	@Key("URCap_LicenseType")
	String urcapLicensetype();

	@Key("ShowWaypoints")
	String ShowWaypoints();

	@Key("GO_TO_RECOVERY_MODE")
	String goToRecoveryMode();

	@Key("outputMode")
	String outputMode();

	@Key("newInstallationDialogDescription")
	String newInstallationDialogDescription();

	@Key("Modbus_Signal_Name")
	String modbusSignalName();

	/**
	 * A Java identifier cannot start with a digit, so the key 3DView becomes _3DView. The keys
	 * 24_hour and 12_hour get the same leading underscore.
	 */
	@Key("3DView")
	String _3DView();

	@Key("units")
	String units();

	@Key("Enabled")
	String Enabled();

	@Key("CHANGE_PASSWORD_TITLE")
	String changePasswordTitle();

	@Key("confirmDowngradeExplanation")
	String confirmDowngradeExplanation();

	@Key("Restart_now")
	String restartNow();

	@Key("Analog")
	String Analog();

	@Key("planeTeachWarningHeadline")
	String planeTeachWarningHeadline();

	@Key("Clear")
	String Clear();

	@Key("Program_Loaded_Error")
	String programLoadedError();

	@Key("URCap_Name_Colon")
	String urcapNameColon();

	@Key("Could_not_save_file")
	String couldNotSaveFile(String fileName);

	@Key("Load_Calibration")
	String loadCalibration();

	@Key("confirmCustomizedSafetyLimitsWillBeLostAction")
	String confirmCustomizedSafetyLimitsWillBeLostAction();

	@Key("Anchor_position")
	String anchorPosition();

	@Key("Tool")
	String Tool();

	@Key("incorrectSafetyPassword")
	String incorrectSafetyPassword();

	@Key("ApplyAndRestart")
	String ApplyAndRestart();

	@Key("SAFETY_TAB_IO_SETUP")
	String safetyTabIoSetup();

	@Key("URCaps_missing_popup_suggestion")
	String urcapsMissingPopupSuggestion();

	@Key("HI")
	String HI();

	@Key("at_Program_Stop")
	String atProgramStop();

	@Key("confirmChangeInstallationTitle")
	String confirmChangeInstallationTitle();

	@Key("networkConnected")
	String networkConnected();

	@Key("Wrong_password_")
	String wrongPassword();

	/**
	 * Both arguments are Strings, the line number first. This differs from linePositionTitle,
	 * where the line is an int, so a caller with an int must convert it here.
	 */
	@Key("Position_in_script")
	String positionInScript(String lineNumber, String position);

	@Key("confirmDeleteProgrammedPositionsTitle")
	String confirmDeleteProgrammedPositionsTitle();

	@Key("Program_Loops_Forever")
	String programLoopsForever();

	@Key("TAB_RUN")
	String tabRun();

	@Key("TOUCH_CALIBRATE_STEADY_MESSAGE")
	String touchCalibrateSteadyMessage();

	@Key("Edit")
	String Edit();

	@Key("All_Files")
	String allFiles();

	@Key("Save")
	String Save();

	@Key("PolyScope_Robot_User_Interface")
	String polyscopeRobotUserInterface();

	/**
	 * In the confirmDeleteProgrammedPositions group, only Explanation takes an argument, a single
	 * name. Title and Action take none.
	 */
	@Key("confirmDeleteProgrammedPositionsExplanation")
	String confirmDeleteProgrammedPositionsExplanation(String name);

	@Key("threePositionEnablingStop")
	String threePositionEnablingStop();

	@Key("Program_correction_waypoints_skipped")
	String programCorrectionWaypointsSkipped();

	@Key("untilIOTitle")
	String untilIOTitle();

	@Key("Rename")
	String Rename();

	@Key("RPY_Deg")
	String rpyDeg();

	@Key("safetyModeHasChangedTo")
	String safetyModeHasChangedTo();

	@Key("JOINT_INITIALIZATION_MODE")
	String jointInitializationMode();

	/**
	 * Title and Explanation in this group each take the subprogram name. The Action key takes
	 * nothing.
	 */
	@Key("confirmMakeSubProgramsVariableUniqueExplanation")
	String confirmMakeSubProgramsVariableUniqueExplanation(String subProgramName);

	@Key("fileEditor")
	String fileEditor();

	@Key("notReducedMode")
	String notReducedMode();

	@Key("Specify_the_new_name_for_the_file")
	String specifyTheNewNameForTheFile();

	@Key("untilIODescription")
	String untilIODescription();

	@Key("Report_not_available")
	String reportNotAvailable();

	@Key("safetySummaryExplanation")
	String safetySummaryExplanation();

	@Key("Set_this_feature")
	String setThisFeature();

	/**
	 * The key starts with a digit, so the method gets a leading underscore. The twin is 12_hour,
	 * named _12Hour.
	 */
	@Key("24_hour")
	String _24Hour();

	@Key("ensureSelectedSaveDirectoryExists")
	String ensureSelectedSaveDirectoryExists();

	@Key("Backup_Files")
	String backupFiles();

	/**
	 * SHOULDER, ELBOW, WRIST1, WRIST2, WRIST3 and BASE are upper-case keys with methods of the
	 * same upper-case names. They stand apart from the Joint_n_name keys and from
	 * joint(Enum<JointType>).
	 */
	@Key("SHOULDER")
	String SHOULDER();

	@Key("newInstallationDialogOptionKeep")
	String newInstallationDialogOptionKeep();

	@Key("Metric_Units")
	String metricUnits();

	@Key("INSTALLATION_TAB_Variables")
	String installationTabVariables();

	@Key("unableToSaveScriptFile")
	String unableToSaveScriptFile();

	@Key("Previous")
	String Previous();

	@Key("robotPositionVerificationTitle")
	String robotPositionVerificationTitle();

	@Key("COMMAND_FOLDER")
	String commandFolder();

	/**
	 * It takes only the unit name, unlike the signal-deletion explanation, which takes a signal
	 * name and a unit name.
	 */
	@Key("confirmDeleteModbusUnitExplanation")
	String confirmDeleteModbusUnitExplanation(String unitName);

	@Key("Joint_2_name")
	String joint2Name();

	/**
	 * It takes one node-name String. insertNode and removeNode take the same.
	 */
	@Key("addNode")
	String addNode(String nodeName);

	@Key("Check_for_Collisions")
	String checkForCollisions();

	@Key("planeTeachThirdPointDescription")
	String planeTeachThirdPointDescription();

	@Key("Subnet_mask")
	String subnetMask();

	@Key("toolComm")
	String toolComm();

	@Key("UntilReachedWaypoint")
	String UntilReachedWaypoint();

	@Key("MaxModbusSignalCountReached")
	String MaxModbusSignalCountReached();

	@Key("putInBox")
	String putInBox();

	@Key("TAB_IO")
	String tabIo();

	@Key("Fourtyfive_degrees")
	String fourtyfiveDegrees();

	@Key("Point_2_to_3_interval_count")
	String point2To3IntervalCount();

	@Key("Exit_Program_Correction")
	String exitProgramCorrection();

	@Key("Ignore_Colon")
	String ignoreColon();

	@Key("confirmOverwriteFileTitle")
	String confirmOverwriteFileTitle();

	@Key("confirmRevertSafetySettingsOrCancelCancel")
	String confirmRevertSafetySettingsOrCancelCancel();

	@Key("Script_File")
	String scriptFile();

	@Key("COMMAND_WAIT")
	String commandWait();

	@Key("Program_correction_failed")
	String programCorrectionFailed();

	@Key("Program_large_label")
	String programLargeLabel();

	@Key("Load_File")
	String loadFile();

	@Key("Features")
	String Features();

	@Key("UntilDistanceFormatWarningUS")
	String UntilDistanceFormatWarningUS();

	@Key("txIdleChars")
	String txIdleChars();

	@Key("JOINT_BOOTING_MODE")
	String jointBootingMode();

	@Key("Already_open")
	String alreadyOpen();

	@Key("ActiveTCP")
	String ActiveTCP();

	@Key("Message")
	String Message();

	@Key("anUnexpectedErrorOccurredSuggestion")
	String anUnexpectedErrorOccurredSuggestion();

	@Key("No_Action")
	String noAction();

	@Key("Torque")
	String Torque();

	@Key("Illegal_Value")
	String illegalValue();

	@Key("smoothTransitionAffectedDescription")
	String smoothTransitionAffectedDescription();

	@Key("search")
	String search();

	@Key("programName")
	String programName(String name);

	@Key("safetyTabToolDirection")
	String safetyTabToolDirection();

	@Key("Yes_Save")
	String yesSave();

	/**
	 * The program name comes first and the installation name second.
	 * confirmSetDefaultInstallationOrUseItForNowDescription takes them the other way round, and
	 * since both are Strings a swap compiles in either place.
	 */
	@Key("Starting_program_log_message")
	String startingProgramLogMessage(String programName, String installationName);

	@Key("Save_SubProgram")
	String saveSubprogram();

	@Key("UntilStopCondition")
	String UntilStopCondition();

	@Key("TAB_HELP")
	String tabHelp();

	@Key("TestJoints")
	String TestJoints();

	@Key("AutoStartIsDisabled")
	String AutoStartIsDisabled();

	@Key("CancelKeepAsking")
	String CancelKeepAsking();

	@Key("Maximun_two_positions")
	String maximunTwoPositions();

	@Key("Load_Program_to_Run")
	String loadProgramToRun();

	@Key("AddMoveDirectionInsertionWarning")
	String AddMoveDirectionInsertionWarning();

	@Key("minusTolerance")
	String minusTolerance(double tolerance, String unit);

	@Key("Stop_at_this_point")
	String stopAtThisPoint();

	@Key("confirmRequestShutdownAction")
	String confirmRequestShutdownAction();

	@Key("Change_this_feature")
	String changeThisFeature();

	@Key("Orientation")
	String Orientation();

	@Key("errorReportExportTitle")
	String errorReportExportTitle();

	@Key("ModeSelectorWithout3PositionEnablingInputError")
	String ModeSelectorWithout3PositionEnablingInputError();

	@Key("Enable_Robot")
	String enableRobot();

	@Key("Remove_this_switch_case")
	String removeThisSwitchCase();

	@Key("UntilDistanceDescription")
	String UntilDistanceDescription();

	@Key("timerDescription")
	String timerDescription();

	@Key("Time_format")
	String timeFormat();

	@Key("Please_Select_an_Input_or_Output")
	String pleaseSelectAnInputOrOutput();

	@Key("confirmResolveSafetyErrorsAction")
	String confirmResolveSafetyErrorsAction();

	/**
	 * It takes the file name. Not_an_Installation_File is a separate, argument-less key.
	 */
	@Key("Not_an_installation")
	String notAnInstallation(String fileName);

	@Key("Add_Before_Start_Sequence")
	String addBeforeStartSequence();

	@Key("Set_SAFETY_PASSWORD")
	String setSafetyPassword();

	@Key("Basic_tab")
	String basicTab();

	@Key("editPosition")
	String editPosition();

	@Key("NO_CONTROLLER")
	String noController();

	@Key("safetyPasswordSet")
	String safetyPasswordSet();

	@Key("Circle_Move_Unconstrained_Orientation")
	String circleMoveUnconstrainedOrientation();

	@Key("confirmFormatUsbDriveTitle")
	String confirmFormatUsbDriveTitle();

	/**
	 * The blend comes first, then the maximum as doubles, then the unit. errorBlendRange(5, 10,
	 * "mm") widens to 5.0 and 10.0.
	 */
	@Key("Error_blend_range")
	String errorBlendRange(double blend, double maximum, String unit);

	/**
	 * The variable name, value and unit are all Strings, so the value is formatted by the caller
	 * and any swap compiles. addToVariable takes the same three in the same order.
	 */
	@Key("subtractFromVariable")
	String subtractFromVariable(String variableName, String value, String unit);

	@Key("URCapDifferentVersion")
	String URCapDifferentVersion();

	@Key("Set_Analog_Output")
	String setAnalogOutput();

	@Key("You_cannot_move_before_start")
	String youCannotMoveBeforeStart();

	@Key("ifFileWasStoredOnExternalDeviceSuggestion")
	String ifFileWasStoredOnExternalDeviceSuggestion();

	@Key("Signal_options")
	String signalOptions();

	/**
	 * It takes an input name and an int range index. AnalogInputRangeRemoved takes the same pair
	 * in the same order, while the Title key takes none.
	 */
	@Key("AnalogInputRangeNowMapsToOther")
	String AnalogInputRangeNowMapsToOther(String inputName, int rangeIndex);

	@Key("Digital")
	String Digital();

	@Key("smoothMotionToggle")
	String smoothMotionToggle();

	@Key("COMMAND_EUROMAP67_Core_Pullers_In")
	String commandEuromap67CorePullersIn();

	@Key("Controller_is_not_connected")
	String controllerIsNotConnected();

	@Key("valueIsLargerThanInNormalMode")
	String valueIsLargerThanInNormalMode();

	@Key("INSTALLATION_ROBOT_MOUNTING_Tilt")
	String installationRobotMountingTilt();

	/**
	 * The case number is an int. theCaseGivenHasAlreadyBeenDefined takes the same single int under
	 * a different key.
	 */
	@Key("caseIsAlreadyTaken")
	String caseIsAlreadyTaken(int caseNumber);

	@Key("TOKEN_INPUT_ABBREV")
	String tokenInputAbbrev();

	@Key("Hours")
	String Hours();

	@Key("backupToUsbErrorTitle")
	String backupToUsbErrorTitle();

	@Key("AutoStartProgram")
	String AutoStartProgram();

	@Key("programNotCompleteTitle")
	String programNotCompleteTitle();

	@Key("Change_this_waypoint")
	String changeThisWaypoint();

	@Key("INSTALLATION_TAB_IO_Setup")
	String installationTabIoSetup();

	@Key("robotPositionVerifiedCancel")
	String robotPositionVerifiedCancel();

	@Key("smoothMotionDescription")
	String smoothMotionDescription();

	@Key("Loops")
	String Loops();

	@Key("No_run_from_here")
	String noRunFromHere();

	@Key("planeTeachThirdPointTitle")
	String planeTeachThirdPointTitle();

	@Key("confirmDeleteModbusSignalTitle")
	String confirmDeleteModbusSignalTitle();

	@Key("runtimeEnvironment")
	String runtimeEnvironment();

	/**
	 * The two URCapOlderVersionDescription parts are separate argument-less methods, declared
	 * Part2 first. Declaration order does not matter; the Part number in the key does.
	 */
	@Key("URCapOlderVersionDescriptionPart2")
	String URCapOlderVersionDescriptionPart2();

	@Key("URCapOlderVersionDescriptionPart1")
	String URCapOlderVersionDescriptionPart1();

	/**
	 * It takes the report name as the only argument.
	 */
	@Key("Report_generated_info_line")
	String reportGeneratedInfoLine(String reportName);

	@Key("keyboardLanguage")
	String keyboardLanguage();

	@Key("SHIFT_KEY")
	String shiftKey();

	@Key("firmwareUpdateFailureTitle")
	String firmwareUpdateFailureTitle();

	@Key("IOFilter_All")
	String iofilterAll();

	@Key("toolCommInstallWarning")
	String toolCommInstallWarning();

	@Key("safetyPassword")
	String safetyPassword();

	@Key("Info")
	String Info();

	@Key("AutostartDefaultProgram_start_checkbox")
	String autostartdefaultprogramStartCheckbox();

	@Key("Installation_Saved")
	String installationSaved();

	@Key("SPLASH_LOADING")
	String splashLoading();

	@Key("releaseProtectiveStop")
	String releaseProtectiveStop();

	@Key("UpdateRobotSoftwareExplanation")
	String UpdateRobotSoftwareExplanation();

	@Key("ELBOW")
	String ELBOW();

	@Key("smoothMotionWarningDialogTitle")
	String smoothMotionWarningDialogTitle();

	@Key("confirmApplySafetySettingsOrCancelTitle")
	String confirmApplySafetySettingsOrCancelTitle();

	/**
	 * The digit and trailing letter of 0V are kept but lowered, giving tokenOn0v.
	 */
	@Key("TOKEN_ON_0V")
	String tokenOn0v();

	@Key("About")
	String About();

	/**
	 * Everything before the underscore is lowered into one word and the rest is capitalised. That
	 * gives automaticmodesafeguardstopresetAutomaticallyadded, a method name that does not break
	 * at the key's word boundaries.
	 */
	@Key("AutomaticModeSafeguardStopReset_automaticallyAdded")
	String automaticmodesafeguardstopresetAutomaticallyadded();

	@Key("Save_Error")
	String saveError();

	@Key("TOUCH_CALIBRATE_TOO_FAR_AWAY")
	String touchCalibrateTooFarAway();

	@Key("moveNodeConfirmationHeader")
	String moveNodeConfirmationHeader();

	@Key("incorrectPassword")
	String incorrectPassword();

	@Key("QR_Alternate_Option")
	String qrAlternateOption();

	@Key("beforeSelected")
	String beforeSelected();

	@Key("COMMAND_ELSE")
	String commandElse();

	@Key("Circle_Move_Select_Orientation")
	String circleMoveSelectOrientation();

	@Key("toolMode")
	String toolMode();

	@Key("URcap_features")
	String urcapFeatures();

	@Key("Save_program_")
	String saveProgram();

	/**
	 * The node name comes first, the move name second. Both are Strings, so a swap compiles.
	 */
	@Key("mustBeAChildNodeOfMoveCommand")
	String mustBeAChildNodeOfMoveCommand(String nodeName, String moveName);

	/**
	 * The deviation is a String the caller formats. There is no unit parameter.
	 */
	@Key("maximumDeviationBeforeRobotSecurityStop")
	String maximumDeviationBeforeRobotSecurityStop(String deviation);

	@Key("URCap_Description")
	String urcapDescription();

	@Key("Illegal_Name")
	String illegalName();

	@Key("confirmClearLogAction")
	String confirmClearLogAction();

	@Key("An_analog_input_must_be_selected_first")
	String anAnalogInputMustBeSelectedFirst();

	@Key("IOActionPause")
	String IOActionPause();

	@Key("Software_Version_Colon")
	String softwareVersionColon();

	@Key("IOMaxWhenProgramNotRunning")
	String IOMaxWhenProgramNotRunning();

	@Key("fieldCannotBeBlank")
	String fieldCannotBeBlank();

	@Key("Edit_Value")
	String editValue();

	@Key("Circle_Move_Fixed_description")
	String circleMoveFixedDescription();

	@Key("Unsaved")
	String Unsaved();

	@Key("confirmLoadInstallationForProgramExplanation")
	String confirmLoadInstallationForProgramExplanation();

	@Key("Error")
	String Error();

	@Key("wizard")
	String wizard();

	@Key("INSTALLATION_TAB_Def_Program")
	String installationTabDefProgram();

	@Key("Simulated")
	String Simulated();

	@Key("edge_to")
	String edgeTo();

	@Key("Thread_Loops_Until_Stopped")
	String threadLoopsUntilStopped();

	@Key("The_name_is_the_same_as_the_current_program")
	String theNameIsTheSameAsTheCurrentProgram();

	@Key("external")
	String external();

	@Key("errorsInSafetySetup")
	String errorsInSafetySetup();

	@Key("Set_this_point")
	String setThisPoint();

	@Key("URCap_UnhandledException")
	String urcapUnhandledexception();

	@Key("URCaps_missing_installation_statement")
	String urcapsMissingInstallationStatement();

	@Key("START_CONTROLLER")
	String startController();

	@Key("Change_type")
	String changeType();

	@Key("Program_node")
	String programNode();

	@Key("Point_3_to_4_interval_count")
	String point3To4IntervalCount();

	@Key("Description")
	String Description();

	@Key("Set_to_value_from_previous_run_table_field")
	String setToValueFromPreviousRunTableField();

	@Key("optionRestart")
	String optionRestart();

	@Key("SafetyMessage")
	String SafetyMessage();

	@Key("User")
	String User();

	@Key("Tool_Speed")
	String toolSpeed();

	@Key("URCap_Copyright")
	String urcapCopyright();

	@Key("TeachPendant")
	String TeachPendant();

	@Key("sequenceAfterEnd")
	String sequenceAfterEnd();

	@Key("Rename_program_variables")
	String renameProgramVariables();

	@Key("COMMAND_DIRECTION")
	String commandDirection();

	@Key("CALIBRATE_screen")
	String calibrateScreen();

	/**
	 * It takes the feature name. Title in the same group takes it too, while Action and Cancel
	 * take none.
	 */
	@Key("confirmLinkFeaturesExplanation")
	String confirmLinkFeaturesExplanation(String featureName);

	@Key("initVariableCannotHaveChildNodes")
	String initVariableCannotHaveChildNodes();

	/**
	 * Only the Explanation key of confirmLoadSubProgram takes the subprogram name. Title and
	 * Action are argument-less.
	 */
	@Key("confirmLoadSubProgramExplanation")
	String confirmLoadSubProgramExplanation(String subProgramName);

	@Key("warningSafetyLimitsCannotBeChangedTitle")
	String warningSafetyLimitsCannotBeChangedTitle();

	@Key("confirmApplySafetySettingsOrRevertAction")
	String confirmApplySafetySettingsOrRevertAction();

	/**
	 * The key Missing_Urcap_Name takes the name, unlike URCap_Name, which maps to the
	 * argument-less urcapName. These are separate keys.
	 */
	@Key("Missing_Urcap_Name")
	String missingUrcapName(String urcapName);

	@Key("URCap_Information")
	String urcapInformation();

	@Key("legal_notice")
	String legalNotice();

	@Key("Failed_to_activate_real_robot")
	String failedToActivateRealRobot();

	@Key("IO_Tool_Output")
	String ioToolOutput();

	@Key("confirmLinkWaypointExplanation")
	String confirmLinkWaypointExplanation(String waypointName);

	/**
	 * Both blends are Strings the caller formats, current blend first. nearestNeighborBlend uses
	 * the same two-String form.
	 */
	@Key("previousBlendIsTooNearForBlendValue")
	String previousBlendIsTooNearForBlendValue(String blend, String previousBlend);

	@Key("IOFilter_Analog")
	String iofilterAnalog();

	@Key("confirmLinkFeaturesAction")
	String confirmLinkFeaturesAction();

	@Key("Wait_for_Analog_Input")
	String waitForAnalogInput();

	@Key("Robot_Health")
	String robotHealth();

	@Key("confirmLoadProgramsInstallationAction")
	String confirmLoadProgramsInstallationAction();

	@Key("confirmRequestShutdownTitle")
	String confirmRequestShutdownTitle();

	@Key("cannotAutomoveToUndefinedPosition")
	String cannotAutomoveToUndefinedPosition();

	@Key("Changed_installation")
	String changedInstallation();

	@Key("performSearch")
	String performSearch();

	@Key("SETUP_SetDateTitle")
	String setupSetdatetitle();

	@Key("Each_class_in_the_ip_mask_must_be_a_number")
	String eachClassInTheIpMaskMustBeANumber();

	@Key("UntilLongDescription")
	String UntilLongDescription();

	/**
	 * It takes the variable name. variablePrefersToKeepValueFromLastRun has the same single-String
	 * form.
	 */
	@Key("variableHasNoInitialValue")
	String variableHasNoInitialValue(String variableName);

	@Key("confirmForwardKinemeticConversionExplanation")
	String confirmForwardKinemeticConversionExplanation();

	@Key("confirmDeleteAdvancedSettingsAction")
	String confirmDeleteAdvancedSettingsAction();

	@Key("Remove_from_Installation_Question")
	String removeFromInstallationQuestion();

	@Key("JOINT_NOT_RESPONDING_MODE")
	String jointNotRespondingMode();

	@Key("confirmLinkWaypointAction")
	String confirmLinkWaypointAction();

	/**
	 * The length is an int. maximumTextLength has the same form, and the two are separate keys,
	 * not one key with a flag.
	 */
	@Key("minimumTextLength")
	String minimumTextLength(int length);

	@Key("confirmResolveSafetyErrorsExplanation")
	String confirmResolveSafetyErrorsExplanation();

	@Key("Error_analog_output_range_amps")
	String errorAnalogOutputRangeAmps();

	@Key("unexpectedlyFailedOnOpenFile")
	String unexpectedlyFailedOnOpenFile(String fileName);

	@Key("theCaseGivenHasAlreadyBeenDefined")
	String theCaseGivenHasAlreadyBeenDefined(int caseNumber);

	@Key("versionInfoUnavailable")
	String versionInfoUnavailable();

	@Key("URCap_Version")
	String urcapVersion();

	@Key("INSTALLATION_LOAD_SAVE_TITLE")
	String installationLoadSaveTitle();

	@Key("CONTINUE_BUTTON")
	String continueButton();

	@Key("safeHomeSafetyConfiguredLongDesc")
	String safeHomeSafetyConfiguredLongDesc();

	@Key("Edit_waypoint")
	String editWaypoint();

	@Key("confirmCorrectProgramWaypointsAction")
	String confirmCorrectProgramWaypointsAction();

	@Key("UntilDistanceWarning")
	String UntilDistanceWarning();

	@Key("NotNow")
	String NotNow();

	@Key("SETUP_LanguageSelectTitle")
	String setupLanguageselecttitle();

	@Key("URCap_Name")
	String urcapName();

	@Key("confirmUnsavedChangesTitle")
	String confirmUnsavedChangesTitle();

	@Key("SelectCurrentTime")
	String SelectCurrentTime();

	@Key("TeachTCPPositionTitle")
	String TeachTCPPositionTitle();

	@Key("loopForCount")
	String loopForCount();

	@Key("CopyrightNotice")
	String CopyrightNotice(String year);

	@Key("speedScale")
	String speedScale();

	@Key("confirmDeletionOfFileExplanation")
	String confirmDeletionOfFileExplanation(String fileName);

	@Key("reducedMode")
	String reducedMode();

	@Key("smoothMotionWarningDialogDesc")
	String smoothMotionWarningDialogDesc();

	@Key("IO_Controller_Output")
	String ioControllerOutput();

	@Key("errorInSafetySetupTitle")
	String errorInSafetySetupTitle();

	@Key("Missing_Urcaps")
	String missingUrcaps();

	@Key("firmwareUpdateSuccessMessage")
	String firmwareUpdateSuccessMessage();

	@Key("New_Name")
	String newName();

	@Key("Not_an_Installation_File")
	String notAnInstallationFile();

	@Key("fullSpeedLabel")
	String fullSpeedLabel();

	@Key("Apply_settings")
	String applySettings();

	@Key("toolCommIOValueConflict")
	String toolCommIOValueConflict();

	@Key("sendFailed")
	String sendFailed();

	@Key("Feature")
	String Feature();

	@Key("Joint_4_name")
	String joint4Name();

	@Key("Simulation")
	String Simulation();

	@Key("URCap_missing_suggestion")
	String urcapMissingSuggestion();

	@Key("Teach_this_plane")
	String teachThisPlane();

	@Key("dragSliderUpOrDown")
	String dragSliderUpOrDown();

	@Key("COMMAND_PROGRAM")
	String commandProgram();

	@Key("ExpertPanel_editFile")
	String expertpanelEditfile();

	@Key("Play_from_selection")
	String playFromSelection();

	@Key("confirmUpdateExplanation")
	String confirmUpdateExplanation();

	/**
	 * The value is a double followed by its unit. payloadMinimumValue has the same signature.
	 */
	@Key("Payload_value_range")
	String payloadValueRange(double value, String unit);

	@Key("metric")
	String metric();

	@Key("TAB_PROGRAM_CORRECTION")
	String tabProgramCorrection();

	@Key("Check_expression_continuously")
	String checkExpressionContinuously();

	@Key("Calibration_Files")
	String calibrationFiles();

	@Key("Structure")
	String Structure();

	@Key("toolContact")
	String toolContact();

	@Key("untilToolContact")
	String untilToolContact();

	/**
	 * It takes the counting variable's name as a String.
	 */
	@Key("countingVariableUsedToTraverse")
	String countingVariableUsedToTraverse(String variableName);

	@Key("selectSafetyMode")
	String selectSafetyMode();

	@Key("Run_program_from_start_")
	String runProgramFromStart();

	@Key("Wait_xxx")
	String waitXxx();

	@Key("BACKUP_TO_USB")
	String backupToUsb();

	@Key("invalidIpAddress")
	String invalidIpAddress();

	@Key("COMMAND_LIST_OF_POSITIONS")
	String commandListOfPositions();

	@Key("Save_program_question")
	String saveProgramQuestion();

	@Key("MorePointsNeeded")
	String MorePointsNeeded();

	@Key("confirmRequestShutdownExplanation")
	String confirmRequestShutdownExplanation();

	@Key("confirmChangesToTheSettingsCancel")
	String confirmChangesToTheSettingsCancel();

	@Key("Rotation_Vector_Deg")
	String rotationVectorDeg();

	@Key("contact")
	String contact();

	@Key("motionSettingsTitle")
	String motionSettingsTitle();

	@Key("None")
	String None();

	@Key("Installation_loading")
	String installationLoading();

	@Key("saveRobotInstallationTitle")
	String saveRobotInstallationTitle();

	@Key("confirmShutdownRobotAction")
	String confirmShutdownRobotAction();

	@Key("Please_wait")
	String pleaseWait();

	@Key("Save_the_current_installation")
	String saveTheCurrentInstallation();

	@Key("tpsn")
	String tpsn();

	@Key("The_Main_Program_cannot_be_removed")
	String theMainProgramCannotBeRemoved();

	@Key("TOKEN_DIGITAL_LO")
	String tokenDigitalLo();

	@Key("AddUntilExpressionWarning")
	String AddUntilExpressionWarning();

	@Key("Done")
	String Done();

	@Key("Save_Calibration")
	String saveCalibration();

	@Key("Show_axes")
	String showAxes();

	@Key("smoothMotionDisabled")
	String smoothMotionDisabled();

	@Key("Exit_Program_Correction_Description")
	String exitProgramCorrectionDescription();

	/**
	 * The key Name_name takes a name argument and is separate from the argument-less Name key. The
	 * doubled word stays in the method name.
	 */
	@Key("Name_name")
	String nameName(String name);

	@Key("Only_Remote_Control_Mode_Warning")
	String onlyRemoteControlModeWarning();

	@Key("dragSliderLeftOrRight")
	String dragSliderLeftOrRight();

	@Key("confirmMakeSubProgramsVariableUniqueAction")
	String confirmMakeSubProgramsVariableUniqueAction();

	@Key("warningSafetyLimitsCannotBeChangedExplanation")
	String warningSafetyLimitsCannotBeChangedExplanation();

	@Key("confirmOverwriteFileAction")
	String confirmOverwriteFileAction();

	@Key("unassigned")
	String unassigned();

	@Key("noSelection")
	String noSelection();

	@Key("UntilActionDescription")
	String UntilActionDescription();

	@Key("UndefinedExpression_Title")
	String undefinedexpressionTitle();

	@Key("Set_TIME")
	String setTime();

	@Key("WRIST3")
	String WRIST3();

	@Key("WRIST2")
	String WRIST2();

	@Key("Wizards_tab")
	String wizardsTab();

	@Key("robotIsReplaced")
	String robotIsReplaced();

	@Key("WRIST1")
	String WRIST1();

	@Key("subprogramContainsASubProgramCallSuggestion")
	String subprogramContainsASubProgramCallSuggestion(String subprogramName);

	@Key("Payload")
	String Payload();

	@Key("optiMoveNotAvailable")
	String optiMoveNotAvailable();

	@Key("Next")
	String Next();

	@Key("safeHomeNotSet")
	String safeHomeNotSet();

	@Key("confirmClearLogExplanation")
	String confirmClearLogExplanation();

	@Key("AvailableTCPs")
	String AvailableTCPs();

	@Key("Tool_Acceleration")
	String toolAcceleration();

	@Key("backspace")
	String backspace();

	@Key("teachPendant")
	String teachPendant();

	@Key("Remove")
	String Remove();

	@Key("IOFilter_Float")
	String iofilterFloat();

	@Key("formatUsbTitle")
	String formatUsbTitle();

	@Key("robotMoving")
	String robotMoving();

	@Key("Update_robot_software")
	String updateRobotSoftware();

	@Key("confirmCorrectProgramWaypointsExplanation")
	String confirmCorrectProgramWaypointsExplanation();

	@Key("NoDoNotConvertProgram")
	String NoDoNotConvertProgram();

	/**
	 * The payload is a String the caller formats. limitAccForceOnPayload has the same form, and
	 * limitAcconPayload takes nothing.
	 */
	@Key("limitAccMomentOnPayload")
	String limitAccMomentOnPayload(String payload);

	@Key("URCap_Files")
	String urcapFiles();

	@Key("TOKEN_DIGITAL_OUTPUT_ABBREV")
	String tokenDigitalOutputAbbrev();

	@Key("decimalPrecisionGreaterThanOne")
	String decimalPrecisionGreaterThanOne();

	@Key("Item_thikness")
	String itemThikness();

	@Key("automaticModeSafeguardStopInput")
	String automaticModeSafeguardStopInput();

	@Key("subprogramsMayNotCallOtherSubprograms")
	String subprogramsMayNotCallOtherSubprograms();

	@Key("URCap_broken_statement")
	String urcapBrokenStatement();

	@Key("Advanced_tab")
	String advancedTab();

	@Key("Program_status_running")
	String programStatusRunning();

	/**
	 * The key Save_program_changes_ takes the program name. Save_program_ (saveProgram) and
	 * Save_program_question are separate argument-less keys.
	 */
	@Key("Save_program_changes_")
	String saveProgramChanges(String programName);

	@Key("confirmRevertSafetySettingsOrCancelAction")
	String confirmRevertSafetySettingsOrCancelAction();

	@Key("targetCloseToSafetyBoundary")
	String targetCloseToSafetyBoundary();

	@Key("Universal_Robots_Program_files")
	String universalRobotsProgramFiles();

	@Key("confirmShutdownRobotExplanation")
	String confirmShutdownRobotExplanation();

	@Key("planeTeachWarningText")
	String planeTeachWarningText();

	@Key("safetyModeNormal")
	String safetyModeNormal();

	@Key("enableToolCommunication")
	String enableToolCommunication();

	/**
	 * The unit sits between the bounds: minimum, unit, maximum. valueOutOfRange(0, "mm", 10)
	 * compiles, with the ints widened to 0.0 and 10.0. minimumAndMaximumValue, by contrast, puts
	 * the unit last.
	 */
	@Key("valueOutOfRange")
	String valueOutOfRange(double minimum, String unit, double maximum);

	@Key("Expert_Mode")
	String expertMode();

	@Key("THIS_NODE_CANNOT_BE_INSERTED_HERE")
	String thisNodeCannotBeInsertedHere();

	@Key("Comment_on_this_suppressed_node")
	String commentOnThisSuppressedNode();

	@Key("Delete_file_error")
	String deleteFileError();

	/**
	 * Only the Explanation key of this group takes the installation name. Title and Action take
	 * none.
	 */
	@Key("confirmLoadProgramsInstallationExplanation")
	String confirmLoadProgramsInstallationExplanation(String installationName);

	@Key("Create_new_installation_variable")
	String createNewInstallationVariable();

	@Key("COMMAND_IF_STATEMEN")
	String commandIfStatemen();

	@Key("Confirm_new_password")
	String confirmNewPassword();

	@Key("TOKEN_DIGITAL_HI")
	String tokenDigitalHi();

	@Key("Updating_data")
	String updatingData();

	@Key("AutoInitialize_explanation")
	String autoinitializeExplanation();

	@Key("enter")
	String enter();

	@Key("confirmForwardNotLinearaizedKinemeticConversionExplanation")
	String confirmForwardNotLinearaizedKinemeticConversionExplanation();

	@Key("Loop_as_long_as_the_following_expression_is_true")
	String loopAsLongAsTheFollowingExpressionIsTrue();

	@Key("Clear_SubProgram")
	String clearSubprogram();

	/**
	 * It takes the file name. File_not_found, mapped to fileNotFound, is a different,
	 * argument-less key.
	 */
	@Key("fileDoesNotExist")
	String fileDoesNotExist(String fileName);

	@Key("Only_position_nodes_allowed_here")
	String onlyPositionNodesAllowedHere();

	@Key("Cannot_step")
	String cannotStep();

	@Key("Drop")
	String Drop();

	@Key("selected_IO")
	String selectedIo();

	@Key("Change_motions")
	String changeMotions();

	@Key("This_is_a_downgrade_Are_you_sure")
	String thisIsADowngradeAreYouSure();

	@Key("saveScriptFile")
	String saveScriptFile();

	@Key("lowSpeedGeneralLimits")
	String lowSpeedGeneralLimits();

	@Key("safeHome")
	String safeHome();

	@Key("Error_analog_input_range_amps")
	String errorAnalogInputRangeAmps();

	@Key("Real_Robot")
	String realRobot();

	@Key("RobotEmergencyStop")
	String RobotEmergencyStop();

	@Key("Disabled_network")
	String disabledNetwork();

	@Key("CANCEL")
	String CANCEL();

	@Key("safetySetupFailedExplanation")
	String safetySetupFailedExplanation();

	@Key("Undefined")
	String Undefined();

	@Key("TAB_AUTOMOVE")
	String tabAutomove();

	@Key("Please_specifiy_the_robot_position_for_this_feature")
	String pleaseSpecifiyTheRobotPositionForThisFeature();

	/**
	 * The installation name comes first and the program name second, which is the reverse of
	 * startingProgramLogMessage. Both are Strings, so the compiler does not catch a swap.
	 */
	@Key("confirmSetDefaultInstallationOrUseItForNowDescription")
	String confirmSetDefaultInstallationOrUseItForNowDescription(String installationName, String programName);

	@Key("Remove_from_Installation")
	String removeFromInstallation();

	@Key("PointNotSet")
	String PointNotSet();

	@Key("Change_graphics")
	String changeGraphics();

	@Key("fullSpeedGeneralLimits")
	String fullSpeedGeneralLimits();

	@Key("Circle_Move_Fixed_Orientation")
	String circleMoveFixedOrientation();

	@Key("Value_is_not_valid")
	String valueIsNotValid();

	@Key("Wait_for_ejector_to_stop_moving")
	String waitForEjectorToStopMoving();

	@Key("submit")
	String submit();

	@Key("Legal_tab")
	String legalTab();

	/**
	 * It takes a file name. Installation_variables_could_not_load is a separate key with no
	 * argument.
	 */
	@Key("couldNotSaveInstallationVariables")
	String couldNotSaveInstallationVariables(String fileName);

	@Key("VariablesSetup")
	String VariablesSetup();

	@Key("SetAsDefault")
	String SetAsDefault();

	@Key("New")
	String New();

	@Key("usbDriveNotFoundSuggestion")
	String usbDriveNotFoundSuggestion();

	/**
	 * The Title key of this group takes the subprogram name, as the Explanation does.
	 */
	@Key("confirmMakeSubProgramsVariableUniqueTitle")
	String confirmMakeSubProgramsVariableUniqueTitle(String subProgramName);

	@Key("Open")
	String Open();

	@Key("confirmClearLogTitle")
	String confirmClearLogTitle();

	@Key("wizardPointChangePosition")
	String wizardPointChangePosition();

	@Key("FORMAT_USB_PROBLEM")
	String formatUsbProblem();

	@Key("analogOutput")
	String analogOutput();

	/**
	 * A method may share its name with java.lang.RuntimeException, because method names and type
	 * names live in separate namespaces. Calling RuntimeException() returns a String and throws
	 * nothing by its declaration.
	 */
	@Key("RuntimeException")
	String RuntimeException();

	@Key("Tool_Digital_Input")
	String toolDigitalInput();

	@Key("automaticModeSafeguardStopResetInput")
	String automaticModeSafeguardStopResetInput();

	@Key("Paused")
	String Paused();

	@Key("IO_Tool_Input")
	String ioToolInput();

	@Key("AutoStartWillBeEnabled")
	String AutoStartWillBeEnabled();

	@Key("Yes_run_from_start")
	String yesRunFromStart();

	@Key("suggestion")
	String suggestion();

	@Key("Disabled")
	String Disabled();

	@Key("Voltage")
	String Voltage();

	@Key("safeGuardReset")
	String safeGuardReset();

	@Key("INSTALLATION_TAB_Installation_Variables")
	String installationTabInstallationVariables();

	@Key("Output_Names")
	String outputNames();

	@Key("Finish")
	String Finish();

	@Key("Play_from_beginning")
	String playFromBeginning();

	@Key("Cannot_Proceed")
	String cannotProceed();

	@Key("targetViolatesSafetyBoundary")
	String targetViolatesSafetyBoundary();

	@Key("Control")
	String Control();

	@Key("safeguardStop")
	String safeguardStop();

	@Key("Remove_point")
	String removePoint();

	@Key("jointPositionsVerifedFromGraphics")
	String jointPositionsVerifedFromGraphics();

	@Key("OFF")
	String OFF();

	@Key("BASE")
	String BASE();

	@Key("lock")
	String lock();

	@Key("Hide_Folder_Program_Tree")
	String hideFolderProgramTree();

	/**
	 * The parameter is declared as Enum<JointType>, not JointType, and shares the method's name,
	 * which Java allows. An enum constant of another type does not compile here.
	 */
	@Key("joint")
	String joint(Enum<JointType> joint);

	@Key("socketStatusConnected")
	String socketStatusConnected();

	@Key("robotConfiguration")
	String robotConfiguration();

	@Key("untilToolContactTitle")
	String untilToolContactTitle();

	@Key("Angle")
	String Angle();

	@Key("toolWrenchAdvancedInfoDescription")
	String toolWrenchAdvancedInfoDescription();

	@Key("cancelSetDefaultInstallationForProgramAction")
	String cancelSetDefaultInstallationForProgramAction();

	/**
	 * The mode is a String, not one of the safetyMode keys or an enum, so the caller passes
	 * whatever text it holds.
	 */
	@Key("switchedSafetyMode")
	String switchedSafetyMode(String mode);

	/**
	 * This has the same signature as plusTolerance and plusToleranceNoDecimals; the called method
	 * is the only difference.
	 */
	@Key("plusToleranceOneDecimal")
	String plusToleranceOneDecimal(double tolerance, String unit);

	@Key("robotPositionVerifiedAction")
	String robotPositionVerifiedAction();

	/**
	 * The bounds are ints and the unit comes last. errorDistanceValueRange(1.5, 10, "mm") does not
	 * compile, because a double is never narrowed to int without a cast.
	 */
	@Key("Error_Distance_Value_Range")
	String errorDistanceValueRange(int minimum, int maximum, String unit);

	@Key("basicSettings")
	String basicSettings();

	@Key("DefaultProgramFile_explanation")
	String defaultprogramfileExplanation();

	@Key("confirmUpdateTitle")
	String confirmUpdateTitle();

	/**
	 * Distance and speed are Strings the caller formats, distance first. untilToolContactInfo
	 * instead takes a double and a unit.
	 */
	@Key("retractOnContact")
	String retractOnContact(String distance, String speed);

	@Key("wizardPointSetPosition")
	String wizardPointSetPosition();

	@Key("COMMAND_LOOP")
	String commandLoop();

	@Key("To_")
	String to();

	@Key("speedLimit")
	String speedLimit();

	@Key("AddUntil")
	String AddUntil();

	@Key("normalModeColumnHeader")
	String normalModeColumnHeader();

	@Key("errorChecksumFailedWhenLoadingSafetySettingsTitle")
	String errorChecksumFailedWhenLoadingSafetySettingsTitle();

	@Key("networkNotConnected")
	String networkNotConnected();

	@Key("TAB_SETUP")
	String tabSetup();

	@Key("Please_select_the_time")
	String pleaseSelectTheTime();

	@Key("untilToolContactDescription")
	String untilToolContactDescription();

	@Key("CenterOfGravity")
	String CenterOfGravity();

	@Key("fieldbus")
	String fieldbus();

	@Key("toolIOTab")
	String toolIOTab();

	@Key("Suppress")
	String Suppress();

	@Key("smoothTransitionDescription")
	String smoothTransitionDescription();

	@Key("confirmConvertSafetyToG5Cancel")
	String confirmConvertSafetyToG5Cancel();

	@Key("ActionInProgram")
	String ActionInProgram();

	@Key("saveBeforeChangesTakeEffect")
	String saveBeforeChangesTakeEffect();

	@Key("InitialValue")
	String InitialValue();

	@Key("TAB_MOVE")
	String tabMove();

	@Key("ChecksumChangedForInstallationText")
	String ChecksumChangedForInstallationText();

	/**
	 * The line is an int and the name a String. linePosition and positionInScript take Strings
	 * only.
	 */
	@Key("Line_position_title")
	String linePositionTitle(int line, String name);

	@Key("toolCommIOInfo")
	String toolCommIOInfo();

	@Key("Please_enter_text_to_be_displayed_in_the_program_tree")
	String pleaseEnterTextToBeDisplayedInTheProgramTree();

	@Key("Wait")
	String Wait();

	@Key("clearPassword")
	String clearPassword();

	@Key("analogInput")
	String analogInput();

	@Key("confirmDeleteModbusUnitAction")
	String confirmDeleteModbusUnitAction();

	@Key("SAFETY_infinite_revolute_wrist3")
	String safetyInfiniteRevoluteWrist3();

	@Key("UseSharedDeceleration")
	String UseSharedDeceleration();

	@Key("URCap_RestartRequired")
	String urcapRestartrequired();

	@Key("installationNotFoundManualModePopupDescription")
	String installationNotFoundManualModePopupDescription();

	@Key("Set_Digital_Output")
	String setDigitalOutput();

	@Key("This_section_cannot_be_altered")
	String thisSectionCannotBeAltered();

	@Key("planeTeachSecondPointDescription")
	String planeTeachSecondPointDescription();

	@Key("ChecksumChangedForInstallationTitle")
	String ChecksumChangedForInstallationTitle();

	@Key("UNDEFINED_IN_BRACKETS")
	String undefinedInBrackets();

	@Key("Digital_Input")
	String digitalInput();

	@Key("IOFilter_Configurable")
	String iofilterConfigurable();

	@Key("untilToolForceThreshold")
	String untilToolForceThreshold();

	@Key("socketStatusConnectionRefused")
	String socketStatusConnectionRefused();

	@Key("Shared_Parameters")
	String sharedParameters();

	@Key("Unreachable_feature")
	String unreachableFeature();

	@Key("In_Progress__")
	String inProgress();

	@Key("Script_Code")
	String scriptCode();

	@Key("AddAction")
	String AddAction();

	@Key("INSTALLATION_SETUP_TCP")
	String installationSetupTcp();

	@Key("Euromap67")
	String Euromap67();

	@Key("Joint_6_name")
	String joint6Name();

	@Key("Default_gateway")
	String defaultGateway();

	@Key("confirmUnsavedInstallationChangesLoadAction")
	String confirmUnsavedInstallationChangesLoadAction();

	@Key("AddUntilIOWarning")
	String AddUntilIOWarning();

	@Key("valueCannotBeGreaterThanMaximum")
	String valueCannotBeGreaterThanMaximum();

	@Key("AutostartDefaultProgram_warning")
	String autostartdefaultprogramWarning();

	@Key("DISCONNECTED_FROM_CONTROLLER")
	String disconnectedFromController();

	@Key("Circle_Move_Orientation")
	String circleMoveOrientation();

	@Key("valueIsSmallerThanInNormalMode")
	String valueIsSmallerThanInNormalMode();

	@Key("Cancel")
	String Cancel();

	@Key("plusToleranceNoDecimals")
	String plusToleranceNoDecimals(double tolerance, String unit);

	@Key("failedToUnpackUpdate")
	String failedToUnpackUpdate(String fileName);

	@Key("RecalculateMotions")
	String RecalculateMotions();

	@Key("Current")
	String Current();

	@Key("RESTART_CONTROLLER")
	String restartController();

	@Key("UntilDistance")
	String UntilDistance();

	@Key("High")
	String High();

	@Key("POPUP_TEXT_INPUT")
	String popupTextInput();

	@Key("confirmKinemeticConversionAction")
	String confirmKinemeticConversionAction();

	/**
	 * The value is a double followed by its unit, like payloadValueRange and maximumNumericValue.
	 */
	@Key("tcpPayload")
	String tcpPayload(double value, String unit);

	@Key("Euromap")
	String Euromap();

	@Key("UntilDistanceTitle")
	String UntilDistanceTitle();

	@Key("Add")
	String Add();

	@Key("toolWrenchLimitDescription")
	String toolWrenchLimitDescription();

	@Key("SETUP_UnitsSelectTitle")
	String setupUnitsselecttitle();

	@Key("unableToSaveProgram")
	String unableToSaveProgram();

	@Key("installationNotFoundPopupHeader")
	String installationNotFoundPopupHeader();

	@Key("specifyWhenTheNextStackPositionIsReached")
	String specifyWhenTheNextStackPositionIsReached();

	@Key("COMMAND_SCRIPT")
	String commandScript();

	@Key("From_")
	String from();

	@Key("installationPayload")
	String installationPayload();

	@Key("Special_program_sequence_before_the_first_point")
	String specialProgramSequenceBeforeTheFirstPoint();

	@Key("Urcaps_not_installed_Colon")
	String urcapsNotInstalledColon();

	@Key("planeTeachFirstPointTitle")
	String planeTeachFirstPointTitle();

	@Key("Stop_when_xxx")
	String stopWhenXxx();

	@Key("addModbusUnit")
	String addModbusUnit();

	@Key("Auto")
	String Auto();

	@Key("Special_Sequence")
	String specialSequence();

	@Key("Installation_node")
	String installationNode();

	@Key("AutoInitialize_warning")
	String autoinitializeWarning();

	@Key("UndefinedExpression_Suggestion")
	String undefinedexpressionSuggestion();

	@Key("Has_been_removed_from_Installation")
	String hasBeenRemovedFromInstallation();

	@Key("Duplicate_variable_found")
	String duplicateVariableFound();

	@Key("confirmRevertSafetySettingsOrCancelExplanation")
	String confirmRevertSafetySettingsOrCancelExplanation();

	@Key("tabCalibration")
	String tabCalibration();

	@Key("PatentNotice")
	String PatentNotice(String year);

	@Key("Use_installation_variables")
	String useInstallationVariables();

	@Key("position")
	String position();

	@Key("infoInConfirmationDialogOfToolBoundaries")
	String infoInConfirmationDialogOfToolBoundaries();

	@Key("Set_this_waypoint")
	String setThisWaypoint();

	@Key("safetySetupFailedTitle")
	String safetySetupFailedTitle();

	@Key("INSTALLATION_TAB_GENERAL")
	String installationTabGeneral();

	@Key("PLACEHOLDER_FUNCTION")
	String placeholderFunction();

	@Key("Request_value_")
	String requestValue();

	/**
	 * tcpPayload, payloadValueRange and payloadMinimumValue share this double-then-unit signature.
	 */
	@Key("maximumNumericValue")
	String maximumNumericValue(double value, String unit);

	@Key("plusMinusToleranceOneDecimal")
	String plusMinusToleranceOneDecimal(double tolerance, String unit);

	@Key("confirmDeleteAdvancedSettingsExplanation")
	String confirmDeleteAdvancedSettingsExplanation();

	@Key("URCap_missing_ignore")
	String urcapMissingIgnore();

	@Key("provideAValidIpAddressOfTheForm")
	String provideAValidIpAddressOfTheForm();

	@Key("configurableInput")
	String configurableInput();

	@Key("Program_correction_waypoints_skipped_plural")
	String programCorrectionWaypointsSkippedPlural();

	@Key("Hide_details")
	String hideDetails();

	@Key("COMMAND_SEQUENCE_BEFORE_PROGRAM_START")
	String commandSequenceBeforeProgramStart();

	@Key("REGISTER")
	String REGISTER();

	@Key("URCaps_missing_installation_suggestion")
	String urcapsMissingInstallationSuggestion();

	/**
	 * Both blends are Strings, current blend first, matching previousBlendIsTooNearForBlendValue.
	 */
	@Key("nearestNeighborBlend")
	String nearestNeighborBlend(String blend, String neighborBlend);

	@Key("continueWithoutSaving")
	String continueWithoutSaving();

	@Key("INSTALLATION_TAB_Load_Save")
	String installationTabLoadSave();

	@Key("Move_robot_here")
	String moveRobotHere();

	@Key("URCap_ErrorHeader")
	String urcapErrorheader();

	@Key("Robot_Controller_")
	String robotController();

	@Key("Loop_xxx")
	String loopXxx();

	@Key("performUpdate")
	String performUpdate();

	@Key("Running")
	String Running();

	@Key("tcp")
	String tcp();

	@Key("safetyPasswordDescription")
	String safetyPasswordDescription();

	@Key("TeachTCPOrientationTitle")
	String TeachTCPOrientationTitle();

	@Key("Program_not_complete_message")
	String programNotCompleteMessage();

	@Key("Digital_Output")
	String digitalOutput();

	@Key("Take")
	String Take();

	@Key("Protective_Stopped")
	String protectiveStopped();

	@Key("confirmChangesToTheSettingsAction")
	String confirmChangesToTheSettingsAction();

	@Key("robotInRecoveryMode")
	String robotInRecoveryMode();

	@Key("New_value")
	String newValue();

	@Key("toolWrenchLimitTitle")
	String toolWrenchLimitTitle();

	@Key("Tool_Analog_Input")
	String toolAnalogInput();

	@Key("programNodesFromFarLeftColumn")
	String programNodesFromFarLeftColumn();

	@Key("Online_Help")
	String onlineHelp();

	@Key("Home")
	String Home();

	@Key("firmwareUpdateFailureExplanation")
	String firmwareUpdateFailureExplanation();

	@Key("safetyChecksumChangeMessage")
	String safetyChecksumChangeMessage();

	@Key("INSTALLATION_SAFETY_TITLE_PLAIN")
	String installationSafetyTitlePlain();

	@Key("Machine")
	String Machine();

	@Key("untilIOAnalogInput")
	String untilIOAnalogInput();

	@Key("DIGITAL")
	String DIGITAL();

	@Key("confirmFormatUsbDriveAction")
	String confirmFormatUsbDriveAction();

	@Key("List")
	String List();

	@Key("applyPassword")
	String applyPassword();

	@Key("PlaceSequence")
	String PlaceSequence();

	@Key("tab")
	String tab();

	@Key("smoothTransitionTitle")
	String smoothTransitionTitle();

	@Key("YesConvertProgram")
	String YesConvertProgram();

	@Key("systemEmergencyStop")
	String systemEmergencyStop();

	@Key("Track_program_execution")
	String trackProgramExecution();

	@Key("unknownChildNodeForSuppressedNode")
	String unknownChildNodeForSuppressedNode();

	@Key("Cannot_insert_xx")
	String cannotInsertXx();

	@Key("SAFETY_limits_range_joint_pos")
	String safetyLimitsRangeJointPos();

	@Key("IOMinWhenProgramNotRunning")
	String IOMinWhenProgramNotRunning();

	@Key("Please_select_todays_date")
	String pleaseSelectTodaysDate();

	@Key("Cannot_delete_selected_node")
	String cannotDeleteSelectedNode();

	@Key("IOProgramRunning")
	String IOProgramRunning();

	/**
	 * The variable name, value and unit are all Strings, in the same order as
	 * subtractFromVariable.
	 */
	@Key("addToVariable")
	String addToVariable(String variableName, String value, String unit);

	@Key("Load_a_different_installation_file")
	String loadADifferentInstallationFile();

	@Key("User_Interface_")
	String userInterface();

	@Key("Move_Joints")
	String moveJoints();

	@Key("Warning")
	String Warning();

	@Key("TAB_STRUCTURE")
	String tabStructure();

	@Key("Joint_1_name")
	String joint1Name();

	@Key("LANGUAGE_Select")
	String languageSelect();

	@Key("confirmDeleteVariableAction")
	String confirmDeleteVariableAction();

	@Key("safeHomeNotConfigured")
	String safeHomeNotConfigured();

	@Key("Backdrive_vertical_html")
	String backdriveVerticalHtml();

	@Key("COMMAND_PALLET")
	String commandPallet();

	@Key("safeHomeOutOfSync")
	String safeHomeOutOfSync();

	@Key("xxx_times_using_variable")
	String xxxTimesUsingVariable();

	@Key("US_Units")
	String usUnits();

	@Key("ControlledBy")
	String ControlledBy();

	@Key("Program_Robot")
	String programRobot();

	/**
	 * The bounds are longs and the unit comes last. wholeNumberOutOfRange takes longs with the
	 * unit between them. minimumAndMaximumValue(1, 9, "s") widens to 1L and 9L.
	 */
	@Key("minimumAndMaximumValue")
	String minimumAndMaximumValue(long minimum, long maximum, String unit);

	@Key("SAFETY_TAB_JOINT_LIMITS")
	String safetyTabJointLimits();

	@Key("BACK")
	String BACK();

	@Key("UseDefaultDeceleration")
	String UseDefaultDeceleration();

	@Key("Missing_Urcap")
	String missingUrcap();

	@Key("untilIODigitalInput")
	String untilIODigitalInput();

	@Key("robotAge")
	String robotAge();

	@Key("TCP_Coordinates")
	String tcpCoordinates();

	/**
	 * Both versions are Strings, the update version first.
	 */
	@Key("updateVersionIsNotCompatibleWithCurrentVersion")
	String updateVersionIsNotCompatibleWithCurrentVersion(String updateVersion, String currentVersion);

	@Key("TAB_GRAPHICS")
	String tabGraphics();

	/**
	 * It takes an input name and an int range index, the same form as
	 * AnalogInputRangeNowMapsToOther.
	 */
	@Key("AnalogInputRangeRemoved")
	String AnalogInputRangeRemoved(String inputName, int rangeIndex);

	@Key("infoInConfirmationDialogOfIOs")
	String infoInConfirmationDialogOfIOs();

	@Key("Insert")
	String Insert();

	@Key("Enable")
	String Enable();

	@Key("The_payload_at_the_TCP_is")
	String thePayloadAtTheTcpIs();

	@Key("COMMAND_EVENT")
	String commandEvent();

	@Key("time")
	String time();

	@Key("PickSequence")
	String PickSequence();

	@Key("USB_drive_not_found")
	String usbDriveNotFound();

	@Key("UntilExpressionDescription")
	String UntilExpressionDescription();

	@Key("UpdatingJointFirmware")
	String UpdatingJointFirmware();

	@Key("safetyModeProtectiveStop")
	String safetyModeProtectiveStop();

	@Key("kinematicsHasChanged")
	String kinematicsHasChanged();

	@Key("NO_FILE_SELECTED")
	String noFileSelected();

	@Key("Help_Topic_Colon")
	String helpTopicColon();

	@Key("RENAMEFILE")
	String RENAMEFILE();

	@Key("URCap_License")
	String urcapLicense();

	/**
	 * The payload is a String, like limitAccMomentOnPayload.
	 */
	@Key("limitAccForceOnPayload")
	String limitAccForceOnPayload(String payload);

	@Key("socketStatusConnecting")
	String socketStatusConnecting();

	@Key("Language_Colon")
	String languageColon();

	@Key("Illegal_variable_name")
	String illegalVariableName();

	@Key("Error_Count_value_must_be_an_integer_above_2")
	String errorCountValueMustBeAnIntegerAbove2();

	@Key("Perform_action_now")
	String performActionNow();

	@Key("Found_index_data_on_USB_device")
	String foundIndexDataOnUsbDevice();

	@Key("Register_Output")
	String registerOutput();

	@Key("rxIdleChars")
	String rxIdleChars();

	@Key("uninstallURCap")
	String uninstallURCap();

	@Key("Days")
	String Days();

	/**
	 * It takes the feature name, which the Explanation key of this group also takes.
	 */
	@Key("confirmLinkFeaturesTitle")
	String confirmLinkFeaturesTitle(String featureName);

	@Key("jointPositionLimitsIncompatibleWithRobotTypeExplanation")
	String jointPositionLimitsIncompatibleWithRobotTypeExplanation();

	@Key("smoothTransitionVelocity")
	String smoothTransitionVelocity();

	@Key("URCap_Developer")
	String urcapDeveloper();

	@Key("AddUntilReachedWarning")
	String AddUntilReachedWarning();

	@Key("confirmDeleteModbusSignalAction")
	String confirmDeleteModbusSignalAction();

	@Key("Modbus")
	String Modbus();

	@Key("confirmDowngradeTitle")
	String confirmDowngradeTitle();

	@Key("Line")
	String Line();

	@Key("weightLimitsIncompatibleWithRobotTypeExplanation")
	String weightLimitsIncompatibleWithRobotTypeExplanation();

	/**
	 * It takes the file name as its only argument.
	 */
	@Key("Cannot_perform_load")
	String cannotPerformLoad(String fileName);

	@Key("Please_select_language")
	String pleaseSelectLanguage();

	@Key("confirmSetDefaultInstallationForProgramAction")
	String confirmSetDefaultInstallationForProgramAction();

	@Key("template")
	String template();

	@Key("explanation")
	String explanation();

	@Key("Program_kinematics_conversion")
	String programKinematicsConversion();

	@Key("programNotCompleteSuggestion")
	String programNotCompleteSuggestion();

	@Key("Warning_singlestep_failed")
	String warningSinglestepFailed();

	@Key("teachPendantAndEuromap67Description")
	String teachPendantAndEuromap67Description();

	@Key("COMMAND_EUROMAP67_Startup_Check")
	String commandEuromap67StartupCheck();

	@Key("Circle_Move_description")
	String circleMoveDescription();

	@Key("Variable")
	String Variable();

	/**
	 * It takes the URCap name. installingURCap has the same form, while uninstallURCap and
	 * installURCap take nothing.
	 */
	@Key("uninstallingURCap")
	String uninstallingURCap(String urcapName);

	@Key("caseNumber")
	String caseNumber();

	@Key("nodeIsNotAllowedHere")
	String nodeIsNotAllowedHere(String nodeName);

	@Key("INSTALLATION_TAB_AutoInitialize")
	String installationTabAutoinitialize();

	@Key("You_allready_have_this_version_installed")
	String youAllreadyHaveThisVersionInstalled();

	@Key("IOHighWhenProgramNotRunning")
	String IOHighWhenProgramNotRunning();

	@Key("Robot_Type_Colon")
	String robotTypeColon();

	@Key("Variable_name_already_exists")
	String variableNameAlreadyExists();

	@Key("TAB_VARIABLES")
	String tabVariables();

	@Key("CONNECTED_TO_CONTROLLER")
	String connectedToController();

	@Key("Correcting_Program")
	String correctingProgram();

	@Key("Keep_SubProgram_File_Updated_with_this_Program")
	String keepSubprogramFileUpdatedWithThisProgram();

	@Key("operationalModePasswordDescription")
	String operationalModePasswordDescription();

	@Key("safeHomeOutputDescription")
	String safeHomeOutputDescription();

	@Key("installationNotFoundAutomaticModePopupDescription")
	String installationNotFoundAutomaticModePopupDescription();

	@Key("IOActionFreedrive")
	String IOActionFreedrive();

	@Key("Load_Failed")
	String loadFailed();

	@Key("confirmChangeMotionTitle")
	String confirmChangeMotionTitle();

	@Key("Position")
	String Position();

	@Key("COMMAND_HALT")
	String commandHalt();

	@Key("installationChanged")
	String installationChanged(String installationName);

	@Key("anUnexpectedErrorOccurredExplanation")
	String anUnexpectedErrorOccurredExplanation();

	@Key("Check_expression_continuously_help_text")
	String checkExpressionContinuouslyHelpText();

	@Key("TAB_PROGRAM")
	String tabProgram();

	/**
	 * This is the int form of valueOutOfRange, with the unit in the middle. Passing 0.5 does not
	 * compile without a cast.
	 */
	@Key("valueOutOfRangeInt")
	String valueOutOfRangeInt(int minimum, String unit, int maximum);

	@Key("Error_Loading_Plate_Calibration_File")
	String errorLoadingPlateCalibrationFile(String fileName);

	@Key("File_not_found")
	String fileNotFound();

	@Key("UntilReachedTitle")
	String UntilReachedTitle();

	@Key("TOKEN_ANALOG_OUTPUT_ABBREV")
	String tokenAnalogOutputAbbrev();

	@Key("Joint_Positions")
	String jointPositions();

	@Key("SAFETY_TAB_PASSWORD")
	String safetyTabPassword();

	@Key("confirmConvertSafetyToG5Action")
	String confirmConvertSafetyToG5Action();

	@Key("TAB_INSTALLATION")
	String tabInstallation();

	@Key("Controller")
	String Controller();

	@Key("Readings")
	String Readings();

	@Key("confirmConvertSafetyToG5Title")
	String confirmConvertSafetyToG5Title();

	@Key("Register")
	String Register();

	@Key("World_feature")
	String worldFeature();

	@Key("Clear_Expression")
	String clearExpression();

	@Key("Euler_angles")
	String eulerAngles();

	@Key("PointsNotSufficientlyDiverse")
	String PointsNotSufficientlyDiverse();

	@Key("COMMAND_EUROMAP67_Ejector_Forward")
	String commandEuromap67EjectorForward();

	@Key("errorInRenameFileName")
	String errorInRenameFileName();

	@Key("The_Robot_has_Changed_Mode")
	String theRobotHasChangedMode();

	@Key("Program_Structure_Editor_Title")
	String programStructureEditorTitle();

	@Key("SETUP_SetTimeTitle")
	String setupSettimetitle();

	@Key("Disable")
	String Disable();

	@Key("noThreePositionEnablingStop")
	String noThreePositionEnablingStop();

	@Key("noResponse")
	String noResponse();

	/**
	 * It takes three doubles and no unit argument. coordinatesAsDegreesXYZ has the identical
	 * signature, so the method chosen is the only thing separating them.
	 */
	@Key("coordinatesAsRadiansXYZ")
	String coordinatesAsRadiansXYZ(double x, double y, double z);

	@Key("systemLanguage")
	String systemLanguage();

	@Key("PLACEHOLDER_UNNAMED")
	String placeholderUnnamed();

	@Key("Inputs")
	String Inputs();

	@Key("Payload_minimum_value")
	String payloadMinimumValue(double value, String unit);

	@Key("Variables_Setup_cannot_be_removed")
	String variablesSetupCannotBeRemoved();

	@Key("COMMAND_EUROMAP67_Core_Pullers_Out")
	String commandEuromap67CorePullersOut();

	@Key("Network_detailed_settings")
	String networkDetailedSettings();

	@Key("TAB_AUTOMOVE_TITLE")
	String tabAutomoveTitle();

	@Key("sn")
	String sn();

	@Key("optionShutdown")
	String optionShutdown();

	@Key("Last_saved")
	String lastSaved();

	@Key("COMMAND_EUROMAP67_Free_to_mold")
	String commandEuromap67FreeToMold();

	@Key("confirmApplySafetySettingsOrCancelExplanation")
	String confirmApplySafetySettingsOrCancelExplanation();

	@Key("smoothTransitionInfoSafetyDescription")
	String smoothTransitionInfoSafetyDescription();

	@Key("Min")
	String Min();

	@Key("Base_Url_Colon")
	String baseUrlColon();

	@Key("recoveryMode")
	String recoveryMode();

	@Key("TOKEN_DIGITAL_INPUT_ABBREV")
	String tokenDigitalInputAbbrev();

	@Key("configurableOutput")
	String configurableOutput();

	@Key("UntilExpression")
	String UntilExpression();

	@Key("confirmLoadInstallationForProgramTitle")
	String confirmLoadInstallationForProgramTitle();

	@Key("Wait_for_Digital_Input")
	String waitForDigitalInput();

	@Key("UNLOCK_PROTECTIVE_STOP")
	String unlockProtectiveStop();

	@Key("Urcap_not_installed_Colon")
	String urcapNotInstalledColon();

	/**
	 * It takes the TCP name as its only argument.
	 */
	@Key("tcpIsSetAsDefault")
	String tcpIsSetAsDefault(String tcpName);

	@Key("warningWhenLoadingVariableBaseHeader")
	String warningWhenLoadingVariableBaseHeader();

	@Key("confirmDeleteVariableExplanation")
	String confirmDeleteVariableExplanation(String variableName);

	@Key("Rotate_Robot_Base_Mounting")
	String rotateRobotBaseMounting();

	@Key("freedriveOnRobotInput")
	String freedriveOnRobotInput();

	@Key("Robot_View")
	String robotView();

	@Key("COMMAND_POSITION_SEQUENCE")
	String commandPositionSequence();

	@Key("RobotDoesNotSupport3PositionSwitchTitle")
	String RobotDoesNotSupport3PositionSwitchTitle();

	@Key("Cut")
	String Cut();

	@Key("URCap_missing_installation_statement")
	String urcapMissingInstallationStatement();

	@Key("Filter_")
	String filter();

	@Key("ExpressionNotWellDefined_Message")
	String expressionnotwelldefinedMessage();

	/**
	 * COMMAND_SEQUENCE_AFTER_END takes the program name. COMMAND_SEQUENCE_BEFORE_START and
	 * COMMAND_SEQUENCE_BEFORE_PROGRAM_START take none, and COMMAND_SEQUENCE_BEFORE_FIRST_POINT
	 * takes a point name.
	 */
	@Key("COMMAND_SEQUENCE_AFTER_END")
	String commandSequenceAfterEnd(String programName);

	@Key("Action")
	String Action();

	@Key("NoVariables")
	String NoVariables();

	@Key("planeTeachFinalise")
	String planeTeachFinalise();

	@Key("View")
	String View();

	@Key("activePayloadExplanation")
	String activePayloadExplanation();

	@Key("Value")
	String Value();

	@Key("confirmLoadProgramsInstallationTitle")
	String confirmLoadProgramsInstallationTitle();

	@Key("loadConfigurationFile")
	String loadConfigurationFile();

	@Key("Please_select")
	String pleaseSelect();

	@Key("Fit_program_to_new_TCP")
	String fitProgramToNewTcp();

	@Key("safetyModeReduced")
	String safetyModeReduced();

	@Key("Program_correction_done")
	String programCorrectionDone();

	@Key("TITLE_ExportErrorReport")
	String titleExporterrorreport();

	@Key("maxSpeed")
	String maxSpeed();

	@Key("confirmDeleteProgrammedPositionsAction")
	String confirmDeleteProgrammedPositionsAction();

	@Key("errorInRenameFileNameExplanation")
	String errorInRenameFileNameExplanation();

	/**
	 * The leading digit forces the underscore, as with _24Hour.
	 */
	@Key("12_hour")
	String _12Hour();

	@Key("weightLimitsIncompatibleWithRobotTypeTitle")
	String weightLimitsIncompatibleWithRobotTypeTitle();

	@Key("Shut_Down_Robot")
	String shutDownRobot();

	@Key("smoothTransitionTime")
	String smoothTransitionTime();

	@Key("This_node_cannot_be_pasted")
	String thisNodeCannotBePasted();

	@Key("Speed")
	String Speed();

	@Key("verySafeLabel")
	String verySafeLabel();

	@Key("Teach_this_point")
	String teachThisPoint();

	@Key("SAFETY_limits_explain_general_limits")
	String safetyLimitsExplainGeneralLimits();

	@Key("planeTeachIntroTitle")
	String planeTeachIntroTitle();

	@Key("variablePrefersToKeepValueFromLastRun")
	String variablePrefersToKeepValueFromLastRun(String variableName);

	@Key("Create_New")
	String createNew();

	@Key("Directoy_is_not_empty")
	String directoyIsNotEmpty();

	@Key("COMMAND_INITIAL_VARIABLE_VALUES")
	String commandInitialVariableValues();

	@Key("MODUBUS_IO_SETUP_TITLE")
	String modubusIoSetupTitle();

	@Key("confirmClearSubProgramTitle")
	String confirmClearSubProgramTitle();

	/**
	 * It takes the action name as a String. The method name lowers the key's ToProceed to
	 * Toproceed.
	 */
	@Key("POPUP_Emergency_Stopped_ToProceed")
	String popupEmergencyStoppedToproceed(String actionName);

	@Key("Outputs")
	String Outputs();

	/**
	 * It takes the attempt and the maximum as ints, for example (2, 3). Nothing in the signature
	 * checks that the attempt does not exceed the maximum. UpdatingJointFirmware is the
	 * argument-less key.
	 */
	@Key("UpdatingJointFirmwareWithAttempt")
	String UpdatingJointFirmwareWithAttempt(int attempt, int maxAttempts);

	@Key("Zip_file_filter")
	String zipFileFilter();

	@Key("violationMode")
	String violationMode();

	@Key("CalculatedPosition")
	String CalculatedPosition();

	@Key("toolWrenchLimitHeader")
	String toolWrenchLimitHeader();

	@Key("Error_position")
	String errorPosition();

	@Key("Enter_the_name_of_the_new_directory")
	String enterTheNameOfTheNewDirectory();

	@Key("invalidProgramFileVersion")
	String invalidProgramFileVersion(String version);

	@Key("Stopped")
	String Stopped();

	@Key("INSTALLATION_LOAD_SAVE_EXPLANATION")
	String installationLoadSaveExplanation();

	@Key("confirmLoadSubProgramTitle")
	String confirmLoadSubProgramTitle();

	@Key("SystemEmergencyStop")
	String SystemEmergencyStop();

	@Key("Name")
	String Name();

	@Key("Preferred_DNS_server")
	String preferredDnsServer();

	@Key("COMMAND_CALL_SUBROUTINE")
	String commandCallSubroutine();

	@Key("Installation_node_type")
	String installationNodeType();

	@Key("Setup_NETWORK")
	String setupNetwork();

	@Key("AddUntilWarning")
	String AddUntilWarning();

	@Key("confirmApplySafetySettingsOrCancelCancel")
	String confirmApplySafetySettingsOrCancelCancel();

	@Key("confirmUnsavedInstallationChangesCreateAction")
	String confirmUnsavedInstallationChangesCreateAction();

	@Key("Tool_Position")
	String toolPosition();

	@Key("You_cannot_copy_the_Main_Program")
	String youCannotCopyTheMainProgram();

	@Key("Go_to_initialization_screen")
	String goToInitializationScreen();

	@Key("Favorite_Column")
	String favoriteColumn();

	@Key("TeachTCPOrientationDescription")
	String TeachTCPOrientationDescription();

	@Key("setPosition")
	String setPosition();

	@Key("Play_from_selection_Not_Possible")
	String playFromSelectionNotPossible();

	@Key("Joint_3_name")
	String joint3Name();

	@Key("INSTALLATION_TAB_TCP_Position")
	String installationTabTcpPosition();

	@Key("thereCanBeOnlyOneBeforeStartNode")
	String thereCanBeOnlyOneBeforeStartNode();

	@Key("Failed_to_load_installation")
	String failedToLoadInstallation();

	@Key("SAFETY_PASSWORD_MUST_BE_SET_G5")
	String safetyPasswordMustBeSetG5();

	@Key("TITLE_SaveProgramAs")
	String titleSaveprogramas();

	@Key("SAFETY_TAB_GENERAL_LIMITS")
	String safetyTabGeneralLimits();

	@Key("INSTALLATION_DEFAULT_PROGRAM")
	String installationDefaultProgram();

	@Key("toolModeInstallDetails")
	String toolModeInstallDetails();

	@Key("Stop_Program")
	String stopProgram();

	@Key("JOINT_MODE_UNKNOWN")
	String jointModeUnknown();

	@Key("couldNotSaveProgramFileExplanation")
	String couldNotSaveProgramFileExplanation(String fileName);

	@Key("modifyPlaneFeature")
	String modifyPlaneFeature();

	@Key("Set_to_value_from_previous_run")
	String setToValueFromPreviousRun();

	/**
	 * It takes the command as a String.
	 */
	@Key("confirmRemoveThisCommand")
	String confirmRemoveThisCommand(String command);

	@Key("ALL")
	String ALL();

	@Key("DefaultProgramFile_select")
	String defaultprogramfileSelect();

	@Key("confirmChangeMotionAction")
	String confirmChangeMotionAction();

	@Key("PLACEHOLDER_POSE")
	String placeholderPose();

	@Key("optionPowerOffTitle")
	String optionPowerOffTitle();

	@Key("Invalid_program")
	String invalidProgram(String programName);

	@Key("safeHomeNodeDescription")
	String safeHomeNodeDescription();

	@Key("SAFETY_STOPPED")
	String safetyStopped();

	@Key("advancedSettings")
	String advancedSettings();

	@Key("moveNodeConfirmationMessage")
	String moveNodeConfirmationMessage();

	@Key("centerOfGravity")
	String centerOfGravity();

	@Key("connectionStatus")
	String connectionStatus();

	@Key("COMMAND_SEQUENCE_BEFORE_START")
	String commandSequenceBeforeStart();

	@Key("URCap_missing_statement")
	String urcapMissingStatement();

	@Key("maximumTextLength")
	String maximumTextLength(int length);

	@Key("Date_format")
	String dateFormat();

	@Key("IOFilter_Integer")
	String iofilterInteger();

	@Key("emptyNodeTitle")
	String emptyNodeTitle();

	@Key("Not_a_program")
	String notAProgram(String fileName);

	@Key("New_program_heading")
	String newProgramHeading();

	@Key("Empty_Program")
	String emptyProgram();

	@Key("lowSpeedLabel")
	String lowSpeedLabel();

	@Key("No_valid_updates_found")
	String noValidUpdatesFound();

	@Key("Force")
	String Force();

	@Key("AdvancedViewStackTrace")
	String AdvancedViewStackTrace();

	@Key("ExpressionNotWellDefined_Title")
	String expressionnotwelldefinedTitle();

	@Key("Max")
	String Max();

	@Key("Error_Please_enter_a_positive_integer")
	String errorPleaseEnterAPositiveInteger();

	@Key("responseTime")
	String responseTime();

	@Key("safetyModeRobotEmergencyStop")
	String safetyModeRobotEmergencyStop();

	@Key("FeatureNotSelected")
	String FeatureNotSelected();

	@Key("Modbus_client")
	String modbusClient();

	@Key("TOKEN_OUTPUT_ABBREV")
	String tokenOutputAbbrev();

	@Key("Scan_QR_Code")
	String scanQrCode();

	@Key("maximumToolSpeed")
	String maximumToolSpeed(String speed);

	@Key("TAB_PROGRAM_CORRECTION_EXIT")
	String tabProgramCorrectionExit();

	/**
	 * The long bounds surround the unit. wholeNumberOutOfRange(0, "mm", 100) widens the ints to
	 * longs.
	 */
	@Key("wholeNumberOutOfRange")
	String wholeNumberOutOfRange(long minimum, String unit, long maximum);

	@Key("AdvancedDetails")
	String AdvancedDetails();

	@Key("Could_not_insert_node")
	String couldNotInsertNode();

	@Key("failedToSaveInstallation")
	String failedToSaveInstallation();

	@Key("passwordCleared")
	String passwordCleared();

	@Key("Error_loading")
	String errorLoading();

	@Key("Distance")
	String Distance();

	@Key("COMMAND_EUROMAP67_Ejector_Back")
	String commandEuromap67EjectorBack();

	@Key("AutomaticModeSafeguardResetWarning")
	String AutomaticModeSafeguardResetWarning();

	@Key("Frequency")
	String Frequency();

	@Key("is")
	String is();

	@Key("Failed_to_activate_simulated_robot")
	String failedToActivateSimulatedRobot();

	@Key("INITIALIZE_ROBOT_TITLE")
	String initializeRobotTitle();

	@Key("Minutes")
	String Minutes();

	@Key("REQUEST_Support")
	String requestSupport();

	@Key("TargetPosition")
	String TargetPosition();

	/**
	 * This has the same (double, String, double) signature as valueOutOfRange, so only the method
	 * chosen tells the two apart.
	 */
	@Key("valueOutOfRangeExclusive")
	String valueOutOfRangeExclusive(double minimum, String unit, double maximum);

	@Key("SAFETY_PASSWORD_MUST_BE_SET")
	String safetyPasswordMustBeSet();

	@Key("insertNode")
	String insertNode(String nodeName);

	@Key("safeHomeOutputNotAssigned")
	String safeHomeOutputNotAssigned();

	@Key("safetyModeDisabled")
	String safetyModeDisabled();

	@Key("setupUnitsTitle")
	String setupUnitsTitle();

	@Key("Steps")
	String Steps();

	@Key("jointPositionLimitsIncompatibleWithRobotTypeTitle")
	String jointPositionLimitsIncompatibleWithRobotTypeTitle();

	@Key("START")
	String START();

	@Key("confirmRevertSafetySettingsOrCancelTitle")
	String confirmRevertSafetySettingsOrCancelTitle();

	@Key("Are_you_sure")
	String areYouSure();

	@Key("Static_Address")
	String staticAddress();

	@Key("One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables")
	String oneOrMoreOfTheProgramVariablesHaveTheSameNameAsTheInstallationVariables();

	@Key("JOINT_MOTOR_INITIALISATION_MODE")
	String jointMotorInitialisationMode();

	@Key("retractToContact")
	String retractToContact();

	@Key("JOINT_BACKDRIVE_MODE")
	String jointBackdriveMode();

	@Key("UntilDistanceFormatWarningMetric")
	String UntilDistanceFormatWarningMetric();

	@Key("ExpressionNotWellDefined_Suggestion")
	String expressionnotwelldefinedSuggestion();

	@Key("saveChanges")
	String saveChanges();

	@Key("IP_address")
	String ipAddress();

	@Key("reloadProgramSuggestion")
	String reloadProgramSuggestion();

	/**
	 * The time is a String the caller formats. The time() key is separate and argument-less.
	 */
	@Key("runningTime")
	String runningTime(String time);

	@Key("Delete")
	String Delete();

	@Key("Program_status_paused")
	String programStatusPaused();

	@Key("planeTeachFirstPointDescription")
	String planeTeachFirstPointDescription();

	@Key("new_dir")
	String newDir();

	@Key("errorMountingDoesNotMatchAccelerometerData")
	String errorMountingDoesNotMatchAccelerometerData();

	@Key("canOnlyAddCasesToSwitchNode")
	String canOnlyAddCasesToSwitchNode();

	@Key("RPY_Rad")
	String rpyRad();

	@Key("Program_kinematics_conversion_not_done")
	String programKinematicsConversionNotDone();

	@Key("smoothTransitionSoftTransition")
	String smoothTransitionSoftTransition();

	/**
	 * It takes the node name. The method keeps the key's leading capital.
	 */
	@Key("CannotAddUntilNode")
	String CannotAddUntilNode(String nodeName);

	@Key("startup")
	String startup();

	@Key("ActionAdded")
	String ActionAdded();

	@Key("defaultGeneralLimits")
	String defaultGeneralLimits();

	@Key("saveConfigurationFile")
	String saveConfigurationFile();

	@Key("installingURCap")
	String installingURCap(String urcapName);

	@Key("AutoInitialize_title")
	String autoinitializeTitle();

	@Key("avgResponseFreq")
	String avgResponseFreq();

	@Key("programUsesInstallation")
	String programUsesInstallation(String installationName);

	@Key("confirmDeletionOfFileAction")
	String confirmDeletionOfFileAction();

	@Key("jointAcceleration")
	String jointAcceleration();

	@Key("Close")
	String Close();

	@Key("imperial")
	String imperial();

	@Key("UseCustomDeceleration")
	String UseCustomDeceleration();

	@Key("emergencyStop")
	String emergencyStop();

	@Key("SetPointNumber")
	String SetPointNumber(int number);

	@Key("safetyModeFault")
	String safetyModeFault();

	@Key("favorite_variable")
	String favoriteVariable();

	/**
	 * It takes the distance as a double followed by its unit. untilToolContactInfo(5, "mm") widens
	 * 5 to 5.0.
	 */
	@Key("untilToolContactInfo")
	String untilToolContactInfo(double distance, String unit);

	@Key("UntilReached")
	String UntilReached();

	@Key("refreshList")
	String refreshList();

	@Key("confirmUpdateAction")
	String confirmUpdateAction();

	@Key("UntilReachedDescription")
	String UntilReachedDescription();

	@Key("setOperationalModePassword")
	String setOperationalModePassword();

	@Key("SHIFT")
	String SHIFT();

	@Key("moveRobot")
	String moveRobot();

	@Key("Create_edit_installation_variable")
	String createEditInstallationVariable();

	@Key("stopBits")
	String stopBits();

	@Key("pleaseSelectEntry")
	String pleaseSelectEntry();

	@Key("failedConnects")
	String failedConnects();

	@Key("UntilExpressionTitle")
	String UntilExpressionTitle();

	@Key("Clear_name")
	String clearName();

	@Key("safetyTabToolPosition")
	String safetyTabToolPosition();

	@Key("untilIO")
	String untilIO();

	@Key("confirmLoadSubProgramAction")
	String confirmLoadSubProgramAction();

	@Key("safetyModeRecovery")
	String safetyModeRecovery();

	@Key("confirmSetDefaultInstallationForProgramTitle")
	String confirmSetDefaultInstallationForProgramTitle();

	@Key("IOProgramRunningAnalog")
	String IOProgramRunningAnalog();

	@Key("Move_Tool")
	String moveTool();

	@Key("minusToleranceOneDecimal")
	String minusToleranceOneDecimal(double tolerance, String unit);

	@Key("confirmCustomizedSafetyLimitsWillBeLostTitle")
	String confirmCustomizedSafetyLimitsWillBeLostTitle();

	@Key("ModifyPoint")
	String ModifyPoint();

	@Key("dateLog")
	String dateLog();

	@Key("INITIALIZE_robot")
	String initializeRobot();

	@Key("noSuchChild")
	String noSuchChild(String childName);

	@Key("PLACEHOLDER_VARIABLE")
	String placeholderVariable();

	@Key("JOINT_IDLE_MODE")
	String jointIdleMode();

	@Key("sensitivity")
	String sensitivity();

	@Key("Name_is_already_used")
	String nameIsAlreadyUsed();

	/**
	 * It takes the point name. It is the only COMMAND_SEQUENCE_BEFORE key with an argument.
	 */
	@Key("COMMAND_SEQUENCE_BEFORE_FIRST_POINT")
	String commandSequenceBeforeFirstPoint(String pointName);

	@Key("SAFETY_TAB_BOUNDARIES")
	String safetyTabBoundaries();

	/**
	 * The node name comes first and the required node's name second. Both are Strings, so a swap
	 * compiles.
	 */
	@Key("missingRequiredNode")
	String missingRequiredNode(String nodeName, String requiredNodeName);

	@Key("selectSafetyLimitsMode")
	String selectSafetyLimitsMode();

	@Key("Install_Colon")
	String installColon();

	/**
	 * The installation name and robot type are taken in the same order as the joint position
	 * limits key of the same form.
	 */
	@Key("weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation")
	String weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(String installationName, String robotType);

	@Key("SAFETY_limits_explain_joint_limits")
	String safetyLimitsExplainJointLimits();

	@Key("FORMAT_USB_DONE")
	String formatUsbDone();

	@Key("payload")
	String payload();

	/**
	 * The method shares its name with the nested type ModbusIOTab.ModbusTypeFilter, which Java
	 * allows. The import of ModbusIOTab means this interface compiles only with that class
	 * present.
	 */
	@Key("ModbusTypeFilter")
	String ModbusTypeFilter(Enum<ModbusIOTab.ModbusTypeFilter> filter);

	@Key("UPDATE_Robot")
	String updateRobot();

	@Key("Caugt_unhandled_exception")
	String caugtUnhandledException();

	@Key("confirmRevertSafetySettingsExplanation")
	String confirmRevertSafetySettingsExplanation();

	/**
	 * No java.io.File is imported, so File() is just a method returning a String.
	 */
	@Key("File")
	String File();

	@Key("Restart_the_gui_for_language_settings_to_take_effect")
	String restartTheGuiForLanguageSettingsToTakeEffect();

	@Key("Undo")
	String Undo();

	@Key("Set")
	String Set();

	@Key("Please_enter_comment")
	String pleaseEnterComment();

	@Key("EuromapTemplate")
	String EuromapTemplate();

	@Key("COMMAND_STACKING")
	String commandStacking();

	@Key("DELETEFILE")
	String DELETEFILE();

	@Key("COMMAND_ELSE_IF")
	String commandElseIf();

	@Key("BlendRadiusWarning")
	String BlendRadiusWarning();

	@Key("TOUCH_CALIBRATE_OK_AND_RESTART")
	String touchCalibrateOkAndRestart();

	@Key("URCap_missing_remove")
	String urcapMissingRemove();

	@Key("This_node_sequence_is_locked_and_cannot_be_altered")
	String thisNodeSequenceIsLockedAndCannotBeAltered();

	@Key("internal")
	String internal();

	@Key("PolyScope_Installation_Files")
	String polyscopeInstallationFiles();

	@Key("COMMAND_SIMPLE_FORCE")
	String commandSimpleForce();

	@Key("Load_Program")
	String loadProgram();

	@Key("confirmDeleteAdvancedSettingsTitle")
	String confirmDeleteAdvancedSettingsTitle();

	@Key("Installation_variables_being_reset")
	String installationVariablesBeingReset();

	@Key("Paste")
	String Paste();

	@Key("Use_Template")
	String useTemplate();

	/**
	 * It takes the position as a String. cannotAutomoveToUndefinedPosition is the argument-less
	 * key.
	 */
	@Key("cannotAutomoveToPosition")
	String cannotAutomoveToPosition(String position);

	@Key("Program_status_stopped")
	String programStatusStopped();

	@Key("singleStepNotPossibleUntilProgramIsFullyDefined")
	String singleStepNotPossibleUntilProgramIsFullyDefined(String programName);

	/**
	 * It has the identical signature to coordinatesAsRadiansXYZ, so swapping the two calls
	 * compiles.
	 */
	@Key("coordinatesAsDegreesXYZ")
	String coordinatesAsDegreesXYZ(double x, double y, double z);

	@Key("firmwareUpdateFailureSuggestion")
	String firmwareUpdateFailureSuggestion();

	@Key("loadScriptFile")
	String loadScriptFile();

	@Key("You_cannot_delete_the_Main_Program")
	String youCannotDeleteTheMainProgram();

	@Key("IONone")
	String IONone();

	@Key("URCap_missing_install")
	String urcapMissingInstall();

	@Key("Program_correction")
	String programCorrection();

	@Key("Update")
	String Update();

	@Key("programMayNotBehaveDoToPre30VersionExplanation")
	String programMayNotBehaveDoToPre30VersionExplanation();

	@Key("confirmApplySafetySettingsOrRevertTitle")
	String confirmApplySafetySettingsOrRevertTitle();

	@Key("smoothTransitionHardTransition")
	String smoothTransitionHardTransition();

	@Key("Could_not_remove_node")
	String couldNotRemoveNode();

	@Key("Hide_SubProgram_Tree")
	String hideSubprogramTree();

	@Key("jointsVerification")
	String jointsVerification();

	@Key("SAFETY_TAB_LIMITS_BUBBLE_TITLE")
	String safetyTabLimitsBubbleTitle();

	@Key("JOINT_PART_D_CALIBRATION_ERROR_MODE")
	String jointPartDCalibrationErrorMode();

	/**
	 * The key Robot_ takes a name. The key Robot maps to the argument-less Robot(), so robot("x")
	 * and Robot() are different keys.
	 */
	@Key("Robot_")
	String robot(String name);

	@Key("toolWrenchLimitBenefitBullet2")
	String toolWrenchLimitBenefitBullet2();

	@Key("Popup_type")
	String popupType();

	@Key("toolWrenchLimitBenefitBullet1")
	String toolWrenchLimitBenefitBullet1();

	/**
	 * This is the last of the nine tolerance methods, with the same (double tolerance, String
	 * unit) signature as the rest.
	 */
	@Key("plusMinusToleranceNoDecimals")
	String plusMinusToleranceNoDecimals(double tolerance, String unit);

	@Key("noChildSupport")
	String noChildSupport();

	@Key("COMMAND_SUBPROGRAM")
	String commandSubprogram();

	@Key("COMMAND_THREAD")
	String commandThread();

	@Key("COMMAND_SCRIPT_LOAD")
	String commandScriptLoad();

	@Key("Load")
	String Load();

	@Key("robotFileNotFound")
	String robotFileNotFound(String fileName);

	@Key("confirmClearSubProgramExplanation")
	String confirmClearSubProgramExplanation(String subProgramName);

	/**
	 * Only the Explanation key of confirmOverwriteFile takes the file name. Title and Action take
	 * none.
	 */
	@Key("confirmOverwriteFileExplanation")
	String confirmOverwriteFileExplanation(String fileName);

	@Key("DefaultProgramFile_checkbox")
	String defaultprogramfileCheckbox();

	@Key("confirmLinearizedKinemeticInverseConversionExplanation")
	String confirmLinearizedKinemeticInverseConversionExplanation();

	@Key("Exit")
	String Exit();

	String get(final String key);

	boolean contains(final String key);

	/**
	 * The keys come back as an Iterable of Strings. It offers iteration only, with no size or
	 * lookup, so callers needing those must collect the keys themselves.
	 */
	Iterable<String> getKeys();
}
