/*
 * Menu action, registered under the "AddNodeStructure" extension point, that adds a
 * CorePullersInNode. The constructor hands the label, internal name, the string "immi" and the
 * node class to the menu-extension base. It then stores the help id.
 */
package com.ur.view.action.programnode.immi;

import com.ur.i18n.CommandNamesResource;
import com.ur.injection.Builder;
import com.ur.polyscope.immi.node.CorePullersInNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.swing.extensible.Extension;
import com.ur.view.action.programnode.AbstractMenuExtensionAddNodeAction;

import javax.inject.Inject;

@Extension("AddNodeStructure")
public class CorePullersInNodeAction extends AbstractMenuExtensionAddNodeAction {

    /**
     * Evaluates to "corePullersInNode.CorePullersInNodeAction" and is passed to the base as the
     * internal name.
     */
    public static final String CORE_PULLERS_IN_NODE = "corePullersInNode." + CorePullersInNodeAction.class.getSimpleName();

    @Inject
    public CorePullersInNodeAction(EditProgramService modelService, Builder builder, CommandNamesResource textResource) {
        super(modelService,
                builder,
                textResource.e67CorePullIn(),
                CORE_PULLERS_IN_NODE,
                "immi",
                CorePullersInNode.class);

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
