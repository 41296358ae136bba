/*
 * Holds process-wide GUI settings read from gui.properties in the urcontrol directory and cached
 * in static fields. On its first call getProperties reads the file, then derives the language
 * configuration, region, units, feature toggles, system properties and enabled PolyScope
 * modifications. The language, units and modification getters call it while their cached field is
 * null, so any of them can start the load. Instance methods only delegate to the statics.
 */
package com.ur.view;

import com.ur.disk.Directories;
import com.ur.lang.Defense;
import com.ur.lang.StringUtils;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.valueobjects.converters.UnitType;
import com.ur.polyscope.valueobjects.converters.Units;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.LanguageConfiguration.Region;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;
import com.ur.util.NiceProperties;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

@Deprecated
public class Settings {

    private static final String LANGUAGE = "language";
    private static final String ENGLISH_PROGRAMMING = "englishProgramming";
    private static final String REGION = "region";
    private static final String UNITS_KEY = "units";
    private static final String RUNNING_IN_DEVELOPMENT_MODE = "RunningInDevelopmentMode";
    private static final String SUPPRESS_BACKUP = "SuppressBackup";
    private static final String POLYSCOPE_MODIFICATIONS = "PolyscopeModifications";
    private static final String SETTINGS_FILENAME = "gui.properties";

    /**
     * Optional behaviour changes, enabled by listing their abbreviations in the
     * PolyscopeModifications setting.
     */
    public enum PolyScopeModification {
        NONE("NONE"),
        SEND_MODIFIED_JOINT_POSITION_LIMITS_FOR_WRIST3_TO_CONTROLLER("P1"),
        DISABLE_VALIDATION_OF_MODESELECTOR_WITHOUT_3POSITION_ENABLING_DEVICE("P2");

        private static final Map<String, PolyScopeModification> cache = new HashMap<>();
        private final String abbreviation;

        PolyScopeModification(String abbriviation) {
            this.abbreviation = abbriviation;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        /**
         * Looks up the abbreviation in the cache, filling the cache on first use; unknown or null
         * input gives NONE. For example "P2" gives
         * DISABLE_VALIDATION_OF_MODESELECTOR_WITHOUT_3POSITION_ENABLING_DEVICE, while "X" gives
         * NONE.
         */
        public static PolyScopeModification polyscopeModification(String abbreviation) {
            if (cache.isEmpty()) {
                buildCache();
            }

            if (cache.containsKey(abbreviation)) {
                return cache.get(abbreviation);
            }
            return NONE;
        }

        private static void buildCache() {
            for (PolyScopeModification each : PolyScopeModification.values()) {
                cache.put(each.getAbbreviation(), each);
            }
        }
    }

    //Files
    private static final String CONFIGURATION_AND_SETTINGS_PATH = Directories.urcontrol().getPath();
    private static final String LOAD_IMAGES_PATH = "loadImagesPath";
    public static final String REPORT_FOCUSABLE_TEXTFIELDS = "reportFocusableTextfields";
    private static String network = "eth1";

    //Cached setting
    private static NiceProperties properties;
    /**
     * These three stay null until the first getProperties call fills them as side effects.
     */
    private static UnitType units;
    private static LanguageConfiguration languageSettings;
    private static Collection<PolyScopeModification> polyscopeModifications;

    @Inject
    public Settings() {
    }

    public static void setNetworkInterface(String newNetwork) {
        Defense.notNullOrEmpty(network);
        network = newNetwork;
    }

    public static String getNetworkInterface() {
        return network;
    }

    /**
     * Passing null makes the next getProperties call read the file again. Installing properties
     * here skips the initialization in getProperties, so the cached language, units and
     * modifications keep their current values.
     */
    static void forTestingSetProperties(Properties properties) {
        Settings.properties = properties == null
                ? null
                : new NiceProperties(properties);
    }

    // ======================================================================
    // Generel
    // ======================================================================

    public static String loadImagesPath() {
        // Falls back to a Pictures folder under the home directory when the key is absent.
        return getProperties().getProperty(LOAD_IMAGES_PATH, Directories.home() + "/Pictures/");
    }

