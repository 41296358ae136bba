/*
 * Supplies move nodes for injection by returning the entity factory's new node unchanged, children
 * included, unlike the no-template provider, which removes them.
 */
package gui.program;

import javax.inject.Inject;
import javax.inject.Provider;

public class MoveNodeProvider implements Provider<com.ur.polyscope.program.nodes.move.MoveNode> {

    private EntityFactory entityFactory;

    @Inject
    public MoveNodeProvider(EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
    }

    @Override
    public com.ur.polyscope.program.nodes.move.MoveNode get() {
        return entityFactory.createMoveNode();
    }
}
