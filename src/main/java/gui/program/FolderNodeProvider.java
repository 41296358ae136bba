/*
 * Supplies the platform FolderNode type to injection by delegating each get call to
 * EntityFactory.createFolderNode.
 */
package gui.program;

import javax.inject.Inject;
import javax.inject.Provider;

public class FolderNodeProvider implements Provider<com.ur.polyscope.program.nodes.FolderNode> {

    private EntityFactory entityFactory;

    @Inject
    public FolderNodeProvider(EntityFactory entityFactory) {
	this.entityFactory = entityFactory;
    }

    @Override
    public com.ur.polyscope.program.nodes.FolderNode get() {
	return entityFactory.createFolderNode();

    }

}