    // ----------------------------------------------------------------------
    // Language
    // ----------------------------------------------------------------------

    public static LanguageConfiguration.SupportedLanguage getLanguage() {
        return getLanguageSettings().getLanguage();
    }

    public Locale getLanguageLocale() {
        return getLanguage().getLocale();
    }

    /**
     * Programming text uses English when English programming is on, otherwise the UI locale.
     */
    public Locale getLocaleForProgrammingLanguage() {
        if (isUsingEnglishProgramming()) {
            return LanguageConfiguration.SupportedLanguage.en.getLocale();
        } else {
            return getLanguageLocale();
        }
    }

    public UnitType getUnitType() {
        return getUnits();
    }

    public static boolean isUsingEnglishProgramming() {
        return getLanguageSettings().isUsingEnglishProgramming();
    }

    /**
     * Updates both the in-memory configuration and the cached property, so later reads of either
     * agree.
     */
    public static void setUseEnglishProgrammingForTest(boolean useEnglishProgrammingState) {
        getLanguageSettings().setUseEnglishProgramming(useEnglishProgrammingState);
        getProperties().setProperty(ENGLISH_PROGRAMMING, String.valueOf(useEnglishProgrammingState));
    }

    /**
     * languageSettings is filled by loadLanguage during the first getProperties call.
     */
    private static LanguageConfiguration getLanguageSettings() {
        if (languageSettings == null) {
            getProperties();
        }
        return languageSettings;
    }

    /**
     * Defaults to false when the key is missing or the file could not be read.
     */
    public static boolean isSuppressBackup() {
        return getProperties().getBoolean(SUPPRESS_BACKUP, false);
    }

    public static boolean isRunningInDevelopmentMode() {
        return getProperties().getBoolean(RUNNING_IN_DEVELOPMENT_MODE, false);
    }

    /**
     * NONE is never contained, because loadPolyscopeModifications drops it.
     */
    public static boolean hasPolyScopeModification(PolyScopeModification polyscopeModification) {
        if (polyscopeModifications == null) {
            getProperties();
        }
        return polyscopeModifications.contains(polyscopeModification);
    }

    /**
     * getProperties also uses this to apply the configured units. It writes the key back, caches
     * the value and pushes it into both the value-object and Swing unit registries, matching the
     * Swing unit by the unit's string form.
     */
    public static void setUnitsForTesting(UnitType units) {
        getProperties().setProperty(UNITS_KEY, units.name());
        Settings.units = units;
        Units.setUnitType(units);
        com.ur.swing.units.Units.setUnitType(com.ur.swing.units.UnitType.getUnitType(units.toString()));
    }

    public static void setLanguageForTesting(LanguageConfiguration.SupportedLanguage language) {
        getProperties().setProperty(LANGUAGE, language.getLanguageName());
        getLanguageSettings().setLanguage(language);
    }

    public static UnitType getUnits() {
        if (units == null) {
            getProperties();
        }
        return units;
    }


    // ======================================================================
    // Generel
    // ======================================================================
    public static NiceProperties getProperties() {
        // properties is assigned first so that the nested getProperties calls made by
        // isRunningInDevelopmentMode, loadLanguage and loadPolyscopeModifications return this
        // instance; assigning it later would make the load recurse without end.
        if (properties == null) {
            properties = new NiceProperties(readPropertiesFile(SETTINGS_FILENAME));

            // Only sets the system property, never clears it.
            if (isRunningInDevelopmentMode()) {
                System.setProperty(RUNNING_IN_DEVELOPMENT_MODE, "true");
            }

            System.setProperty("urcontrol.home", Directories.urcontrol().getPath());

            // Must run before the region step, which calls setRegion on the configuration this
            // creates.
            loadLanguage();

            // Underscores are stripped before the lookup, so "A_B" is looked up as "AB"; without
            // the key, the GLOBAL region set by loadLanguage stays.
            if (properties.containsKey(REGION)) {
                String regionStr = properties.getProperty(REGION, Region.GLOBAL.getName()).replace("_", "");
                languageSettings.setRegion(Region.getRegion(regionStr));
            }

            // Zipped-file requests stay on unless the setting is explicitly false.
            setForceZipFiles(properties.getBoolean("requestZippedFiles", true));

            setUnitsForTesting(UnitType.getUnitType(properties.getProperty(UNITS_KEY, "")));

            System.setProperty(LOAD_IMAGES_PATH, properties.getProperty(LOAD_IMAGES_PATH, Directories.home() + "/Pictures/"));

            // Activated only for a case-insensitive "true", and never deactivated here.
            if ("true".equalsIgnoreCase(properties.getProperty(REPORT_FOCUSABLE_TEXTFIELDS, "false"))) {
                FeatureToggle.activateFeature(REPORT_FOCUSABLE_TEXTFIELDS);
            }

            loadPolyscopeModifications();
        }
        return properties;
    }

