/*
 * Contract for one set-node action: emitting script, swapping a referenced object, collecting
 * entities, reporting undefined state and building command text.
 */
package gui.program.setnode;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.Collection;

public interface ActionState {

    void generateCode(ScriptWriter scriptWriter);

    ActionState substituteReference(Object old, Object substitute);
    void collectInternalEntities(Collection<Object> result);

    boolean isUndefined();



    String getCommand(String NA_FOR_LANGUAGE_PACK);
}
