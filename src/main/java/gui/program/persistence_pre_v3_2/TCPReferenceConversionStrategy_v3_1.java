/*
 * Turns a pre-3.2 TCP reference element into a TCPReference by asking the program reference
 * service for it by name; nothing is written back.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.services.ProgramReferenceService;

/**
 * Handles converting instances of TCPReference from Pre 3.2 versions of
 * Polyscope
 */
public class TCPReferenceConversionStrategy_v3_1 extends ConversionStrategyTemplate<TCPReference>
{
    private final ProgramReferenceService programReferenceService;

    public TCPReferenceConversionStrategy_v3_1(ProgramReferenceService programReferenceService)
    {
        super(TCPReference.class);
        this.programReferenceService = programReferenceService;
    }

    @Override
    public void marshal(TCPReference toMarshal, PersistWriter writer)
    {
        // not needed
    }

    @Override
    public TCPReference unmarshal(PersistReader reader)
    {
        String referencedName = null;
        // Only the first child is read, and it is taken as the referenced name; with no child the
        // name stays null and null is what gets passed to the lookup.
        if(reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            referencedName = reader.getStringValue();
            reader.moveToParentNode();
        }

        // The file supplies only a name, so the TCP data in the result comes from the service, not
        // from the file.
        return programReferenceService.getTCPReference(referencedName);
    }
}