    private static void setForceZipFiles(boolean requestZippedFiles) {
        if (requestZippedFiles) {
            FeatureToggle.activateFeature("requestZippedFiles");
        } else {
            FeatureToggle.deactivateFeature("requestZippedFiles");
        }
    }

    /**
     * Clears and refills the existing set on reload instead of replacing it. Unknown abbreviations
     * map to NONE and are dropped, so the values P1 and foo yield a set holding just
     * SEND_MODIFIED_JOINT_POSITION_LIMITS_FOR_WRIST3_TO_CONTROLLER.
     */
    private static void loadPolyscopeModifications() {
        if (polyscopeModifications == null) {
            polyscopeModifications = EnumSet.noneOf(PolyScopeModification.class);
        } else {
            polyscopeModifications.clear();
        }

        String[] modificationsStrings = getProperties().getStringArray(POLYSCOPE_MODIFICATIONS, new String[0]);
        for (String each : modificationsStrings) {
            PolyScopeModification modification = PolyScopeModification.polyscopeModification(each);
            if (modification != PolyScopeModification.NONE) {
                polyscopeModifications.add(modification);
            }
        }
    }

    /**
     * English programming defaults to on when the language key names en or us, unless the
     * englishProgramming key says otherwise. Any exception, including one raised while reading the
     * fallback file, leaves a default LanguageConfiguration and logs a warning.
     */
    private static void loadLanguage() {
        try {
            String language = getProperties().getProperty(LANGUAGE, null);
            SupportedLanguage supportedLanguage = SupportedLanguage.getLanguage(language);
            boolean isImplicitEnglishProgramming = supportedLanguage == SupportedLanguage.en || supportedLanguage == SupportedLanguage.us;
            boolean englishProgramming = getProperties().getBoolean(ENGLISH_PROGRAMMING, isImplicitEnglishProgramming);

            // Fall back to the separate language file when gui.properties has no language entry
            if (language == null && new File(CONFIGURATION_AND_SETTINGS_PATH + File.separator + LANGUAGE).exists()) {
                // In this fallback, English programming depends only on whether the file contents
                // contain "pe"; the englishProgramming key is ignored.
                language = FileUtils.readFromFile(new File(CONFIGURATION_AND_SETTINGS_PATH + File.separator + LANGUAGE), null);
                englishProgramming = language.contains("pe");
            }

            if (StringUtils.isNullOrOnlyWhitespace(language)) {
                language = "";
            }

            // Region is always GLOBAL here; getProperties applies any configured region
            // afterwards.
            languageSettings = new LanguageConfiguration(SupportedLanguage.getLanguage(language),
                    Region.GLOBAL,
                    englishProgramming);
        } catch (Exception e) {
            languageSettings = new LanguageConfiguration();
            Log.warning("Failed to load language file: Possibly corrupted or empty");
        }
    }

    /**
     * A missing file yields empty properties silently; other read errors are logged and also yield
     * empty properties, so every setting takes its default.
     */
    private static Properties readPropertiesFile(String fileName) {
        String fileNameAndPath = CONFIGURATION_AND_SETTINGS_PATH + File.separator + fileName;
        try {
            return FileUtils.readPropertiesFromFile(fileNameAndPath);
        } catch (NoSuchFileException e) {
        } catch (IOException ex) {
            Log.error("Error while reading configuration file, '" + fileNameAndPath + "': ", ex);
        }
        return new Properties();
    }
}
