/*
 * The robot installation: one component of each type (features, variables, Modbus, TCP, motion
 * settings, ...) and its meta data (file location, versions). A new installation gets a fresh
 * instance of every component bound to the InstallationComponent extension point, is stored as
 * "default" in the programs directory, and writes the preamble of every component that has one.
 */
package com.ur.polyscope.installation;

import com.ur.disk.Directories;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.version.urversion.URVersionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class Installation extends InstallationNode {

    private final Map<Class<?>, InstallationComponent> components = new LinkedHashMap<>();
    private final Map<Class<?>, MetaData> metaData = new LinkedHashMap<>();

    @Inject
    public Installation(Set<InstallationComponent> components, URVersionProvider versionProvider) {
        for (InstallationComponent each : components) {
            setComponent(each);
        }
        setMetaData(new PersistanceMetaData(Directories.programs().getPath(), "default"));
        URVersion version = versionProvider.getMarketingVersion();
        setMetaData(new VersionMetaData(version, version));
    }

    public <T> T getComponent(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            for (InstallationComponent each : components.values()) {
                if (type.isInstance(each)) {
                    component = each;
                    break;
                }
            }
        }
        return type.cast(component);
    }

    /**
     * Adds the component, replacing the one of the same type.
     */
    public void setComponent(InstallationComponent component) {
        components.put(component.getType(), component);
    }

    public Collection<InstallationComponent> getAllComponents() {
        return new ArrayList<>(components.values());
    }

    public <T> T getMetaData(Class<T> type) {
        return type.cast(metaData.get(type));
    }

    public void setMetaData(MetaData data) {
        metaData.put(data.getType(), data);
    }

    @Override
    public String getTypeName() {
        return getMetaData(PersistanceMetaData.class).fileName();
    }

    @Override
    public ScriptWriter generatePreambleScript(ScriptWriter writer) {
        for (InstallationComponent each : components.values()) {
            if (each instanceof PreambleScript && ((PreambleScript) each).canGenerateScriptCode()) {
                ((PreambleScript) each).generatePreambleScript(writer, getScriptGenerator().getScriptGeneratorLookup());
            }
        }
        return writer;
    }

    @Override
    public void dispose() {
        for (InstallationComponent each : components.values()) {
            if (each instanceof InstallationNode) {
                ((InstallationNode) each).dispose();
            } else if (each instanceof OnDispose) {
                ((OnDispose) each).dispose();
            }
        }
    }
}
