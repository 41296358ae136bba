/*
 * Supplies the user-visible texts of the view layer by looking up fixed keys in a UTF-8 properties
 * bundle loaded for one locale. The public constructors load the bundles once, so each getter
 * afterwards is only a lookup through the field resource. Plain getters return the stored string.
 * Parameterised getters fetch a template and replace placeholders written as {name}, {name:type}
 * or {name:type:pattern} with regex replaceAll. Any exception in lookup or substitution is caught,
 * and the key wrapped in exclamation marks is returned instead, so callers always get a non-null
 * string and a missing text shows up visibly on screen.
 */
package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.monitor.model.JointType;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.view.modbus.ModbusIOTab;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

/**
 * There is one method per key, and the key passed to getString is the literal string inside each
 * method, not the method name. Renaming a method never changes which text is shown, but editing a
 * key literal does.
 */
public class TextResourceImpl implements TextResource {
	
	/** The bundle name, taken from the part of the path after "resources/". */
	private final String fileName = 
			"/home/builder/workspace/mod_polyscope/main_toll-gate_mod_polyscope/com.ur.view.polyscope/src/main/resources/i18n/internal-view-text_translation"
					.substring(
							"/home/builder/workspace/mod_polyscope/main_toll-gate_mod_polyscope/com.ur.view.polyscope/src/main/resources/i18n/internal-view-text_translation"
									.lastIndexOf("resources/") + 10);
	
	/** The resource bundle for the translation. */
	private ResourceBundle resource;
	
	/** The resource bundle for the root locale. */
	private ResourceBundle defaultResource;
	
	
	/**
	 * TextResourceImpl locale provider constructor.
	 * @param localeProvider the locale provider
	 */
	@Inject
	public TextResourceImpl(LocaleProvider localeProvider) {
		// Reads the locale from the provider exactly once, so this instance stays bound to that
		// locale and a later locale change needs a new instance. The delegated constructor loads
		// the root bundle before the locale bundle, and a MissingResourceException from getBundle
		// leaves this constructor uncaught.
		this(localeProvider.getLocale());
	}

	/**
	 * TextResourceImpl constructor.
	 * @param locale translation locale
	 */
	public TextResourceImpl(Locale locale) {
		// The UTF8Control is needed for getting as input UTF8 files instead
		// of ISO8859-1
		defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());

