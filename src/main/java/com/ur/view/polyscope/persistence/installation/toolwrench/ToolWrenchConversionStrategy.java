/*
 * Persists a ToolWrenchConfiguration as four named attributes and rebuilds it from them. marshal
 * reads the getters. unmarshal takes a fresh instance from the injected provider and applies each
 * stored value through the aspect-routed setters, falling back to the flags off and the class's
 * default limits. Both alias maps bind the name ToolWrenchConfiguration to the class.
 */
package com.ur.view.polyscope.persistence.installation.toolwrench;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Conversion strategy for the tool wrench component
 */
public class ToolWrenchConversionStrategy extends ConversionStrategyTemplate<ToolWrenchConfiguration> 
implements InstallationComponentConversionStrategy<ToolWrenchConfiguration> {
    
    /**
     * Supplies the instance that unmarshal fills, so the strategy never reuses a configuration
     * between reads.
     */
    private final Provider<ToolWrenchConfiguration> provider;
    
    /**
     * The same keys are used for writing and reading. Renaming one makes previously stored values
     * fall back to their defaults on load.
     */
    private static final String FORCE_LIMIT = "forceLimit";
    private static final String FORCE_LIMIT_ENABLED = "forceLimitEnabled";
    private static final String MOMENT_LIMIT = "momentLimit";
    private static final String MOMENT_LIMIT_ENABLED = "momentLimitEnabled";
    
    @Inject
    public ToolWrenchConversionStrategy(Provider<ToolWrenchConfiguration> provider) {
        super(ToolWrenchConfiguration.class);
        this.provider = provider;
    }
    
    @Override
    public void marshal(ToolWrenchConfiguration source, PersistWriter writer) {
        writer.addAttribute(FORCE_LIMIT, source.getToolWrenchForceLimit());
        writer.addAttribute(FORCE_LIMIT_ENABLED, source.isToolWrenchForceLimitEnabled());
        writer.addAttribute(MOMENT_LIMIT, source.getToolWrenchMomentLimit());
        writer.addAttribute(MOMENT_LIMIT_ENABLED, source.isToolWrenchMomentLimitEnabled());
    }
    
    @Override
    public ToolWrenchConfiguration unmarshal(PersistReader reader) {
        // Every value goes through the setters, so each change passes through
        // InstallationChangeEventAspect. A reader with none of the attributes yields both flags
        // false with limits 6.0 and 0.3.
        ToolWrenchConfiguration config = provider.get();
        config.setToolWrenchForceLimitEnabled(reader.getBooleanAttribute(FORCE_LIMIT_ENABLED, false));
        config.setToolWrenchMomentLimitEnabled(reader.getBooleanAttribute(MOMENT_LIMIT_ENABLED, false));
        config.setToolWrenchForceLimit(reader.getDoubleAttribute(FORCE_LIMIT, ToolWrenchConfiguration.DEFAULT_FORCE_LIMIT));
        config.setToolWrenchMomentLimit(reader.getDoubleAttribute(MOMENT_LIMIT, ToolWrenchConfiguration.DEFAULT_MOMENT_LIMIT));
        return config;
    }
    
    /**
     * The mapping is the same whatever the value of forMarshalling.
     */
    @Override
    public Map<String, Class<? extends ToolWrenchConfiguration>> getClassAliases(boolean forMarshalling) {
        return Collections.singletonMap("ToolWrenchConfiguration", ToolWrenchConfiguration.class);
    }
    
    /**
     * Returns the same single mapping as getClassAliases.
     */
    @Override
    public Map<String, Class<? extends ToolWrenchConfiguration>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("ToolWrenchConfiguration", ToolWrenchConfiguration.class);
    }
    
}
