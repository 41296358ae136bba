/*
 * Persists the main program node as two boolean attributes: run-only-once and whether variable
 * initialisation is enabled. On load, children are cleared first, and a missing init-variables
 * attribute turns the feature on.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.MainProgram;

import java.util.Collections;
import java.util.Map;

/**
 * Convert MainProgram to and from XML format.
 */
public class MainProgramConversionStrategy extends ProgramNodeConversionStrategyBase<MainProgram> {

    private static final String RUN_ONLY_ONCE = "runOnlyOnce";
    /**
     * The attribute name matches the type alias used by InitVariablesNodeConversionStrategy, but
     * here it holds a boolean flag.
     */
    private static final String INIT_VARIABLES = "InitVariablesNode";
    private final EntityFactory entityFactory;

    public MainProgramConversionStrategy(final EntityFactory entityFactory)
    {
        super(MainProgram.class);
        this.entityFactory = entityFactory;
    }

    @Override
    protected MainProgram createNode(final PersistReader reader) {
        final MainProgram result = entityFactory.createMainProgram();
        // Clears any children the factory created, so only the children read from the XML remain.
        result.removeAllChildren();
        return result;
    }

    @Override
    public void writeToAttributes(final MainProgram mainProgram, final PersistWriter writer) {
        writer.addAttribute(RUN_ONLY_ONCE, mainProgram.isRunOnlyOnce());
        writer.addAttribute(INIT_VARIABLES, mainProgram.isInitVarsEnabled());
    }

    @Override
    public void readFromAttributes(final MainProgram mainProgram, final PersistReader reader) {
        // runOnlyOnce is read without a presence check, unlike the init-variables flag below.
        mainProgram.setRunOnlyOnce(reader.getBooleanAttribute(RUN_ONLY_ONCE));

        // XML without the attribute loads with initialisation enabled, and an explicit false is
        // kept as false.
        if (reader.hasOneOfAttributes(INIT_VARIABLES))
            mainProgram.setInitVarsEnabled(reader.getBooleanAttribute(INIT_VARIABLES));
        else
            mainProgram.setInitVarsEnabled(true);
    }

    @Override
    public Map<String, Class<? extends MainProgram>> getTypeAliases(final boolean forMarshalling) {
        return Collections.<String, Class<? extends MainProgram>>singletonMap("MainProgram", MainProgram.class);
    }

}
