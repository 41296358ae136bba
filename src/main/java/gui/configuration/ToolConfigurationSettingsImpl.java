/*
 * Serves tool settings to callers from the most recent ToolConfiguration published on an injected
 * recipe. The constructor first installs an all-zero configuration and only then subscribes, so
 * the getters have an object to read before any data arrives. Each delivered value replaces the
 * whole configuration and marks data as received. Until a value arrives, the getters return the
 * zero defaults, and the first such call logs a warning only once for the lifetime of the
 * instance.
 */
package gui.configuration;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.viewfacade.configuration.ToolConfigurationSettings;
import com.ur.util.Synchronized;
import com.ur.util.logging.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToolConfigurationSettingsImpl implements ToolConfigurationSettings {

    private volatile ToolConfiguration toolConfiguration;
    /**
     * Set by the first getter call made before data arrives, so the warning is logged at most once
     * no matter how many different getters are used.
     */
    private boolean dataReceivedCheckAlreadyPerformed;
    private volatile boolean configurationDataReceived = false;
    private final Object sync = new Object();

    @Inject
    public ToolConfigurationSettingsImpl(@Source(ToolConfiguration.class) Recipe<ToolConfiguration> toolConfigurationRecipe) {
        initFieldsToDefaultValues();
        toolConfigurationRecipe.subscribe(new Consumer<ToolConfiguration>() {
            @Override
            public void accept(ToolConfiguration toolConfiguration) {
                configurationDataReceived = true;
                ToolConfigurationSettingsImpl.this.toolConfiguration = toolConfiguration;
            }
        });
    }

    @Override
    public double getVToolDefault() {
        checkIfDataFromControllerReceived(toolConfiguration.getvToolDefault());
        return Synchronized.<Double>copyOf(sync, toolConfiguration.getvToolDefault());
    }

    @Override
    public double getAToolDefault() {
        checkIfDataFromControllerReceived(toolConfiguration.getaToolDefault());
        return Synchronized.<Double>copyOf(sync, toolConfiguration.getaToolDefault());
    }

    @Override
    public double getEqRadius() {
        checkIfDataFromControllerReceived(toolConfiguration.getEqRadius());
        return Synchronized.<Double>copyOf(sync, toolConfiguration.getEqRadius());
    }

    public void initFieldsToDefaultValues() {
        this.toolConfiguration = new ToolConfiguration(0.0, 0.0, 0.0);
    }

    /**
     * dataToLookup is only used in the warning text, where it shows the value the caller is about
     * to receive.
     */
    private void checkIfDataFromControllerReceived(final Object dataToLookup) {
        if (!configurationDataReceived && !dataReceivedCheckAlreadyPerformed) {
            dataReceivedCheckAlreadyPerformed = true;
            Log.warning("Method used before correct value has been received from controller, returning default = " +
                    dataToLookup);
            Log.warning("Ignoring any future reports of error");
        }
    }
}
