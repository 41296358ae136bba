/*
 * Creates PlaceholderNode instances through the entity factory when loading and registers the
 * "Placeholder" alias for the type, leaving all content handling to the base class.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.PlaceholderNode;

import java.util.Collections;
import java.util.Map;

/**
 * Manages marshaling and unmarshaling of PlaceholderNode.
 */
public class PlaceholderNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PlaceholderNode> {
    private final EntityFactory entityFactory;

    public PlaceholderNodeConversionStrategy(EntityFactory entityFactory) {
        super(PlaceholderNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    protected PlaceholderNode createNode(PersistReader reader) {
        // Unlike the move and pallet strategies, the factory's node is used as is, with no
        // children removed.
        return entityFactory.createPlaceholderNode();
    }

    @Override
    public Map<String, Class<? extends PlaceholderNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Placeholder", PlaceholderNode.class);
    }
}
