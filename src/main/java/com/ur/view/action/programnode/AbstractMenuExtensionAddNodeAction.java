/*
 * Add-node action configured entirely by constructor arguments, so one class can serve many node
 * types offered in a menu. Each createType call asks the Builder for an instance of the given node
 * class, and create() pairs this action with its category as a menu contribution.
 */
package com.ur.view.action.programnode;

import com.ur.injection.Builder;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.swing.extensible.MenuExtension;

public class AbstractMenuExtensionAddNodeAction extends AbstractAddNodeAction implements MenuExtension {

    private final Builder builder;
    private final Class<? extends AbstractProgramNode> programNodeClass;
    private final String category;

    public AbstractMenuExtensionAddNodeAction(
        EditProgramService editProgramService,
        Builder builder,
        String name,
        String internalName,
        String category,
        Class<? extends AbstractProgramNode> programNodeClass) {
        super(editProgramService);
        this.builder = builder;
        this.programNodeClass = programNodeClass;
        this.category = category;
        // NAME is the Swing display label; InternalName is a separate identifier that need not
        // match it.
        putValue(NAME, name);
        putValue("InternalName", internalName);
    }

    public AbstractProgramNode createType() {
        return builder.get(programNodeClass);
    }

    @Override
    public MenuContribution create() {
        return new MenuContribution(this, category);
    }
}
