/*
 * Shared base for strategies that convert program nodes to persisted form and back. Writing and
 * reading run through an importer/exporter chain built in the constructor, where
 * LegacySupportedImporterExporter is given a current chain and a v3.3 chain. Subclasses supply
 * node creation and, optionally, a step after import.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.persistence_pre_v3_4.MotionDefiningNodeImporterExporter_v3_3;

import java.util.Collections;
import java.util.Map;

public abstract class ProgramNodeConversionStrategyBase<T extends AbstractProgramNode>
	extends ChainingImporterExporterImpl<T> implements ConversionStrategy<T> {
    
    /**
     * A single static instance, built with a null next link, sits at the end of both chains for
     * every subclass instance.
     */
    private static final ChainingImporterExporter<AbstractProgramNode> BRANCH_NODE_STRATEGY = new ProgramBranchNodeImporterExporter(null);
    private final Class<T> supportedType;
    
    public ProgramNodeConversionStrategyBase(final Class<T> supportedType) {
        super(new LegacySupportedImporterExporter<T>(
                new MotionDefiningNodeImporterExporter(
                        new ProgramNodeStateImporterExporter(BRANCH_NODE_STRATEGY)),
                new MotionDefiningNodeImporterExporter_v3_3(BRANCH_NODE_STRATEGY)));
        
        this.supportedType = supportedType;
    }
    
    @Override
    public Class<T> getSupportedType() {
        return this.supportedType;
    }
    
    @Override
    public boolean canUnmarshalFrom(final PersistReader reader) {
        // Accepts every reader unconditionally.
        return true;
    }
    
    @Override
    public final void marshal(final T toMarshal, final PersistWriter writer) {
        export(toMarshal, writer);
    }
    
    @Override
    public final T unmarshal(final PersistReader reader) {
        // The order matters: the subclass creates the node from the reader, the chain fills it,
        // and finalizeNode runs last so it sees the imported data.
        final T result = createNode(reader);
        importInto(result, reader);
        finalizeNode(result);
        return result;
    }
    
    protected abstract T createNode(PersistReader aReader);
    
    protected void finalizeNode(final T aNode) {
        // no additional hydration logic needed
    }
    
    public Map<String, Class<? extends T>> getClassAliases(final boolean forMarshalling) {
        return Collections.emptyMap();
    }
    
    @Override
    public Map<String, Class<? extends T>> getTypeAliases(final boolean forMarshalling) {
        return Collections.emptyMap();
    }
}
