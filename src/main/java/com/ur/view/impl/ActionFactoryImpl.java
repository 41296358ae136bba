/*
 * Builds the Swing actions the UI uses for screens, help, program-tree editing and adding program
 * nodes. Most actions come from the injected Builder, looked up by class. Edit and add-node
 * actions then pass through one shared helper that wraps them in a MouseEventActionWrapper. The
 * mounting and load-installation actions are instead passed to the LockActionCreator, together
 * with the INSTALLATION privilege from Privileges. The program-correction popup action has its
 * name, icons and menu role set after it is fetched, and contributed node actions are built with
 * new from a caller-supplied factory.
 */
package com.ur.view.impl;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.security.LockActionCreator;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.resources.ViewImageResource;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ArgumentProvider;
import com.ur.swing.FlipManager;
import com.ur.swing.InterceptableAction;
import com.ur.swing.MouseEventActionWrapper;
import com.ur.swing.ShowScreenAction;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.view.ActionFactory;
import com.ur.view.action.CopyNodeAction;
import com.ur.view.action.CutNodeAction;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.action.ExpandTreeAction;
import com.ur.view.action.MoveProgramNodeDownAction;
import com.ur.view.action.MoveProgramNodeUpAction;
import com.ur.view.action.PasteNodeAction;
import com.ur.view.action.RedoProgramAction;
import com.ur.view.action.ShowProgramCorrectionScreenAction;
import com.ur.view.action.ShowSettingsScreenAction;
import com.ur.view.action.SuppressNodeAction;
import com.ur.view.action.UndoProgramAction;
import com.ur.view.action.programnode.AddAssignmentNodeAction;
import com.ur.view.action.programnode.AddCircleMoveNodeAction;
import com.ur.view.action.programnode.AddCommentNodeAction;
import com.ur.view.action.programnode.AddContributedProgramNodeAction;
import com.ur.view.action.programnode.AddEventNodeAction;
import com.ur.view.action.programnode.AddFolderNodeAction;
import com.ur.view.action.programnode.AddForceNodeAction;
import com.ur.view.action.programnode.AddHaltNodeAction;
import com.ur.view.action.programnode.AddIfNodeAction;
import com.ur.view.action.programnode.AddLoopNodeAction;
import com.ur.view.action.programnode.AddMoveDirectionNodeAction;
import com.ur.view.action.programnode.AddMoveNodeAction;
import com.ur.view.action.programnode.AddPalletNodeAction;
import com.ur.view.action.programnode.AddPopupNodeAction;
import com.ur.view.action.programnode.AddScriptNodeAction;
import com.ur.view.action.programnode.AddSeekNodeAction;
import com.ur.view.action.programnode.AddSetNodeAction;
import com.ur.view.action.programnode.AddSubProgramNodeAction;
import com.ur.view.action.programnode.AddSwitchNodeAction;
import com.ur.view.action.programnode.AddThreadNodeAction;
import com.ur.view.action.programnode.AddTimerNodeAction;
import com.ur.view.action.programnode.AddWaitNodeAction;
import com.ur.view.action.programnode.AddWaypointNodeAction;
import com.ur.view.actions.AddNodeActionFactory;
import com.ur.view.actions.EditProgramActionFactory;
import com.ur.view.help.HelpAction;
import com.ur.view.installation.filemanager.RobotInstallationFileManagerConfiguration;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.setup.RobotMountingTab;
import gui.program.EntityFactory;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;

public class ActionFactoryImpl implements ActionFactory, AddNodeActionFactory, EditProgramActionFactory {
    private final Builder builder;

    /**
     * Gates actions behind a privilege: lockWithPrivilege takes an InterceptableAction and a
     * privilege and returns the Action that callers receive instead of the raw one.
     */
    private final LockActionCreator actionForPrivilegeDecorator;
    private final TextResource textResource;
    /**
     * Looked up on each call with LockableRestrictedPoint.INSTALLATION, so the privilege is
     * resolved when an action is created, not when this factory is constructed.
     */
    private final Privileges privilegeSite;

    @Inject
    public ActionFactoryImpl(Builder builder, Privileges privilegeSite,
                             LockActionCreator actionForPrivilegeDecorator, TextResource textResource) {

        this.builder = builder;
        this.privilegeSite = privilegeSite;
        this.actionForPrivilegeDecorator = actionForPrivilegeDecorator;
        this.textResource = textResource;
    }

