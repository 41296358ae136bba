/*
 * Supplies no named entities and reserves exactly one name, Timer_Thread. getNamedEntities returns
 * an empty immutable list, and reservedNames returns an immutable singleton.
 */
package gui.program;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntitySource;

import java.util.Collection;
import java.util.Collections;

public class TimerNamedEntitySource implements NamedEntitySource {

    @Override
    public Collection<? extends NamedEntity> getNamedEntities() {
        return Collections.emptyList();
    }

    @Override
    public Collection<? extends String> reservedNames() {
        return Collections.singleton("Timer_Thread");
    }
}
