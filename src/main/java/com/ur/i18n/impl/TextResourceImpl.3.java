/*
 * Supplies user-interface text by reading keyed strings from one ResourceBundle, with one accessor
 * per key. Every accessor follows the same pattern: it fetches the string under a fixed key, and
 * if anything throws, it returns that key wrapped in exclamation marks. A missing entry therefore
 * shows up on screen instead of failing the caller. Accessors that take arguments then fill each
 * argument into a brace-delimited token in the fetched template with String.replaceAll, one call
 * per token, in parameter order. The only shared state is the bundle field, which every accessor
 * reads and none writes.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/**
 * Looks up localized text strings from a resource bundle, with fallback
 * placeholder values and simple placeholder substitution.
 */
public class TextResourceImpl implements TextResource {

  /**
   * Every lookup reads this bundle on every call, so the bundle it holds decides the language of
   * all returned text. Its keys are case-sensitive, which is why On and ON below reach different
   * entries.
   */
  private ResourceBundle resource;

  /**
   * This is the plainest form of the shared pattern. The key passed to getString and the text
   * inside the fallback are the same literal, so renaming a key means changing both, or the
   * fallback will stop naming the entry that is absent.
   */
  @Override
  public String inputNames() {
    try {
      // getString throws MissingResourceException when neither the bundle nor its parents hold the
      // key, and ClassCastException when the stored value is not a String. Both land in the catch
      // below.
      return resource.getString("Input_Names");
    } catch (Exception e) {
      // The exception is discarded without logging. The caller gets !Input_Names! and can tell
      // that something failed only by the surrounding exclamation marks, not by why.
      return "!Input_Names!";
    }
  }

  @Override
  public String activePayload() {
    try {
      return resource.getString("activePayload");
    } catch (Exception e) {
      return "!activePayload!";
    }
  }

  @Override
  public String zeroPosition() {
    try {
      return resource.getString("zero_position");
    } catch (Exception e) {
      return "!zero_position!";
    }
  }

  @Override
  public String confirmResolveSafetyErrorsTitle() {
    try {
      return resource.getString("confirmResolveSafetyErrorsTitle");
    } catch (Exception e) {
      return "!confirmResolveSafetyErrorsTitle!";
    }
  }

  @Override
  public String tabCommand() {
    try {
      // Keys do not follow the method names. This one is upper case with underscores while the
      // method is camel case, so the literal here, not the method name, is what the bundle must
      // contain.
      return resource.getString("TAB_COMMAND");
    } catch (Exception e) {
      return "!TAB_COMMAND!";
    }
  }

  @Override
  public String threePositionEnablingInput() {
    try {
      return resource.getString("threePositionEnablingInput");
    } catch (Exception e) {
      return "!threePositionEnablingInput!";
    }
  }

  @Override
  public String AdvancedViewScript() {
    try {
      return resource.getString("AdvancedViewScript");
    } catch (Exception e) {
      return "!AdvancedViewScript!";
    }
  }

  @Override
  public String Start() {
    try {
      // Capitalised method names such as Start are declared by the TextResource contract this
      // class overrides, so they must keep that exact spelling.
      return resource.getString("Start");
    } catch (Exception e) {
      return "!Start!";
    }
  }

  @Override
  public String confirmKinemeticConversionTitle() {
    try {
      // The key is spelled exactly as the method is, and a bundle entry must match it character
      // for character to be found.
      return resource.getString("confirmKinemeticConversionTitle");
    } catch (Exception e) {
      return "!confirmKinemeticConversionTitle!";
    }
  }

  @Override
  public String Copy() {
    try {
      return resource.getString("Copy");
    } catch (Exception e) {
      return "!Copy!";
    }
  }

  @Override
  public String Program() {
    try {
      return resource.getString("Program");
    } catch (Exception e) {
      return "!Program!";
    }
  }

  @Override
  public String selected() {
    try {
      return resource.getString("selected");
    } catch (Exception e) {
      return "!selected!";
    }
  }

