/*
 * Resolves an I/O pin reference from a legacy saved program by finding the stored pin name and
 * asking the program reference service for the matching pin. Names that appear in the Euromap
 * signal resource are first translated back to their property key. The translation table is built
 * once, at class initialisation, from a properties file loaded as UTF-8 next to this class. It is
 * public and is also used by the attribute-based pin strategy.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.util.logging.Log;

import gui.program.services.ProgramReferenceService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinConversionStrategy_v3_0 extends ConversionStrategyTemplate<PinReference> {
	private final ProgramReferenceService programReferenceService;

	public PinConversionStrategy_v3_0(ProgramReferenceService programReferenceService) {
		super(PinReference.class);
		this.programReferenceService = programReferenceService;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// This strategy takes only elements without an ioName attribute; the attribute-based
		// strategy takes exactly the opposite set, so for any element at most one of the two
		// applies.
		if (reader.getStringAttribute("ioName") == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void marshal(PinReference toMarshal, PersistWriter writer) {
		// do nothing
	}

	@Override
	public PinReference unmarshal(PersistReader reader) {
		String ioName = null;
		// The scan stops at the first name found, so later children are not visited once a name
		// has been read.
		while (reader.hasMoreNodes() && (ioName == null)) {
			reader.moveToChildNode();
			final String nodeName = reader.getNodeName();
			if (EqualsUtil.equals(nodeName, "installationNameReference")) {
				ioName = reader.getStringValue();
			} else if (EqualsUtil.equals(nodeName, "signal")) {
				// Inside a signal element only the nested name child is read; the inner loop also
				// stops as soon as a name is set.
				while (reader.hasMoreNodes() && (ioName == null)) {
					reader.moveToChildNode();
					if (EqualsUtil.equals("name", reader.getNodeName())) {
						ioName = reader.getStringValue();
					}
					reader.moveToParentNode();
				}
			} else if (EqualsUtil.equals(nodeName, "name")) {
				ioName = reader.getStringValue();
			}
			reader.moveToParentNode();
		}
		// A name with no entry in the inverse table is used unchanged, otherwise the property key
		// it came from is used.
		final String inverseTranslation = INVERSE_EUROMAP_SIGNAL_TRANSLATIONS.get(ioName);
		return programReferenceService.getPinReference(inverseTranslation == null ? ioName : inverseTranslation);
	}

	@Override
	public Map<String, Class<? extends PinReference>> getTypeAliases(boolean forMarshalling) {
		if (forMarshalling) {
			return Collections.emptyMap();
		} else {
			Map<String, Class<? extends PinReference>> result = new HashMap<String, Class<? extends PinReference>>();
			result.put("gui.program.ModbusSignalProgramReference", PinReference.class);
			result.put("gui.installation.EuromapSignal", PinReference.class);
			return result;
		}
	}
	
	/**
	 * Built during class initialisation, so the first use of this field from either pin strategy
	 * loads the resource.
	 */
	public static final Map<String, String> INVERSE_EUROMAP_SIGNAL_TRANSLATIONS = 
			Collections.unmodifiableMap(makeInverseTranslations());

	public static Map<String, String> makeInverseTranslations() {
		final Properties euromapSignalNames = new Properties();
		try (InputStreamReader in = new InputStreamReader(
				PinConversionStrategy_v3_0.class.getResourceAsStream("euromap_signal_names.properties"), "UTF-8")) {
			euromapSignalNames.load(in);
		} catch (IOException e) {
			Log.error("Cannot load resource for deserializing programs saved before software version 3.2", e);
		}
		final Map<String, String> result = new HashMap<String, String>();
		// Each double-quoted substring in a property value is captured without its quotes, so a
		// value holding two quoted names yields two entries that both map back to the same key.
		final Pattern translationPattern = Pattern.compile("\"([^\"]*)\"");
		for (String key : euromapSignalNames.stringPropertyNames()) {
			Matcher matcher = translationPattern.matcher(euromapSignalNames.getProperty(key));
			while (matcher.find()) {
				// If the same quoted name appears under two keys, the key visited last wins, and
				// the visiting order of stringPropertyNames is not defined.
				result.put(matcher.group(1), key);
			}
		}
		return result;
	}

}
