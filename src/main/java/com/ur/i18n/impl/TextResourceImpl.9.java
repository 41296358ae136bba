/*
 * Turns fixed keys into localized UI strings by reading them from one shared ResourceBundle field,
 * with one interface method per key. Plain getters return the bundle entry as it is. Parameterized
 * methods fetch a template and rewrite each {name} or {name:type[:pattern]} placeholder with
 * String.replaceAll, formatting doubles with DecimalFormat first. One method also splices other
 * bundle entries into its template through {@key} placeholders. Every body catches Exception, so a
 * missing key, an unusable bundle or a failed substitution never propagates; the caller gets the
 * key wrapped in exclamation marks instead.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/**
 * Looks up localized UI text from a resource bundle and fills in
 * placeholders with values such as distances, units, names and numbers.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * Every method reads this field on each call, so the returned text depends on whatever bundle
	 * it holds at that moment. No method here writes it. If it is null, the NullPointerException
	 * from getString is caught and each method returns its "!key!" fallback.
	 */
	private ResourceBundle resource;

	/**
	 * Fills two int bounds and a unit into the Error_Distance_Value_Range template. For a template
	 * "between {min:int} and {max:int} {unit}" with arguments 5, 500 and "mm", the result is
	 * "between 5 and 500 mm". Any failure, including a MissingResourceException for the key,
	 * returns "!Error_Distance_Value_Range!" rather than a partly filled string.
	 */
	@Override
	public String errorDistanceValueRange(int min, int max, String unit) {
		
		try {
			String result = resource.getString("Error_Distance_Value_Range");
	
			// The braces are escaped because they are regex metacharacters for replaceAll. Every
			// occurrence of the literal {min:int} is replaced, and a template without it passes
			// through unchanged. Concatenating with "" renders the int in plain decimal with no
			// grouping, so -3 becomes "-3" and 12000 becomes "12000".
			result = result.replaceAll("\\{min\\:int\\}", min+"");
	
			result = result.replaceAll("\\{max\\:int\\}", max+"");
	
			// A null unit becomes the text "null" through concatenation. replaceAll also parses
			// the replacement, so a unit containing '$' or a backslash is read as a group
			// reference or escape. For example, "$1" refers to a group the pattern lacks, throws,
			// and the method returns its fallback.
			result = result.replaceAll("\\{unit\\}", unit+"");
	
			return result;
		} catch (Exception e) {
			return "!Error_Distance_Value_Range!";
		}
	
	}
	/**
	 * A typical plain getter: it returns the bundle entry for basicSettings verbatim, and a
	 * MissingResourceException or any other failure yields "!basicSettings!". All no-argument
	 * methods below follow this shape. Only the key differs, and it need not match the method
	 * name.
	 */
	@Override
	public String basicSettings() {
		
		try {
			return resource.getString("basicSettings");
		} catch (Exception e) {
			return "!basicSettings!";
		}
	
	}
	@Override
	public String defaultprogramfileExplanation() {
		
		try {
			return resource.getString("DefaultProgramFile_explanation");
		} catch (Exception e) {
			return "!DefaultProgramFile_explanation!";
		}
	
	}
	@Override
	public String confirmUpdateTitle() {
		
		try {
			return resource.getString("confirmUpdateTitle");
		} catch (Exception e) {
			return "!confirmUpdateTitle!";
		}
	
	}
	@Override
	public String ChecksumChangedForInstallationText() {
		
		try {
			return resource.getString("ChecksumChangedForInstallationText");
		} catch (Exception e) {
			return "!ChecksumChangedForInstallationText!";
		}
	
	}
	/**
	 * Uses the same substitution scheme with a numeric line number and free-text title, and
	 * replaces lineno first. Because {lineno:int} is replaced before the title is inserted, a
	 * title that itself contains "{lineno:int}" stays as written. A title containing
	 * "{title:String}" also stays, since replaceAll does not rescan inserted text.
	 */
	@Override
	public String linePositionTitle(int lineno, String title) {
		
		try {
			String result = resource.getString("Line_position_title");
	
			result = result.replaceAll("\\{lineno\\:int\\}", lineno+"");
	
			result = result.replaceAll("\\{title\\:String\\}", title+"");
	
			return result;
		} catch (Exception e) {
			return "!Line_position_title!";
		}
	
	}
	@Override
	public String toolCommIOInfo() {
		
		try {
			return resource.getString("toolCommIOInfo");
		} catch (Exception e) {
			return "!toolCommIOInfo!";
		}
	
	}
	@Override
	public String pleaseEnterTextToBeDisplayedInTheProgramTree() {
		
		try {
			return resource.getString("Please_enter_text_to_be_displayed_in_the_program_tree");
		} catch (Exception e) {
			return "!Please_enter_text_to_be_displayed_in_the_program_tree!";
		}
	
	}
	@Override
	public String Wait() {
		
		try {
			return resource.getString("Wait");
		} catch (Exception e) {
			return "!Wait!";
		}
	
	}
	@Override
	public String clearPassword() {
		
		try {
			return resource.getString("clearPassword");
		} catch (Exception e) {
			return "!clearPassword!";
		}
	
	}
	@Override
	public String analogInput() {
		
		try {
			return resource.getString("analogInput");
		} catch (Exception e) {
			return "!analogInput!";
		}
	
	}
	@Override
	public String confirmDeleteModbusUnitAction() {
		
		try {
			return resource.getString("confirmDeleteModbusUnitAction");
		} catch (Exception e) {
			return "!confirmDeleteModbusUnitAction!";
		}
	
	}
	@Override
	public String safetyInfiniteRevoluteWrist3() {
		
		try {
			return resource.getString("SAFETY_infinite_revolute_wrist3");
		} catch (Exception e) {
			return "!SAFETY_infinite_revolute_wrist3!";
		}
	
	}
	@Override
	public String UseSharedDeceleration() {
		
		try {
			return resource.getString("UseSharedDeceleration");
		} catch (Exception e) {
			return "!UseSharedDeceleration!";
		}
	
	}
	@Override
	public String urcapRestartrequired() {
		
		try {
			return resource.getString("URCap_RestartRequired");
		} catch (Exception e) {
			return "!URCap_RestartRequired!";
		}
	
	}
	@Override
	public String installationNotFoundManualModePopupDescription() {
		
		try {
			return resource.getString("installationNotFoundManualModePopupDescription");
		} catch (Exception e) {
			return "!installationNotFoundManualModePopupDescription!";
		}
	
	}
	@Override
	public String setDigitalOutput() {
		
		try {
			return resource.getString("Set_Digital_Output");
		} catch (Exception e) {
			return "!Set_Digital_Output!";
		}
	
	}
	@Override
	public String thisSectionCannotBeAltered() {
		
		try {
			return resource.getString("This_section_cannot_be_altered");
		} catch (Exception e) {
			return "!This_section_cannot_be_altered!";
		}
	
	}
	@Override
	public String planeTeachSecondPointDescription() {
		
		try {
			return resource.getString("planeTeachSecondPointDescription");
		} catch (Exception e) {
			return "!planeTeachSecondPointDescription!";
		}
	
	}
	/**
	 * Both values are strings here, and distanceValue is substituted first. A distanceValue
	 * containing "{unit}" therefore has that text replaced by unit in the second pass. The caller
	 * supplies distanceValue already formatted; no number formatting happens in this method.
	 */
	@Override
	public String retractOnContact(String distanceValue, String unit) {
		
		try {
			String result = resource.getString("retractOnContact");
	
			result = result.replaceAll("\\{distanceValue\\}", distanceValue+"");
	
			result = result.replaceAll("\\{unit\\}", unit+"");
	
			return result;
		} catch (Exception e) {
			return "!retractOnContact!";
		}
	
	}
	@Override
	public String specifyWhenTheNextStackPositionIsReached() {
		
		try {
			return resource.getString("specifyWhenTheNextStackPositionIsReached");
		} catch (Exception e) {
			return "!specifyWhenTheNextStackPositionIsReached!";
		}
	
	}
	@Override
	public String wizardPointSetPosition() {
		
		try {
			return resource.getString("wizardPointSetPosition");
		} catch (Exception e) {
			return "!wizardPointSetPosition!";
		}
	
	}
	@Override
	public String commandLoop() {
		
		try {
			return resource.getString("COMMAND_LOOP");
		} catch (Exception e) {
			return "!COMMAND_LOOP!";
		}
	
	}
	/**
	 * The key is "To_" with its trailing underscore. The fallback repeats the exact key, so a
	 * missing entry shows "!To_!".
	 */
	@Override
	public String to() {
		
		try {
			return resource.getString("To_");
		} catch (Exception e) {
			return "!To_!";
		}
	
	}
	@Override
	public String speedLimit() {
		
		try {
			return resource.getString("speedLimit");
		} catch (Exception e) {
			return "!speedLimit!";
		}
	
	}
	@Override
	public String AddUntil() {
		
		try {
			return resource.getString("AddUntil");
		} catch (Exception e) {
			return "!AddUntil!";
		}
	
	}
	@Override
	public String normalModeColumnHeader() {
		
		try {
			return resource.getString("normalModeColumnHeader");
		} catch (Exception e) {
			return "!normalModeColumnHeader!";
		}
	
	}
	@Override
	public String commandScript() {
		
		try {
			return resource.getString("COMMAND_SCRIPT");
		} catch (Exception e) {
			return "!COMMAND_SCRIPT!";
		}
	
	}
	@Override
	public String errorChecksumFailedWhenLoadingSafetySettingsTitle() {
		
		try {
			return resource.getString("errorChecksumFailedWhenLoadingSafetySettingsTitle");
		} catch (Exception e) {
			return "!errorChecksumFailedWhenLoadingSafetySettingsTitle!";
		}
	
	}
	@Override
	public String networkNotConnected() {
		
		try {
			return resource.getString("networkNotConnected");
		} catch (Exception e) {
			return "!networkNotConnected!";
		}
	
	}
	@Override
	public String tabSetup() {
		
		try {
			return resource.getString("TAB_SETUP");
		} catch (Exception e) {
			return "!TAB_SETUP!";
		}
	
	}
	@Override
	public String pleaseSelectTheTime() {
		
		try {
			return resource.getString("Please_select_the_time");
		} catch (Exception e) {
			return "!Please_select_the_time!";
		}
	
	}
	@Override
	public String untilToolContactDescription() {
		
		try {
			return resource.getString("untilToolContactDescription");
		} catch (Exception e) {
			return "!untilToolContactDescription!";
		}
	
	}
	@Override
	public String CenterOfGravity() {
		
		try {
			return resource.getString("CenterOfGravity");
		} catch (Exception e) {
			return "!CenterOfGravity!";
		}
	
	}
	@Override
	public String fieldbus() {
		
		try {
			return resource.getString("fieldbus");
		} catch (Exception e) {
			return "!fieldbus!";
		}
	
	}
	@Override
	public String toolIOTab() {
		
		try {
			return resource.getString("toolIOTab");
		} catch (Exception e) {
			return "!toolIOTab!";
		}
	
	}
	@Override
	public String Suppress() {
		
		try {
			return resource.getString("Suppress");
		} catch (Exception e) {
			return "!Suppress!";
		}
	
	}
	@Override
	public String smoothTransitionDescription() {
		
		try {
			return resource.getString("smoothTransitionDescription");
		} catch (Exception e) {
			return "!smoothTransitionDescription!";
		}
	
	}
	@Override
	public String confirmConvertSafetyToG5Cancel() {
		
		try {
			return resource.getString("confirmConvertSafetyToG5Cancel");
		} catch (Exception e) {
			return "!confirmConvertSafetyToG5Cancel!";
		}
	
	}
	@Override
	public String ActionInProgram() {
		
		try {
			return resource.getString("ActionInProgram");
		} catch (Exception e) {
			return "!ActionInProgram!";
		}
	
	}
	@Override
	public String saveBeforeChangesTakeEffect() {
		
		try {
			return resource.getString("saveBeforeChangesTakeEffect");
		} catch (Exception e) {
			return "!saveBeforeChangesTakeEffect!";
		}
	
	}
	@Override
	public String InitialValue() {
		
		try {
			return resource.getString("InitialValue");
		} catch (Exception e) {
			return "!InitialValue!";
		}
	
	}
	@Override
	public String tabMove() {
		
		try {
			return resource.getString("TAB_MOVE");
		} catch (Exception e) {
			return "!TAB_MOVE!";
		}
	
	}
	@Override
	public String ChecksumChangedForInstallationTitle() {
		
		try {
			return resource.getString("ChecksumChangedForInstallationTitle");
		} catch (Exception e) {
			return "!ChecksumChangedForInstallationTitle!";
		}
	
	}
	@Override
	public String undefinedInBrackets() {
		
		try {
			return resource.getString("UNDEFINED_IN_BRACKETS");
		} catch (Exception e) {
			return "!UNDEFINED_IN_BRACKETS!";
		}
	
	}
	/**
	 * The bundle key "Digital_Input" differs from the method name in case and underscores. The
	 * getString literal and the fallback text both carry the key, so a rename has to change both
	 * together.
	 */
	@Override
	public String digitalInput() {
		
		try {
			return resource.getString("Digital_Input");
		} catch (Exception e) {
			return "!Digital_Input!";
		}
	
	}
	@Override
	public String iofilterConfigurable() {
		
		try {
			return resource.getString("IOFilter_Configurable");
		} catch (Exception e) {
			return "!IOFilter_Configurable!";
		}
	
	}
	@Override
	public String untilToolForceThreshold() {
		
		try {
			return resource.getString("untilToolForceThreshold");
		} catch (Exception e) {
			return "!untilToolForceThreshold!";
		}
	
	}
	@Override
	public String socketStatusConnectionRefused() {
		
		try {
			return resource.getString("socketStatusConnectionRefused");
		} catch (Exception e) {
			return "!socketStatusConnectionRefused!";
		}
	
	}
	@Override
	public String sharedParameters() {
		
		try {
			return resource.getString("Shared_Parameters");
		} catch (Exception e) {
			return "!Shared_Parameters!";
		}
	
	}
	@Override
	public String unreachableFeature() {
		
		try {
			return resource.getString("Unreachable_feature");
		} catch (Exception e) {
			return "!Unreachable_feature!";
		}
	
	}
	/**
	 * The key ends in two underscores, "In_Progress__", and must match the bundle entry character
	 * for character.
	 */
	@Override
	public String inProgress() {
		
		try {
			return resource.getString("In_Progress__");
		} catch (Exception e) {
			return "!In_Progress__!";
		}
	
	}
	@Override
	public String scriptCode() {
		
		try {
			return resource.getString("Script_Code");
		} catch (Exception e) {
			return "!Script_Code!";
		}
	
	}
	@Override
	public String AddAction() {
		
		try {
			return resource.getString("AddAction");
		} catch (Exception e) {
			return "!AddAction!";
		}
	
	}
	@Override
	public String installationSetupTcp() {
		
		try {
			return resource.getString("INSTALLATION_SETUP_TCP");
		} catch (Exception e) {
			return "!INSTALLATION_SETUP_TCP!";
		}
	
	}
	@Override
	public String Euromap67() {
		
		try {
			return resource.getString("Euromap67");
		} catch (Exception e) {
			return "!Euromap67!";
		}
	
	}
	@Override
	public String joint6Name() {
		
		try {
			return resource.getString("Joint_6_name");
		} catch (Exception e) {
			return "!Joint_6_name!";
		}
	
	}
	@Override
	public String defaultGateway() {
		
		try {
			return resource.getString("Default_gateway");
		} catch (Exception e) {
			return "!Default_gateway!";
		}
	
	}
	@Override
	public String confirmUnsavedInstallationChangesLoadAction() {
		
		try {
			return resource.getString("confirmUnsavedInstallationChangesLoadAction");
		} catch (Exception e) {
			return "!confirmUnsavedInstallationChangesLoadAction!";
		}
	
	}
	@Override
	public String AddUntilIOWarning() {
		
		try {
			return resource.getString("AddUntilIOWarning");
		} catch (Exception e) {
			return "!AddUntilIOWarning!";
		}
	
	}
	@Override
	public String valueCannotBeGreaterThanMaximum() {
		
		try {
			return resource.getString("valueCannotBeGreaterThanMaximum");
		} catch (Exception e) {
			return "!valueCannotBeGreaterThanMaximum!";
		}
	
	}
	@Override
	public String autostartdefaultprogramWarning() {
		
		try {
			return resource.getString("AutostartDefaultProgram_warning");
		} catch (Exception e) {
			return "!AutostartDefaultProgram_warning!";
		}
	
	}
	@Override
	public String disconnectedFromController() {
		
		try {
			return resource.getString("DISCONNECTED_FROM_CONTROLLER");
		} catch (Exception e) {
			return "!DISCONNECTED_FROM_CONTROLLER!";
		}
	
	}
	@Override
	public String circleMoveOrientation() {
		
		try {
			return resource.getString("Circle_Move_Orientation");
		} catch (Exception e) {
			return "!Circle_Move_Orientation!";
		}
	
	}
	@Override
	public String valueIsSmallerThanInNormalMode() {
		
		try {
			return resource.getString("valueIsSmallerThanInNormalMode");
		} catch (Exception e) {
			return "!valueIsSmallerThanInNormalMode!";
		}
	
	}
	@Override
	public String Cancel() {
		
		try {
			return resource.getString("Cancel");
		} catch (Exception e) {
			return "!Cancel!";
		}
	
	}
	/**
	 * Rounds the double to a whole number before substitution. DecimalFormat "##0" keeps at least
	 * one integer digit, no fraction and no grouping, and rounds half-even: 2.5 gives "2", 3.5
	 * gives "4", 0.4 gives "0" and 1234.6 gives "1235". The formatter is built on each call with
	 * the default locale's symbols.
	 */
	@Override
	public String plusToleranceNoDecimals(double numericValue, String unit) {
		
		try {
			String result = resource.getString("plusToleranceNoDecimals");
	
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
	
			// The template must carry the same pattern text, {numericValue:double:##0}. The '#'
			// characters have no regex meaning here. The pattern written in the template is only
			// matched and never read; the number is always formatted with the pattern hard-coded
			// above.
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", numericValueformatted+"");
	
	
			result = result.replaceAll("\\{unit\\}", unit+"");
	
			return result;
		} catch (Exception e) {
			return "!plusToleranceNoDecimals!";
		}
	
	}
	@Override
	public String failedToUnpackUpdate(String fileName) {
		
		try {
			String result = resource.getString("failedToUnpackUpdate");
	
			result = result.replaceAll("\\{fileName\\}", fileName+"");
	
			return result;
		} catch (Exception e) {
			return "!failedToUnpackUpdate!";
		}
	
	}
	@Override
	public String RecalculateMotions() {
		
		try {
			return resource.getString("RecalculateMotions");
		} catch (Exception e) {
			return "!RecalculateMotions!";
		}
	
	}
	@Override
	public String Current() {
		
		try {
			return resource.getString("Current");
		} catch (Exception e) {
			return "!Current!";
		}
	
	}
	@Override
	public String restartController() {
		
		try {
			return resource.getString("RESTART_CONTROLLER");
		} catch (Exception e) {
			return "!RESTART_CONTROLLER!";
		}
	
	}
	@Override
	public String UntilDistance() {
		
		try {
			return resource.getString("UntilDistance");
		} catch (Exception e) {
			return "!UntilDistance!";
		}
	
	}
	@Override
	public String High() {
		
		try {
			return resource.getString("High");
		} catch (Exception e) {
			return "!High!";
		}
	
	}
	@Override
	public String popupTextInput() {
		
		try {
			return resource.getString("POPUP_TEXT_INPUT");
		} catch (Exception e) {
			return "!POPUP_TEXT_INPUT!";
		}
	
	}
	@Override
	public String confirmKinemeticConversionAction() {
		
		try {
			return resource.getString("confirmKinemeticConversionAction");
		} catch (Exception e) {
			return "!confirmKinemeticConversionAction!";
		}
	
	}
	/**
	 * Formats the weight with exactly two decimals before substitution. "##0.00" turns 1.5 into
	 * "1.50" and 0 into "0.00". With half-even rounding, 7.125 becomes "7.12" and 7.375 becomes
	 * "7.38". The decimal separator comes from the default locale, so a comma-decimal locale
	 * yields "1,50".
	 */
	@Override
	public String tcpPayload(double payloadWeight, String unit) {
		
		try {
			String result = resource.getString("tcpPayload");
	
			String payloadWeightformatted = new DecimalFormat("##0.00").format(payloadWeight);
	
			// The '.' in this pattern is an unescaped regex wildcard, and it matches the literal
			// dot in the template's {payloadWeight:double:##0.00} placeholder.
			result = result.replaceAll("\\{payloadWeight\\:double\\:##0.00\\}", payloadWeightformatted+"");
	
	
			result = result.replaceAll("\\{unit\\}", unit+"");
	
			return result;
		} catch (Exception e) {
			return "!tcpPayload!";
		}
	
	}
	@Override
	public String Euromap() {
		
		try {
			return resource.getString("Euromap");
		} catch (Exception e) {
			return "!Euromap!";
		}
	
	}
	@Override
	public String UntilDistanceTitle() {
		
		try {
			return resource.getString("UntilDistanceTitle");
		} catch (Exception e) {
			return "!UntilDistanceTitle!";
		}
	
	}
	@Override
	public String Add() {
		
		try {
			return resource.getString("Add");
		} catch (Exception e) {
			return "!Add!";
		}
	
	}
	@Override
	public String toolWrenchLimitDescription() {
		
		try {
			return resource.getString("toolWrenchLimitDescription");
		} catch (Exception e) {
			return "!toolWrenchLimitDescription!";
		}
	
	}
	@Override
	public String setupUnitsselecttitle() {
		
		try {
			return resource.getString("SETUP_UnitsSelectTitle");
		} catch (Exception e) {
			return "!SETUP_UnitsSelectTitle!";
		}
	
	}
	@Override
	public String unableToSaveProgram() {
		
		try {
			return resource.getString("unableToSaveProgram");
		} catch (Exception e) {
			return "!unableToSaveProgram!";
		}
	
	}
	@Override
	public String installationNotFoundPopupHeader() {
		
		try {
			return resource.getString("installationNotFoundPopupHeader");
		} catch (Exception e) {
			return "!installationNotFoundPopupHeader!";
		}
	
	}
	@Override
	public String from() {
		
		try {
			return resource.getString("From_");
		} catch (Exception e) {
			return "!From_!";
		}
	
	}
	@Override
	public String installationPayload() {
		
		try {
			return resource.getString("installationPayload");
		} catch (Exception e) {
			return "!installationPayload!";
		}
	
	}
	@Override
	public String specialProgramSequenceBeforeTheFirstPoint() {
		
		try {
			return resource.getString("Special_program_sequence_before_the_first_point");
		} catch (Exception e) {
			return "!Special_program_sequence_before_the_first_point!";
		}
	
	}
	@Override
	public String urcapsNotInstalledColon() {
		
		try {
			return resource.getString("Urcaps_not_installed_Colon");
		} catch (Exception e) {
			return "!Urcaps_not_installed_Colon!";
		}
	
	}
	@Override
	public String planeTeachFirstPointTitle() {
		
		try {
			return resource.getString("planeTeachFirstPointTitle");
		} catch (Exception e) {
			return "!planeTeachFirstPointTitle!";
		}
	
	}
	/**
	 * Returns whatever the Stop_when_xxx entry holds. No substitution happens, even if that text
	 * contains brace placeholders.
	 */
	@Override
	public String stopWhenXxx() {
		
		try {
			return resource.getString("Stop_when_xxx");
		} catch (Exception e) {
			return "!Stop_when_xxx!";
		}
	
	}
	@Override
	public String addModbusUnit() {
		
		try {
			return resource.getString("addModbusUnit");
		} catch (Exception e) {
			return "!addModbusUnit!";
		}
	
	}
	@Override
	public String Auto() {
		
		try {
			return resource.getString("Auto");
		} catch (Exception e) {
			return "!Auto!";
		}
	
	}
	@Override
	public String specialSequence() {
		
		try {
			return resource.getString("Special_Sequence");
		} catch (Exception e) {
			return "!Special_Sequence!";
		}
	
	}
	@Override
	public String installationNode() {
		
		try {
			return resource.getString("Installation_node");
		} catch (Exception e) {
			return "!Installation_node!";
		}
	
	}
	@Override
	public String autoinitializeWarning() {
		
		try {
			return resource.getString("AutoInitialize_warning");
		} catch (Exception e) {
			return "!AutoInitialize_warning!";
		}
	
	}
	@Override
	public String undefinedexpressionSuggestion() {
		
		try {
			return resource.getString("UndefinedExpression_Suggestion");
		} catch (Exception e) {
			return "!UndefinedExpression_Suggestion!";
		}
	
	}
	@Override
	public String hasBeenRemovedFromInstallation() {
		
		try {
			return resource.getString("Has_been_removed_from_Installation");
		} catch (Exception e) {
			return "!Has_been_removed_from_Installation!";
		}
	
	}
	@Override
	public String duplicateVariableFound() {
		
		try {
			return resource.getString("Duplicate_variable_found");
		} catch (Exception e) {
			return "!Duplicate_variable_found!";
		}
	
	}
	@Override
	public String confirmRevertSafetySettingsOrCancelExplanation() {
		
		try {
			String result = resource.getString("confirmRevertSafetySettingsOrCancelExplanation");
	
	
			// The referenced entry becomes a replaceAll replacement string, so a '$' or backslash
			// inside that translated text is read as replacement syntax rather than copied
			// literally.
			result = result.replaceAll("\\{@confirmRevertSafetySettingsOrCancelAction\\}", resource.getString("confirmRevertSafetySettingsOrCancelAction"));
	
			// The action text is already spliced in by this point. If the cancel text contains
			// "{@confirmRevertSafetySettingsOrCancelAction}", that text therefore stays as written
			// instead of being expanded.
			result = result.replaceAll("\\{@confirmRevertSafetySettingsOrCancelCancel\\}", resource.getString("confirmRevertSafetySettingsOrCancelCancel"));
	
			return result;
		} catch (Exception e) {
			return "!confirmRevertSafetySettingsOrCancelExplanation!";
		}
	
	}
	@Override
	public String tabCalibration() {
		
		try {
			return resource.getString("tabCalibration");
		} catch (Exception e) {
			return "!tabCalibration!";
		}
	
	}
	/**
	 * Inserts the number exactly as passed, as text with no numeric formatting. A null argument
	 * shows as "null" in the notice.
	 */
	@Override
	public String PatentNotice(String number) {
		
		try {
			String result = resource.getString("PatentNotice");
	
			result = result.replaceAll("\\{number\\}", number+"");
	
			return result;
		} catch (Exception e) {
			return "!PatentNotice!";
		}
	
	}
	@Override
	public String useInstallationVariables() {
		
		try {
			return resource.getString("Use_installation_variables");
		} catch (Exception e) {
			return "!Use_installation_variables!";
		}
	
	}
	@Override
	public String position() {
		
		try {
			return resource.getString("position");
		} catch (Exception e) {
			return "!position!";
		}
	
	}
	@Override
	public String infoInConfirmationDialogOfToolBoundaries() {
		
		try {
			return resource.getString("infoInConfirmationDialogOfToolBoundaries");
		} catch (Exception e) {
			return "!infoInConfirmationDialogOfToolBoundaries!";
		}
	
	}
	/**
	 * Like every method here, it never returns null. getString either yields a String or throws,
	 * and a thrown MissingResourceException or ClassCastException (for a non-String entry) leads
	 * to the fallback.
	 */
	@Override
	public String setThisWaypoint() {
		
		try {
			return resource.getString("Set_this_waypoint");
		} catch (Exception e) {
			return "!Set_this_waypoint!";
		}
	
	}
}