  @Override
  public String theNameWaypointIsReservedForUndefinedPositions() {
    try {
      // Long sentence-like keys are passed as written. The fallback repeats the whole key, so the
      // gap is easy to identify on screen.
      return resource.getString("The_name_Waypoint_is_reserved_for_undefined_positions");
    } catch (Exception e) {
      return "!The_name_Waypoint_is_reserved_for_undefined_positions!";
    }
  }

  /**
   * This is the first accessor with an argument. The template is fetched, and then every
   * occurrence of the token {fileName} is replaced; the braces are escaped because replaceAll
   * reads them as regex quantifier syntax.
   */
  @Override
  public String confirmChangeInstallationExplanation(String fileName) {
    try {
      String result = resource.getString("confirmChangeInstallationExplanation");
      // fileName + "" turns a null argument into the text null instead of throwing. replaceAll
      // also parses the replacement, so a dollar sign or backslash in fileName is read as a group
      // reference or escape. A malformed one throws IllegalArgumentException or
      // IndexOutOfBoundsException, and the catch turns that into the fallback. For example, a
      // template such as Load {fileName}? with fileName a.urp gives Load a.urp?.
      result = result.replaceAll("\\{fileName\\}", fileName + "");
      // A template with no {fileName} token comes back unchanged, and a template with several has
      // all of them replaced.
      return result;
    } catch (Exception e) {
      // Any failure, whether a missing key or a rejected replacement, returns the bare key name.
      // The argument does not appear in the fallback.
      return "!confirmChangeInstallationExplanation!";
    }
  }

  @Override
  public String removeColon() {
    try {
      return resource.getString("Remove_Colon");
    } catch (Exception e) {
      return "!Remove_Colon!";
    }
  }

  @Override
  public String saveAs() {
    try {
      return resource.getString("Save_As");
    } catch (Exception e) {
      return "!Save_As!";
    }
  }

  @Override
  public String urcapBrokenSuggestion() {
    try {
      return resource.getString("URCap_broken_suggestion");
    } catch (Exception e) {
      return "!URCap_broken_suggestion!";
    }
  }

  @Override
  public String motionTabTitle() {
    try {
      return resource.getString("motionTabTitle");
    } catch (Exception e) {
      return "!motionTabTitle!";
    }
  }

  @Override
  public String moveToThisPosition() {
    try {
      return resource.getString("Move_to_this_position");
    } catch (Exception e) {
      return "!Move_to_this_position!";
    }
  }

  @Override
  public String touchCalibratePointPrecisely() {
    try {
      return resource.getString("TOUCH_CALIBRATE_POINT_PRECISELY");
    } catch (Exception e) {
      return "!TOUCH_CALIBRATE_POINT_PRECISELY!";
    }
  }

  @Override
  public String confirmDowngradeAction() {
    try {
      return resource.getString("confirmDowngradeAction");
    } catch (Exception e) {
      return "!confirmDowngradeAction!";
    }
  }

