/*
 * Reads and writes Installation nodes that carry separate installation-format version attributes,
 * and hands all other content to RobotInstallationConverterStrategy_v3_1. canUnmarshalFrom accepts
 * only a node named "Installation" that has at least one of the two version attributes. marshal
 * writes both attributes, falling back to 2 and 2 when the installation has no
 * InstallationMetaData, and then delegates. unmarshal reads the attributes, delegates, and
 * attaches the version metadata only when both values are nonzero.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import javax.inject.Inject;

/**
 * This Upgrader is capable of unmarshalling an previous version saves,
 * delegates to the RobotInstallationConverterStrategy_v3_1
 *
 * It does not include any smarts for Marshalling old versions to new schema
 */
public class RobotInstallationUpgraderV1 extends ConversionStrategyTemplate<Installation> {

    /**
     * These node and attribute names are shared by detection, writing and reading, so changing one
     * breaks reading of files written with the other.
     */
    private static final String INSTALLATION_IDENTIFICATION = "Installation";
    private static final String CREATED_IN_INSTALLATION_VERSION = "INSTALLATION-VERSION";
    private static final String LAST_SAVED_IN_INSTALLATION_VERSION = "INSTALLATION-LAST-SAVED-VERSION";
    private RobotInstallationConverterStrategy_v3_1 robotInstallationConverterStrategy_v3_1;

    @Inject
    public RobotInstallationUpgraderV1(RobotInstallationConverterStrategy_v3_1 robotInstallationConverterStrategy_v3_1) {
        super(Installation.class);
        this.robotInstallationConverterStrategy_v3_1 = robotInstallationConverterStrategy_v3_1;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        return installationContainingInstallationVersion(reader);
    }

    private boolean installationContainingInstallationVersion(PersistReader persistReader) {
        if (isInstallation(persistReader) && containsInstallationVersion(persistReader))
            return true;

        return false;
    }

    private boolean isInstallation(PersistReader persistReader) {
        return EqualsUtil.equals(persistReader.getNodeName(), INSTALLATION_IDENTIFICATION);
    }

    private boolean containsInstallationVersion(PersistReader persistReader) {
        return persistReader.hasOneOfAttributes(CREATED_IN_INSTALLATION_VERSION, LAST_SAVED_IN_INSTALLATION_VERSION);
    }

    @Override
    public void marshal(Installation toMarshal, PersistWriter writer) {
        // The version attributes are written before the v3_1 strategy writes the installation
        // content.
        addSeparateInstallationVersion(toMarshal, writer);
        robotInstallationConverterStrategy_v3_1.marshal(toMarshal, writer);
    }

    private void addSeparateInstallationVersion(Installation installation, PersistWriter persistWriter) {
        InstallationMetaData installationMetaData = checkInstallationMetaData(installation);
        persistWriter.addAttribute(CREATED_IN_INSTALLATION_VERSION, installationMetaData.getCreatedInInstallationVersion());
        persistWriter.addAttribute(LAST_SAVED_IN_INSTALLATION_VERSION, installationMetaData.getLastSavedInInstallationVersion());
    }

    /**
     * The 2 and 2 fallback matches the value that save stamps on every installation, so an
     * installation without metadata is written as if it had been saved now.
     */
    private InstallationMetaData checkInstallationMetaData(Installation installation) {
        InstallationMetaData installationMetaData = installation.getMetaData(InstallationMetaData.class);
        if (installationMetaData == null) {
            installationMetaData = new InstallationMetaData(2, 2);
        }
        return installationMetaData;
    }

    @Override
    public Installation unmarshal(PersistReader reader) {
        // Zero stands for absent and decides below whether any metadata is attached.
        int createdInInstallationVersion = 0;
        int lastSavedInInstallationVersion = 0;

        // Both attributes are read when either is present.
        if (reader.hasOneOfAttributes(CREATED_IN_INSTALLATION_VERSION, LAST_SAVED_IN_INSTALLATION_VERSION)) {
            createdInInstallationVersion = reader.getIntegerAttribute(CREATED_IN_INSTALLATION_VERSION);
            lastSavedInInstallationVersion = reader.getIntegerAttribute(LAST_SAVED_IN_INSTALLATION_VERSION);
        }
        Installation installation = robotInstallationConverterStrategy_v3_1.unmarshal(reader);
        // For example, created 1 and last saved 2 attaches InstallationMetaData(1, 2), while
        // created 2 and last saved 0 attaches nothing and leaves whatever the v3_1 strategy
        // produced.
        if (createdInInstallationVersion != 0 && lastSavedInInstallationVersion != 0) {
            installation.setMetaData(new InstallationMetaData(createdInInstallationVersion, lastSavedInInstallationVersion));
        }
        return installation;
    }
}
