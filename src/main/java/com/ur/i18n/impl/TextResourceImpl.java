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

}
