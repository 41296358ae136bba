/*
 * Swing action base for the safety dialog's buttons, carrying a display text kept apart from the
 * action name; equals and hashCode rest on that text alone, and canShow lets subclasses hide a
 * button.
 */
package gui.tools.dialogs.SafetyModeDialog;

import javax.swing.AbstractAction;

public abstract class SafetyDialogAction extends AbstractAction {

    String text;

    public SafetyDialogAction(String text, String name) {
        super(name);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean canShow(){
        return true;
    }

    @Override
    public boolean equals(Object other){
        if(other instanceof SafetyDialogAction)
            return this.text.equals(((SafetyDialogAction) other).text);

        return false;
    }

    @Override
    public int hashCode(){
        return text.hashCode();
    }
}
