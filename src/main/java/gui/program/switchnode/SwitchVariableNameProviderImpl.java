/*
 * Creates variables named from "switch_1", made unique by NamingService, and registers them with
 * it; destroy deregisters them. The naming service is the only state shared between create and
 * destroy.
 */
package gui.program.switchnode;

import com.ur.lang.naming.NamingService;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class SwitchVariableNameProviderImpl implements SwitchVariableNameProvider {

    private static final String VARIABLE_NAME = "switch_1";
    private NamingService service;
    private final EntityFactory entityFactory;

    @Inject
    public SwitchVariableNameProviderImpl(EntityFactory entityFactory, NamingService service) {
        this.entityFactory = entityFactory;
        this.service = service;
    }

    @Override
    public ProgramVariable create() {
        // The NamingService turns "switch_1" into a name that is unique among ProgramVariable
        // names.
        String uniqueName = service.makeUniqueName(ProgramVariable.class, VARIABLE_NAME);
        ProgramVariable programVariable = entityFactory.createVariable(uniqueName);
        // Registering reserves the name with the service until destroy deregisters it.
        service.registerNamedEntity(programVariable);
        return programVariable;
    }

    @Override
    public void destroy(ProgramVariable variable) {
        // Only deregisters the name; the variable object itself is not changed here.
        service.deregisterNamedEntity(variable);
    }
}
