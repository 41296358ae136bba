/*
 * Menu action, registered under the "AddNodeStructure" extension point, that adds a
 * CorePullersOutNode. The constructor gives the base class the label, internal name, the string
 * "immi" and the node class. It then sets the help id.
 */
package com.ur.view.action.programnode.immi;

import com.ur.i18n.CommandNamesResource;
import com.ur.injection.Builder;
import com.ur.polyscope.immi.node.CorePullersOutNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.swing.extensible.Extension;
import com.ur.view.action.programnode.AbstractMenuExtensionAddNodeAction;

import javax.inject.Inject;

@Extension("AddNodeStructure")
public class CorePullersOutNodeAction extends AbstractMenuExtensionAddNodeAction {

    /**
     * Evaluates to "corePullersOutNode.CorePullersOutNodeAction" and is passed to the base as the
     * internal name.
     */
    public static final String CORE_PULLERS_OUT_NODE = "corePullersOutNode." + CorePullersOutNodeAction.class.getSimpleName();

    @Inject
    public CorePullersOutNodeAction(EditProgramService modelService, Builder builder, CommandNamesResource textResource) {
        super(modelService,
                builder,
                textResource.e67CorePullOut(),
                CORE_PULLERS_OUT_NODE,
                "immi",
                CorePullersOutNode.class);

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
