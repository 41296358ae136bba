/*
 * Defines the action for adding a safe-home node, registered as a menu extension under
 * "AddNodeStructure". createType obtains a SafeHomeNode from the injected Builder instead of
 * EntityFactory. create places this action in a menu contribution under "advanced".
 */
package com.ur.view.action.programnode;

import com.ur.injection.Builder;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import gui.program.SafeHomeNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;

@Extension("AddNodeStructure")
public class AddSafeHomeNodeAction extends AbstractAddNodeAction implements MenuExtension {

  /**
   * This evaluates to "addSafeHomeNode.AddSafeHomeNodeAction".
   */
  public static final String ADD_SAFE_HOME_NODE = "addSafeHomeNode." + AddSafeHomeNodeAction.class.getSimpleName();
  private final Builder builder;

  @Inject
  public AddSafeHomeNodeAction(EditProgramService editProgramService, Builder builder) {
    super(editProgramService);
    this.builder = builder;
    this.putValue("HelpId", "gui:command_home");
    // The display name comes from the static LanguagePack resource, because no
    // CommandNamesResource is injected here.
    this.putValue("Name", LanguagePack.getCommandNamesResource().Home());
    this.putValue("InternalName", ADD_SAFE_HOME_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return builder.get(SafeHomeNode.class);
  }

  /**
   * Each call returns a new MenuContribution that wraps this same action instance.
   */
  @Override
  public MenuContribution create() {
    return new MenuContribution(this, "advanced");
  }


}