		// The ResourceBundle is cached so that it is not loaded for each call
		resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
	}

	/**
	 * TextResourceImpl constructor.
	 * @param defaultBundle the bundle used both as default and as translation
	 */
	private TextResourceImpl(ResourceBundle defaultBundle) {
		// Uses one already loaded bundle for both roles, so neither getBundle nor UTF8Control is
		// involved on this path.
		this.defaultResource = defaultBundle;
		// Because resource and defaultResource are the same object here, every getter reads from
		// exactly the bundle passed in.
		this.resource = defaultBundle;
	}
	
	/**
	 * Translation for: "CREATEDIR"
	 * @return the translated text for key "CREATEDIR"
 	 */
	@Override
	public String CREATEDIR() {
		// Only the lookup is guarded. getString throws MissingResourceException when the key is
		// absent from this bundle and its parent chain, and ClassCastException when the stored
		// object is not a String.
		try {
		return resource.getString("CREATEDIR");
		} catch (Exception ex) {
			// A missing key yields "!CREATEDIR!", the key itself between exclamation marks, so a
			// gap in the translation file appears in the UI instead of an exception reaching the
			// caller.
			return "!" + "CREATEDIR" + "!";
		}
	}

	/**
	 * Translation for: "Set_initial_variable_values"
	 * @return the translated text for key "Set_initial_variable_values"
 	 */
	@Override
	public String setInitialVariableValues() {
		// The key differs from the method name in case and underscores. Lookups are
		// case-sensitive, so this literal must match the properties entry exactly.
		try {
		return resource.getString("Set_initial_variable_values");
		} catch (Exception ex) {
			return "!" + "Set_initial_variable_values" + "!";
		}
	}

	/**
	 * Translation for: "Hostname_"
	 * @return the translated text for key "Hostname_"
 	 */
	@Override
	public String hostname() {
		try {
		// The trailing underscore belongs to the key, so a properties entry named Hostname without
		// it would not be found.
		return resource.getString("Hostname_");
		} catch (Exception ex) {
			// The marker keeps the underscore as well: "!Hostname_!".
			return "!" + "Hostname_" + "!";
		}
	}

	/**
	 * Translation for: "Frame"
	 * @return the translated text for key "Frame"
 	 */
	@Override
	public String Frame() {
		try {
		// The stored value is returned as written, with no MessageFormat processing, so single
		// quotes or text such as {0} in the file reach the caller unchanged.
		return resource.getString("Frame");
		} catch (Exception ex) {
			return "!" + "Frame" + "!";
		}
	}

	/**
	 * Translation for: "modbusSequentialMode"
	 * @return the translated text for key "modbusSequentialMode"
 	 */
	@Override
	public String modbusSequentialMode() {
		try {
		return resource.getString("modbusSequentialMode");
		} catch (Exception ex) {
			return "!" + "modbusSequentialMode" + "!";
		}
	}

	/**
	 * Translation for: "minusToleranceNoDecimals"
	 * @param numericValue
	 * @param unit
	 * @return the translated text for key "minusToleranceNoDecimals"
 	 */
	@Override
	public String minusToleranceNoDecimals(double numericValue, String unit) {
		// Lookup, formatting and both replacements share this one try. A failure in any of them
		// returns "!minusToleranceNoDecimals!" rather than a partly substituted template.
		try {
		String result = resource.getString("minusToleranceNoDecimals");
		// The ##0 pattern rounds to a whole number with DecimalFormat's default HALF_EVEN mode and
		// the default format locale's symbols. So 2.5 prints as 2, 3.5 as 4 and 1234.6 as 1235,
		// with no grouping separator because the pattern has no comma.
		String numericValueformatted = new DecimalFormat("##0")
					.format(numericValue);
		// Matches the literal placeholder {numericValue:double:##0} with the braces escaped and
		// replaces every occurrence. A template that writes the placeholder with any other pattern
		// suffix is left untouched.
		result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", 
				"" + numericValueformatted);
		// Concatenation turns a null unit into the text null. replaceAll reads the replacement for
		// group references, so a dollar sign or backslash in unit is interpreted rather than
		// copied, and a reference it cannot resolve throws into the catch.
		result = result.replaceAll("\\{unit\\}", 
				"" + unit);
		// For a template such as "-{numericValue:double:##0} {unit}" with 4.6 and "mm", the result
		// is "-5 mm".
		return result;
		} catch (Exception ex) {
			return "!" + "minusToleranceNoDecimals" + "!";
		}
	}

	/**
	 * Translation for: "Stop_after_xxx"
	 * @return the translated text for key "Stop_after_xxx"
 	 */
	@Override
	public String stopAfterXxx() {
		try {
		// Although the key ends in xxx, nothing is substituted here, so any placeholder in the
		// stored text reaches the caller verbatim.
		return resource.getString("Stop_after_xxx");
		} catch (Exception ex) {
			return "!" + "Stop_after_xxx" + "!";
		}
	}

	/**
	 * Translation for: "operationalModeInput"
	 * @return the translated text for key "operationalModeInput"
 	 */
	@Override
	public String operationalModeInput() {
		try {
		// Each call repeats the lookup against the cached bundle. No per-key result is kept, so
		// the same text is fetched again on every call.
		return resource.getString("operationalModeInput");
		} catch (Exception ex) {
			return "!" + "operationalModeInput" + "!";
		}
	}

	/**
	 * Translation for: "to_use_in_programs"
	 * @return the translated text for key "to_use_in_programs"
 	 */
	@Override
	public String toUseInPrograms() {
		try {
		// An entry whose value is empty returns "" here, not the marker, because only a thrown
		// exception leads to the fallback.
		return resource.getString("to_use_in_programs");
		} catch (Exception ex) {
			return "!" + "to_use_in_programs" + "!";
		}
	}

	/**
	 * Translation for: "Loop_always"
	 * @return the translated text for key "Loop_always"
 	 */
	@Override
	public String loopAlways() {
		try {
		return resource.getString("Loop_always");
		} catch (Exception ex) {
			// The exception itself is discarded and nothing is logged, so the bracketed key is the
			// only trace of a failed lookup.
			return "!" + "Loop_always" + "!";
		}
	}

	/**
	 * Translation for: "Error_ParseError"
	 * @return the translated text for key "Error_ParseError"
 	 */
	@Override
	public String errorParseerror() {
		try {
		// The key keeps its inner capitals, Error_ParseError, while the method name lowercases
		// them. Only the literal here decides the lookup.
		return resource.getString("Error_ParseError");
		} catch (Exception ex) {
			return "!" + "Error_ParseError" + "!";
		}
	}

	/**
	 * Translation for: "inactiveURCaps"
	 * @return the translated text for key "inactiveURCaps"
 	 */
	@Override
	public String inactiveURCaps() {
		try {
		// getString checks the locale bundle first and then its parents, so a key missing from a
		// translation can still resolve from a more general bundle before the marker is used.
		return resource.getString("inactiveURCaps");
		} catch (Exception ex) {
			return "!" + "inactiveURCaps" + "!";
		}
	}

	/**
	 * Translation for: "plusMinusTolerance"
	 * @param numericValue
	 * @param unit
	 * @return the translated text for key "plusMinusTolerance"
 	 */
	@Override
	public String plusMinusTolerance(double numericValue, String unit) {
		// Same flow as minusToleranceNoDecimals but with two fixed decimals. Any failure gives
		// "!plusMinusTolerance!".
		try {
		String result = resource.getString("plusMinusTolerance");
		// ##0.00 always prints two decimals with HALF_EVEN rounding. For example, 1.5 gives 1.50,
		// 0.125 gives 0.12 and 0.375 gives 0.38. The separator comes from the JVM default format
		// locale, not from the bundle's locale.
		String numericValueformatted = new DecimalFormat("##0.00")
					.format(numericValue);
		// The dot in the pattern suffix is not escaped, so it matches any single character,
		// including the literal dot of {numericValue:double:##0.00}.
		result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", 
				"" + numericValueformatted);
		result = result.replaceAll("\\{unit\\}", 
				"" + unit);
		// For a template such as "+/- {numericValue:double:##0.00} {unit}" with 0.5 and "mm", the
		// result is "+/- 0.50 mm".
		return result;
		} catch (Exception ex) {
			return "!" + "plusMinusTolerance" + "!";
		}
	}

	/**
	 * Translation for: "Cannot_insert_ancestor_node"
	 * @return the translated text for key "Cannot_insert_ancestor_node"
 	 */
	@Override
	public String cannotInsertAncestorNode() {
		try {
		return resource.getString("Cannot_insert_ancestor_node");
		} catch (Exception ex) {
			// If the key is absent, the text "!Cannot_insert_ancestor_node!" is returned in place
			// of the message.
			return "!" + "Cannot_insert_ancestor_node" + "!";
		}
	}

	/**
	 * Translation for: "safetyModeSystemEmergencyStop"
	 * @return the translated text for key "safetyModeSystemEmergencyStop"
 	 */
	@Override
	public String safetyModeSystemEmergencyStop() {
		try {
		return resource.getString("safetyModeSystemEmergencyStop");
		} catch (Exception ex) {
			// The field resource is not written after construction, so concurrent calls all read
			// the same loaded bundle.
			return "!" + "safetyModeSystemEmergencyStop" + "!";
		}
	}

	/**
	 * Translation for: "operationalModePasswordTitle"
	 * @return the translated text for key "operationalModePasswordTitle"
 	 */
	@Override
	public String operationalModePasswordTitle() {
		try {
		return resource.getString("operationalModePasswordTitle");
		} catch (Exception ex) {
			return "!" + "operationalModePasswordTitle" + "!";
		}
	}

	/**
	 * Translation for: "confirmShutdownRobotTitle"
	 * @return the translated text for key "confirmShutdownRobotTitle"
 	 */
	@Override
	public String confirmShutdownRobotTitle() {
		try {
		return resource.getString("confirmShutdownRobotTitle");
		} catch (Exception ex) {
			// The key is looked up exactly as written, and a title key and its explanation
			// counterpart are separate entries that can be missing independently.
			return "!" + "confirmShutdownRobotTitle" + "!";
		}
	}

	/**
	 * Translation for: "Error_analog_output_range_volts"
	 * @return the translated text for key "Error_analog_output_range_volts"
 	 */
	@Override
	public String errorAnalogOutputRangeVolts() {
		try {
		return resource.getString("Error_analog_output_range_volts");
		} catch (Exception ex) {
			return "!" + "Error_analog_output_range_volts" + "!";
		}
	}

	/**
	 * Translation for: "when"
	 * @return the translated text for key "when"
 	 */
	@Override
	public String when() {
		try {
		// A single short word is still a full key, so "when" must exist as its own entry.
		// Otherwise "!when!" is shown.
		return resource.getString("when");
		} catch (Exception ex) {
			return "!" + "when" + "!";
		}
	}

	/**
	 * Translation for: "toolModeInstallWarning"
	 * @return the translated text for key "toolModeInstallWarning"
 	 */
	@Override
	public String toolModeInstallWarning() {
		try {
		return resource.getString("toolModeInstallWarning");
		} catch (Exception ex) {
			return "!" + "toolModeInstallWarning" + "!";
		}
	}

	/**
	 * Translation for: "Joint_Position"
	 * @return the translated text for key "Joint_Position"
 	 */
	@Override
	public String jointPosition() {
		try {
		return resource.getString("Joint_Position");
		} catch (Exception ex) {
			// Underscores in the key are kept, Joint_Position, while the method name drops them.
			return "!" + "Joint_Position" + "!";
		}
	}

	/**
	 * Translation for: "planeTeachIntroDescription"
	 * @return the translated text for key "planeTeachIntroDescription"
 	 */
	@Override
	public String planeTeachIntroDescription() {
		try {
		return resource.getString("planeTeachIntroDescription");
		} catch (Exception ex) {
			return "!" + "planeTeachIntroDescription" + "!";
		}
	}

	/**
	 * Translation for: "Safety"
	 * @return the translated text for key "Safety"
 	 */
	@Override
	public String Safety() {
		try {
		return resource.getString("Safety");
		} catch (Exception ex) {
			// The method name and key coincide here, but the lookup depends only on the string
			// literal.
			return "!" + "Safety" + "!";
		}
	}

	/**
	 * Translation for: "SAFETY_TAB_MISC_SETUP"
	 * @return the translated text for key "SAFETY_TAB_MISC_SETUP"
 	 */
	@Override
	public String safetyTabMiscSetup() {
		try {
		return resource.getString("SAFETY_TAB_MISC_SETUP");
		} catch (Exception ex) {
			// Upper-case keys such as SAFETY_TAB_MISC_SETUP are matched as written. The camel-case
			// method name plays no part.
			return "!" + "SAFETY_TAB_MISC_SETUP" + "!";
		}
	}

	/**
	 * Translation for: "Robot_is_alread_at_this_position"
	 * @return the translated text for key "Robot_is_alread_at_this_position"
 	 */
	@Override
	public String robotIsAlreadAtThisPosition() {
		try {
		// The key must match the properties entry character for character, including alread.
		// Changing it on one side only makes the method return the bracketed key.
		return resource.getString("Robot_is_alread_at_this_position");
		} catch (Exception ex) {
			return "!" + "Robot_is_alread_at_this_position" + "!";
		}
	}

	/**
	 * Translation for: "Volts"
	 * @return the translated text for key "Volts"
 	 */
	@Override
	public String Volts() {
		try {
		return resource.getString("Volts");
		} catch (Exception ex) {
			return "!" + "Volts" + "!";
		}
	}

	/**
	 * Translation for: "UndefinedExpression_Message"
	 * @param expressionText
	 * @return the translated text for key "UndefinedExpression_Message"
 	 */
	@Override
	public String undefinedexpressionMessage(String expressionText) {
		try {
		String result = resource.getString("UndefinedExpression_Message");
		// The expression text is inserted as a regex replacement. A $1 inside it is read as a
		// group reference, and with no groups in the pattern that throws and the method returns
		// "!UndefinedExpression_Message!".
		result = result.replaceAll("\\{expressionText\\}", 
				"" + expressionText);
		// For a template such as "Undefined: {expressionText}" with x_1, the result is "Undefined:
		// x_1". Every occurrence of the placeholder is replaced.
		return result;
		} catch (Exception ex) {
			return "!" + "UndefinedExpression_Message" + "!";
		}
	}

	/**
	 * Translation for: "Installation_variables_could_not_load"
	 * @return the translated text for key "Installation_variables_could_not_load"
 	 */
	@Override
	public String installationVariablesCouldNotLoad() {
		try {
		return resource.getString("Installation_variables_could_not_load");
		} catch (Exception ex) {
			// The fallback string is built from the same literal as the lookup key, so the two
			// stay consistent when the key is edited in both places.
			return "!" + "Installation_variables_could_not_load" + "!";
		}
	}

	/**
	 * Translation for: "Cant_save_report_file"
	 * @param path
	 * @return the translated text for key "Cant_save_report_file"
 	 */
	@Override
	public String cantSaveReportFile(String path) {
		try {
		String result = resource.getString("Cant_save_report_file");
		// In replaceAll's replacement a backslash escapes the next character, so a backslash in
		// path is not copied into the result. A trailing backslash throws and leads to the
		// fallback, while forward-slash paths pass through unchanged.
		result = result.replaceAll("\\{path\\}", 
				"" + path);
		// For a template such as "Cannot save {path}" with /tmp/r.txt, the result is "Cannot save
		// /tmp/r.txt".
		return result;
		} catch (Exception ex) {
			return "!" + "Cant_save_report_file" + "!";
		}
	}

	/**
	 * Translation for: "Initialize"
	 * @return the translated text for key "Initialize"
 	 */
	@Override
	public String Initialize() {
		try {
		return resource.getString("Initialize");
		} catch (Exception ex) {
			return "!" + "Initialize" + "!";
		}
	}

	/**
	 * Translation for: "confirmRevertSafetySettingsTitle"
	 * @return the translated text for key "confirmRevertSafetySettingsTitle"
 	 */
	@Override
	public String confirmRevertSafetySettingsTitle() {
		try {
		return resource.getString("confirmRevertSafetySettingsTitle");
		} catch (Exception ex) {
			// A missing entry shows as "!confirmRevertSafetySettingsTitle!" in whatever dialog
			// uses this title.
			return "!" + "confirmRevertSafetySettingsTitle" + "!";
		}
	}

	/**
	 * Translation for: "valueIsLargerThanInReducedMode"
	 * @return the translated text for key "valueIsLargerThanInReducedMode"
 	 */
	@Override
	public String valueIsLargerThanInReducedMode() {
		try {
		return resource.getString("valueIsLargerThanInReducedMode");
		} catch (Exception ex) {
			return "!" + "valueIsLargerThanInReducedMode" + "!";
		}
	}

	/**
	 * Translation for: "IOFilter_Digital"
	 * @return the translated text for key "IOFilter_Digital"
 	 */
	@Override
	public String iofilterDigital() {
		try {
		return resource.getString("IOFilter_Digital");
		} catch (Exception ex) {
			// The key keeps its capital F and underscore, IOFilter_Digital, while the method name
			// lowercases them.
			return "!" + "IOFilter_Digital" + "!";
		}
	}

	/**
	 * Translation for: "IO_Controller_Input"
	 * @return the translated text for key "IO_Controller_Input"
 	 */
	@Override
	public String ioControllerInput() {
		try {
		return resource.getString("IO_Controller_Input");
		} catch (Exception ex) {
			return "!" + "IO_Controller_Input" + "!";
		}
	}

	/**
	 * Translation for: "Installation_Variables"
	 * @return the translated text for key "Installation_Variables"
 	 */
	@Override
	public String installationVariables() {
		try {
		return resource.getString("Installation_Variables");
		} catch (Exception ex) {
			return "!" + "Installation_Variables" + "!";
		}
	}

	/**
	 * Translation for: "Joint_5_name"
	 * @return the translated text for key "Joint_5_name"
 	 */
	@Override
	public String joint5Name() {
		try {
		return resource.getString("Joint_5_name");
		} catch (Exception ex) {
			// The digit is part of the key text, Joint_5_name. No number is substituted.
			return "!" + "Joint_5_name" + "!";
		}
	}

	/**
	 * Translation for: "decimalPrecisionIsTooHigh"
	 * @param numberOfPlaces
	 * @return the translated text for key "decimalPrecisionIsTooHigh"
 	 */
	@Override
	public String decimalPrecisionIsTooHigh(int numberOfPlaces) {
		try {
		String result = resource.getString("decimalPrecisionIsTooHigh");
		// The int is appended by string concatenation, with no grouping and no locale digits, so
		// 12 gives 12 and -1 gives -1. The template must spell the placeholder exactly as
		// {numberOfPlaces:int}.
		result = result.replaceAll("\\{numberOfPlaces\\:int\\}", 
				"" + numberOfPlaces);
		return result;
		} catch (Exception ex) {
			// Template lookup or replacement failure returns "!decimalPrecisionIsTooHigh!", with
			// the number not shown.
			return "!" + "decimalPrecisionIsTooHigh" + "!";
		}
	}

	/**
	 * Translation for: "optionPowerOffExplanation"
	 * @return the translated text for key "optionPowerOffExplanation"
 	 */
	@Override
	public String optionPowerOffExplanation() {
		try {
		return resource.getString("optionPowerOffExplanation");
		} catch (Exception ex) {
			return "!" + "optionPowerOffExplanation" + "!";
		}
	}

	/**
	 * Translation for: "INSTALLATION_TAB_Mounting"
	 * @return the translated text for key "INSTALLATION_TAB_Mounting"
 	 */
	@Override
	public String installationTabMounting() {
		try {
		return resource.getString("INSTALLATION_TAB_Mounting");
		} catch (Exception ex) {
			return "!" + "INSTALLATION_TAB_Mounting" + "!";
		}
	}

	/**
	 * Translation for: "confirmRoughKinemeticInverseConversionExplanation"
	 * @return the translated text for key "confirmRoughKinemeticInverseConversionExplanation"
 	 */
	@Override
	public String confirmRoughKinemeticInverseConversionExplanation() {
		try {
		return resource.getString("confirmRoughKinemeticInverseConversionExplanation");
		} catch (Exception ex) {
			// The key must match the properties entry exactly, including the spelling Kinemetic.
			return "!" + "confirmRoughKinemeticInverseConversionExplanation" + "!";
		}
	}

	/**
	 * Translation for: "operationalModeManualOnly"
	 * @return the translated text for key "operationalModeManualOnly"
 	 */
	@Override
	public String operationalModeManualOnly() {
		try {
		return resource.getString("operationalModeManualOnly");
		} catch (Exception ex) {
			return "!" + "operationalModeManualOnly" + "!";
		}
	}

	/**
	 * Translation for: "confirmDeletionOfFileTitle"
	 * @return the translated text for key "confirmDeletionOfFileTitle"
 	 */
	@Override
	public String confirmDeletionOfFileTitle() {
		try {
		return resource.getString("confirmDeletionOfFileTitle");
		} catch (Exception ex) {
			return "!" + "confirmDeletionOfFileTitle" + "!";
		}
	}

	/**
	 * Translation for: "autoinitializeFailed"
	 * @return the translated text for key "autoinitializeFailed"
 	 */
	@Override
	public String autoinitializeFailed() {
		try {
		return resource.getString("autoinitializeFailed");
		} catch (Exception ex) {
			return "!" + "autoinitializeFailed" + "!";
		}
	}

	/**
	 * Translation for: "toolOutputMode"
	 * @param pin
	 * @return the translated text for key "toolOutputMode"
 	 */
	@Override
	public String toolOutputMode(int pin) {
		try {
		String result = resource.getString("toolOutputMode");
		// Replaces every {pin:int} with the decimal pin value. A template such as "Tool output
		// {pin:int} mode" with 1 gives "Tool output 1 mode".
		result = result.replaceAll("\\{pin\\:int\\}", 
				"" + pin);
		return result;
		} catch (Exception ex) {
			// A missing template gives "!toolOutputMode!", independent of the pin passed.
			return "!" + "toolOutputMode" + "!";
		}
	}

	/**
	 * Translation for: "address"
	 * @return the translated text for key "address"
 	 */
	@Override
	public String address() {
		try {
		return resource.getString("address");
		} catch (Exception ex) {
			// A short lower-case key like "address" must not collide with other entries in the
			// same file. Duplicate keys in a properties file keep only the last value.
			return "!" + "address" + "!";
		}
	}

	/**
	 * Translation for: "INSTALLATION_TAB_Safety"
	 * @return the translated text for key "INSTALLATION_TAB_Safety"
 	 */
	@Override
	public String installationTabSafety() {
		try {
		return resource.getString("INSTALLATION_TAB_Safety");
		} catch (Exception ex) {
			return "!" + "INSTALLATION_TAB_Safety" + "!";
		}
	}

	/**
	 * Translation for: "IOFilter"
	 * @return the translated text for key "IOFilter"
 	 */
	@Override
	public String IOFilter() {
		try {
		return resource.getString("IOFilter");
		} catch (Exception ex) {
			return "!" + "IOFilter" + "!";
		}
	}

	/**
	 * Translation for: "JOINT_CALIBRATION_MODE"
	 * @return the translated text for key "JOINT_CALIBRATION_MODE"
 	 */
	@Override
	public String jointCalibrationMode() {
		try {
		return resource.getString("JOINT_CALIBRATION_MODE");
		} catch (Exception ex) {
			// If JOINT_CALIBRATION_MODE is absent, the UI shows "!JOINT_CALIBRATION_MODE!".
			return "!" + "JOINT_CALIBRATION_MODE" + "!";
		}
	}

	/**
	 * Translation for: "ModbusUnit"
	 * @return the translated text for key "ModbusUnit"
 	 */
	@Override
	public String ModbusUnit() {
		try {
		return resource.getString("ModbusUnit");
		} catch (Exception ex) {
			return "!" + "ModbusUnit" + "!";
		}
	}

	/**
	 * Translation for: "details"
	 * @return the translated text for key "details"
 	 */
	@Override
	public String details() {
		try {
		return resource.getString("details");
		} catch (Exception ex) {
			return "!" + "details" + "!";
		}
	}

	/**
	 * Translation for: "RemoveAction"
	 * @return the translated text for key "RemoveAction"
 	 */
	@Override
	public String RemoveAction() {
		try {
		return resource.getString("RemoveAction");
		} catch (Exception ex) {
			return "!" + "RemoveAction" + "!";
		}
	}

	/**
	 * Translation for: "intervalToSmall"
	 * @param minIntervalSize
	 * @param unit
	 * @return the translated text for key "intervalToSmall"
 	 */
	@Override
	public String intervalToSmall(long minIntervalSize, String unit) {
		try {
		String result = resource.getString("intervalToSmall");
		// The long is written in full, so 1500 stays 1500, unlike the DecimalFormat paths. No unit
		// conversion happens here.
		result = result.replaceAll("\\{minIntervalSize\\:long\\}", 
				"" + minIntervalSize);
		// The unit replacement runs on the already substituted text, and replaceAll does a single
		// pass. A unit value that itself contains a placeholder is therefore inserted literally.
		result = result.replaceAll("\\{unit\\}", 
				"" + unit);
		return result;
		} catch (Exception ex) {
			// Any failure in the two replacements or the lookup yields "!intervalToSmall!".
			return "!" + "intervalToSmall" + "!";
		}
	}

	/**
	 * Translation for: "confirmUnsavedInstallationChangesExplanation"
	 * @return the translated text for key "confirmUnsavedInstallationChangesExplanation"
 	 */
	@Override
	public String confirmUnsavedInstallationChangesExplanation() {
		try {
		return resource.getString("confirmUnsavedInstallationChangesExplanation");
		} catch (Exception ex) {
			return "!" + "confirmUnsavedInstallationChangesExplanation" + "!";
		}
	}

	/**
	 * Translation for: "COMMAND_DESTACKING"
	 * @return the translated text for key "COMMAND_DESTACKING"
 	 */
	@Override
	public String commandDestacking() {
		try {
		return resource.getString("COMMAND_DESTACKING");
		} catch (Exception ex) {
			// COMMAND_DESTACKING is looked up in upper case exactly as written.
			return "!" + "COMMAND_DESTACKING" + "!";
		}
	}

	/**
	 * Translation for: "IOFilter_Boolean"
	 * @return the translated text for key "IOFilter_Boolean"
 	 */
	@Override
	public String iofilterBoolean() {
		try {
		return resource.getString("IOFilter_Boolean");
		} catch (Exception ex) {
			return "!" + "IOFilter_Boolean" + "!";
		}
	}

	/**
	 * Translation for: "directoryIsNotEmptySuggestion"
	 * @return the translated text for key "directoryIsNotEmptySuggestion"
 	 */
	@Override
	public String directoryIsNotEmptySuggestion() {
		try {
		return resource.getString("directoryIsNotEmptySuggestion");
		} catch (Exception ex) {
			return "!" + "directoryIsNotEmptySuggestion" + "!";
		}
	}

	/**
	 * Translation for: "afterSelected"
	 * @return the translated text for key "afterSelected"
 	 */
	@Override
	public String afterSelected() {
		try {
		return resource.getString("afterSelected");
		} catch (Exception ex) {
			// Returned as stored. An empty entry gives "", which a caller cannot tell apart from a
			// deliberately blank text.
			return "!" + "afterSelected" + "!";
		}
	}

	/**
	 * Translation for: "jumpToMountingTab"
	 * @return the translated text for key "jumpToMountingTab"
 	 */
	@Override
	public String jumpToMountingTab() {
		try {
		return resource.getString("jumpToMountingTab");
		} catch (Exception ex) {
			return "!" + "jumpToMountingTab" + "!";
		}
	}

	/**
	 * Translation for: "Installation_file"
	 * @return the translated text for key "Installation_file"
 	 */
	@Override
	public String installationFile() {
		try {
		return resource.getString("Installation_file");
		} catch (Exception ex) {
			return "!" + "Installation_file" + "!";
		}
	}

	/**
	 * Translation for: "confirmClearSubProgramAction"
	 * @return the translated text for key "confirmClearSubProgramAction"
 	 */
	@Override
	public String confirmClearSubProgramAction() {
		try {
		return resource.getString("confirmClearSubProgramAction");
		} catch (Exception ex) {
			// A missing action label appears as "!confirmClearSubProgramAction!" on whatever
			// control uses it.
			return "!" + "confirmClearSubProgramAction" + "!";
		}
	}

	/**
	 * Translation for: "Deceleration"
	 * @return the translated text for key "Deceleration"
 	 */
	@Override
	public String Deceleration() {
		try {
		return resource.getString("Deceleration");
		} catch (Exception ex) {
			return "!" + "Deceleration" + "!";
		}
	}

	/**
	 * Translation for: "jumpToTcpTab"
	 * @return the translated text for key "jumpToTcpTab"
 	 */
	@Override
	public String jumpToTcpTab() {
		try {
		return resource.getString("jumpToTcpTab");
		} catch (Exception ex) {
			return "!" + "jumpToTcpTab" + "!";
		}
	}

	/**
	 * Translation for: "Could_not_check_expression__Controller_not_responding"
	 * @return the translated text for key "Could_not_check_expression__Controller_not_responding"
 	 */
	@Override
	public String couldNotCheckExpressionControllerNotResponding() {
		try {
		// The double underscore is part of the key. Collapsing it to one would make the lookup
		// miss.
		return resource.getString("Could_not_check_expression__Controller_not_responding");
		} catch (Exception ex) {
			return "!" + "Could_not_check_expression__Controller_not_responding" + "!";
		}
	}

	/**
	 * Translation for: "Program_node_type_raw"
	 * @return the translated text for key "Program_node_type_raw"
 	 */
	@Override
	public String programNodeTypeRaw() {
		try {
		return resource.getString("Program_node_type_raw");
		} catch (Exception ex) {
			// If the key Program_node_type_raw is absent, the caller receives
			// "!Program_node_type_raw!".
			return "!" + "Program_node_type_raw" + "!";
		}
	}

	/**
	 * Translation for: "IOLowWhenProgramNotRunning"
	 * @return the translated text for key "IOLowWhenProgramNotRunning"
 	 */
	@Override
	public String IOLowWhenProgramNotRunning() {
		try {
		return resource.getString("IOLowWhenProgramNotRunning");
		} catch (Exception ex) {
			return "!" + "IOLowWhenProgramNotRunning" + "!";
		}
	}

	/**
	 * Translation for: "none"
	 * @return the translated text for key "none"
 	 */
	@Override
	public String none() {
		try {
		return resource.getString("none");
		} catch (Exception ex) {
			// The word "none" is itself the key, and the method returns its translated text, never
			// null or an empty default.
			return "!" + "none" + "!";
		}
	}

	/**
	 * Translation for: "UNIT_IP_x_x_x_x"
	 * @return the translated text for key "UNIT_IP_x_x_x_x"
 	 */
	@Override
	public String unitIpXXXX() {
		try {
		// Despite the x_x_x_x in the key, the value is returned as stored and nothing is filled
		// in.
		return resource.getString("UNIT_IP_x_x_x_x");
		} catch (Exception ex) {
			return "!" + "UNIT_IP_x_x_x_x" + "!";
		}
	}

	/**
	 * Translation for: "Load_From_File"
	 * @return the translated text for key "Load_From_File"
 	 */
	@Override
	public String loadFromFile() {
		try {
		return resource.getString("Load_From_File");
		} catch (Exception ex) {
			return "!" + "Load_From_File" + "!";
		}
	}

	/**
	 * Translation for: "Change_this_Position"
	 * @return the translated text for key "Change_this_Position"
 	 */
	@Override
	public String changeThisPosition() {
		try {
		return resource.getString("Change_this_Position");
		} catch (Exception ex) {
			return "!" + "Change_this_Position" + "!";
		}
	}

	/**
	 * Translation for: "toolCenterPoint"
	 * @return the translated text for key "toolCenterPoint"
 	 */
	@Override
	public String toolCenterPoint() {
		try {
		return resource.getString("toolCenterPoint");
		} catch (Exception ex) {
			// If toolCenterPoint is missing from both the locale bundle and its parents,
			// "!toolCenterPoint!" is returned.
			return "!" + "toolCenterPoint" + "!";
		}
	}

	/**
	 * Translation for: "safetyModeBoth"
	 * @return the translated text for key "safetyModeBoth"
 	 */
	@Override
	public String safetyModeBoth() {
		try {
		return resource.getString("safetyModeBoth");
		} catch (Exception ex) {
			return "!" + "safetyModeBoth" + "!";
		}
	}

	/**
	 * Translation for: "SubProgram_file"
	 * @return the translated text for key "SubProgram_file"
 	 */
	@Override
	public String subprogramFile() {
		try {
		return resource.getString("SubProgram_file");
		} catch (Exception ex) {
			return "!" + "SubProgram_file" + "!";
		}
	}

	/**
	 * Translation for: "SIM_SECURITY_STOP"
	 * @return the translated text for key "SIM_SECURITY_STOP"
 	 */
	@Override
	public String simSecurityStop() {
		try {
		return resource.getString("SIM_SECURITY_STOP");
		} catch (Exception ex) {
			// The key SIM_SECURITY_STOP is matched in upper case exactly.
			return "!" + "SIM_SECURITY_STOP" + "!";
		}
	}

	/**
	 * Translation for: "confirmUnsavedInstallationChangesTitle"
	 * @return the translated text for key "confirmUnsavedInstallationChangesTitle"
 	 */
	@Override
	public String confirmUnsavedInstallationChangesTitle() {
		try {
		return resource.getString("confirmUnsavedInstallationChangesTitle");
		} catch (Exception ex) {
			return "!" + "confirmUnsavedInstallationChangesTitle" + "!";
		}
	}

	/**
	 * Translation for: "Self_Reference"
	 * @return the translated text for key "Self_Reference"
 	 */
	@Override
	public String selfReference() {
		try {
		return resource.getString("Self_Reference");
		} catch (Exception ex) {
			return "!" + "Self_Reference" + "!";
		}
	}

	/**
	 * Translation for: "SetPoint"
	 * @return the translated text for key "SetPoint"
 	 */
	@Override
	public String SetPoint() {
		try {
		return resource.getString("SetPoint");
		} catch (Exception ex) {
			// SetPoint is case-sensitive, so an entry named Setpoint would not be found.
			return "!" + "SetPoint" + "!";
		}
	}

	/**
	 * Translation for: "loopVariable"
	 * @return the translated text for key "loopVariable"
 	 */
	@Override
	public String loopVariable() {
		try {
		return resource.getString("loopVariable");
		} catch (Exception ex) {
			return "!" + "loopVariable" + "!";
		}
	}

	/**
	 * Translation for: "Until"
	 * @return the translated text for key "Until"
 	 */
	@Override
	public String Until() {
		try {
		return resource.getString("Until");
		} catch (Exception ex) {
			return "!" + "Until" + "!";
		}
	}

	/**
	 * Translation for: "confirmChangesToTheSettingsTitle"
	 * @return the translated text for key "confirmChangesToTheSettingsTitle"
 	 */
	@Override
	public String confirmChangesToTheSettingsTitle() {
		try {
		return resource.getString("confirmChangesToTheSettingsTitle");
		} catch (Exception ex) {
			// Confirmation titles are separate entries from their explanation texts, and each
			// falls back on its own.
			return "!" + "confirmChangesToTheSettingsTitle" + "!";
		}
	}

	/**
	 * Translation for: "verySafeGeneralLimits"
	 * @return the translated text for key "verySafeGeneralLimits"
 	 */
	@Override
	public String verySafeGeneralLimits() {
		try {
		return resource.getString("verySafeGeneralLimits");
		} catch (Exception ex) {
			return "!" + "verySafeGeneralLimits" + "!";
		}
	}

	/**
	 * Translation for: "limitAcconPayload"
	 * @return the translated text for key "limitAcconPayload"
 	 */
	@Override
	public String limitAcconPayload() {
		try {
		return resource.getString("limitAcconPayload");
		} catch (Exception ex) {
			return "!" + "limitAcconPayload" + "!";
		}
	}

	/**
	 * Translation for: "smoothMotionAffects"
	 * @return the translated text for key "smoothMotionAffects"
 	 */
	@Override
	public String smoothMotionAffects() {
		try {
		return resource.getString("smoothMotionAffects");
		} catch (Exception ex) {
			return "!" + "smoothMotionAffects" + "!";
		}
	}

	/**
	 * Translation for: "EUROMAP67_tab"
	 * @return the translated text for key "EUROMAP67_tab"
 	 */
	@Override
	public String euromap67Tab() {
		try {
		return resource.getString("EUROMAP67_tab");
		} catch (Exception ex) {
			// The digits are part of the key, EUROMAP67_tab.
			return "!" + "EUROMAP67_tab" + "!";
		}
	}

	/**
	 * Translation for: "Save_Log"
	 * @return the translated text for key "Save_Log"
 	 */
	@Override
	public String saveLog() {
		try {
		return resource.getString("Save_Log");
		} catch (Exception ex) {
			return "!" + "Save_Log" + "!";
		}
	}

	/**
	 * Translation for: "loopCount"
	 * @return the translated text for key "loopCount"
 	 */
	@Override
	public String loopCount() {
		try {
		return resource.getString("loopCount");
		} catch (Exception ex) {
			return "!" + "loopCount" + "!";
		}
	}

	/**
	 * Translation for: "Load_robot_installation"
	 * @return the translated text for key "Load_robot_installation"
 	 */
	@Override
	public String loadRobotInstallation() {
		try {
		return resource.getString("Load_robot_installation");
		} catch (Exception ex) {
			return "!" + "Load_robot_installation" + "!";
		}
	}

	/**
	 * Translation for: "step"
	 * @return the translated text for key "step"
 	 */
	@Override
	public String step() {
		try {
		return resource.getString("step");
		} catch (Exception ex) {
			// A missing "step" entry shows as "!step!".
			return "!" + "step" + "!";
		}
	}

	/**
	 * Translation for: "invalidPackets"
	 * @return the translated text for key "invalidPackets"
 	 */
	@Override
	public String invalidPackets() {
		try {
		return resource.getString("invalidPackets");
		} catch (Exception ex) {
			return "!" + "invalidPackets" + "!";
		}
	}

	/**
	 * Translation for: "Low"
	 * @return the translated text for key "Low"
 	 */
	@Override
	public String Low() {
		try {
		return resource.getString("Low");
		} catch (Exception ex) {
			// "Low" is a separate key from any other level label. Each label is looked up on its
			// own.
			return "!" + "Low" + "!";
		}
	}

	/**
	 * Translation for: "safetyModeSafeguardStop"
	 * @return the translated text for key "safetyModeSafeguardStop"
 	 */
	@Override
	public String safetyModeSafeguardStop() {
		try {
		return resource.getString("safetyModeSafeguardStop");
		} catch (Exception ex) {
			return "!" + "safetyModeSafeguardStop" + "!";
		}
	}

	/**
	 * Translation for: "selectYourNetworkMethod"
	 * @return the translated text for key "selectYourNetworkMethod"
 	 */
	@Override
	public String selectYourNetworkMethod() {
		try {
		return resource.getString("selectYourNetworkMethod");
		} catch (Exception ex) {
			return "!" + "selectYourNetworkMethod" + "!";
		}
	}

	/**
	 * Translation for: "Current_directory_"
	 * @return the translated text for key "Current_directory_"
 	 */
	@Override
	public String currentDirectory() {
		try {
			// The trailing underscore belongs to the key, Current_directory_.
			return resource.getString("Current_directory_");
		} catch (Exception ex) {
			return "!" + "Current_directory_" + "!";
		}
	}

	/**
	 * Translation for: "Unknown"
	 * @return the translated text for key "Unknown"
 	 */
	@Override
	public String Unknown() {
		try {
		return resource.getString("Unknown");
		} catch (Exception ex) {
			// A translation of Unknown differs from the fallback "!Unknown!", and the exclamation
			// marks show which case occurred.
			return "!" + "Unknown" + "!";
		}
	}

	/**
	 * Translation for: "Following_information_sent"
	 * @return the translated text for key "Following_information_sent"
 	 */
	@Override
	public String followingInformationSent() {
		try {
		return resource.getString("Following_information_sent");
		} catch (Exception ex) {
			return "!" + "Following_information_sent" + "!";
		}
	}

	/**
	 * Translation for: "calibrateRobot"
	 * @return the translated text for key "calibrateRobot"
 	 */
	@Override
	public String calibrateRobot() {
		try {
		return resource.getString("calibrateRobot");
		} catch (Exception ex) {
			return "!" + "calibrateRobot" + "!";
		}
	}

	/**
	 * Translation for: "errorInRenameDirectoryNameExplanation"
	 * @return the translated text for key "errorInRenameDirectoryNameExplanation"
 	 */
	@Override
	public String errorInRenameDirectoryNameExplanation() {
		try {
		return resource.getString("errorInRenameDirectoryNameExplanation");
		} catch (Exception ex) {
			// The explanation text is returned as stored, with no path or name substituted.
			return "!" + "errorInRenameDirectoryNameExplanation" + "!";
		}
	}

	/**
	 * Translation for: "pleaseCheckIOConfigurationInControlBox"
	 * @return the translated text for key "pleaseCheckIOConfigurationInControlBox"
 	 */
	@Override
	public String pleaseCheckIOConfigurationInControlBox() {
		try {
		return resource.getString("pleaseCheckIOConfigurationInControlBox");
		} catch (Exception ex) {
			return "!" + "pleaseCheckIOConfigurationInControlBox" + "!";
		}
	}

	/**
	 * Translation for: "DefaultProgramFile_title"
	 * @return the translated text for key "DefaultProgramFile_title"
 	 */
	@Override
	public String defaultprogramfileTitle() {
		try {
		return resource.getString("DefaultProgramFile_title");
		} catch (Exception ex) {
			// The key keeps its mixed case, DefaultProgramFile_title, while the method name
			// lowercases it.
			return "!" + "DefaultProgramFile_title" + "!";
		}
	}

	/**
	 * Translation for: "confirmApplySafetySettingsOrCancelAction"
	 * @return the translated text for key "confirmApplySafetySettingsOrCancelAction"
 	 */
	@Override
	public String confirmApplySafetySettingsOrCancelAction() {
		try {
		return resource.getString("confirmApplySafetySettingsOrCancelAction");
		} catch (Exception ex) {
			return "!" + "confirmApplySafetySettingsOrCancelAction" + "!";
		}
	}

	/**
	 * Translation for: "revert_warning"
	 * @return the translated text for key "revert_warning"
 	 */
	@Override
	public String revertWarning() {
		try {
		return resource.getString("revert_warning");
		} catch (Exception ex) {
			return "!" + "revert_warning" + "!";
		}
	}

	/**
	 * Translation for: "Please_select_units"
	 * @return the translated text for key "Please_select_units"
 	 */
	@Override
	public String pleaseSelectUnits() {
		try {
		return resource.getString("Please_select_units");
		} catch (Exception ex) {
			// If Please_select_units is missing, "!Please_select_units!" is returned.
			return "!" + "Please_select_units" + "!";
		}
	}

	/**
	 * Translation for: "Not_a_Number"
	 * @return the translated text for key "Not_a_Number"
 	 */
	@Override
	public String notANumber() {
		try {
		// This returns the stored text for the key Not_a_Number. It performs no numeric check of
		// its own.
		return resource.getString("Not_a_Number");
		} catch (Exception ex) {
			return "!" + "Not_a_Number" + "!";
		}
	}

	/**
	 * Translation for: "To_Initalization_Screen"
	 * @return the translated text for key "To_Initalization_Screen"
 	 */
	@Override
	public String toInitalizationScreen() {
		try {
		// The key must match the properties entry exactly, including the spelling Initalization.
		return resource.getString("To_Initalization_Screen");
		} catch (Exception ex) {
			return "!" + "To_Initalization_Screen" + "!";
		}
	}

	/**
	 * Translation for: "Script_Line"
	 * @return the translated text for key "Script_Line"
 	 */
	@Override
	public String scriptLine() {
		try {
		return resource.getString("Script_Line");
		} catch (Exception ex) {
			// Like every getter here, this never throws to the caller. A missing entry yields
			// "!Script_Line!".
			return "!" + "Script_Line" + "!";
		}
	}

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

	/**
	 * Shared shape of every no-argument method. getString throws MissingResourceException when the
	 * key is absent from the bundle and its parents, and ClassCastException when the stored value
	 * is not a String. Both land in the empty catch, so control falls through to the literal
	 * fallback below.
	 */
	@Override
	public String smoothMotionWarningDialogTitle() {
		try {
			// The quoted key is the only link to the bundle entry. Renaming the method leaves
			// lookups unchanged, but editing this string must be matched in every locale's bundle,
			// or the fallback appears.
			return resource.getString("smoothMotionWarningDialogTitle");
		} catch (Exception e) {
		}
		// Reached only when the try block threw. The fallback always wraps the same key used in
		// the lookup, so seeing "!smoothMotionWarningDialogTitle!" on screen names the exact entry
		// that could not be read.
		return "!smoothMotionWarningDialogTitle!";
	}

	@Override
	public String confirmApplySafetySettingsOrCancelTitle() {
		try {
			return resource.getString("confirmApplySafetySettingsOrCancelTitle");
		} catch (Exception e) {
		}
		return "!confirmApplySafetySettingsOrCancelTitle!";
	}

	/**
	 * The key is upper case with underscores while the method is camel case. The two are
	 * independent, so searching the bundles for this text must use TOKEN_ON_0V, not the method
	 * name.
	 */
	@Override
	public String tokenOn0v() {
		try {
			return resource.getString("TOKEN_ON_0V");
		} catch (Exception e) {
		}
		return "!TOKEN_ON_0V!";
	}

	@Override
	public String About() {
		try {
			return resource.getString("About");
		} catch (Exception e) {
		}
		return "!About!";
	}

	@Override
	public String automaticmodesafeguardstopresetAutomaticallyadded() {
		try {
			return resource.getString("AutomaticModeSafeguardStopReset_automaticallyAdded");
		} catch (Exception e) {
		}
		return "!AutomaticModeSafeguardStopReset_automaticallyAdded!";
	}

	@Override
	public String saveError() {
		try {
			return resource.getString("Save_Error");
		} catch (Exception e) {
		}
		return "!Save_Error!";
	}

	@Override
	public String touchCalibrateTooFarAway() {
		try {
			return resource.getString("TOUCH_CALIBRATE_TOO_FAR_AWAY");
		} catch (Exception e) {
		}
		return "!TOUCH_CALIBRATE_TOO_FAR_AWAY!";
	}

	@Override
	public String moveNodeConfirmationHeader() {
		try {
			return resource.getString("moveNodeConfirmationHeader");
		} catch (Exception e) {
		}
		return "!moveNodeConfirmationHeader!";
	}

	@Override
	public String incorrectPassword() {
		try {
			return resource.getString("incorrectPassword");
		} catch (Exception e) {
		}
		return "!incorrectPassword!";
	}

	@Override
	public String qrAlternateOption() {
		try {
			return resource.getString("QR_Alternate_Option");
		} catch (Exception e) {
		}
		return "!QR_Alternate_Option!";
	}

	@Override
	public String beforeSelected() {
		try {
			return resource.getString("beforeSelected");
		} catch (Exception e) {
		}
		return "!beforeSelected!";
	}

	@Override
	public String commandElse() {
		try {
			return resource.getString("COMMAND_ELSE");
		} catch (Exception e) {
		}
		return "!COMMAND_ELSE!";
	}

	@Override
	public String circleMoveSelectOrientation() {
		try {
			return resource.getString("Circle_Move_Select_Orientation");
		} catch (Exception e) {
		}
		return "!Circle_Move_Select_Orientation!";
	}

	@Override
	public String toolMode() {
		try {
			return resource.getString("toolMode");
		} catch (Exception e) {
		}
		return "!toolMode!";
	}

	@Override
	public String urcapFeatures() {
		try {
			return resource.getString("URcap_features");
		} catch (Exception e) {
		}
		return "!URcap_features!";
	}

	/**
	 * The key ends in an underscore, and the fallback copies it exactly. Dropping that underscore
	 * would point the lookup at a different entry.
	 */
	@Override
	public String saveProgram() {
		try {
			return resource.getString("Save_program_");
		} catch (Exception e) {
		}
		return "!Save_program_!";
	}

	/**
	 * Template method: after fetching the pattern, each replaceAll swaps every occurrence of a
	 * brace-wrapped name for the matching argument. For a pattern such as "{node} must be inside
	 * {moveNode}", with node "Wait" and moveNode "MoveL", the result is "Wait must be inside
	 * MoveL". A pattern lacking a placeholder passes through unchanged.
	 */
	@Override
	public String mustBeAChildNodeOfMoveCommand(String node, String moveNode) {
		try {
			String result = resource.getString("mustBeAChildNodeOfMoveCommand");
			// The braces are escaped because replaceAll takes a regular expression. Concatenating
			// with "" turns a null argument into the text "null" instead of throwing. The argument
			// is used as a regex replacement string, so a dollar sign or backslash in it is read
			// as a group reference or escape. An invalid one throws, and the catch then returns
			// the fallback.
			result = result.replaceAll("\\{node\\}", "" + node);
			// Runs after the node substitution, so if the node argument itself contains the text
			// "{moveNode}", that copy is replaced here as well.
			result = result.replaceAll("\\{moveNode\\}", "" + moveNode);
			return result;
		} catch (Exception e) {
		}
		return "!mustBeAChildNodeOfMoveCommand!";
	}

	/**
	 * Only the literal token {axis} is rewritten. With axis "X", a pattern ending "on the {axis}
	 * axis" becomes "on the X axis", and every other character of the bundle text stays as
	 * fetched.
	 */
	@Override
	public String maximumDeviationBeforeRobotSecurityStop(String axis) {
		try {
			String result = resource.getString("maximumDeviationBeforeRobotSecurityStop");
			result = result.replaceAll("\\{axis\\}", "" + axis);
			return result;
		} catch (Exception e) {
		}
		return "!maximumDeviationBeforeRobotSecurityStop!";
	}

	@Override
	public String urcapDescription() {
		try {
			return resource.getString("URCap_Description");
		} catch (Exception e) {
		}
		return "!URCap_Description!";
	}

	@Override
	public String illegalName() {
		try {
			return resource.getString("Illegal_Name");
		} catch (Exception e) {
		}
		return "!Illegal_Name!";
	}

	@Override
	public String confirmClearLogAction() {
		try {
			return resource.getString("confirmClearLogAction");
		} catch (Exception e) {
		}
		return "!confirmClearLogAction!";
	}

	/**
	 * Plain lookup with no placeholders. Any braces present in the bundle text for this key are
	 * returned verbatim, because only templated methods call replaceAll.
	 */
	@Override
	public String anAnalogInputMustBeSelectedFirst() {
		try {
			return resource.getString("An_analog_input_must_be_selected_first");
		} catch (Exception e) {
		}
		return "!An_analog_input_must_be_selected_first!";
	}

	@Override
	public String IOActionPause() {
		try {
			return resource.getString("IOActionPause");
		} catch (Exception e) {
		}
		return "!IOActionPause!";
	}

	@Override
	public String softwareVersionColon() {
		try {
			return resource.getString("Software_Version_Colon");
		} catch (Exception e) {
		}
		return "!Software_Version_Colon!";
	}

	@Override
	public String IOMaxWhenProgramNotRunning() {
		try {
			return resource.getString("IOMaxWhenProgramNotRunning");
		} catch (Exception e) {
		}
		return "!IOMaxWhenProgramNotRunning!";
	}

	@Override
	public String fieldCannotBeBlank() {
		try {
			return resource.getString("fieldCannotBeBlank");
		} catch (Exception e) {
		}
		return "!fieldCannotBeBlank!";
	}

	@Override
	public String editValue() {
		try {
			return resource.getString("Edit_Value");
		} catch (Exception e) {
		}
		return "!Edit_Value!";
	}

	@Override
	public String circleMoveFixedDescription() {
		try {
			return resource.getString("Circle_Move_Fixed_description");
		} catch (Exception e) {
		}
		return "!Circle_Move_Fixed_description!";
	}

	@Override
	public String Unsaved() {
		try {
			return resource.getString("Unsaved");
		} catch (Exception e) {
		}
		return "!Unsaved!";
	}

	@Override
	public String confirmLoadInstallationForProgramExplanation() {
		try {
			return resource.getString("confirmLoadInstallationForProgramExplanation");
		} catch (Exception e) {
		}
		return "!confirmLoadInstallationForProgramExplanation!";
	}

	/**
	 * The bundle key is exactly "Error", matching the capitalised method name. Lookups are case
	 * sensitive, so an entry named "error" would not be found.
	 */
	@Override
	public String Error() {
		try {
			return resource.getString("Error");
		} catch (Exception e) {
		}
		return "!Error!";
	}

	@Override
	public String wizard() {
		try {
			return resource.getString("wizard");
		} catch (Exception e) {
		}
		return "!wizard!";
	}

	@Override
	public String installationTabDefProgram() {
		try {
			return resource.getString("INSTALLATION_TAB_Def_Program");
		} catch (Exception e) {
		}
		return "!INSTALLATION_TAB_Def_Program!";
	}

	@Override
	public String Simulated() {
		try {
			return resource.getString("Simulated");
		} catch (Exception e) {
		}
		return "!Simulated!";
	}

	@Override
	public String edgeTo() {
		try {
			return resource.getString("edge_to");
		} catch (Exception e) {
		}
		return "!edge_to!";
	}

	@Override
	public String threadLoopsUntilStopped() {
		try {
			return resource.getString("Thread_Loops_Until_Stopped");
		} catch (Exception e) {
		}
		return "!Thread_Loops_Until_Stopped!";
	}

	@Override
	public String theNameIsTheSameAsTheCurrentProgram() {
		try {
			return resource.getString("The_name_is_the_same_as_the_current_program");
		} catch (Exception e) {
		}
		return "!The_name_is_the_same_as_the_current_program!";
	}

	@Override
	public String external() {
		try {
			return resource.getString("external");
		} catch (Exception e) {
		}
		return "!external!";
	}

	/**
	 * The errorsInSafetySetup key is also spliced into confirmResolveSafetyErrorsExplanation.
	 * Changing its text changes both this standalone string and that longer message.
	 */
	@Override
	public String errorsInSafetySetup() {
		try {
			return resource.getString("errorsInSafetySetup");
		} catch (Exception e) {
		}
		return "!errorsInSafetySetup!";
	}

	@Override
	public String setThisPoint() {
		try {
			return resource.getString("Set_this_point");
		} catch (Exception e) {
		}
		return "!Set_this_point!";
	}

	@Override
	public String urcapUnhandledexception() {
		try {
			return resource.getString("URCap_UnhandledException");
		} catch (Exception e) {
		}
		return "!URCap_UnhandledException!";
	}

	@Override
	public String urcapsMissingInstallationStatement() {
		try {
			return resource.getString("URCaps_missing_installation_statement");
		} catch (Exception e) {
		}
		return "!URCaps_missing_installation_statement!";
	}

	@Override
	public String startController() {
		try {
			return resource.getString("START_CONTROLLER");
		} catch (Exception e) {
		}
		return "!START_CONTROLLER!";
	}

	@Override
	public String changeType() {
		try {
			return resource.getString("Change_type");
		} catch (Exception e) {
		}
		return "!Change_type!";
	}

	@Override
	public String programNode() {
		try {
			return resource.getString("Program_node");
		} catch (Exception e) {
		}
		return "!Program_node!";
	}

	/**
	 * The digits in the key are literal text, not placeholders, so nothing is substituted and the
	 * method always reads the same single entry.
	 */
	@Override
	public String point3To4IntervalCount() {
		try {
			return resource.getString("Point_3_to_4_interval_count");
		} catch (Exception e) {
		}
		return "!Point_3_to_4_interval_count!";
	}

	@Override
	public String Description() {
		try {
			return resource.getString("Description");
		} catch (Exception e) {
		}
		return "!Description!";
	}

	@Override
	public String setToValueFromPreviousRunTableField() {
		try {
			return resource.getString("Set_to_value_from_previous_run_table_field");
		} catch (Exception e) {
		}
		return "!Set_to_value_from_previous_run_table_field!";
	}

	@Override
	public String optionRestart() {
		try {
			return resource.getString("optionRestart");
		} catch (Exception e) {
		}
		return "!optionRestart!";
	}

	@Override
	public String SafetyMessage() {
		try {
			return resource.getString("SafetyMessage");
		} catch (Exception e) {
		}
		return "!SafetyMessage!";
	}

	@Override
	public String User() {
		try {
			return resource.getString("User");
		} catch (Exception e) {
		}
		return "!User!";
	}

	@Override
	public String toolSpeed() {
		try {
			return resource.getString("Tool_Speed");
		} catch (Exception e) {
		}
		return "!Tool_Speed!";
	}

	@Override
	public String urcapCopyright() {
		try {
			return resource.getString("URCap_Copyright");
		} catch (Exception e) {
		}
		return "!URCap_Copyright!";
	}

	@Override
	public String TeachPendant() {
		try {
			return resource.getString("TeachPendant");
		} catch (Exception e) {
		}
		return "!TeachPendant!";
	}

	@Override
	public String sequenceAfterEnd() {
		try {
			return resource.getString("sequenceAfterEnd");
		} catch (Exception e) {
		}
		return "!sequenceAfterEnd!";
	}

	@Override
	public String renameProgramVariables() {
		try {
			return resource.getString("Rename_program_variables");
		} catch (Exception e) {
		}
		return "!Rename_program_variables!";
	}

	@Override
	public String commandDirection() {
		try {
			return resource.getString("COMMAND_DIRECTION");
		} catch (Exception e) {
		}
		return "!COMMAND_DIRECTION!";
	}

	@Override
	public String calibrateScreen() {
		try {
			return resource.getString("CALIBRATE_screen");
		} catch (Exception e) {
		}
		return "!CALIBRATE_screen!";
	}

	/**
	 * Mixes two kinds of placeholder. {featureName} takes the caller's argument, while tokens
	 * starting with @ are filled with the text of another bundle key. This lets the explanation
	 * quote the labels of the dialog's own buttons.
	 */
	@Override
	public String confirmLinkFeaturesExplanation(String featureName) {
		try {
			String result = resource.getString("confirmLinkFeaturesExplanation");
			// The argument is substituted before the @ references. If featureName contains
			// "{@confirmLinkFeaturesAction}", that copy is also filled by the next step.
			result = result.replaceAll("\\{featureName\\}", "" + featureName);
			// The nested getString calls sit inside the same try block. A missing
			// confirmLinkFeaturesAction or confirmLinkFeaturesCancel key therefore discards the
			// whole explanation and returns "!confirmLinkFeaturesExplanation!", even when the
			// explanation key itself exists. The nested texts are also parsed as replacement
			// strings, so a dollar sign in a button label is read as a group reference.
			result = result.replaceAll("\\{@confirmLinkFeaturesAction\\}",
					resource.getString("confirmLinkFeaturesAction"));
			result = result.replaceAll("\\{@confirmLinkFeaturesCancel\\}",
					resource.getString("confirmLinkFeaturesCancel"));
			return result;
		} catch (Exception e) {
		}
		return "!confirmLinkFeaturesExplanation!";
	}

	@Override
	public String initVariableCannotHaveChildNodes() {
		try {
			return resource.getString("initVariableCannotHaveChildNodes");
		} catch (Exception e) {
		}
		return "!initVariableCannotHaveChildNodes!";
	}

	/**
	 * Single-placeholder template. A null name prints as "null", and a pattern without
	 * {subProgramName} comes back unchanged.
	 */
	@Override
	public String confirmLoadSubProgramExplanation(String subProgramName) {
		try {
			String result = resource.getString("confirmLoadSubProgramExplanation");
			result = result.replaceAll("\\{subProgramName\\}", "" + subProgramName);
			return result;
		} catch (Exception e) {
		}
		return "!confirmLoadSubProgramExplanation!";
	}

	@Override
	public String warningSafetyLimitsCannotBeChangedTitle() {
		try {
			return resource.getString("warningSafetyLimitsCannotBeChangedTitle");
		} catch (Exception e) {
		}
		return "!warningSafetyLimitsCannotBeChangedTitle!";
	}

	@Override
	public String confirmApplySafetySettingsOrRevertAction() {
		try {
			return resource.getString("confirmApplySafetySettingsOrRevertAction");
		} catch (Exception e) {
		}
		return "!confirmApplySafetySettingsOrRevertAction!";
	}

	/**
	 * The key spells Urcap with a lower-case c, unlike the URCap keys elsewhere. Because lookups
	 * are case sensitive, this exact spelling must exist in the bundles.
	 */
	@Override
	public String missingUrcapName(String name) {
		try {
			String result = resource.getString("Missing_Urcap_Name");
			result = result.replaceAll("\\{name\\}", "" + name);
			return result;
		} catch (Exception e) {
		}
		return "!Missing_Urcap_Name!";
	}

	@Override
	public String urcapInformation() {
		try {
			return resource.getString("URCap_Information");
		} catch (Exception e) {
		}
		return "!URCap_Information!";
	}

	@Override
	public String legalNotice() {
		try {
			return resource.getString("legal_notice");
		} catch (Exception e) {
		}
		return "!legal_notice!";
	}

	@Override
	public String failedToActivateRealRobot() {
		try {
			return resource.getString("Failed_to_activate_real_robot");
		} catch (Exception e) {
		}
		return "!Failed_to_activate_real_robot!";
	}

	@Override
	public String ioToolOutput() {
		try {
			return resource.getString("IO_Tool_Output");
		} catch (Exception e) {
		}
		return "!IO_Tool_Output!";
	}

	/**
	 * Same structure as the features explanation: the waypoint name is substituted first, then the
	 * two @ references are filled from their own keys. Any one missing key yields this method's
	 * fallback.
	 */
	@Override
	public String confirmLinkWaypointExplanation(String waypointName) {
		try {
			String result = resource.getString("confirmLinkWaypointExplanation");
			result = result.replaceAll("\\{waypointName\\}", "" + waypointName);
			result = result.replaceAll("\\{@confirmLinkWaypointAction\\}",
					resource.getString("confirmLinkWaypointAction"));
			result = result.replaceAll("\\{@confirmLinkWaypointCancel\\}",
					resource.getString("confirmLinkWaypointCancel"));
			return result;
		} catch (Exception e) {
		}
		return "!confirmLinkWaypointExplanation!";
	}

	/**
	 * Both arguments are strings, so the caller formats the number and picks the unit. With
	 * distance "12.5" and unit "mm", the placeholders become "12.5" and "mm" wherever they appear.
	 */
	@Override
	public String previousBlendIsTooNearForBlendValue(String distance, String unit) {
		try {
			String result = resource.getString("previousBlendIsTooNearForBlendValue");
			result = result.replaceAll("\\{distance\\}", "" + distance);
			result = result.replaceAll("\\{unit\\}", "" + unit);
			return result;
		} catch (Exception e) {
		}
		return "!previousBlendIsTooNearForBlendValue!";
	}

	@Override
	public String iofilterAnalog() {
		try {
			return resource.getString("IOFilter_Analog");
		} catch (Exception e) {
		}
		return "!IOFilter_Analog!";
	}

	/**
	 * This key is also read directly inside confirmLinkFeaturesExplanation. Editing it in the
	 * bundle changes both the standalone label and the text quoted in that explanation.
	 */
	@Override
	public String confirmLinkFeaturesAction() {
		try {
			return resource.getString("confirmLinkFeaturesAction");
		} catch (Exception e) {
		}
		return "!confirmLinkFeaturesAction!";
	}

	@Override
	public String waitForAnalogInput() {
		try {
			return resource.getString("Wait_for_Analog_Input");
		} catch (Exception e) {
		}
		return "!Wait_for_Analog_Input!";
	}

	@Override
	public String robotHealth() {
		try {
			return resource.getString("Robot_Health");
		} catch (Exception e) {
		}
		return "!Robot_Health!";
	}

	@Override
	public String confirmLoadProgramsInstallationAction() {
		try {
			return resource.getString("confirmLoadProgramsInstallationAction");
		} catch (Exception e) {
		}
		return "!confirmLoadProgramsInstallationAction!";
	}

	@Override
	public String confirmRequestShutdownTitle() {
		try {
			return resource.getString("confirmRequestShutdownTitle");
		} catch (Exception e) {
		}
		return "!confirmRequestShutdownTitle!";
	}

	@Override
	public String cannotAutomoveToUndefinedPosition() {
		try {
			return resource.getString("cannotAutomoveToUndefinedPosition");
		} catch (Exception e) {
		}
		return "!cannotAutomoveToUndefinedPosition!";
	}

	@Override
	public String changedInstallation() {
		try {
			return resource.getString("Changed_installation");
		} catch (Exception e) {
		}
		return "!Changed_installation!";
	}

	@Override
	public String performSearch() {
		try {
			return resource.getString("performSearch");
		} catch (Exception e) {
		}
		return "!performSearch!";
	}

	@Override
	public String setupSetdatetitle() {
		try {
			return resource.getString("SETUP_SetDateTitle");
		} catch (Exception e) {
		}
		return "!SETUP_SetDateTitle!";
	}

	/**
	 * Plain lookup. The key is long because it mirrors the sentence, but it must match the bundle
	 * entry character for character, including the underscores.
	 */
	@Override
	public String eachClassInTheIpMaskMustBeANumber() {
		try {
			return resource.getString("Each_class_in_the_ip_mask_must_be_a_number");
		} catch (Exception e) {
		}
		return "!Each_class_in_the_ip_mask_must_be_a_number!";
	}

	@Override
	public String UntilLongDescription() {
		try {
			return resource.getString("UntilLongDescription");
		} catch (Exception e) {
		}
		return "!UntilLongDescription!";
	}

	/**
	 * The variable name replaces every {variable} token. For example, "count" turns "{variable}
	 * has no initial value" into "count has no initial value".
	 */
	@Override
	public String variableHasNoInitialValue(String variable) {
		try {
			String result = resource.getString("variableHasNoInitialValue");
			result = result.replaceAll("\\{variable\\}", "" + variable);
			return result;
		} catch (Exception e) {
		}
		return "!variableHasNoInitialValue!";
	}

	@Override
	public String confirmForwardKinemeticConversionExplanation() {
		try {
			return resource.getString("confirmForwardKinemeticConversionExplanation");
		} catch (Exception e) {
		}
		return "!confirmForwardKinemeticConversionExplanation!";
	}

	@Override
	public String confirmDeleteAdvancedSettingsAction() {
		try {
			return resource.getString("confirmDeleteAdvancedSettingsAction");
		} catch (Exception e) {
		}
		return "!confirmDeleteAdvancedSettingsAction!";
	}

	@Override
	public String removeFromInstallationQuestion() {
		try {
			return resource.getString("Remove_from_Installation_Question");
		} catch (Exception e) {
		}
		return "!Remove_from_Installation_Question!";
	}

	@Override
	public String jointNotRespondingMode() {
		try {
			return resource.getString("JOINT_NOT_RESPONDING_MODE");
		} catch (Exception e) {
		}
		return "!JOINT_NOT_RESPONDING_MODE!";
	}

	/**
	 * Also read by confirmLinkWaypointExplanation to fill its @ reference. The two callers always
	 * show the same text for this key.
	 */
	@Override
	public String confirmLinkWaypointAction() {
		try {
			return resource.getString("confirmLinkWaypointAction");
		} catch (Exception e) {
		}
		return "!confirmLinkWaypointAction!";
	}

	/**
	 * The placeholder carries a type suffix, so the pattern must contain {minimumLength:int}. A
	 * plain {minimumLength} would not match and would stay visible. The colon is escaped, which
	 * the regex engine accepts as a literal colon. With minimumLength 8, "" + 8 inserts "8", and a
	 * negative value prints with its minus sign.
	 */
	@Override
	public String minimumTextLength(int minimumLength) {
		try {
			String result = resource.getString("minimumTextLength");
			result = result.replaceAll("\\{minimumLength\\:int\\}", "" + minimumLength);
			return result;
		} catch (Exception e) {
		}
		return "!minimumTextLength!";
	}

	/**
	 * Takes no arguments, yet it is still a template: it splices in the texts of three other keys.
	 * If any of the four keys is missing, the exception skips the remaining steps and the method
	 * returns its fallback.
	 */
	@Override
	public String confirmResolveSafetyErrorsExplanation() {
		try {
			String result = resource.getString("confirmResolveSafetyErrorsExplanation");
			result = result.replaceAll("\\{@errorsInSafetySetup\\}",
					resource.getString("errorsInSafetySetup"));
			result = result.replaceAll("\\{@confirmResolveSafetyErrorsAction\\}",
					resource.getString("confirmResolveSafetyErrorsAction"));
			result = result.replaceAll("\\{@confirmResolveSafetyErrorsCancel\\}",
					resource.getString("confirmResolveSafetyErrorsCancel"));
			return result;
		} catch (Exception e) {
		}
		return "!confirmResolveSafetyErrorsExplanation!";
	}

	@Override
	public String errorAnalogOutputRangeAmps() {
		try {
			return resource.getString("Error_analog_output_range_amps");
		} catch (Exception e) {
		}
		return "!Error_analog_output_range_amps!";
	}

	/**
	 * The reason text is inserted under the same replacement-string rules as the other templates,
	 * so its backslashes and dollar signs are interpreted rather than copied.
	 */
	@Override
	public String unexpectedlyFailedOnOpenFile(String reason) {
		try {
			String result = resource.getString("unexpectedlyFailedOnOpenFile");
			result = result.replaceAll("\\{reason\\}", "" + reason);
			return result;
		} catch (Exception e) {
		}
		return "!unexpectedlyFailedOnOpenFile!";
	}

	/**
	 * Uses the same typed-placeholder form as minimumTextLength. For example, caseNumber 3
	 * replaces each {caseNumber:int} with "3".
	 */
	@Override
	public String theCaseGivenHasAlreadyBeenDefined(int caseNumber) {
		try {
			String result = resource.getString("theCaseGivenHasAlreadyBeenDefined");
			result = result.replaceAll("\\{caseNumber\\:int\\}", "" + caseNumber);
			return result;
		} catch (Exception e) {
		}
		return "!theCaseGivenHasAlreadyBeenDefined!";
	}

	@Override
	public String versionInfoUnavailable() {
		try {
			return resource.getString("versionInfoUnavailable");
		} catch (Exception e) {
		}
		return "!versionInfoUnavailable!";
	}

	@Override
	public String urcapVersion() {
		try {
			return resource.getString("URCap_Version");
		} catch (Exception e) {
		}
		return "!URCap_Version!";
	}

	@Override
	public String installationLoadSaveTitle() {
		try {
			return resource.getString("INSTALLATION_LOAD_SAVE_TITLE");
		} catch (Exception e) {
		}
		return "!INSTALLATION_LOAD_SAVE_TITLE!";
	}

	/**
	 * Plain lookup like the others. If the key is missing, the button text reads
	 * "!CONTINUE_BUTTON!", which makes the missing entry visible on screen.
	 */
	@Override
	public String continueButton() {
		try {
			return resource.getString("CONTINUE_BUTTON");
		} catch (Exception e) {
		}
		return "!CONTINUE_BUTTON!";
	}

	/**
	 * The pattern for every no-argument getter below: one bundle lookup, and on any exception the
	 * key between exclamation marks, for example "!safeHomeSafetyConfiguredLongDesc!" when the key
	 * is absent.
	 */
	@Override
	public String safeHomeSafetyConfiguredLongDesc() {
		// Catching Exception rather than only MissingResourceException also covers a null bundle
		// and a non-string value stored under the key, so a getter never throws to its caller.
		try {
			// The key passed here and the one inside the placeholder must stay identical, because
			// the placeholder tells whoever reads the screen which key is missing from the bundle.
			return resource.getString("safeHomeSafetyConfiguredLongDesc");
		} catch (Exception e) {
			return "!safeHomeSafetyConfiguredLongDesc!";
		}
	}

	/**
	 * The bundle key does not have to follow the method name: this getter reads "Edit_waypoint",
	 * so a lookup by method name would not find the entry.
	 */
	@Override
	public String editWaypoint() {
		try {
			return resource.getString("Edit_waypoint");
		} catch (Exception e) {
			return "!Edit_waypoint!";
		}
	}

	@Override
	public String confirmCorrectProgramWaypointsAction() {
		try {
			return resource.getString("confirmCorrectProgramWaypointsAction");
		} catch (Exception e) {
			return "!confirmCorrectProgramWaypointsAction!";
		}
	}

	@Override
	public String UntilDistanceWarning() {
		try {
			return resource.getString("UntilDistanceWarning");
		} catch (Exception e) {
			return "!UntilDistanceWarning!";
		}
	}

	@Override
	public String NotNow() {
		try {
			return resource.getString("NotNow");
		} catch (Exception e) {
			return "!NotNow!";
		}
	}

	/**
	 * The key here is "SETUP_LanguageSelectTitle" while the method name is lower-cased, so
	 * renaming the method never changes which entry is read, and renaming the key alone changes
	 * the lookup but not the placeholder.
	 */
	@Override
	public String setupLanguageselecttitle() {
		try {
			return resource.getString("SETUP_LanguageSelectTitle");
		} catch (Exception e) {
			return "!SETUP_LanguageSelectTitle!";
		}
	}

	@Override
	public String urcapName() {
		try {
			return resource.getString("URCap_Name");
		} catch (Exception e) {
			return "!URCap_Name!";
		}
	}

	@Override
	public String confirmUnsavedChangesTitle() {
		try {
			return resource.getString("confirmUnsavedChangesTitle");
		} catch (Exception e) {
			return "!confirmUnsavedChangesTitle!";
		}
	}

	@Override
	public String SelectCurrentTime() {
		try {
			return resource.getString("SelectCurrentTime");
		} catch (Exception e) {
			return "!SelectCurrentTime!";
		}
	}

	@Override
	public String TeachTCPPositionTitle() {
		try {
			return resource.getString("TeachTCPPositionTitle");
		} catch (Exception e) {
			return "!TeachTCPPositionTitle!";
		}
	}

	@Override
	public String loopForCount() {
		try {
			return resource.getString("loopForCount");
		} catch (Exception e) {
			return "!loopForCount!";
		}
	}

	@Override
	public String CopyrightNotice(String yearRange) {
		try {
			String result = resource.getString("CopyrightNotice");
			// The braces are escaped because replaceAll takes a regular expression. Every
			// occurrence is replaced, so with "2015-2020" the text "(c) {yearRange}" becomes "(c)
			// 2015-2020". The argument is the replacement string, so a $ or backslash in it is
			// read as a group reference or escape and can throw, which gives the placeholder
			// instead. Concatenating with "" turns a null argument into the four letters null.
			result = result.replaceAll("\\{yearRange\\}", "" + yearRange);
			return result;
		} catch (Exception e) {
			return "!CopyrightNotice!";
		}
	}

	@Override
	public String speedScale() {
		try {
			return resource.getString("speedScale");
		} catch (Exception e) {
			return "!speedScale!";
		}
	}

	/**
	 * Fills the "confirmDeletionOfFileExplanation" text with a file name. It uses the same lookup,
	 * substitution and fallback as the other parameterised getters.
	 */
	@Override
	public String confirmDeletionOfFileExplanation(String fileName) {
		try {
			String result = resource.getString("confirmDeletionOfFileExplanation");
			// File names go through replaceAll as its replacement text. A name such as "a$1.urp"
			// makes the method return the placeholder, and a backslash in the name can be dropped
			// or can do the same. A null name is written out as null.
			result = result.replaceAll("\\{fileName\\}", "" + fileName);
			return result;
		} catch (Exception e) {
			return "!confirmDeletionOfFileExplanation!";
		}
	}

	@Override
	public String reducedMode() {
		try {
			return resource.getString("reducedMode");
		} catch (Exception e) {
			return "!reducedMode!";
		}
	}

	@Override
	public String smoothMotionWarningDialogDesc() {
		try {
			return resource.getString("smoothMotionWarningDialogDesc");
		} catch (Exception e) {
			return "!smoothMotionWarningDialogDesc!";
		}
	}

	@Override
	public String ioControllerOutput() {
		try {
			return resource.getString("IO_Controller_Output");
		} catch (Exception e) {
			return "!IO_Controller_Output!";
		}
	}

	@Override
	public String errorInSafetySetupTitle() {
		try {
			return resource.getString("errorInSafetySetupTitle");
		} catch (Exception e) {
			return "!errorInSafetySetupTitle!";
		}
	}

	@Override
	public String missingUrcaps() {
		try {
			return resource.getString("Missing_Urcaps");
		} catch (Exception e) {
			return "!Missing_Urcaps!";
		}
	}

	@Override
	public String firmwareUpdateSuccessMessage() {
		try {
			return resource.getString("firmwareUpdateSuccessMessage");
		} catch (Exception e) {
			return "!firmwareUpdateSuccessMessage!";
		}
	}

	@Override
	public String newName() {
		try {
			return resource.getString("New_Name");
		} catch (Exception e) {
			return "!New_Name!";
		}
	}

	@Override
	public String notAnInstallationFile() {
		try {
			return resource.getString("Not_an_Installation_File");
		} catch (Exception e) {
			return "!Not_an_Installation_File!";
		}
	}

	@Override
	public String fullSpeedLabel() {
		try {
			return resource.getString("fullSpeedLabel");
		} catch (Exception e) {
			return "!fullSpeedLabel!";
		}
	}

	@Override
	public String applySettings() {
		try {
			return resource.getString("Apply_settings");
		} catch (Exception e) {
			return "!Apply_settings!";
		}
	}

	@Override
	public String toolCommIOValueConflict() {
		try {
			return resource.getString("toolCommIOValueConflict");
		} catch (Exception e) {
			return "!toolCommIOValueConflict!";
		}
	}

	@Override
	public String sendFailed() {
		try {
			return resource.getString("sendFailed");
		} catch (Exception e) {
			return "!sendFailed!";
		}
	}

	@Override
	public String Feature() {
		try {
			return resource.getString("Feature");
		} catch (Exception e) {
			return "!Feature!";
		}
	}

	@Override
	public String joint4Name() {
		try {
			return resource.getString("Joint_4_name");
		} catch (Exception e) {
			return "!Joint_4_name!";
		}
	}

	@Override
	public String Simulation() {
		try {
			return resource.getString("Simulation");
		} catch (Exception e) {
			return "!Simulation!";
		}
	}

	@Override
	public String urcapMissingSuggestion() {
		try {
			return resource.getString("URCap_missing_suggestion");
		} catch (Exception e) {
			return "!URCap_missing_suggestion!";
		}
	}

	@Override
	public String teachThisPlane() {
		try {
			return resource.getString("Teach_this_plane");
		} catch (Exception e) {
			return "!Teach_this_plane!";
		}
	}

	@Override
	public String dragSliderUpOrDown() {
		try {
			return resource.getString("dragSliderUpOrDown");
		} catch (Exception e) {
			return "!dragSliderUpOrDown!";
		}
	}

	@Override
	public String commandProgram() {
		try {
			return resource.getString("COMMAND_PROGRAM");
		} catch (Exception e) {
			return "!COMMAND_PROGRAM!";
		}
	}

	@Override
	public String expertpanelEditfile() {
		try {
			return resource.getString("ExpertPanel_editFile");
		} catch (Exception e) {
			return "!ExpertPanel_editFile!";
		}
	}

	@Override
	public String playFromSelection() {
		try {
			return resource.getString("Play_from_selection");
		} catch (Exception e) {
			return "!Play_from_selection!";
		}
	}

	@Override
	public String confirmUpdateExplanation() {
		try {
			return resource.getString("confirmUpdateExplanation");
		} catch (Exception e) {
			return "!confirmUpdateExplanation!";
		}
	}

	/**
	 * Fills two tokens in "Payload_value_range": a number and its unit text. Both substitutions
	 * must succeed; if either one throws, the whole result becomes "!Payload_value_range!".
	 */
	@Override
	public String payloadValueRange(double value, String units) {
		try {
			String result = resource.getString("Payload_value_range");
			// The pattern matches the literal token {value:double}. The escaped colon matches a
			// plain colon. The double is formatted by string concatenation, so 2.5 gives "2.5", 3
			// gives "3.0" and 12345678.0 gives "1.2345678E7"; no locale or rounding is applied.
			// NaN and infinities come out as "NaN" and "Infinity".
			result = result.replaceAll("\\{value\\:double\\}", "" + value);
			// Runs after the value substitution. A formatted double holds only digits, a sign, a
			// point, E or letters of NaN and Infinity, and never braces, so this step cannot act
			// on text inserted by the previous one. A units string holding $ or a backslash takes
			// the same failure path as other replacement arguments.
			result = result.replaceAll("\\{units\\}", "" + units);
			return result;
		} catch (Exception e) {
			// The placeholder does not show which of the two substitutions failed or whether the
			// key itself was missing.
			return "!Payload_value_range!";
		}
	}

	@Override
	public String metric() {
		try {
			return resource.getString("metric");
		} catch (Exception e) {
			return "!metric!";
		}
	}

	@Override
	public String tabProgramCorrection() {
		try {
			return resource.getString("TAB_PROGRAM_CORRECTION");
		} catch (Exception e) {
			return "!TAB_PROGRAM_CORRECTION!";
		}
	}

	@Override
	public String checkExpressionContinuously() {
		try {
			return resource.getString("Check_expression_continuously");
		} catch (Exception e) {
			return "!Check_expression_continuously!";
		}
	}

	@Override
	public String calibrationFiles() {
		try {
			return resource.getString("Calibration_Files");
		} catch (Exception e) {
			return "!Calibration_Files!";
		}
	}

	@Override
	public String Structure() {
		try {
			return resource.getString("Structure");
		} catch (Exception e) {
			return "!Structure!";
		}
	}

	@Override
	public String toolContact() {
		try {
			return resource.getString("toolContact");
		} catch (Exception e) {
			return "!toolContact!";
		}
	}

	@Override
	public String untilToolContact() {
		try {
			return resource.getString("untilToolContact");
		} catch (Exception e) {
			return "!untilToolContact!";
		}
	}

	/**
	 * Fills the "countingVariableUsedToTraverse" text with the given variable name, replacing
	 * every {variable} token.
	 */
	@Override
	public String countingVariableUsedToTraverse(String variable) {
		try {
			String result = resource.getString("countingVariableUsedToTraverse");
			// If the bundle text spells the token differently, for example {var}, nothing matches
			// and the raw token stays in the returned string without an error.
			result = result.replaceAll("\\{variable\\}", "" + variable);
			return result;
		} catch (Exception e) {
			return "!countingVariableUsedToTraverse!";
		}
	}

	@Override
	public String selectSafetyMode() {
		try {
			return resource.getString("selectSafetyMode");
		} catch (Exception e) {
			return "!selectSafetyMode!";
		}
	}

	/**
	 * The key ends with an underscore, and the lookup needs that exact spelling. Dropping it makes
	 * the placeholder appear.
	 */
	@Override
	public String runProgramFromStart() {
		try {
			return resource.getString("Run_program_from_start_");
		} catch (Exception e) {
			return "!Run_program_from_start_!";
		}
	}

	@Override
	public String waitXxx() {
		try {
			return resource.getString("Wait_xxx");
		} catch (Exception e) {
			return "!Wait_xxx!";
		}
	}

	@Override
	public String backupToUsb() {
		try {
			return resource.getString("BACKUP_TO_USB");
		} catch (Exception e) {
			return "!BACKUP_TO_USB!";
		}
	}

	@Override
	public String invalidIpAddress() {
		try {
			return resource.getString("invalidIpAddress");
		} catch (Exception e) {
			return "!invalidIpAddress!";
		}
	}

	@Override
	public String commandListOfPositions() {
		try {
			return resource.getString("COMMAND_LIST_OF_POSITIONS");
		} catch (Exception e) {
			return "!COMMAND_LIST_OF_POSITIONS!";
		}
	}

	@Override
	public String saveProgramQuestion() {
		try {
			return resource.getString("Save_program_question");
		} catch (Exception e) {
			return "!Save_program_question!";
		}
	}

	@Override
	public String MorePointsNeeded() {
		try {
			return resource.getString("MorePointsNeeded");
		} catch (Exception e) {
			return "!MorePointsNeeded!";
		}
	}

	@Override
	public String confirmRequestShutdownExplanation() {
		try {
			return resource.getString("confirmRequestShutdownExplanation");
		} catch (Exception e) {
			return "!confirmRequestShutdownExplanation!";
		}
	}

	@Override
	public String confirmChangesToTheSettingsCancel() {
		try {
			return resource.getString("confirmChangesToTheSettingsCancel");
		} catch (Exception e) {
			return "!confirmChangesToTheSettingsCancel!";
		}
	}

	@Override
	public String rotationVectorDeg() {
		try {
			return resource.getString("Rotation_Vector_Deg");
		} catch (Exception e) {
			return "!Rotation_Vector_Deg!";
		}
	}

	@Override
	public String contact() {
		try {
			return resource.getString("contact");
		} catch (Exception e) {
			return "!contact!";
		}
	}

	@Override
	public String motionSettingsTitle() {
		try {
			return resource.getString("motionSettingsTitle");
		} catch (Exception e) {
			return "!motionSettingsTitle!";
		}
	}

	/**
	 * The lookup key is the word None. Bundle keys are case-sensitive, so an entry named "none"
	 * would not be found.
	 */
	@Override
	public String None() {
		try {
			return resource.getString("None");
		} catch (Exception e) {
			return "!None!";
		}
	}

	@Override
	public String installationLoading() {
		try {
			return resource.getString("Installation_loading");
		} catch (Exception e) {
			return "!Installation_loading!";
		}
	}

	@Override
	public String saveRobotInstallationTitle() {
		try {
			return resource.getString("saveRobotInstallationTitle");
		} catch (Exception e) {
			return "!saveRobotInstallationTitle!";
		}
	}

	@Override
	public String confirmShutdownRobotAction() {
		try {
			return resource.getString("confirmShutdownRobotAction");
		} catch (Exception e) {
			return "!confirmShutdownRobotAction!";
		}
	}

	@Override
	public String pleaseWait() {
		try {
			return resource.getString("Please_wait");
		} catch (Exception e) {
			return "!Please_wait!";
		}
	}

	@Override
	public String saveTheCurrentInstallation() {
		try {
			return resource.getString("Save_the_current_installation");
		} catch (Exception e) {
			return "!Save_the_current_installation!";
		}
	}

	/**
	 * Short key names are looked up like any other. The placeholder for a missing entry is
	 * "!tpsn!".
	 */
	@Override
	public String tpsn() {
		try {
			return resource.getString("tpsn");
		} catch (Exception e) {
			return "!tpsn!";
		}
	}

	@Override
	public String theMainProgramCannotBeRemoved() {
		try {
			return resource.getString("The_Main_Program_cannot_be_removed");
		} catch (Exception e) {
			return "!The_Main_Program_cannot_be_removed!";
		}
	}

	@Override
	public String tokenDigitalLo() {
		try {
			return resource.getString("TOKEN_DIGITAL_LO");
		} catch (Exception e) {
			return "!TOKEN_DIGITAL_LO!";
		}
	}

	@Override
	public String AddUntilExpressionWarning() {
		try {
			return resource.getString("AddUntilExpressionWarning");
		} catch (Exception e) {
			return "!AddUntilExpressionWarning!";
		}
	}

	@Override
	public String Done() {
		try {
			return resource.getString("Done");
		} catch (Exception e) {
			return "!Done!";
		}
	}

	@Override
	public String saveCalibration() {
		try {
			return resource.getString("Save_Calibration");
		} catch (Exception e) {
			return "!Save_Calibration!";
		}
	}

	@Override
	public String showAxes() {
		try {
			return resource.getString("Show_axes");
		} catch (Exception e) {
			return "!Show_axes!";
		}
	}

	@Override
	public String smoothMotionDisabled() {
		try {
			return resource.getString("smoothMotionDisabled");
		} catch (Exception e) {
			return "!smoothMotionDisabled!";
		}
	}

	@Override
	public String exitProgramCorrectionDescription() {
		try {
			return resource.getString("Exit_Program_Correction_Description");
		} catch (Exception e) {
			return "!Exit_Program_Correction_Description!";
		}
	}

	/**
	 * Fills the "Name_name" text with a name argument. Because the text is pulled from the bundle
	 * on every call, a bundle swapped in later changes the output with no other step.
	 */
	@Override
	public String nameName(String name) {
		try {
			String result = resource.getString("Name_name");
			// Only the exact token {name} is replaced. With "Robot" and a bundle value "Name:
			// {name}" the result is "Name: Robot". Tokens that differ in case, such as {Name}, are
			// left as they are.
			result = result.replaceAll("\\{name\\}", "" + name);
			return result;
		} catch (Exception e) {
			return "!Name_name!";
		}
	}

	@Override
	public String onlyRemoteControlModeWarning() {
		try {
			return resource.getString("Only_Remote_Control_Mode_Warning");
		} catch (Exception e) {
			return "!Only_Remote_Control_Mode_Warning!";
		}
	}

	@Override
	public String dragSliderLeftOrRight() {
		try {
			return resource.getString("dragSliderLeftOrRight");
		} catch (Exception e) {
			return "!dragSliderLeftOrRight!";
		}
	}

	@Override
	public String confirmMakeSubProgramsVariableUniqueAction() {
		try {
			return resource.getString("confirmMakeSubProgramsVariableUniqueAction");
		} catch (Exception e) {
			return "!confirmMakeSubProgramsVariableUniqueAction!";
		}
	}

	@Override
	public String warningSafetyLimitsCannotBeChangedExplanation() {
		try {
			return resource.getString("warningSafetyLimitsCannotBeChangedExplanation");
		} catch (Exception e) {
			return "!warningSafetyLimitsCannotBeChangedExplanation!";
		}
	}

	@Override
	public String confirmOverwriteFileAction() {
		try {
			return resource.getString("confirmOverwriteFileAction");
		} catch (Exception e) {
			return "!confirmOverwriteFileAction!";
		}
	}

	@Override
	public String unassigned() {
		try {
			return resource.getString("unassigned");
		} catch (Exception e) {
			return "!unassigned!";
		}
	}

	@Override
	public String noSelection() {
		try {
			return resource.getString("noSelection");
		} catch (Exception e) {
			return "!noSelection!";
		}
	}

	@Override
	public String UntilActionDescription() {
		try {
			return resource.getString("UntilActionDescription");
		} catch (Exception e) {
			return "!UntilActionDescription!";
		}
	}

	@Override
	public String undefinedexpressionTitle() {
		try {
			return resource.getString("UndefinedExpression_Title");
		} catch (Exception e) {
			return "!UndefinedExpression_Title!";
		}
	}

	/**
	 * The key "Set_TIME" mixes cases, and the lookup must match it exactly. A bundle written as
	 * "Set_Time" leaves this getter returning "!Set_TIME!".
	 */
	@Override
	public String setTime() {
		try {
			return resource.getString("Set_TIME");
		} catch (Exception e) {
			return "!Set_TIME!";
		}
	}

	/**
	 * WRIST3, WRIST2 and WRIST1 are three separate keys with no shared lookup, so each must be
	 * present in the bundle by itself.
	 */
	@Override
	public String WRIST3() {
		try {
			return resource.getString("WRIST3");
		} catch (Exception e) {
			return "!WRIST3!";
		}
	}

	@Override
	public String WRIST2() {
		try {
			return resource.getString("WRIST2");
		} catch (Exception e) {
			return "!WRIST2!";
		}
	}

	@Override
	public String wizardsTab() {
		try {
			return resource.getString("Wizards_tab");
		} catch (Exception e) {
			return "!Wizards_tab!";
		}
	}

	@Override
	public String robotIsReplaced() {
		try {
			return resource.getString("robotIsReplaced");
		} catch (Exception e) {
			return "!robotIsReplaced!";
		}
	}

	@Override
	public String WRIST1() {
		try {
			return resource.getString("WRIST1");
		} catch (Exception e) {
			return "!WRIST1!";
		}
	}

	/**
	 * Fills the "subprogramContainsASubProgramCallSuggestion" text with a subprogram name,
	 * replacing each {subProgramName} token.
	 */
	@Override
	public String subprogramContainsASubProgramCallSuggestion(String subProgramName) {
		try {
			String result = resource.getString("subprogramContainsASubProgramCallSuggestion");
			// The token must match including the capital P. A bundle text that writes
			// {subprogramName} is returned without substitution, and no placeholder appears to
			// signal it.
			result = result.replaceAll("\\{subProgramName\\}", "" + subProgramName);
			return result;
		} catch (Exception e) {
			return "!subprogramContainsASubProgramCallSuggestion!";
		}
	}

	@Override
	public String Payload() {
		try {
			return resource.getString("Payload");
		} catch (Exception e) {
			return "!Payload!";
		}
	}

	@Override
	public String optiMoveNotAvailable() {
		try {
			return resource.getString("optiMoveNotAvailable");
		} catch (Exception e) {
			return "!optiMoveNotAvailable!";
		}
	}

	@Override
	public String Next() {
		try {
			return resource.getString("Next");
		} catch (Exception e) {
			return "!Next!";
		}
	}

	@Override
	public String safeHomeNotSet() {
		try {
			return resource.getString("safeHomeNotSet");
		} catch (Exception e) {
			return "!safeHomeNotSet!";
		}
	}

	@Override
	public String confirmClearLogExplanation() {
		try {
			return resource.getString("confirmClearLogExplanation");
		} catch (Exception e) {
			return "!confirmClearLogExplanation!";
		}
	}

	@Override
	public String AvailableTCPs() {
		try {
			return resource.getString("AvailableTCPs");
		} catch (Exception e) {
			return "!AvailableTCPs!";
		}
	}

	@Override
	public String toolAcceleration() {
		try {
			return resource.getString("Tool_Acceleration");
		} catch (Exception e) {
			return "!Tool_Acceleration!";
		}
	}

	@Override
	public String backspace() {
		try {
			return resource.getString("backspace");
		} catch (Exception e) {
			return "!backspace!";
		}
	}

	@Override
	public String teachPendant() {
		try {
			return resource.getString("teachPendant");
		} catch (Exception e) {
			return "!teachPendant!";
		}
	}

	@Override
	public String Remove() {
		try {
			return resource.getString("Remove");
		} catch (Exception e) {
			return "!Remove!";
		}
	}

	@Override
	public String iofilterFloat() {
		try {
			return resource.getString("IOFilter_Float");
		} catch (Exception e) {
			return "!IOFilter_Float!";
		}
	}

	@Override
	public String formatUsbTitle() {
		try {
			return resource.getString("formatUsbTitle");
		} catch (Exception e) {
			return "!formatUsbTitle!";
		}
	}

	@Override
	public String robotMoving() {
		try {
			return resource.getString("robotMoving");
		} catch (Exception e) {
			return "!robotMoving!";
		}
	}

	@Override
	public String updateRobotSoftware() {
		try {
			return resource.getString("Update_robot_software");
		} catch (Exception e) {
			return "!Update_robot_software!";
		}
	}

	@Override
	public String confirmCorrectProgramWaypointsExplanation() {
		try {
			return resource.getString("confirmCorrectProgramWaypointsExplanation");
		} catch (Exception e) {
			return "!confirmCorrectProgramWaypointsExplanation!";
		}
	}

	@Override
	public String NoDoNotConvertProgram() {
		try {
			return resource.getString("NoDoNotConvertProgram");
		} catch (Exception e) {
			return "!NoDoNotConvertProgram!";
		}
	}

	/**
	 * Fills the "limitAccMomentOnPayload" text with a symbol string, replacing every
	 * {momentSymbol} token.
	 */
	@Override
	public String limitAccMomentOnPayload(String momentSymbol) {
		try {
			String result = resource.getString("limitAccMomentOnPayload");
			// The symbol is passed as replaceAll's replacement text. Characters other than $ and
			// backslash, including non-Latin letters, are copied through unchanged. A $ or
			// backslash can make the method return "!limitAccMomentOnPayload!".
			result = result.replaceAll("\\{momentSymbol\\}", "" + momentSymbol);
			return result;
		} catch (Exception e) {
			return "!limitAccMomentOnPayload!";
		}
	}

	@Override
	public String urcapFiles() {
		try {
			return resource.getString("URCap_Files");
		} catch (Exception e) {
			return "!URCap_Files!";
		}
	}

	/**
	 * Upper-case keys like "TOKEN_DIGITAL_OUTPUT_ABBREV" follow the same lookup. The getter
	 * returns the bundle text as is, with no trimming or case change.
	 */
	@Override
	public String tokenDigitalOutputAbbrev() {
		try {
			return resource.getString("TOKEN_DIGITAL_OUTPUT_ABBREV");
		} catch (Exception e) {
			return "!TOKEN_DIGITAL_OUTPUT_ABBREV!";
		}
	}

	@Override
	public String decimalPrecisionGreaterThanOne() {
		try {
			return resource.getString("decimalPrecisionGreaterThanOne");
		} catch (Exception e) {
			return "!decimalPrecisionGreaterThanOne!";
		}
	}

	/**
	 * The key is read exactly as written in the string below. The bundle entry must use the same
	 * spelling for the lookup to succeed.
	 */
	@Override
	public String itemThikness() {
		try {
			return resource.getString("Item_thikness");
		} catch (Exception e) {
			return "!Item_thikness!";
		}
	}

	/**
	 * The last getter follows the same single lookup and placeholder fallback. A new getter copied
	 * from any of these must update both the key and the placeholder text.
	 */
	@Override
	public String automaticModeSafeguardStopInput() {
		try {
			return resource.getString("automaticModeSafeguardStopInput");
		} catch (Exception e) {
			return "!automaticModeSafeguardStopInput!";
		}
	}
    
    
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
	public String recoveryMode() {
		// ResourceBundle.getString throws MissingResourceException for an absent key and
		// ClassCastException when the stored object is not a String; both land in the catch, so a
		// bundle without this entry yields "!recoveryMode!".
		try{ return resource.getString("recoveryMode");
		}catch(Exception e){return "!recoveryMode!";}
	}
	public String tokenDigitalInputAbbrev() {
		// The key's spelling and case differ from the method name; lookup is case-sensitive, so
		// only the exact key "TOKEN_DIGITAL_INPUT_ABBREV" is found, and the fallback repeats that
		// key, not the method name.
		try{ return resource.getString("TOKEN_DIGITAL_INPUT_ABBREV");
		}catch(Exception e){return "!TOKEN_DIGITAL_INPUT_ABBREV!";}
	}
	public String configurableOutput() {
		try{ return resource.getString("configurableOutput");
		}catch(Exception e){return "!configurableOutput!";}
	}
	public String UntilExpression() {
		try{ return resource.getString("UntilExpression");
		}catch(Exception e){return "!UntilExpression!";}
	}
	public String confirmLoadInstallationForProgramTitle() {
		try{ return resource.getString("confirmLoadInstallationForProgramTitle");
		}catch(Exception e){return "!confirmLoadInstallationForProgramTitle!";}
	}
	public String waitForDigitalInput() {
		// Method name and key differ in both case and underscores, so search by key text rather
		// than method name when tracing a missing-text marker such as "!Wait_for_Digital_Input!".
		try{ return resource.getString("Wait_for_Digital_Input");
		}catch(Exception e){return "!Wait_for_Digital_Input!";}
	}
	public String unlockProtectiveStop() {
		try{ return resource.getString("UNLOCK_PROTECTIVE_STOP");
		}catch(Exception e){return "!UNLOCK_PROTECTIVE_STOP!";}
	}
	public String urcapNotInstalledColon() {
		try{ return resource.getString("Urcap_not_installed_Colon");
		}catch(Exception e){return "!Urcap_not_installed_Colon!";}
	}
	/**
	 * Returns the template under "tcpIsSetAsDefault" with {tcp} filled in; for a template "{tcp}
	 * is now default" and tcp "Gripper", the result is "Gripper is now default".
	 */
	public String tcpIsSetAsDefault(String tcp) {
		try{ 
			String result= resource.getString("tcpIsSetAsDefault");
			// The braces are escaped because replaceAll treats its first argument as a regex, so
			// only the literal "{tcp}" matches. Concatenating with "" turns a null argument into
			// "null" rather than failing. The replacement is also parsed: "$" starts a group
			// reference and "\" escapes the next character, so a name like "T$1" throws, and the
			// catch returns the marker.
			result=result.replaceAll("\\{tcp\\}", tcp+"");
			return result;
		}catch(Exception e){return "!tcpIsSetAsDefault!";}
	}
	public String warningWhenLoadingVariableBaseHeader() {
		try{ return resource.getString("warningWhenLoadingVariableBaseHeader");
		}catch(Exception e){return "!warningWhenLoadingVariableBaseHeader!";}
	}
	/**
	 * Same lookup-then-substitute pattern as the other parameterised methods, keyed on
	 * "confirmDeleteVariableExplanation" with the single placeholder {installationVar}.
	 */
	public String confirmDeleteVariableExplanation(String installationVar) {
		try{ 
			String result= resource.getString("confirmDeleteVariableExplanation");
			// replaceAll replaces every occurrence, so a template naming {installationVar} twice
			// gets the variable name in both spots. A template without the placeholder is returned
			// unchanged, and no error is raised.
			result=result.replaceAll("\\{installationVar\\}", installationVar+"");
			return result;
		}catch(Exception e){return "!confirmDeleteVariableExplanation!";}
	}
	public String rotateRobotBaseMounting() {
		try{ return resource.getString("Rotate_Robot_Base_Mounting");
		}catch(Exception e){return "!Rotate_Robot_Base_Mounting!";}
	}
	public String freedriveOnRobotInput() {
		try{ return resource.getString("freedriveOnRobotInput");
		}catch(Exception e){return "!freedriveOnRobotInput!";}
	}
	public String robotView() {
		try{ return resource.getString("Robot_View");
		}catch(Exception e){return "!Robot_View!";}
	}
	public String commandPositionSequence() {
		try{ return resource.getString("COMMAND_POSITION_SEQUENCE");
		}catch(Exception e){return "!COMMAND_POSITION_SEQUENCE!";}
	}
	public String RobotDoesNotSupport3PositionSwitchTitle() {
		try{ return resource.getString("RobotDoesNotSupport3PositionSwitchTitle");
		}catch(Exception e){return "!RobotDoesNotSupport3PositionSwitchTitle!";}
	}
	public String Cut() {
		try{ return resource.getString("Cut");
		}catch(Exception e){return "!Cut!";}
	}
	public String urcapMissingInstallationStatement() {
		try{ return resource.getString("URCap_missing_installation_statement");
		}catch(Exception e){return "!URCap_missing_installation_statement!";}
	}
	public String filter() {
		// The key ends with an underscore, so a bundle entry named "Filter" without it is not
		// found, and the method answers "!Filter_!".
		try{ return resource.getString("Filter_");
		}catch(Exception e){return "!Filter_!";}
	}
	public String expressionnotwelldefinedMessage() {
		try{ return resource.getString("ExpressionNotWellDefined_Message");
		}catch(Exception e){return "!ExpressionNotWellDefined_Message!";}
	}
	/**
	 * Fills {sequence} into the "COMMAND_SEQUENCE_AFTER_END" template; the argument is inserted as
	 * text, so any formatting has to happen before the call.
	 */
	public String commandSequenceAfterEnd(String sequence) {
		try{ 
			String result= resource.getString("COMMAND_SEQUENCE_AFTER_END");
			// A sequence string holding a backslash loses it: in a replacement, "\x" stands for a
			// literal "x", so "a\b" is inserted as "ab".
			result=result.replaceAll("\\{sequence\\}", sequence+"");
			return result;
		}catch(Exception e){return "!COMMAND_SEQUENCE_AFTER_END!";}
	}
	public String Action() {
		try{ return resource.getString("Action");
		}catch(Exception e){return "!Action!";}
	}
	public String NoVariables() {
		try{ return resource.getString("NoVariables");
		}catch(Exception e){return "!NoVariables!";}
	}
	public String planeTeachFinalise() {
		try{ return resource.getString("planeTeachFinalise");
		}catch(Exception e){return "!planeTeachFinalise!";}
	}
	public String View() {
		try{ return resource.getString("View");
		}catch(Exception e){return "!View!";}
	}
	public String activePayloadExplanation() {
		try{ return resource.getString("activePayloadExplanation");
		}catch(Exception e){return "!activePayloadExplanation!";}
	}
	public String Value() {
		try{ return resource.getString("Value");
		}catch(Exception e){return "!Value!";}
	}
	public String confirmLoadProgramsInstallationTitle() {
		try{ return resource.getString("confirmLoadProgramsInstallationTitle");
		}catch(Exception e){return "!confirmLoadProgramsInstallationTitle!";}
	}
	public String loadConfigurationFile() {
		try{ return resource.getString("loadConfigurationFile");
		}catch(Exception e){return "!loadConfigurationFile!";}
	}
	public String pleaseSelect() {
		try{ return resource.getString("Please_select");
		}catch(Exception e){return "!Please_select!";}
	}
	public String fitProgramToNewTcp() {
		try{ return resource.getString("Fit_program_to_new_TCP");
		}catch(Exception e){return "!Fit_program_to_new_TCP!";}
	}
	public String safetyModeReduced() {
		try{ return resource.getString("safetyModeReduced");
		}catch(Exception e){return "!safetyModeReduced!";}
	}
	public String programCorrectionDone() {
		try{ return resource.getString("Program_correction_done");
		}catch(Exception e){return "!Program_correction_done!";}
	}
	public String titleExporterrorreport() {
		try{ return resource.getString("TITLE_ExportErrorReport");
		}catch(Exception e){return "!TITLE_ExportErrorReport!";}
	}
	public String maxSpeed() {
		try{ return resource.getString("maxSpeed");
		}catch(Exception e){return "!maxSpeed!";}
	}
	public String confirmDeleteProgrammedPositionsAction() {
		try{ return resource.getString("confirmDeleteProgrammedPositionsAction");
		}catch(Exception e){return "!confirmDeleteProgrammedPositionsAction!";}
	}
	public String errorInRenameFileNameExplanation() {
		try{ return resource.getString("errorInRenameFileNameExplanation");
		}catch(Exception e){return "!errorInRenameFileNameExplanation!";}
	}
	/**
	 * The bundle key begins with a digit, which a Java method name cannot, hence the leading
	 * underscore on the method only; the fallback is "!12_hour!".
	 */
	public String _12Hour() {
		try{ return resource.getString("12_hour");
		}catch(Exception e){return "!12_hour!";}
	}
	public String weightLimitsIncompatibleWithRobotTypeTitle() {
		try{ return resource.getString("weightLimitsIncompatibleWithRobotTypeTitle");
		}catch(Exception e){return "!weightLimitsIncompatibleWithRobotTypeTitle!";}
	}
	public String shutDownRobot() {
		try{ return resource.getString("Shut_Down_Robot");
		}catch(Exception e){return "!Shut_Down_Robot!";}
	}
	public String smoothTransitionTime() {
		try{ return resource.getString("smoothTransitionTime");
		}catch(Exception e){return "!smoothTransitionTime!";}
	}
	public String thisNodeCannotBePasted() {
		try{ return resource.getString("This_node_cannot_be_pasted");
		}catch(Exception e){return "!This_node_cannot_be_pasted!";}
	}
	public String Speed() {
		try{ return resource.getString("Speed");
		}catch(Exception e){return "!Speed!";}
	}
	public String verySafeLabel() {
		try{ return resource.getString("verySafeLabel");
		}catch(Exception e){return "!verySafeLabel!";}
	}
	public String teachThisPoint() {
		try{ return resource.getString("Teach_this_point");
		}catch(Exception e){return "!Teach_this_point!";}
	}
	public String safetyLimitsExplainGeneralLimits() {
		try{ return resource.getString("SAFETY_limits_explain_general_limits");
		}catch(Exception e){return "!SAFETY_limits_explain_general_limits!";}
	}
	public String planeTeachIntroTitle() {
		try{ return resource.getString("planeTeachIntroTitle");
		}catch(Exception e){return "!planeTeachIntroTitle!";}
	}
	/**
	 * Substitutes the variable's name for {variable} in the
	 * "variablePrefersToKeepValueFromLastRun" template; with variable "count", "{variable} keeps
	 * its value" becomes "count keeps its value".
	 */
	public String variablePrefersToKeepValueFromLastRun(String variable) {
		try{ 
			String result= resource.getString("variablePrefersToKeepValueFromLastRun");
			result=result.replaceAll("\\{variable\\}", variable+"");
			return result;
		}catch(Exception e){return "!variablePrefersToKeepValueFromLastRun!";}
	}
	public String createNew() {
		try{ return resource.getString("Create_New");
		}catch(Exception e){return "!Create_New!";}
	}
	public String directoyIsNotEmpty() {
		try{ return resource.getString("Directoy_is_not_empty");
		}catch(Exception e){return "!Directoy_is_not_empty!";}
	}
	/**
	 * Plain lookup like the others; the blank line before the closing brace has no effect on
	 * behaviour.
	 */
	public String commandInitialVariableValues() {
		try{ return resource.getString("COMMAND_INITIAL_VARIABLE_VALUES");
		}catch(Exception e){return "!COMMAND_INITIAL_VARIABLE_VALUES!";}

	}
	public String modubusIoSetupTitle() {
		try{ return resource.getString("MODUBUS_IO_SETUP_TITLE");
		}catch(Exception e){return "!MODUBUS_IO_SETUP_TITLE!";}
	}
	public String confirmClearSubProgramTitle() {
		try{ return resource.getString("confirmClearSubProgramTitle");
		}catch(Exception e){return "!confirmClearSubProgramTitle!";}
	}
	/**
	 * Inserts an error message into the "POPUP_Emergency_Stopped_ToProceed" template, so the
	 * argument's text ends up verbatim inside the translated sentence.
	 */
	public String popupEmergencyStoppedToproceed(String errorMessage) {
		try{ 
			String result= resource.getString("POPUP_Emergency_Stopped_ToProceed");
			// Error messages are free text, so a "$" or a trailing "\" in errorMessage makes
			// replaceAll throw. The whole popup text then becomes
			// "!POPUP_Emergency_Stopped_ToProceed!", and the message itself is dropped.
			result=result.replaceAll("\\{errorMessage\\}", errorMessage+"");
			return result;
		}catch(Exception e){return "!POPUP_Emergency_Stopped_ToProceed!";}
	}
	public String Outputs() {
		try{ return resource.getString("Outputs");
		}catch(Exception e){return "!Outputs!";}
	}
	/**
	 * Two numeric placeholders carry an ":int" suffix inside the braces, so the template must use
	 * exactly "{attempt:int}" and "{maxAttempts:int}" for substitution to take place.
	 */
	public String UpdatingJointFirmwareWithAttempt(int attempt, int maxAttempts) {
		try{ 
			String result= resource.getString("UpdatingJointFirmwareWithAttempt");
			// The colon is escaped although it has no special meaning in a regex; the pattern
			// still matches the literal "{attempt:int}". An int always converts to plain digits,
			// so this replacement cannot trigger the "$" or "\" parsing problem.
			result=result.replaceAll("\\{attempt\\:int\\}", attempt+"");
			// The two replacements are independent, and order does not matter as long as neither
			// number's text contains a placeholder; attempt 2 and maxAttempts 5 turn
			// "{attempt:int}/{maxAttempts:int}" into "2/5".
			result=result.replaceAll("\\{maxAttempts\\:int\\}", maxAttempts+"");
			return result;
		}catch(Exception e){return "!UpdatingJointFirmwareWithAttempt!";}
	}
	public String zipFileFilter() {
		try{ return resource.getString("Zip_file_filter");
		}catch(Exception e){return "!Zip_file_filter!";}
	}
	public String violationMode() {
		try{ return resource.getString("violationMode");
		}catch(Exception e){return "!violationMode!";}
	}
	public String CalculatedPosition() {
		try{ return resource.getString("CalculatedPosition");
		}catch(Exception e){return "!CalculatedPosition!";}
	}
	public String toolWrenchLimitHeader() {
		try{ return resource.getString("toolWrenchLimitHeader");
		}catch(Exception e){return "!toolWrenchLimitHeader!";}
	}
	public String errorPosition() {
		try{ return resource.getString("Error_position");
		}catch(Exception e){return "!Error_position!";}
	}
	public String enterTheNameOfTheNewDirectory() {
		try{ return resource.getString("Enter_the_name_of_the_new_directory");
		}catch(Exception e){return "!Enter_the_name_of_the_new_directory!";}
	}
	/**
	 * Puts fileName into the "invalidProgramFileVersion" template through the same replaceAll
	 * path, so the backslash and dollar rules for replacement strings apply to the name.
	 */
	public String invalidProgramFileVersion(String fileName) {
		try{ 
			String result= resource.getString("invalidProgramFileVersion");
			// A path such as "C:\prog\a.urp" is inserted as "C:proga.urp", because each backslash
			// escapes the character after it; a name ending in a single backslash throws, and the
			// marker is returned.
			result=result.replaceAll("\\{fileName\\}", fileName+"");
			return result;
		}catch(Exception e){return "!invalidProgramFileVersion!";}
	}
	public String Stopped() {
		try{ return resource.getString("Stopped");
		}catch(Exception e){return "!Stopped!";}
	}
	public String installationLoadSaveExplanation() {
		try{ return resource.getString("INSTALLATION_LOAD_SAVE_EXPLANATION");
		}catch(Exception e){return "!INSTALLATION_LOAD_SAVE_EXPLANATION!";}
	}
	public String confirmLoadSubProgramTitle() {
		try{ return resource.getString("confirmLoadSubProgramTitle");
		}catch(Exception e){return "!confirmLoadSubProgramTitle!";}
	}
	/**
	 * Plain lookup; the key keeps its exact capitalisation, so an entry "systemEmergencyStop"
	 * would not match.
	 */
	public String SystemEmergencyStop() {
		try{ return resource.getString("SystemEmergencyStop");
		}catch(Exception e){return "!SystemEmergencyStop!";}
	}
	public String Name() {
		try{ return resource.getString("Name");
		}catch(Exception e){return "!Name!";}
	}
	public String preferredDnsServer() {
		try{ return resource.getString("Preferred_DNS_server");
		}catch(Exception e){return "!Preferred_DNS_server!";}
	}
	public String commandCallSubroutine() {
		try{ return resource.getString("COMMAND_CALL_SUBROUTINE");
		}catch(Exception e){return "!COMMAND_CALL_SUBROUTINE!";}
	}
	public String installationNodeType() {
		try{ return resource.getString("Installation_node_type");
		}catch(Exception e){return "!Installation_node_type!";}
	}
	public String setupNetwork() {
		// The key mixes case ("Setup_NETWORK"); a bundle must use that exact spelling, or callers
		// see "!Setup_NETWORK!".
		try{ return resource.getString("Setup_NETWORK");
		}catch(Exception e){return "!Setup_NETWORK!";}
	}
	public String AddUntilWarning() {
		try{ return resource.getString("AddUntilWarning");
		}catch(Exception e){return "!AddUntilWarning!";}
	}
	public String confirmApplySafetySettingsOrCancelCancel() {
		try{ return resource.getString("confirmApplySafetySettingsOrCancelCancel");
		}catch(Exception e){return "!confirmApplySafetySettingsOrCancelCancel!";}
	}
	public String confirmUnsavedInstallationChangesCreateAction() {
		try{ return resource.getString("confirmUnsavedInstallationChangesCreateAction");
		}catch(Exception e){return "!confirmUnsavedInstallationChangesCreateAction!";}
	}
	public String toolPosition() {
		try{ return resource.getString("Tool_Position");
		}catch(Exception e){return "!Tool_Position!";}
	}
	public String youCannotCopyTheMainProgram() {
		try{ return resource.getString("You_cannot_copy_the_Main_Program");
		}catch(Exception e){return "!You_cannot_copy_the_Main_Program!";}
	}
	public String goToInitializationScreen() {
		try{ return resource.getString("Go_to_initialization_screen");
		}catch(Exception e){return "!Go_to_initialization_screen!";}
	}
	public String favoriteColumn() {
		try{ return resource.getString("Favorite_Column");
		}catch(Exception e){return "!Favorite_Column!";}
	}
	public String TeachTCPOrientationDescription() {
		try{ return resource.getString("TeachTCPOrientationDescription");
		}catch(Exception e){return "!TeachTCPOrientationDescription!";}
	}
	public String setPosition() {
		try{ return resource.getString("setPosition");
		}catch(Exception e){return "!setPosition!";}
	}
	public String playFromSelectionNotPossible() {
		try{ return resource.getString("Play_from_selection_Not_Possible");
		}catch(Exception e){return "!Play_from_selection_Not_Possible!";}
	}
	public String joint3Name() {
		try{ return resource.getString("Joint_3_name");
		}catch(Exception e){return "!Joint_3_name!";}
	}
	public String installationTabTcpPosition() {
		try{ return resource.getString("INSTALLATION_TAB_TCP_Position");
		}catch(Exception e){return "!INSTALLATION_TAB_TCP_Position!";}
	}
	public String thereCanBeOnlyOneBeforeStartNode() {
		try{ return resource.getString("thereCanBeOnlyOneBeforeStartNode");
		}catch(Exception e){return "!thereCanBeOnlyOneBeforeStartNode!";}
	}
	public String failedToLoadInstallation() {
		try{ return resource.getString("Failed_to_load_installation");
		}catch(Exception e){return "!Failed_to_load_installation!";}
	}
	/**
	 * Plain lookup of the upper-case key; like every no-argument method here, the text comes back
	 * as stored in the bundle, with no placeholder processing even if it contains braces.
	 */
	public String safetyPasswordMustBeSetG5() {
		try{ return resource.getString("SAFETY_PASSWORD_MUST_BE_SET_G5");
		}catch(Exception e){return "!SAFETY_PASSWORD_MUST_BE_SET_G5!";}
	}
	public String titleSaveprogramas() {
		try{ return resource.getString("TITLE_SaveProgramAs");
		}catch(Exception e){return "!TITLE_SaveProgramAs!";}
	}
	public String safetyTabGeneralLimits() {
		try{ return resource.getString("SAFETY_TAB_GENERAL_LIMITS");
		}catch(Exception e){return "!SAFETY_TAB_GENERAL_LIMITS!";}
	}
	public String installationDefaultProgram() {
		try{ return resource.getString("INSTALLATION_DEFAULT_PROGRAM");
		}catch(Exception e){return "!INSTALLATION_DEFAULT_PROGRAM!";}
	}
	public String toolModeInstallDetails() {
		try{ return resource.getString("toolModeInstallDetails");
		}catch(Exception e){return "!toolModeInstallDetails!";}
	}
	public String stopProgram() {
		try{ return resource.getString("Stop_Program");
		}catch(Exception e){return "!Stop_Program!";}
	}
	public String jointModeUnknown() {
		try{ return resource.getString("JOINT_MODE_UNKNOWN");
		}catch(Exception e){return "!JOINT_MODE_UNKNOWN!";}
	}
	/**
	 * Uses the same {fileName} placeholder name as invalidProgramFileVersion but reads its own
	 * key, so each template can place the name differently within its sentence.
	 */
	public String couldNotSaveProgramFileExplanation(String fileName) {
		try{ 
			String result= resource.getString("couldNotSaveProgramFileExplanation");
			// Because the pattern is a fixed literal, a fileName that itself contains "{fileName}"
			// is inserted once and not expanded again; replaceAll does a single pass over the
			// original template.
			result=result.replaceAll("\\{fileName\\}", fileName+"");
			return result;
		}catch(Exception e){return "!couldNotSaveProgramFileExplanation!";}
	}
	public String modifyPlaneFeature() {
		try{ return resource.getString("modifyPlaneFeature");
		}catch(Exception e){return "!modifyPlaneFeature!";}
	}
	public String setToValueFromPreviousRun() {
		try{ return resource.getString("Set_to_value_from_previous_run");
		}catch(Exception e){return "!Set_to_value_from_previous_run!";}
	}
	/**
	 * Fills the command's text into {command} in the "confirmRemoveThisCommand" template; a null
	 * command appears as the word "null" in the resulting prompt.
	 */
	public String confirmRemoveThisCommand(String command) {
		try{ 
			String result= resource.getString("confirmRemoveThisCommand");
			result=result.replaceAll("\\{command\\}", command+"");
			return result;
		}catch(Exception e){return "!confirmRemoveThisCommand!";}
	}
	/**
	 * The key is the upper-case word "ALL"; the method name is identical, so both the lookup and
	 * the fallback "!ALL!" use it.
	 */
	public String ALL() {
		try{ return resource.getString("ALL");
		}catch(Exception e){return "!ALL!";}
	}
	public String defaultprogramfileSelect() {
		try{ return resource.getString("DefaultProgramFile_select");
		}catch(Exception e){return "!DefaultProgramFile_select!";}
	}
	public String confirmChangeMotionAction() {
		try{ return resource.getString("confirmChangeMotionAction");
		}catch(Exception e){return "!confirmChangeMotionAction!";}
	}
	public String placeholderPose() {
		try{ return resource.getString("PLACEHOLDER_POSE");
		}catch(Exception e){return "!PLACEHOLDER_POSE!";}
	}
	public String optionPowerOffTitle() {
		try{ return resource.getString("optionPowerOffTitle");
		}catch(Exception e){return "!optionPowerOffTitle!";}
	}
	/**
	 * Last of the parameterised methods; it reads the "Invalid_program" key, whose spelling
	 * differs from the method name, and substitutes {fileName} in it.
	 */
	public String invalidProgram(String fileName) {
		try{ 
			String result= resource.getString("Invalid_program");
			// If the lookup succeeds but substitution throws, the partly built text is discarded,
			// and only the "!Invalid_program!" marker is returned.
			result=result.replaceAll("\\{fileName\\}", fileName+"");
			return result;
		}catch(Exception e){return "!Invalid_program!";}
	}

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

	/**
	 * Translation for: "safeHomeNodeDescription"
	 * @return the translated text for key "safeHomeNodeDescription"
 	 */
	@Override
	public String safeHomeNodeDescription() {
		try {
		return resource.getString("safeHomeNodeDescription");
		} catch (Exception ex) {
			return "!" + "safeHomeNodeDescription" + "!";
		}
	}

	/**
	 * Translation for: "SAFETY_STOPPED"
	 * @return the translated text for key "SAFETY_STOPPED"
 	 */
	@Override
	public String safetyStopped() {
		try {
		return resource.getString("SAFETY_STOPPED");
		} catch (Exception ex) {
			return "!" + "SAFETY_STOPPED" + "!";
		}
	}

	/**
	 * Translation for: "advancedSettings"
	 * @return the translated text for key "advancedSettings"
 	 */
	@Override
	public String advancedSettings() {
		try {
		return resource.getString("advancedSettings");
		} catch (Exception ex) {
			return "!" + "advancedSettings" + "!";
		}
	}

	/**
	 * Translation for: "moveNodeConfirmationMessage"
	 * @return the translated text for key "moveNodeConfirmationMessage"
 	 */
	@Override
	public String moveNodeConfirmationMessage() {
		try {
		return resource.getString("moveNodeConfirmationMessage");
		} catch (Exception ex) {
			return "!" + "moveNodeConfirmationMessage" + "!";
		}
	}

	/**
	 * Translation for: "centerOfGravity"
	 * @return the translated text for key "centerOfGravity"
 	 */
	@Override
	public String centerOfGravity() {
		try {
		return resource.getString("centerOfGravity");
		} catch (Exception ex) {
			return "!" + "centerOfGravity" + "!";
		}
	}

	/**
	 * Translation for: "connectionStatus"
	 * @return the translated text for key "connectionStatus"
 	 */
	@Override
	public String connectionStatus() {
		try {
		return resource.getString("connectionStatus");
		} catch (Exception ex) {
			return "!" + "connectionStatus" + "!";
		}
	}

	/**
	 * Translation for: "COMMAND_SEQUENCE_BEFORE_START"
	 * @return the translated text for key "COMMAND_SEQUENCE_BEFORE_START"
 	 */
	@Override
	public String commandSequenceBeforeStart() {
		try {
		return resource.getString("COMMAND_SEQUENCE_BEFORE_START");
		} catch (Exception ex) {
			return "!" + "COMMAND_SEQUENCE_BEFORE_START" + "!";
		}
	}

	/**
	 * Translation for: "URCap_missing_statement"
	 * @return the translated text for key "URCap_missing_statement"
 	 */
	@Override
	public String urcapMissingStatement() {
		try {
		return resource.getString("URCap_missing_statement");
		} catch (Exception ex) {
			return "!" + "URCap_missing_statement" + "!";
		}
	}

	/**
	 * Translation for: "maximumTextLength"
	 * @param length
	 * @return the translated text for key "maximumTextLength"
 	 */
	@Override
	public String maximumTextLength(int length) {
		try {
		String result = resource.getString("maximumTextLength");
		result = result.replaceAll("\\{length\\:int\\}", 
				"" + length);
		return result;
		} catch (Exception ex) {
			return "!" + "maximumTextLength" + "!";
		}
	}

	/**
	 * Translation for: "Date_format"
	 * @return the translated text for key "Date_format"
 	 */
	@Override
	public String dateFormat() {
		try {
		return resource.getString("Date_format");
		} catch (Exception ex) {
			return "!" + "Date_format" + "!";
		}
	}

	/**
	 * Translation for: "IOFilter_Integer"
	 * @return the translated text for key "IOFilter_Integer"
 	 */
	@Override
	public String iofilterInteger() {
		try {
		return resource.getString("IOFilter_Integer");
		} catch (Exception ex) {
			return "!" + "IOFilter_Integer" + "!";
		}
	}

	/**
	 * Translation for: "emptyNodeTitle"
	 * @return the translated text for key "emptyNodeTitle"
 	 */
	@Override
	public String emptyNodeTitle() {
		try {
		return resource.getString("emptyNodeTitle");
		} catch (Exception ex) {
			return "!" + "emptyNodeTitle" + "!";
		}
	}

	/**
	 * Translation for: "Not_a_program"
	 * @param fileName
	 * @return the translated text for key "Not_a_program"
 	 */
	@Override
	public String notAProgram(String fileName) {
		try {
		String result = resource.getString("Not_a_program");
		result = result.replaceAll("\\{fileName\\}", 
				"" + fileName);
		return result;
		} catch (Exception ex) {
			return "!" + "Not_a_program" + "!";
		}
	}

	/**
	 * Translation for: "New_program_heading"
	 * @return the translated text for key "New_program_heading"
 	 */
	@Override
	public String newProgramHeading() {
		try {
		return resource.getString("New_program_heading");
		} catch (Exception ex) {
			return "!" + "New_program_heading" + "!";
		}
	}

	/**
	 * Translation for: "Empty_Program"
	 * @return the translated text for key "Empty_Program"
 	 */
	@Override
	public String emptyProgram() {
		try {
		return resource.getString("Empty_Program");
		} catch (Exception ex) {
			return "!" + "Empty_Program" + "!";
		}
	}

	/**
	 * Translation for: "lowSpeedLabel"
	 * @return the translated text for key "lowSpeedLabel"
 	 */
	@Override
	public String lowSpeedLabel() {
		try {
		return resource.getString("lowSpeedLabel");
		} catch (Exception ex) {
			return "!" + "lowSpeedLabel" + "!";
		}
	}

	/**
	 * Translation for: "No_valid_updates_found"
	 * @return the translated text for key "No_valid_updates_found"
 	 */
	@Override
	public String noValidUpdatesFound() {
		try {
		return resource.getString("No_valid_updates_found");
		} catch (Exception ex) {
			return "!" + "No_valid_updates_found" + "!";
		}
	}

	/**
	 * Translation for: "Force"
	 * @return the translated text for key "Force"
 	 */
	@Override
	public String Force() {
		try {
		return resource.getString("Force");
		} catch (Exception ex) {
			return "!" + "Force" + "!";
		}
	}

	/**
	 * Translation for: "AdvancedViewStackTrace"
	 * @return the translated text for key "AdvancedViewStackTrace"
 	 */
	@Override
	public String AdvancedViewStackTrace() {
		try {
		return resource.getString("AdvancedViewStackTrace");
		} catch (Exception ex) {
			return "!" + "AdvancedViewStackTrace" + "!";
		}
	}

	/**
	 * Translation for: "ExpressionNotWellDefined_Title"
	 * @return the translated text for key "ExpressionNotWellDefined_Title"
 	 */
	@Override
	public String expressionnotwelldefinedTitle() {
		try {
		return resource.getString("ExpressionNotWellDefined_Title");
		} catch (Exception ex) {
			return "!" + "ExpressionNotWellDefined_Title" + "!";
		}
	}

	/**
	 * Translation for: "Max"
	 * @return the translated text for key "Max"
 	 */
	@Override
	public String Max() {
		try {
		return resource.getString("Max");
		} catch (Exception ex) {
			return "!" + "Max" + "!";
		}
	}

	/**
	 * Translation for: "Error_Please_enter_a_positive_integer"
	 * @return the translated text for key "Error_Please_enter_a_positive_integer"
 	 */
	@Override
	public String errorPleaseEnterAPositiveInteger() {
		try {
		return resource.getString("Error_Please_enter_a_positive_integer");
		} catch (Exception ex) {
			return "!" + "Error_Please_enter_a_positive_integer" + "!";
		}
	}

	/**
	 * Translation for: "responseTime"
	 * @return the translated text for key "responseTime"
 	 */
	@Override
	public String responseTime() {
		try {
		return resource.getString("responseTime");
		} catch (Exception ex) {
			return "!" + "responseTime" + "!";
		}
	}

	/**
	 * Translation for: "safetyModeRobotEmergencyStop"
	 * @return the translated text for key "safetyModeRobotEmergencyStop"
 	 */
	@Override
	public String safetyModeRobotEmergencyStop() {
		try {
		return resource.getString("safetyModeRobotEmergencyStop");
		} catch (Exception ex) {
			return "!" + "safetyModeRobotEmergencyStop" + "!";
		}
	}

	/**
	 * Translation for: "FeatureNotSelected"
	 * @return the translated text for key "FeatureNotSelected"
 	 */
	@Override
	public String FeatureNotSelected() {
		try {
		return resource.getString("FeatureNotSelected");
		} catch (Exception ex) {
			return "!" + "FeatureNotSelected" + "!";
		}
	}

	/**
	 * Translation for: "Modbus_client"
	 * @return the translated text for key "Modbus_client"
 	 */
	@Override
	public String modbusClient() {
		try {
		return resource.getString("Modbus_client");
		} catch (Exception ex) {
			return "!" + "Modbus_client" + "!";
		}
	}

	/**
	 * Translation for: "TOKEN_OUTPUT_ABBREV"
	 * @return the translated text for key "TOKEN_OUTPUT_ABBREV"
 	 */
	@Override
	public String tokenOutputAbbrev() {
		try {
		return resource.getString("TOKEN_OUTPUT_ABBREV");
		} catch (Exception ex) {
			return "!" + "TOKEN_OUTPUT_ABBREV" + "!";
		}
	}

	/**
	 * Translation for: "Scan_QR_Code"
	 * @return the translated text for key "Scan_QR_Code"
 	 */
	@Override
	public String scanQrCode() {
		try {
		return resource.getString("Scan_QR_Code");
		} catch (Exception ex) {
			return "!" + "Scan_QR_Code" + "!";
		}
	}

	/**
	 * Translation for: "maximumToolSpeed"
	 * @param speed
	 * @return the translated text for key "maximumToolSpeed"
 	 */
	@Override
	public String maximumToolSpeed(String speed) {
		try {
		String result = resource.getString("maximumToolSpeed");
		result = result.replaceAll("\\{speed\\}", 
				"" + speed);
		return result;
		} catch (Exception ex) {
			return "!" + "maximumToolSpeed" + "!";
		}
	}

	/**
	 * Translation for: "TAB_PROGRAM_CORRECTION_EXIT"
	 * @return the translated text for key "TAB_PROGRAM_CORRECTION_EXIT"
 	 */
	@Override
	public String tabProgramCorrectionExit() {
		try {
		return resource.getString("TAB_PROGRAM_CORRECTION_EXIT");
		} catch (Exception ex) {
			return "!" + "TAB_PROGRAM_CORRECTION_EXIT" + "!";
		}
	}

	/**
	 * Translation for: "wholeNumberOutOfRange"
	 * @param minimum
	 * @param unit
	 * @param maximum
	 * @return the translated text for key "wholeNumberOutOfRange"
 	 */
	@Override
	public String wholeNumberOutOfRange(long minimum, String unit, long maximum) {
		try {
		String result = resource.getString("wholeNumberOutOfRange");
		result = result.replaceAll("\\{minimum\\:long\\}", 
				"" + minimum);
		result = result.replaceAll("\\{unit\\}", 
				"" + unit);
		result = result.replaceAll("\\{maximum\\:long\\}", 
				"" + maximum);
		return result;
		} catch (Exception ex) {
			return "!" + "wholeNumberOutOfRange" + "!";
		}
	}

	/**
	 * Translation for: "AdvancedDetails"
	 * @return the translated text for key "AdvancedDetails"
 	 */
	@Override
	public String AdvancedDetails() {
		try {
		return resource.getString("AdvancedDetails");
		} catch (Exception ex) {
			return "!" + "AdvancedDetails" + "!";
		}
	}

	/**
	 * Translation for: "Could_not_insert_node"
	 * @return the translated text for key "Could_not_insert_node"
 	 */
	@Override
	public String couldNotInsertNode() {
		try {
		return resource.getString("Could_not_insert_node");
		} catch (Exception ex) {
			return "!" + "Could_not_insert_node" + "!";
		}
	}

	/**
	 * Translation for: "failedToSaveInstallation"
	 * @return the translated text for key "failedToSaveInstallation"
 	 */
	@Override
	public String failedToSaveInstallation() {
		try {
		return resource.getString("failedToSaveInstallation");
		} catch (Exception ex) {
			return "!" + "failedToSaveInstallation" + "!";
		}
	}

	/**
	 * Translation for: "passwordCleared"
	 * @return the translated text for key "passwordCleared"
 	 */
	@Override
	public String passwordCleared() {
		try {
		return resource.getString("passwordCleared");
		} catch (Exception ex) {
			return "!" + "passwordCleared" + "!";
		}
	}

	/**
	 * Translation for: "Error_loading"
	 * @return the translated text for key "Error_loading"
 	 */
	@Override
	public String errorLoading() {
		try {
		return resource.getString("Error_loading");
		} catch (Exception ex) {
			return "!" + "Error_loading" + "!";
		}
	}

	/**
	 * Translation for: "Distance"
	 * @return the translated text for key "Distance"
 	 */
	@Override
	public String Distance() {
		try {
		return resource.getString("Distance");
		} catch (Exception ex) {
			return "!" + "Distance" + "!";
		}
	}

	/**
	 * Translation for: "COMMAND_EUROMAP67_Ejector_Back"
	 * @return the translated text for key "COMMAND_EUROMAP67_Ejector_Back"
 	 */
	@Override
	public String commandEuromap67EjectorBack() {
		try {
		return resource.getString("COMMAND_EUROMAP67_Ejector_Back");
		} catch (Exception ex) {
			return "!" + "COMMAND_EUROMAP67_Ejector_Back" + "!";
		}
	}

	/**
	 * Translation for: "AutomaticModeSafeguardResetWarning"
	 * @return the translated text for key "AutomaticModeSafeguardResetWarning"
 	 */
	@Override
	public String AutomaticModeSafeguardResetWarning() {
		try {
		return resource.getString("AutomaticModeSafeguardResetWarning");
		} catch (Exception ex) {
			return "!" + "AutomaticModeSafeguardResetWarning" + "!";
		}
	}

	/**
	 * Translation for: "Frequency"
	 * @return the translated text for key "Frequency"
 	 */
	@Override
	public String Frequency() {
		try {
		return resource.getString("Frequency");
		} catch (Exception ex) {
			return "!" + "Frequency" + "!";
		}
	}

	/**
	 * Translation for: "is"
	 * @return the translated text for key "is"
 	 */
	@Override
	public String is() {
		try {
		return resource.getString("is");
		} catch (Exception ex) {
			return "!" + "is" + "!";
		}
	}

	/**
	 * Translation for: "Failed_to_activate_simulated_robot"
	 * @return the translated text for key "Failed_to_activate_simulated_robot"
 	 */
	@Override
	public String failedToActivateSimulatedRobot() {
		try {
		return resource.getString("Failed_to_activate_simulated_robot");
		} catch (Exception ex) {
			return "!" + "Failed_to_activate_simulated_robot" + "!";
		}
	}

	/**
	 * Translation for: "INITIALIZE_ROBOT_TITLE"
	 * @return the translated text for key "INITIALIZE_ROBOT_TITLE"
 	 */
	@Override
	public String initializeRobotTitle() {
		try {
		return resource.getString("INITIALIZE_ROBOT_TITLE");
		} catch (Exception ex) {
			return "!" + "INITIALIZE_ROBOT_TITLE" + "!";
		}
	}

	/**
	 * Translation for: "Minutes"
	 * @return the translated text for key "Minutes"
 	 */
	@Override
	public String Minutes() {
		try {
		return resource.getString("Minutes");
		} catch (Exception ex) {
			return "!" + "Minutes" + "!";
		}
	}

	/**
	 * Translation for: "REQUEST_Support"
	 * @return the translated text for key "REQUEST_Support"
 	 */
	@Override
	public String requestSupport() {
		try {
		return resource.getString("REQUEST_Support");
		} catch (Exception ex) {
			return "!" + "REQUEST_Support" + "!";
		}
	}

	/**
	 * Translation for: "TargetPosition"
	 * @return the translated text for key "TargetPosition"
 	 */
	@Override
	public String TargetPosition() {
		try {
		return resource.getString("TargetPosition");
		} catch (Exception ex) {
			return "!" + "TargetPosition" + "!";
		}
	}

	/**
	 * Translation for: "valueOutOfRangeExclusive"
	 * @param minimum
	 * @param unit
	 * @param maximum
	 * @return the translated text for key "valueOutOfRangeExclusive"
 	 */
	@Override
	public String valueOutOfRangeExclusive(double minimum, String unit, double maximum) {
		try {
		String result = resource.getString("valueOutOfRangeExclusive");
		result = result.replaceAll("\\{minimum\\:double\\}", 
				"" + minimum);
		result = result.replaceAll("\\{unit\\}", 
				"" + unit);
		result = result.replaceAll("\\{maximum\\:double\\}", 
				"" + maximum);
		return result;
		} catch (Exception ex) {
			return "!" + "valueOutOfRangeExclusive" + "!";
		}
	}

	/**
	 * Translation for: "SAFETY_PASSWORD_MUST_BE_SET"
	 * @return the translated text for key "SAFETY_PASSWORD_MUST_BE_SET"
 	 */
	@Override
	public String safetyPasswordMustBeSet() {
		try {
		return resource.getString("SAFETY_PASSWORD_MUST_BE_SET");
		} catch (Exception ex) {
			return "!" + "SAFETY_PASSWORD_MUST_BE_SET" + "!";
		}
	}

	/**
	 * Translation for: "insertNode"
	 * @param nodeName
	 * @return the translated text for key "insertNode"
 	 */
	@Override
	public String insertNode(String nodeName) {
		try {
		String result = resource.getString("insertNode");
		result = result.replaceAll("\\{nodeName\\}", 
				"" + nodeName);
		return result;
		} catch (Exception ex) {
			return "!" + "insertNode" + "!";
		}
	}

	/**
	 * Translation for: "safeHomeOutputNotAssigned"
	 * @return the translated text for key "safeHomeOutputNotAssigned"
 	 */
	@Override
	public String safeHomeOutputNotAssigned() {
		try {
		return resource.getString("safeHomeOutputNotAssigned");
		} catch (Exception ex) {
			return "!" + "safeHomeOutputNotAssigned" + "!";
		}
	}

	/**
	 * Translation for: "safetyModeDisabled"
	 * @return the translated text for key "safetyModeDisabled"
 	 */
	@Override
	public String safetyModeDisabled() {
		try {
		return resource.getString("safetyModeDisabled");
		} catch (Exception ex) {
			return "!" + "safetyModeDisabled" + "!";
		}
	}

	/**
	 * Translation for: "setupUnitsTitle"
	 * @return the translated text for key "setupUnitsTitle"
 	 */
	@Override
	public String setupUnitsTitle() {
		try {
		return resource.getString("setupUnitsTitle");
		} catch (Exception ex) {
			return "!" + "setupUnitsTitle" + "!";
		}
	}

	/**
	 * Translation for: "Steps"
	 * @return the translated text for key "Steps"
 	 */
	@Override
	public String Steps() {
		try {
		return resource.getString("Steps");
		} catch (Exception ex) {
			return "!" + "Steps" + "!";
		}
	}

	/**
	 * Translation for: "jointPositionLimitsIncompatibleWithRobotTypeTitle"
	 * @return the translated text for key "jointPositionLimitsIncompatibleWithRobotTypeTitle"
 	 */
	@Override
	public String jointPositionLimitsIncompatibleWithRobotTypeTitle() {
		try {
		return resource.getString("jointPositionLimitsIncompatibleWithRobotTypeTitle");
		} catch (Exception ex) {
			return "!" + "jointPositionLimitsIncompatibleWithRobotTypeTitle" + "!";
		}
	}

	/**
	 * Translation for: "START"
	 * @return the translated text for key "START"
 	 */
	@Override
	public String START() {
		try {
		return resource.getString("START");
		} catch (Exception ex) {
			return "!" + "START" + "!";
		}
	}

	/**
	 * Translation for: "confirmRevertSafetySettingsOrCancelTitle"
	 * @return the translated text for key "confirmRevertSafetySettingsOrCancelTitle"
 	 */
	@Override
	public String confirmRevertSafetySettingsOrCancelTitle() {
		try {
		return resource.getString("confirmRevertSafetySettingsOrCancelTitle");
		} catch (Exception ex) {
			return "!" + "confirmRevertSafetySettingsOrCancelTitle" + "!";
		}
	}

	/**
	 * Translation for: "Are_you_sure"
	 * @return the translated text for key "Are_you_sure"
 	 */
	@Override
	public String areYouSure() {
		try {
		return resource.getString("Are_you_sure");
		} catch (Exception ex) {
			return "!" + "Are_you_sure" + "!";
		}
	}

	/**
	 * Translation for: "Static_Address"
	 * @return the translated text for key "Static_Address"
 	 */
	@Override
	public String staticAddress() {
		try {
		return resource.getString("Static_Address");
		} catch (Exception ex) {
			return "!" + "Static_Address" + "!";
		}
	}

	/**
	 * Translation for: "One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables"
	 * @return the translated text for key "One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables"
 	 */
	@Override
	public String oneOrMoreOfTheProgramVariablesHaveTheSameNameAsTheInstallationVariables() {
		try {
		return resource.getString("One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables");
		} catch (Exception ex) {
			return "!" + "One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables" + "!";
		}
	}

	/**
	 * Translation for: "JOINT_MOTOR_INITIALISATION_MODE"
	 * @return the translated text for key "JOINT_MOTOR_INITIALISATION_MODE"
 	 */
	@Override
	public String jointMotorInitialisationMode() {
		try {
		return resource.getString("JOINT_MOTOR_INITIALISATION_MODE");
		} catch (Exception ex) {
			return "!" + "JOINT_MOTOR_INITIALISATION_MODE" + "!";
		}
	}

	/**
	 * Translation for: "retractToContact"
	 * @return the translated text for key "retractToContact"
 	 */
	@Override
	public String retractToContact() {
		try {
		return resource.getString("retractToContact");
		} catch (Exception ex) {
			return "!" + "retractToContact" + "!";
		}
	}

	/**
	 * Translation for: "JOINT_BACKDRIVE_MODE"
	 * @return the translated text for key "JOINT_BACKDRIVE_MODE"
 	 */
	@Override
	public String jointBackdriveMode() {
		try {
		return resource.getString("JOINT_BACKDRIVE_MODE");
		} catch (Exception ex) {
			return "!" + "JOINT_BACKDRIVE_MODE" + "!";
		}
	}

	/**
	 * Translation for: "UntilDistanceFormatWarningMetric"
	 * @return the translated text for key "UntilDistanceFormatWarningMetric"
 	 */
	@Override
	public String UntilDistanceFormatWarningMetric() {
		try {
		return resource.getString("UntilDistanceFormatWarningMetric");
		} catch (Exception ex) {
			return "!" + "UntilDistanceFormatWarningMetric" + "!";
		}
	}

	/**
	 * Translation for: "ExpressionNotWellDefined_Suggestion"
	 * @return the translated text for key "ExpressionNotWellDefined_Suggestion"
 	 */
	@Override
	public String expressionnotwelldefinedSuggestion() {
		try {
		return resource.getString("ExpressionNotWellDefined_Suggestion");
		} catch (Exception ex) {
			return "!" + "ExpressionNotWellDefined_Suggestion" + "!";
		}
	}

	/**
	 * Translation for: "saveChanges"
	 * @return the translated text for key "saveChanges"
 	 */
	@Override
	public String saveChanges() {
		try {
		return resource.getString("saveChanges");
		} catch (Exception ex) {
			return "!" + "saveChanges" + "!";
		}
	}

	/**
	 * Translation for: "IP_address"
	 * @return the translated text for key "IP_address"
 	 */
	@Override
	public String ipAddress() {
		try {
		return resource.getString("IP_address");
		} catch (Exception ex) {
			return "!" + "IP_address" + "!";
		}
	}

	/**
	 * Translation for: "reloadProgramSuggestion"
	 * @return the translated text for key "reloadProgramSuggestion"
 	 */
	@Override
	public String reloadProgramSuggestion() {
		try {
		return resource.getString("reloadProgramSuggestion");
		} catch (Exception ex) {
			return "!" + "reloadProgramSuggestion" + "!";
		}
	}

	/**
	 * Translation for: "runningTime"
	 * @param time
	 * @return the translated text for key "runningTime"
 	 */
	@Override
	public String runningTime(String time) {
		try {
		String result = resource.getString("runningTime");
		result = result.replaceAll("\\{time\\}", 
				"" + time);
		return result;
		} catch (Exception ex) {
			return "!" + "runningTime" + "!";
		}
	}

	/**
	 * Translation for: "Delete"
	 * @return the translated text for key "Delete"
 	 */
	@Override
	public String Delete() {
		try {
		return resource.getString("Delete");
		} catch (Exception ex) {
			return "!" + "Delete" + "!";
		}
	}

	/**
	 * Translation for: "Program_status_paused"
	 * @return the translated text for key "Program_status_paused"
 	 */
	@Override
	public String programStatusPaused() {
		try {
		return resource.getString("Program_status_paused");
		} catch (Exception ex) {
			return "!" + "Program_status_paused" + "!";
		}
	}

	/**
	 * Translation for: "planeTeachFirstPointDescription"
	 * @return the translated text for key "planeTeachFirstPointDescription"
 	 */
	@Override
	public String planeTeachFirstPointDescription() {
		try {
		return resource.getString("planeTeachFirstPointDescription");
		} catch (Exception ex) {
			return "!" + "planeTeachFirstPointDescription" + "!";
		}
	}

	/**
	 * Translation for: "new_dir"
	 * @return the translated text for key "new_dir"
 	 */
	@Override
	public String newDir() {
		try {
		return resource.getString("new_dir");
		} catch (Exception ex) {
			return "!" + "new_dir" + "!";
		}
	}

	/**
	 * Translation for: "errorMountingDoesNotMatchAccelerometerData"
	 * @return the translated text for key "errorMountingDoesNotMatchAccelerometerData"
 	 */
	@Override
	public String errorMountingDoesNotMatchAccelerometerData() {
		try {
		return resource.getString("errorMountingDoesNotMatchAccelerometerData");
		} catch (Exception ex) {
			return "!" + "errorMountingDoesNotMatchAccelerometerData" + "!";
		}
	}

	/**
	 * Translation for: "canOnlyAddCasesToSwitchNode"
	 * @return the translated text for key "canOnlyAddCasesToSwitchNode"
 	 */
	@Override
	public String canOnlyAddCasesToSwitchNode() {
		try {
		return resource.getString("canOnlyAddCasesToSwitchNode");
		} catch (Exception ex) {
			return "!" + "canOnlyAddCasesToSwitchNode" + "!";
		}
	}

	/**
	 * Translation for: "RPY_Rad"
	 * @return the translated text for key "RPY_Rad"
 	 */
	@Override
	public String rpyRad() {
		try {
		return resource.getString("RPY_Rad");
		} catch (Exception ex) {
			return "!" + "RPY_Rad" + "!";
		}
	}

	/**
	 * Translation for: "Program_kinematics_conversion_not_done"
	 * @return the translated text for key "Program_kinematics_conversion_not_done"
 	 */
	@Override
	public String programKinematicsConversionNotDone() {
		try {
		return resource.getString("Program_kinematics_conversion_not_done");
		} catch (Exception ex) {
			return "!" + "Program_kinematics_conversion_not_done" + "!";
		}
	}

	/**
	 * Translation for: "smoothTransitionSoftTransition"
	 * @return the translated text for key "smoothTransitionSoftTransition"
 	 */
	@Override
	public String smoothTransitionSoftTransition() {
		try {
		return resource.getString("smoothTransitionSoftTransition");
		} catch (Exception ex) {
			return "!" + "smoothTransitionSoftTransition" + "!";
		}
	}

	/**
	 * Translation for: "CannotAddUntilNode"
	 * @param nodeName
	 * @return the translated text for key "CannotAddUntilNode"
 	 */
	@Override
	public String CannotAddUntilNode(String nodeName) {
		try {
		String result = resource.getString("CannotAddUntilNode");
		result = result.replaceAll("\\{nodeName\\}", 
				"" + nodeName);
		return result;
		} catch (Exception ex) {
			return "!" + "CannotAddUntilNode" + "!";
		}
	}

	/**
	 * Translation for: "startup"
	 * @return the translated text for key "startup"
 	 */
	@Override
	public String startup() {
		try {
		return resource.getString("startup");
		} catch (Exception ex) {
			return "!" + "startup" + "!";
		}
	}

	/**
	 * Translation for: "ActionAdded"
	 * @return the translated text for key "ActionAdded"
 	 */
	@Override
	public String ActionAdded() {
		try {
		return resource.getString("ActionAdded");
		} catch (Exception ex) {
			return "!" + "ActionAdded" + "!";
		}
	}

	/**
	 * Translation for: "defaultGeneralLimits"
	 * @return the translated text for key "defaultGeneralLimits"
 	 */
	@Override
	public String defaultGeneralLimits() {
		try {
		return resource.getString("defaultGeneralLimits");
		} catch (Exception ex) {
			return "!" + "defaultGeneralLimits" + "!";
		}
	}

	/**
	 * Translation for: "saveConfigurationFile"
	 * @return the translated text for key "saveConfigurationFile"
 	 */
	@Override
	public String saveConfigurationFile() {
		try {
		return resource.getString("saveConfigurationFile");
		} catch (Exception ex) {
			return "!" + "saveConfigurationFile" + "!";
		}
	}

	/**
	 * Translation for: "installingURCap"
	 * @param urcapName
	 * @return the translated text for key "installingURCap"
 	 */
	@Override
	public String installingURCap(String urcapName) {
		try {
		String result = resource.getString("installingURCap");
		result = result.replaceAll("\\{urcapName\\}", 
				"" + urcapName);
		return result;
		} catch (Exception ex) {
			return "!" + "installingURCap" + "!";
		}
	}

	/**
	 * Translation for: "AutoInitialize_title"
	 * @return the translated text for key "AutoInitialize_title"
 	 */
	@Override
	public String autoinitializeTitle() {
		try {
		return resource.getString("AutoInitialize_title");
		} catch (Exception ex) {
			return "!" + "AutoInitialize_title" + "!";
		}
	}

	/**
	 * Translation for: "avgResponseFreq"
	 * @return the translated text for key "avgResponseFreq"
 	 */
	@Override
	public String avgResponseFreq() {
		try {
		return resource.getString("avgResponseFreq");
		} catch (Exception ex) {
			return "!" + "avgResponseFreq" + "!";
		}
	}

	/**
	 * Translation for: "programUsesInstallation"
	 * @param installationName
	 * @return the translated text for key "programUsesInstallation"
 	 */
	@Override
	public String programUsesInstallation(String installationName) {
		try {
		String result = resource.getString("programUsesInstallation");
		result = result.replaceAll("\\{installationName\\}", 
				"" + installationName);
		return result;
		} catch (Exception ex) {
			return "!" + "programUsesInstallation" + "!";
		}
	}

	/**
	 * Translation for: "confirmDeletionOfFileAction"
	 * @return the translated text for key "confirmDeletionOfFileAction"
 	 */
	@Override
	public String confirmDeletionOfFileAction() {
		try {
		return resource.getString("confirmDeletionOfFileAction");
		} catch (Exception ex) {
			return "!" + "confirmDeletionOfFileAction" + "!";
		}
	}

	/**
	 * Translation for: "jointAcceleration"
	 * @return the translated text for key "jointAcceleration"
 	 */
	@Override
	public String jointAcceleration() {
		try {
		return resource.getString("jointAcceleration");
		} catch (Exception ex) {
			return "!" + "jointAcceleration" + "!";
		}
	}

	/**
	 * Translation for: "Close"
	 * @return the translated text for key "Close"
 	 */
	@Override
	public String Close() {
		try {
		return resource.getString("Close");
		} catch (Exception ex) {
			return "!" + "Close" + "!";
		}
	}

	/**
	 * Translation for: "imperial"
	 * @return the translated text for key "imperial"
 	 */
	@Override
	public String imperial() {
		try {
		return resource.getString("imperial");
		} catch (Exception ex) {
			return "!" + "imperial" + "!";
		}
	}

	/**
	 * Translation for: "UseCustomDeceleration"
	 * @return the translated text for key "UseCustomDeceleration"
 	 */
	@Override
	public String UseCustomDeceleration() {
		try {
		return resource.getString("UseCustomDeceleration");
		} catch (Exception ex) {
			return "!" + "UseCustomDeceleration" + "!";
		}
	}

	/**
	 * Translation for: "emergencyStop"
	 * @return the translated text for key "emergencyStop"
 	 */
	@Override
	public String emergencyStop() {
		try {
		return resource.getString("emergencyStop");
		} catch (Exception ex) {
			return "!" + "emergencyStop" + "!";
		}
	}

	/**
	 * Translation for: "SetPointNumber"
	 * @param number
	 * @return the translated text for key "SetPointNumber"
 	 */
	@Override
	public String SetPointNumber(int number) {
		try {
		String result = resource.getString("SetPointNumber");
		result = result.replaceAll("\\{number\\:int\\}", 
				"" + number);
		return result;
		} catch (Exception ex) {
			return "!" + "SetPointNumber" + "!";
		}
	}

	/**
	 * Translation for: "safetyModeFault"
	 * @return the translated text for key "safetyModeFault"
 	 */
	@Override
	public String safetyModeFault() {
		try {
		return resource.getString("safetyModeFault");
		} catch (Exception ex) {
			return "!" + "safetyModeFault" + "!";
		}
	}

	/**
	 * Translation for: "favorite_variable"
	 * @return the translated text for key "favorite_variable"
 	 */
	@Override
	public String favoriteVariable() {
		try {
		return resource.getString("favorite_variable");
		} catch (Exception ex) {
			return "!" + "favorite_variable" + "!";
		}
	}

	/**
	 * Translation for: "untilToolContactInfo"
	 * @param distance
	 * @param unit
	 * @return the translated text for key "untilToolContactInfo"
 	 */
	@Override
	public String untilToolContactInfo(double distance, String unit) {
		try {
		String result = resource.getString("untilToolContactInfo");
		result = result.replaceAll("\\{distance\\:double\\}", 
				"" + distance);
		result = result.replaceAll("\\{unit\\}", 
				"" + unit);
		return result;
		} catch (Exception ex) {
			return "!" + "untilToolContactInfo" + "!";
		}
	}

	/**
	 * Translation for: "UntilReached"
	 * @return the translated text for key "UntilReached"
 	 */
	@Override
	public String UntilReached() {
		try {
		return resource.getString("UntilReached");
		} catch (Exception ex) {
			return "!" + "UntilReached" + "!";
		}
	}

	/**
	 * Translation for: "refreshList"
	 * @return the translated text for key "refreshList"
 	 */
	@Override
	public String refreshList() {
		try {
		return resource.getString("refreshList");
		} catch (Exception ex) {
			return "!" + "refreshList" + "!";
		}
	}

	/**
	 * Translation for: "confirmUpdateAction"
	 * @return the translated text for key "confirmUpdateAction"
 	 */
	@Override
	public String confirmUpdateAction() {
		try {
		return resource.getString("confirmUpdateAction");
		} catch (Exception ex) {
			return "!" + "confirmUpdateAction" + "!";
		}
	}

	/**
	 * Translation for: "UntilReachedDescription"
	 * @return the translated text for key "UntilReachedDescription"
 	 */
	@Override
	public String UntilReachedDescription() {
		try {
		return resource.getString("UntilReachedDescription");
		} catch (Exception ex) {
			return "!" + "UntilReachedDescription" + "!";
		}
	}

	/**
	 * Translation for: "setOperationalModePassword"
	 * @return the translated text for key "setOperationalModePassword"
 	 */
	@Override
	public String setOperationalModePassword() {
		try {
		return resource.getString("setOperationalModePassword");
		} catch (Exception ex) {
			return "!" + "setOperationalModePassword" + "!";
		}
	}

	/**
	 * Translation for: "SHIFT"
	 * @return the translated text for key "SHIFT"
 	 */
	@Override
	public String SHIFT() {
		try {
		return resource.getString("SHIFT");
		} catch (Exception ex) {
			return "!" + "SHIFT" + "!";
		}
	}

	/**
	 * Translation for: "moveRobot"
	 * @return the translated text for key "moveRobot"
 	 */
	@Override
	public String moveRobot() {
		try {
		return resource.getString("moveRobot");
		} catch (Exception ex) {
			return "!" + "moveRobot" + "!";
		}
	}

	/**
	 * Translation for: "Create_edit_installation_variable"
	 * @return the translated text for key "Create_edit_installation_variable"
 	 */
	@Override
	public String createEditInstallationVariable() {
		try {
		return resource.getString("Create_edit_installation_variable");
		} catch (Exception ex) {
			return "!" + "Create_edit_installation_variable" + "!";
		}
	}

	/**
	 * Translation for: "stopBits"
	 * @return the translated text for key "stopBits"
 	 */
	@Override
	public String stopBits() {
		try {
		return resource.getString("stopBits");
		} catch (Exception ex) {
			return "!" + "stopBits" + "!";
		}
	}

}
