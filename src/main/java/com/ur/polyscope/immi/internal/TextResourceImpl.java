/*
 * Reads every label from a resource bundle that is chosen once, at construction, from the injected
 * locale and read as UTF-8. Each public method passes its own name to one private lookup, which
 * adds the "immi_" prefix.
 */
package com.ur.polyscope.immi.internal;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;

import java.util.ResourceBundle;

import javax.inject.Inject;

/**
 * The texts of the Euromap 67 program template, from the program's text bundle (keys "immi_" + method name).
 */
public class TextResourceImpl implements TextResource {

    private final ResourceBundle resource;

    @Inject
    public TextResourceImpl(LocaleProvider localeProvider) {
        // The locale is fixed here, so a later locale change only reaches instances built after
        // it.
        resource = ResourceBundle.getBundle("i18n/internal-view-text_translation", localeProvider.getLocale(), new UTF8Control());
    }

    private String text(String key) {
        try {
            return resource.getString("immi_" + key);
        } catch (Exception e) {
            // Any lookup failure, such as a missing key, returns the key inside exclamation marks,
            // e.g. "!immi_template!", so the gap shows on screen instead of throwing.
            return "!immi_" + key + "!";
        }
    }

    public String template() {
        return text("template");
    }

    public String templateWaypointStart() {
        return text("templateWaypointStart");
    }

    public String templateWaypointWait() {
        return text("templateWaypointWait");
    }

    public String templateWaypointTake() {
        return text("templateWaypointTake");
    }

    public String templateWaypointDropBad() {
        return text("templateWaypointDropBad");
    }

    public String templateWaypointDropGood() {
        return text("templateWaypointDropGood");
    }
}
