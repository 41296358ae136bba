/*
 * Menu action, registered under the "AddNodeStructure" extension point, that adds an
 * EjectorForwardNode. The constructor passes the label, internal name, the string "immi" and the
 * node class to the base. It then stores the help id.
 */
package com.ur.view.action.programnode.immi;

import com.ur.i18n.CommandNamesResource;
import com.ur.injection.Builder;
import com.ur.polyscope.immi.node.EjectorForwardNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.swing.extensible.Extension;
import com.ur.view.action.programnode.AbstractMenuExtensionAddNodeAction;

import javax.inject.Inject;

@Extension("AddNodeStructure")
public class EjectorForwardNodeAction extends AbstractMenuExtensionAddNodeAction {

    /**
     * Evaluates to "ejectorForwardNode.EjectorForwardNodeAction" and is passed to the base as the
     * internal name.
     */
    public static final String EJECTOR_FORWARD_NODE = "ejectorForwardNode." + EjectorForwardNodeAction.class.getSimpleName();

    @Inject
    public EjectorForwardNodeAction(EditProgramService modelService, Builder builder, CommandNamesResource textResource) {
        super(modelService,
                builder,
                textResource.e67EjectorForward(),
                EJECTOR_FORWARD_NODE,
                "immi",
                EjectorForwardNode.class);

        assignHelpIds();
    }

    private void assignHelpIds() {
        // The value comes from the protected getHelpId, so a subclass can change it.
        this.putValue("HelpId", getHelpId());
    }

    protected String getHelpId() {
        return "gui:immi_program";
    }
}