    @Override
    public Action createShowSettingsScreenAction() {
        return builder.get(ShowSettingsScreenAction.class);
    }

    @Override
    public Action createProgramCorrectionPopupAction() {
        // Flags the builder-supplied instance as a popup-menu action before filling in its display
        // values, so the same action class can also serve outside popup menus.
        ShowProgramCorrectionScreenAction result = builder.get(ShowProgramCorrectionScreenAction.class);
        result.setPopupMenuAction(true);
        result.putValue(Action.NAME, textResource.tabProgramCorrection());
        result.putValue(Action.SMALL_ICON, ViewImageResource.programCorrectionWhite());
        // Values go into the Action's string-keyed table, so anything that reads them must use
        // exactly these key spellings: "SelectedSmallIcon", "Function" and "InternalName".
        result.putValue("SelectedSmallIcon", ViewImageResource.programCorrectionBlack());
        result.putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        result.putValue("InternalName", "programCorrectionScreen.HeaderMenu");
        return result;
    }

    @Override
    public Action createShowMountingScreen(FlipManager flipManager) {
        // Constructed with new rather than from the builder, because the target tab class and the
        // caller's FlipManager must be passed in.
        ShowScreenAction result = new ShowScreenActionImpl(RobotMountingTab.class, flipManager, true);
        result.putValue(Action.NAME, textResource.jumpToMountingTab());
        // The cast relies on ShowScreenActionImpl being an InterceptableAction, since
        // lockWithPrivilege needs that type; without the INSTALLATION privilege the returned
        // action is the locked wrapper.
        return actionForPrivilegeDecorator.lockWithPrivilege((InterceptableAction) result, privilegeSite.getPrivilege(LockableRestrictedPoint.INSTALLATION));
    }

    @Override
    public Action createShowLoadInstallationScreen(final FlipManager flipManager, final ArgumentProvider fileContainerProvider) {
        // Fetched once, when the action is created, and captured by the anonymous class below, so
        // every press of this action uses the same FilePersistence instance.
        final FilePersistence filePersistence = builder.get(FilePersistence.class);
        return actionForPrivilegeDecorator.lockWithPrivilege(new InterceptableAction.Default() {
            {
                // The instance initializer runs when the anonymous action is constructed, so the
                // help id and the name are set before lockWithPrivilege sees the action.
                putValue("HelpId", "gui:initialization_screen_payload_and_installation");
                putValue(Action.NAME, textResource.loadInstallation());
            }

            @Override
            public void doActionPerformed(ActionEvent actionEvent) {
                // The provider is asked for its argument at press time, so the file container
                // reflects the state at that moment; if the provider returns anything other than a
                // FileContainer, the cast throws ClassCastException.
                filePersistence.openFile((FileContainer) fileContainerProvider.argument(), new RobotInstallationFileManagerConfiguration(textResource.loadInstallation()));
            }

            @Override
            public FlipManager getFlipManager() {
                // Returns the FlipManager captured from the factory call, the one passed in when
                // this action was created.
                return flipManager;
            }
        }, privilegeSite.getPrivilege(LockableRestrictedPoint.INSTALLATION));
    }

    @Override
    public Action createHelpAction() {
        return builder.get(HelpAction.class);
    }

    @Override
    public Action createUndoProgramAction() {
        // Undo, redo, move, copy, cut, paste, delete and suppress all share the same path: fetch
        // by class, then wrap for mouse events.
        return wrapActionWithMouseListener(UndoProgramAction.class);
    }

    @Override
    public Action createRedoProgramAction() {
        return wrapActionWithMouseListener(RedoProgramAction.class);
    }

    @Override
    public Action createMoveNodeUpAction() {
        return wrapActionWithMouseListener(MoveProgramNodeUpAction.class);
    }

    @Override
    public Action createMoveNodeDownAction() {
        return wrapActionWithMouseListener(MoveProgramNodeDownAction.class);
    }

    @Override
    public Action createCopyProgramNodeAction() {
        return wrapActionWithMouseListener(CopyNodeAction.class);
    }

    @Override
    public Action createCutProgramNodeAction() {
        return wrapActionWithMouseListener(CutNodeAction.class);
    }

    @Override
    public Action createPasteProgramNodeAction() {
        return wrapActionWithMouseListener(PasteNodeAction.class);
    }

    @Override
    public Action createDeleteProgramNodeAction() {
        return wrapActionWithMouseListener(DeleteNodeAction.class);
    }

