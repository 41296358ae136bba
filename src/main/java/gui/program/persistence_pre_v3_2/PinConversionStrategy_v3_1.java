/*
 * Resolves an I/O pin reference from a legacy element that stores the pin name in its ioName
 * attribute. It reuses the inverse Euromap translation table of the older pin strategy before
 * asking the program reference service for the pin, and it never writes anything.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;

import gui.program.services.ProgramReferenceService;

public class PinConversionStrategy_v3_1 extends ConversionStrategyTemplate<PinReference> {
	public static final String PIN_NAME_ATTRIBUTE = "ioName";

	private final ProgramReferenceService programReferenceService;

	public PinConversionStrategy_v3_1(ProgramReferenceService programReferenceService) {
		super(PinReference.class);
		this.programReferenceService = programReferenceService;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// Takes exactly the elements that the element-based pin strategy refuses.
		if (reader.getStringAttribute(PIN_NAME_ATTRIBUTE) != null) {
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
		final String ioName = reader.getStringAttribute(PIN_NAME_ATTRIBUTE);
		// An untranslated name is passed through as read.
		final String inverseTranslation = PinConversionStrategy_v3_0.INVERSE_EUROMAP_SIGNAL_TRANSLATIONS.get(ioName);
		return programReferenceService.getPinReference(inverseTranslation == null ? ioName : inverseTranslation);
	}
}
