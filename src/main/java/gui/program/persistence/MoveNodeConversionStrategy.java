/*
 * Builds MoveNode instances for loading through the entity factory and registers the "Move" alias
 * for the type, leaving all reading and writing of content to the base class.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.MoveNode;

import java.util.Collections;
import java.util.Map;

/**
 * Translates between a MoveNode and a persisted form.
 */
public class MoveNodeConversionStrategy extends ProgramNodeConversionStrategyBase<MoveNode> {
    private final EntityFactory entityFactory;

    public MoveNodeConversionStrategy(EntityFactory entityFactory) {
        super(MoveNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    protected MoveNode createNode(PersistReader reader) {
        MoveNode result = entityFactory.createMoveNode();
        // Children the factory attached are dropped, so the node's children come only from the
        // persisted data.
        result.removeAllChildren();
        return result;
    }

    @Override
    public Map<String, Class<? extends MoveNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Move", MoveNode.class);
    }
}
