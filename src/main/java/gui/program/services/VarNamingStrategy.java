package gui.program.services;

import gui.tools.LanguagePack;

/**
 * The class is responsible for adding the localized variable suffix to feature names.
 */
public class VarNamingStrategy {

    public static final String VAR_SUFFIX = "_" + LanguagePack.getCommandNamesResource().varVar();

    public static String addVarSuffix(String name) {
        return name + VAR_SUFFIX;
    }

    public String getFeatureName(String name) {
        return name;
    }
}
