/*
 * Satisfies the program component conversion contract without converting anything: it never claims
 * to read persisted data, writes nothing when marshalling, and offers no class or type aliases. It
 * can therefore be registered wherever a conversion strategy is required but no persistence is
 * wanted.
 */
package gui.program.services;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.persist.ProgramComponentConversionStrategy;

import java.util.Collections;
import java.util.Map;

/**
 * This is a stub conversion strategy. It does nothing and cannot unmarshal anything.
 */
public class StubConversionStrategy implements ProgramComponentConversionStrategy {

    @Override
    public Class getSupportedType() {
        return StubConversionStrategy.class;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // Always false, so every reader is declined whatever it contains.
        return false;
    }

    @Override
    public void marshal(Object toMarshal, PersistWriter writer) {
    	// intentional, stub conversion strategy;
    }

    @Override
    public Object unmarshal(PersistReader reader) {
        return null;
    }

    @Override
    public Map<String, Class> getClassAliases(boolean forMarshalling) {
        return (Map<String, Class>)Collections.EMPTY_MAP;
    }

    @Override
    public Map<String, Class> getTypeAliases(boolean forMarshalling) {
        return Collections.emptyMap();
    }
}