    @Override
    public Action createSuppressProgramNodeAction() {
        return wrapActionWithMouseListener(SuppressNodeAction.class);
    }

    @Override
    public Action createExpandTreeViewAction() {
        // Returned as fetched, without the mouse-event wrapper that the neighbouring tree-edit
        // actions get.
        return builder.get(ExpandTreeAction.class);
    }

    @Override
    public Action createAddMoveNodeAction() {
        // Each built-in add-node action below follows the same fetch-and-wrap path through
        // wrapActionWithMouseListener.
        return wrapActionWithMouseListener(AddMoveNodeAction.class);
    }

    @Override
    public Action createAddWaypointNodeAction() {
        return wrapActionWithMouseListener(AddWaypointNodeAction.class);
    }

    @Override
    public Action createAddCircleMoveNodeAction() {
        return wrapActionWithMouseListener(AddCircleMoveNodeAction.class);
    }

    @Override
    public Action createAddWaitNodeAction() {
        return wrapActionWithMouseListener(AddWaitNodeAction.class);
    }

    @Override
    public Action createAddSetNodeAction() {
        return wrapActionWithMouseListener(AddSetNodeAction.class);
    }

    @Override
    public Action createAddPopupNodeAction() {
        return wrapActionWithMouseListener(AddPopupNodeAction.class);
    }

    @Override
    public Action createAddHaltNodeAction() {
        return wrapActionWithMouseListener(AddHaltNodeAction.class);
    }

    @Override
    public Action createAddCommentNodeAction() {
        return wrapActionWithMouseListener(AddCommentNodeAction.class);
    }

    @Override
    public Action createAddFolderNodeAction() {
        return wrapActionWithMouseListener(AddFolderNodeAction.class);
    }

    @Override
    public Action createAddTimerNodeAction() {
        return wrapActionWithMouseListener(AddTimerNodeAction.class);
    }

    @Override
    public Action createAddLoopNodeAction() {
        return wrapActionWithMouseListener(AddLoopNodeAction.class);
    }

    @Override
    public Action createAddSubProgramNodeAction() {
        return wrapActionWithMouseListener(AddSubProgramNodeAction.class);
    }

    @Override
    public Action createAddAssignmentNodeAction() {
        return wrapActionWithMouseListener(AddAssignmentNodeAction.class);
    }

    @Override
    public Action createAddIfNodeAction() {
        return wrapActionWithMouseListener(AddIfNodeAction.class);
    }

    @Override
    public Action createAddScriptNodeAction() {
        return wrapActionWithMouseListener(AddScriptNodeAction.class);
    }

    @Override
    public Action createAddEventNodeAction() {
        return wrapActionWithMouseListener(AddEventNodeAction.class);
    }

    @Override
    public Action createAddThreadNodeAction() {
        return wrapActionWithMouseListener(AddThreadNodeAction.class);
    }

    @Override
    public Action createAddSwitchNodeAction() {
        return wrapActionWithMouseListener(AddSwitchNodeAction.class);
    }

    @Override
    public Action createAddPalletNodeAction() {
        return wrapActionWithMouseListener(AddPalletNodeAction.class);
    }

    @Override
    public Action createAddSeekNodeAction() {
        return wrapActionWithMouseListener(AddSeekNodeAction.class);
    }

    @Override
    public Action createAddForceNodeAction() {
        return wrapActionWithMouseListener(AddForceNodeAction.class);
    }

    @Override
    public Action createAddMoveDirectionNodeAction() {
        return wrapActionWithMouseListener(AddMoveDirectionNodeAction.class);
    }

    @Override
    public Action createAddContributedProgramNodeFactoryAction(ProgramModule.ContributableProgramNodeFactory factory) {
        // Built with new because the action needs the per-call factory; EditProgramService and
        // EntityFactory are fetched from the builder on every call, then the result is wrapped
        // like the other add-node actions.
        AddContributedProgramNodeAction newAction = new AddContributedProgramNodeAction(factory,
                builder.get(EditProgramService.class), builder.get(EntityFactory.class));
        return new MouseEventActionWrapper(newAction);
    }

    /**
     * The type bound lets builder.get return the concrete action class; the result is returned
     * only as the MouseEventActionWrapper, so callers never hold the unwrapped instance.
     */
    private <T extends Action> Action wrapActionWithMouseListener(Class<T> typeToFetch) {
        Action action = builder.get(typeToFetch);
        return new MouseEventActionWrapper(action);
    }


}
