/*
 * Action that does nothing: it writes no script, collects no entities and is never undefined. Its
 * command is just the text passed in, and substitution returns the same instance.
 */
package gui.program.setnode;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.Collection;

public class NoActionState implements ActionState {

    @Override
    public void generateCode(ScriptWriter scriptGenerator) {
        // nothing
    }



    @Override
    public ActionState substituteReference(Object old, Object substitute) {
        return this;
    }
    @Override
    public void collectInternalEntities(Collection<Object> result) {
        // nothing
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public String getCommand(String NA_FOR_LANGUAGE_PACK) {
        return NA_FOR_LANGUAGE_PACK;
    }

}
