/*
 * Supplies move nodes for injection by building one with the entity factory and then removing all
 * of its children, so the returned node always starts with no child nodes.
 */
package gui.program;

import com.ur.polyscope.program.nodes.move.MoveNodeNoTemplate;

import javax.inject.Inject;
import javax.inject.Provider;

public class MoveNodeNoTemplateProvider implements Provider<MoveNodeNoTemplate> {

    private EntityFactory entityFactory;

    @Inject
    public MoveNodeNoTemplateProvider(EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
    }

    @Override
    public MoveNodeNoTemplate get() {

        MoveNode node = entityFactory.createMoveNode();

        node.removeAllChildren();

        return node;
    }
}
