/*
 * Holds the localized text, EULA, command-name and enum bundles in static fields. The static
 * initializer builds them once from the saved language setting, and each setLanguage call builds
 * them again. bind passes the instances current at that moment to the injection binder, so a later
 * setLanguage does not reach objects that were bound earlier. Static helpers look up texts, derive
 * default variable names and translate Swing component texts that hold a key.
 */
package gui.tools;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.EnumsResource;
import com.ur.i18n.EulaResource;
import com.ur.i18n.TextResource;
import com.ur.i18n.impl.CommandNamesResourceImpl;
import com.ur.i18n.impl.EnumsResourceImpl;
import com.ur.i18n.impl.EulaResourceImpl;
import com.ur.i18n.impl.TextResourceImpl;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.NamingUtils;
import com.ur.lang.resources.LocaleProvider;
import com.ur.swing.LanguageConfiguration;
import com.ur.util.logging.Log;
import com.ur.view.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class LanguagePack implements ServicesBinder {

    /**
     * setLanguage replaces these fields rather than changing them, so callers always read
     * whichever instance was assigned last.
     */
    private static TextResource textBundle = null;
    private static CommandNamesResource commandNamesBundle = null;
    private static EnumsResource enumsBundle = null;
    private static EulaResource eulaBundle;

    static {

        // Runs once, when the class loads, so Settings must already hold the chosen language
        // before LanguagePack is first used.
        LanguageConfiguration.SupportedLanguage language = Settings.getLanguage();
        // In English programming mode, the UI texts follow the chosen language but command names
        // come from the default locale.
        if (Settings.isUsingEnglishProgramming()) {
            setLanguageWithProgramInEnglish(language);
        } else {
            setLanguage(language);
        }
    }

    @Override
    public void bind(Binder binder) {

        binder.bindInstance(EulaResource.class, eulaBundle);
        binder.bindInstance(TextResource.class, textBundle);
        binder.bindInstance(CommandNamesResource.class, commandNamesBundle);
        // This provider reads Settings on every call, while the bundles bound here each keep the
        // locale they were built with.
        binder.bindInstance(LocaleProvider.class, (LocaleProvider) () -> com.ur.view.Settings.getLanguage().getLocale());
        binder.bindInstance(EnumsResource.class, enumsBundle);
    }

    @Override
    public void load(Builder builder) {
    }

    /**
     * Also changes the JVM default locale, which affects every locale-sensitive code path in the
     * process and not just these bundles.
     */
    public static void testingForceEnglish() {
        Locale.setDefault(Locale.ENGLISH);
        setLanguageWithProgramInEnglish(LanguageConfiguration.SupportedLanguage.en);
    }

    public static void setLanguageWithProgramInEnglish(LanguageConfiguration.SupportedLanguage language) {
        setLanguage(language);
        // Must run right after setLanguage, because the cast holds only while commandNamesBundle
        // is the CommandNamesResourceImpl that setLanguage just created.
        commandNamesBundle = ((CommandNamesResourceImpl) commandNamesBundle).getDefaultLocale();
    }

    public static void setLanguage(LanguageConfiguration.SupportedLanguage language) {
        com.ur.log.logentry.LanguagePack.setLanguage(language.getLocale());
        Locale locale = language.getLocale();
        // Each bundle gets a provider fixed to this one locale, so a later Settings change does
        // not affect the bundles until setLanguage runs again.
        LocaleProvider provider = () -> locale;
        textBundle = new TextResourceImpl(provider);
        eulaBundle = new EulaResourceImpl(provider);
        commandNamesBundle = new CommandNamesResourceImpl(provider);
        enumsBundle = new EnumsResourceImpl(provider);
    }

    @Deprecated
    public static CommandNamesResource getCommandNamesResource() {
        return commandNamesBundle;
    }

    /**
     * Spaces become underscores and the result goes through truncateNameToSupportNumbering. The
     * via, end and timer name helpers below use the same two steps.
     */
    public static String getDefaultWaypointName() {
        String r = getCommandNamesResource().waypointVariableName();
        r = NamingUtils.replaceSpacesWithUnderscores(r);
        r = NamingUtils.truncateNameToSupportNumbering(r);
        return r;
    }

    public static String getDefaultViaPointName() {
        String r = getCommandNamesResource().viaPointVariableName();
        r = NamingUtils.replaceSpacesWithUnderscores(r);
        r = NamingUtils.truncateNameToSupportNumbering(r);
        return r;
    }

    public static String getDefaultEndPointName() {
        String r = getCommandNamesResource().endPointVariableName();
        r = NamingUtils.replaceSpacesWithUnderscores(r);
        r = NamingUtils.truncateNameToSupportNumbering(r);
        return r;
    }

    private static String getDefaultTimerName() {
        String result = getCommandNamesResource().timerVariableName();

        result = NamingUtils.replaceSpacesWithUnderscores(result);
        result = NamingUtils.truncateNameToSupportNumbering(result);
        return result;
    }

    @Deprecated
    public static String getCommandName(String key) {
        return commandNamesBundle.get(key);
    }

    @Deprecated
    public static TextResource getTextResource() {
        return textBundle;
    }

    public static ConfirmationMessageProvider getConfirmationMessages() {
        return new ConfirmationMessageProvider(textBundle);
    }

    public static ErrorMessageProvider getErrorMessages() {
        return new ErrorMessageProvider(textBundle);
    }

    @Deprecated
    public static String getText(String key) {
        // A null key gives an empty string instead of a lookup. A warning with a stack trace is
        // logged only when debug logging is enabled.
        if (key == null) {
            if (Log.canLog(Log.Level.DEBUG)) {
                Log.warning("Key was given that was null", new Exception());
            }
            return "";
        }
        return textBundle.get(key);
    }

    /**
     * Collects every translated command name plus the derived waypoint and timer defaults, without
     * removing duplicates. Any exception stops the collecting, and the names gathered so far are
     * still returned.
     */
    public static Collection<String> getReservedCommandNames() {
        ArrayList<String> translatedCommandNames = new ArrayList<>();
        try {
            for (String each : commandNamesBundle.getKeys()) {
                translatedCommandNames.add(commandNamesBundle.get(each));
            }
            translatedCommandNames.add(getDefaultWaypointName());
            translatedCommandNames.add(getDefaultTimerName());
        } catch (Exception e) {
            Log.error("Failed to get all translated strings", e);
        }
        return translatedCommandNames;
    }

    /**
     * The component's current text is treated as a key and replaced by its translation. Calling
     * this twice looks up the already translated text as a key.
     */
    public static void translateJText(JLabel label) {
        label.setText(getText(label.getText()));
    }

    public static void translateJText(JButton button) {
        button.setText(getText(button.getText()));
    }

    public static void translateJText(JPanel panel) {
        // The panel's border must be a TitledBorder, or the cast throws ClassCastException.
        TitledBorder tb = (TitledBorder) panel.getBorder();
        tb.setTitle(getText(tb.getTitle()));
    }
}
