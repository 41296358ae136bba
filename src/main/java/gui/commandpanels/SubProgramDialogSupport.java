/*
 * Builds localized confirmation and error messages for clearing, loading and naming sub-programs,
 * and shows them through the injected DialogCreator. The confirmation methods return the user's
 * choice, while the error methods return nothing. Each message is created fresh on every call from
 * the text resource.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;

import gui.tools.DialogCreator;

import javax.inject.Inject;

public class SubProgramDialogSupport {
    
    private final TextResource textResource;
    private final DialogCreator dialogCreator;
    
    @Inject
    public SubProgramDialogSupport(TextResource textResource,
                                   DialogCreator dialogCreator) {
        this.textResource = textResource;
        this.dialogCreator = dialogCreator;
    }
    
    /**
     * Asks before clearing the selected sub-program, naming the file in the explanation and
     * offering Cancel as the alternative.
     */
    public DialogReturnValue showConfirmClearSelectedProgram(String fileName) {
        final ConfirmationMessage confirmationMessage = new ConfirmationMessage(
                textResource.confirmClearSubProgramTitle(),
                textResource.confirmClearSubProgramExplanation(fileName),
                textResource.confirmClearSubProgramAction(),
                textResource.Cancel());
        
        return dialogCreator.showConfirmationDialog(confirmationMessage);
    }
    
    /**
     * Asks before a newly chosen file replaces the sub-program already loaded. The caller acts on
     * the returned value.
     */
    public DialogReturnValue showConfirmReplaceLoadedSubProgram(String fileName) {
        final ConfirmationMessage message = new ConfirmationMessage(
                textResource.confirmLoadSubProgramTitle(),
                textResource.confirmLoadSubProgramExplanation(fileName),
                textResource.confirmLoadSubProgramAction(),
                textResource.Cancel());
        
        return dialogCreator.showConfirmationDialog(message);
    }
    
    /**
     * Self-reference error for a sub-program that has the same name as the current program, with a
     * hint to choose another name.
     */
    private ErrorMessage subProgramHasSameNameAsProgram() {
        return new ErrorMessage(
                textResource.selfReference(),
                textResource.theNameIsTheSameAsTheCurrentProgram(),
                textResource.chooseADifferentNameForTheSubProgram());
    }
    
    public void showSubProgramIsSameAsLoadedProgram() {
        showErrorDialog(subProgramHasSameNameAsProgram());
    }
    
    /**
     * Error for a sub-program that is already loaded; this message has a title and explanation
     * only.
     */
    private ErrorMessage subProgramIsAlreadyLoaded() {
        return new ErrorMessage(
                textResource.alreadyOpen(),
                textResource.subProgramIsAlreadyLoaded());
    }
    
    public void showSubProgramAlreadyLoaded() {
        showErrorDialog(subProgramIsAlreadyLoaded());
    }
    
    private void showErrorDialog(ErrorMessage errorMessage) {
        // Passes null as the second argument of showErrorDialog for every error shown here.
        dialogCreator.showErrorDialog(errorMessage, null);
    }
}