  /**
   * This accessor formats the number itself before substituting it, unlike the other numeric
   * accessors, which use Java's default string form.
   */
  @Override
  public String plusTolerance(double numericValue, String unit) {
    try {
      String result = resource.getString("plusTolerance");
      // The pattern ##0.00 always prints two decimals and at least one integer digit, rounds
      // half-even, and has no grouping. So 1.5 gives 1.50, 0.125 gives 0.12, and 1234.5 gives
      // 1234.50. DecimalFormat uses the default locale's symbols, so the decimal separator may be
      // a comma, as in 1,50.
      String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
      // The token matched is the literal text {numericValue:double:##0.00}, so the template must
      // carry that exact type and pattern suffix. A token written as plain {numericValue} would be
      // left in place.
      result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}",
          numericValueformatted + "");
      // This runs on the text that already holds the formatted number. A null unit becomes the
      // word null, just as a null string argument does elsewhere.
      result = result.replaceAll("\\{unit\\}", unit + "");
      return result;
    } catch (Exception e) {
      return "!plusTolerance!";
    }
  }

  @Override
  public String startingProgram() {
    try {
      return resource.getString("Starting_Program");
    } catch (Exception e) {
      return "!Starting_Program!";
    }
  }

  @Override
  public String noWait() {
    try {
      return resource.getString("No_Wait");
    } catch (Exception e) {
      return "!No_Wait!";
    }
  }

  @Override
  public String popupVariableInput() {
    try {
      return resource.getString("POPUP_VARIABLE_INPUT");
    } catch (Exception e) {
      return "!POPUP_VARIABLE_INPUT!";
    }
  }

  @Override
  public String jointBootloaderMode() {
    try {
      return resource.getString("JOINT_BOOTLOADER_MODE");
    } catch (Exception e) {
      return "!JOINT_BOOTLOADER_MODE!";
    }
  }

  @Override
  public String reverseMovement() {
    try {
      return resource.getString("reverseMovement");
    } catch (Exception e) {
      return "!reverseMovement!";
    }
  }

  @Override
  public String Seconds() {
    try {
      return resource.getString("Seconds");
    } catch (Exception e) {
      return "!Seconds!";
    }
  }

  @Override
  public String IOActionStart() {
    try {
      return resource.getString("IOActionStart");
    } catch (Exception e) {
      return "!IOActionStart!";
    }
  }

  @Override
  public String errorInSafetySetupExplanation() {
    try {
      return resource.getString("errorInSafetySetupExplanation");
    } catch (Exception e) {
      return "!errorInSafetySetupExplanation!";
    }
  }

  @Override
  public String commandSwitch() {
    try {
      return resource.getString("COMMAND_SWITCH");
    } catch (Exception e) {
      return "!COMMAND_SWITCH!";
    }
  }

  @Override
  public String safetyPlaneDefaultName(int planeNumber) {
    try {
      String result = resource.getString("safetyPlaneDefaultName");
      // The token carries a type suffix, {planeNumber:int}. The int is appended as plain decimal
      // text, so 3 gives 3 and -3 gives -3. Digits and a minus sign are never special in a
      // replacement, so this substitution itself cannot throw.
      result = result.replaceAll("\\{planeNumber\\:int\\}", planeNumber + "");
      return result;
    } catch (Exception e) {
      return "!safetyPlaneDefaultName!";
    }
  }

  @Override
  public String AddActionDescription() {
    try {
      return resource.getString("AddActionDescription");
    } catch (Exception e) {
      return "!AddActionDescription!";
    }
  }

  @Override
  public String afterProgramLoadedError() {
    try {
      return resource.getString("After_Program_Loaded_Error");
    } catch (Exception e) {
      return "!After_Program_Loaded_Error!";
    }
  }

  @Override
  public String programTimeLarge() {
    try {
      return resource.getString("Program_time_large");
    } catch (Exception e) {
      return "!Program_time_large!";
    }
  }

  @Override
  public String Joggable() {
    try {
      return resource.getString("Joggable");
    } catch (Exception e) {
      return "!Joggable!";
    }
  }

  @Override
  public String urcapContactinfo() {
    try {
      return resource.getString("URCap_ContactInfo");
    } catch (Exception e) {
      return "!URCap_ContactInfo!";
    }
  }

  @Override
  public String confirmDeleteVariableTitle() {
    try {
      return resource.getString("confirmDeleteVariableTitle");
    } catch (Exception e) {
      return "!confirmDeleteVariableTitle!";
    }
  }

  @Override
  public String commandPopup() {
    try {
      return resource.getString("COMMAND_POPUP");
    } catch (Exception e) {
      return "!COMMAND_POPUP!";
    }
  }

  @Override
  public String ModifyPointNumber(int number) {
    try {
      String result = resource.getString("ModifyPointNumber");
      // This uses the same int substitution as the plane name, with the token {number:int}. Zero
      // is inserted as 0, with no padding or grouping.
      result = result.replaceAll("\\{number\\:int\\}", number + "");
      return result;
    } catch (Exception e) {
      return "!ModifyPointNumber!";
    }
  }

  @Override
  public String Developer() {
    try {
      return resource.getString("Developer");
    } catch (Exception e) {
      return "!Developer!";
    }
  }

  @Override
  public String confirmLinkWaypointTitle(String waypointName) {
    try {
      String result = resource.getString("confirmLinkWaypointTitle");
      // waypointName goes in as given. A name such as $1 is read by replaceAll as a reference to a
      // group the token pattern does not have, so it throws, and the title falls back to the bare
      // key.
      result = result.replaceAll("\\{waypointName\\}", waypointName + "");
      return result;
    } catch (Exception e) {
      return "!confirmLinkWaypointTitle!";
    }
  }

  @Override
  public String SafeguardResetDisabledWarning() {
    try {
      return resource.getString("SafeguardResetDisabledWarning");
    } catch (Exception e) {
      return "!SafeguardResetDisabledWarning!";
    }
  }

  @Override
  public String urcapsInstallationTabTitle() {
    try {
      return resource.getString("urcapsInstallationTabTitle");
    } catch (Exception e) {
      return "!urcapsInstallationTabTitle!";
    }
  }

  @Override
  public String On() {
    try {
      // This reads the key On. ON further down reads a separate entry, so the two may carry
      // different text.
      return resource.getString("On");
    } catch (Exception e) {
      return "!On!";
    }
  }

  @Override
  public String youCannotCopyTheVariablesSetup() {
    try {
      return resource.getString("You_cannot_copy_the_Variables_Setup");
    } catch (Exception e) {
      return "!You_cannot_copy_the_Variables_Setup!";
    }
  }

  @Override
  public String commandEuromap67WaitForItem() {
    try {
      // The mixed case after the prefix, Wait_for_Item, is part of the key and must be matched
      // exactly.
      return resource.getString("COMMAND_EUROMAP67_Wait_for_Item");
    } catch (Exception e) {
      return "!COMMAND_EUROMAP67_Wait_for_Item!";
    }
  }

  @Override
  public String toolCommInstallDetail() {
    try {
      return resource.getString("toolCommInstallDetail");
    } catch (Exception e) {
      return "!toolCommInstallDetail!";
    }
  }

  @Override
  public String confirmChangeInstallationAction() {
    try {
      return resource.getString("confirmChangeInstallationAction");
    } catch (Exception e) {
      return "!confirmChangeInstallationAction!";
    }
  }

  @Override
  public String loopWhileTrue() {
    try {
      return resource.getString("loopWhileTrue");
    } catch (Exception e) {
      return "!loopWhileTrue!";
    }
  }

  @Override
  public String notConnectedToControllerPleaseRestartController() {
    try {
      return resource.getString("Not_Connected_to_Controller_Please_Restart_Controller");
    } catch (Exception e) {
      return "!Not_Connected_to_Controller_Please_Restart_Controller!";
    }
  }

  @Override
  public String CannotSuppressNode() {
    try {
      return resource.getString("CannotSuppressNode");
    } catch (Exception e) {
      return "!CannotSuppressNode!";
    }
  }

  @Override
  public String robotStop() {
    try {
      return resource.getString("robotStop");
    } catch (Exception e) {
      return "!robotStop!";
    }
  }

  @Override
  public String safetyLimitsMaxJointSpeed() {
    try {
      return resource.getString("SAFETY_limits_max_joint_speed");
    } catch (Exception e) {
      return "!SAFETY_limits_max_joint_speed!";
    }
  }

  @Override
  public String No() {
    try {
      return resource.getString("No");
    } catch (Exception e) {
      return "!No!";
    }
  }

  @Override
  public String ON() {
    try {
      return resource.getString("ON");
    } catch (Exception e) {
      return "!ON!";
    }
  }

  @Override
  public String searchingForIndexDataOnUsbDevice() {
    try {
      return resource.getString("Searching_for_index_data_on_USB_device");
    } catch (Exception e) {
      return "!Searching_for_index_data_on_USB_device!";
    }
  }

  @Override
  public String addNewSignal() {
    try {
      return resource.getString("addNewSignal");
    } catch (Exception e) {
      return "!addNewSignal!";
    }
  }

  @Override
  public String OK() {
    try {
      // Even a short label like OK falls back to the marked form, so a missing entry shows !OK!
      // rather than an empty button.
      return resource.getString("OK");
    } catch (Exception e) {
      return "!OK!";
    }
  }

  @Override
  public String StopTimer() {
    try {
      return resource.getString("StopTimer");
    } catch (Exception e) {
      return "!StopTimer!";
    }
  }

  @Override
  public String nodeMustBeAtTheTopLevel(String nodeName) {
    try {
      String result = resource.getString("nodeMustBeAtTheTopLevel");
      // Only the {nodeName} token is touched. Any other braces in the template stay literal.
      result = result.replaceAll("\\{nodeName\\}", nodeName + "");
      return result;
    } catch (Exception e) {
      return "!nodeMustBeAtTheTopLevel!";
    }
  }

  @Override
  public String unlimitedLimits() {
    try {
      return resource.getString("unlimitedLimits");
    } catch (Exception e) {
      return "!unlimitedLimits!";
    }
  }

  @Override
  public String emergencyStopped() {
    try {
      return resource.getString("EMERGENCY_STOPPED");
    } catch (Exception e) {
      return "!EMERGENCY_STOPPED!";
    }
  }

  @Override
  public String AddUntilDistanceWarning() {
    try {
      return resource.getString("AddUntilDistanceWarning");
    } catch (Exception e) {
      return "!AddUntilDistanceWarning!";
    }
  }

  @Override
  public String parity() {
    try {
      return resource.getString("parity");
    } catch (Exception e) {
      return "!parity!";
    }
  }

  @Override
  public String confirmChangeMotionExplanation() {
    try {
      return resource.getString("confirmChangeMotionExplanation");
    } catch (Exception e) {
      return "!confirmChangeMotionExplanation!";
    }
  }

  /**
   * Two tokens are filled in sequence on the same string. Because modbusName is inserted first, a
   * name that itself contains the text {ipAddress} is replaced again in the second pass. For
   * example, modbusName A{ipAddress} with ipAddress B yields AB wherever {modbusName} stood.
   */
  @Override
  public String confirmDeleteModbusSignalExplanation(String modbusName, String ipAddress) {
    try {
      String result = resource.getString("confirmDeleteModbusSignalExplanation");
      result = result.replaceAll("\\{modbusName\\}", modbusName + "");
      // This works on the already partly filled result. If the first replaceAll threw, this line
      // is never reached and the whole message falls back.
      result = result.replaceAll("\\{ipAddress\\}", ipAddress + "");
      return result;
    } catch (Exception e) {
      return "!confirmDeleteModbusSignalExplanation!";
    }
  }

  @Override
  public String unlock() {
    try {
      return resource.getString("unlock");
    } catch (Exception e) {
      return "!unlock!";
    }
  }

  @Override
  public String removeNode(String nodeType) {
    try {
      String result = resource.getString("removeNode");
      // nodeType is inserted verbatim, so its case and wording come from the caller, not from the
      // bundle.
      result = result.replaceAll("\\{nodeType\\}", nodeType + "");
      return result;
    } catch (Exception e) {
      return "!removeNode!";
    }
  }

  @Override
  public String ContinuousPulse() {
    try {
      return resource.getString("ContinuousPulse");
    } catch (Exception e) {
      return "!ContinuousPulse!";
    }
  }

  @Override
  public String warningStayClearOfRobotWhenStarting() {
    try {
      return resource.getString("warningStayClearOfRobotWhenStarting");
    } catch (Exception e) {
      return "!warningStayClearOfRobotWhenStarting!";
    }
  }

  @Override
  public String confirmFormatUsbDriveExplanation() {
    try {
      return resource.getString("confirmFormatUsbDriveExplanation");
    } catch (Exception e) {
      return "!confirmFormatUsbDriveExplanation!";
    }
  }

  @Override
  public String urcapErrorcontact() {
    try {
      return resource.getString("URCap_ErrorContact");
    } catch (Exception e) {
      return "!URCap_ErrorContact!";
    }
  }

  @Override
  public String errorInRenameDirectoryName() {
    try {
      return resource.getString("errorInRenameDirectoryName");
    } catch (Exception e) {
      return "!errorInRenameDirectoryName!";
    }
  }

  @Override
  public String goToProblem() {
    try {
      return resource.getString("Go_to_problem");
    } catch (Exception e) {
      return "!Go_to_problem!";
    }
  }

  @Override
  public String urcapSelectfile() {
    try {
      return resource.getString("URCap_SelectFile");
    } catch (Exception e) {
      return "!URCap_SelectFile!";
    }
  }

  @Override
  public String Box() {
    try {
      return resource.getString("Box");
    } catch (Exception e) {
      return "!Box!";
    }
  }

  @Override
  public String ShowFavorite() {
    try {
      return resource.getString("ShowFavorite");
    } catch (Exception e) {
      return "!ShowFavorite!";
    }
  }

  @Override
  public String showAdvancedOptions() {
    try {
      return resource.getString("Show_advanced_options");
    } catch (Exception e) {
      return "!Show_advanced_options!";
    }
  }

  @Override
  public String confirmLoadInstallationForProgramAction() {
    try {
      return resource.getString("confirmLoadInstallationForProgramAction");
    } catch (Exception e) {
      return "!confirmLoadInstallationForProgramAction!";
    }
  }

  @Override
  public String addNewPoint() {
    try {
      return resource.getString("Add_new_point");
    } catch (Exception e) {
      return "!Add_new_point!";
    }
  }

  @Override
  public String linePosition(String line) {
    try {
      String result = resource.getString("Line_position");
      // The line arrives as a String, not a number, so the caller decides its format. It is
      // inserted as is under the token {line}.
      result = result.replaceAll("\\{line\\}", line + "");
      return result;
    } catch (Exception e) {
      return "!Line_position!";
    }
  }

  @Override
  public String confirmApplySafetySettingsOrRevertCancel() {
    try {
      return resource.getString("confirmApplySafetySettingsOrRevertCancel");
    } catch (Exception e) {
      return "!confirmApplySafetySettingsOrRevertCancel!";
    }
  }

  @Override
  public String Suggestion() {
    try {
      return resource.getString("Suggestion");
    } catch (Exception e) {
      return "!Suggestion!";
    }
  }

  @Override
  public String setTo() {
    try {
      return resource.getString("Set_to");
    } catch (Exception e) {
      return "!Set_to!";
    }
  }

  @Override
  public String errorChecksumFailedWhenLoadingSafetySettingsExplanation() {
    try {
      return resource.getString("errorChecksumFailedWhenLoadingSafetySettingsExplanation");
    } catch (Exception e) {
      return "!errorChecksumFailedWhenLoadingSafetySettingsExplanation!";
    }
  }

  @Override
  public String jointFaultMode() {
    try {
      return resource.getString("JOINT_FAULT_MODE");
    } catch (Exception e) {
      return "!JOINT_FAULT_MODE!";
    }
  }

  @Override
  public String loadInstallation() {
    try {
      // The key ends with an underscore, and the fallback keeps it. A bundle entry named
      // Load_Installation without the underscore would not be found.
      return resource.getString("Load_Installation_");
    } catch (Exception e) {
      return "!Load_Installation_!";
    }
  }

  @Override
  public String point1To2IntervalCount() {
    try {
      return resource.getString("Point_1_to_2_interval_count");
    } catch (Exception e) {
      return "!Point_1_to_2_interval_count!";
    }
  }

  @Override
  public String SafetySys() {
    try {
      return resource.getString("SafetySys");
    } catch (Exception e) {
      return "!SafetySys!";
    }
  }

  @Override
  public String URCapDifferentVersionTitle() {
    try {
      return resource.getString("URCapDifferentVersionTitle");
    } catch (Exception e) {
      return "!URCapDifferentVersionTitle!";
    }
  }

  @Override
  public String subprogramContainsASubProgramCall(String subProgramName) {
    try {
      String result = resource.getString("subprogramContainsASubProgramCall");
      // The same single-token substitution applies, with {subProgramName}. A null name shows as
      // null in the sentence.
      result = result.replaceAll("\\{subProgramName\\}", subProgramName + "");
      return result;
    } catch (Exception e) {
      return "!subprogramContainsASubProgramCall!";
    }
  }

  @Override
  public String activeURCaps() {
    try {
      return resource.getString("activeURCaps");
    } catch (Exception e) {
      return "!activeURCaps!";
    }
  }

  /**
   * Unlike plusTolerance, the double is inserted with Double.toString rather than a DecimalFormat.
   * So 2.5 gives 2.5, 3 gives 3.0 and 0.0001 gives 1.0E-4, always with a dot as the separator
   * whatever the locale.
   */
  @Override
  public String invalidDecelerationValue(double acceleration, String units) {
    try {
      String result = resource.getString("invalidDecelerationValue");
      // The token {acceleration:double} has no pattern suffix, which matches this unformatted
      // insertion. A template written with a pattern suffix would not match and would keep its
      // token.
      result = result.replaceAll("\\{acceleration\\:double\\}", acceleration + "");
      // The units are substituted after the number, into the same working string.
      result = result.replaceAll("\\{units\\}", units + "");
      return result;
    } catch (Exception e) {
      return "!invalidDecelerationValue!";
    }
  }

  @Override
  public String confirmLinkFeaturesCancel() {
    try {
      return resource.getString("confirmLinkFeaturesCancel");
    } catch (Exception e) {
      return "!confirmLinkFeaturesCancel!";
    }
  }

  @Override
  public String tabLog() {
    try {
      return resource.getString("TAB_LOG");
    } catch (Exception e) {
      return "!TAB_LOG!";
    }
  }

  @Override
  public String modbusUnitIpAddress() {
    try {
      return resource.getString("Modbus_Unit_IP_Address");
    } catch (Exception e) {
      return "!Modbus_Unit_IP_Address!";
    }
  }

  @Override
  public String smoothTransitionSafetySystemDescriptionG5() {
    try {
      // G5 is part of the key as written. Only this one key is tried, so no other entry is looked
      // up when it is absent.
      return resource.getString("smoothTransitionSafetySystemDescriptionG5");
    } catch (Exception e) {
      return "!smoothTransitionSafetySystemDescriptionG5!";
    }
  }

  @Override
  public String commandVariablePopup() {
    try {
      return resource.getString("COMMAND_VARIABLE_POPUP");
    } catch (Exception e) {
      return "!COMMAND_VARIABLE_POPUP!";
    }
  }

  @Override
  public String Approach() {
    try {
      return resource.getString("Approach");
    } catch (Exception e) {
      return "!Approach!";
    }
  }

  @Override
  public String guiMainWindowTitle() {
    try {
      // The main window title uses the same exclamation-mark fallback, so an incomplete bundle
      // shows the marked key rather than an empty title.
      return resource.getString("GUI_MAIN_WINDOW_TITLE");
    } catch (Exception e) {
      return "!GUI_MAIN_WINDOW_TITLE!";
    }
  }

  @Override
  public String splashScreenLoading() {
    try {
      return resource.getString("splashScreenLoading");
    } catch (Exception e) {
      return "!splashScreenLoading!";
    }
  }

  @Override
  public String chooseADifferentNameForTheSubProgram() {
    try {
      // Like every no-argument accessor here, this returns the bundle's text unaltered. Any braces
      // in that text stay literal, because only accessors with parameters substitute tokens.
      return resource.getString("chooseADifferentNameForTheSubProgram");
    } catch (Exception e) {
      return "!chooseADifferentNameForTheSubProgram!";
    }
  }
}
