/*
 * Supplies translated display text for tool communication settings (baud rates, parity, stop bits
 * and their headings) from a resource bundle chosen by locale. The locale constructor loads two
 * bundles: one for the root locale and one for the requested locale. Every lookup reads only the
 * locale bundle. On any exception, such as a missing key, a lookup returns the key wrapped in
 * exclamation marks, so a gap shows as a marker instead of failing. The three methods that take an
 * enum fill a placeholder in a template with the entry keyed by the constant's name, and
 * getDefaultLocale wraps the root bundle in a new instance.
 */
package com.ur.i18n.impl;

import com.ur.i18n.EnumsResource;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class EnumsResourceImpl implements EnumsResource {
    /**
     * Keeps only what follows the last "resources/" (those 10 characters are why 10 is added), so
     * the bundle base name is relative to the resources root, here
     * i18n/internal-view-enums_translation.
     */
    private final String fileName             = "/home/ciagent/workspace/mod_polyscope/main_toll-gate_mod_polyscope/com.ur.view.polyscope/src/main/resources/i18n/internal-view-enums_translation".substring("/home/ciagent/workspace/mod_polyscope/main_toll-gate_mod_polyscope/com.ur.view.polyscope/src/main/resources/i18n/internal-view-enums_translation".lastIndexOf("resources/") + 10);
    /**
     * Bundle for the requested locale; every lookup method reads from this one.
     */
    private       ResourceBundle resource;
    /**
     * Root-locale bundle, used only to build the instance returned by getDefaultLocale.
     */
    private       ResourceBundle defaultResource;

    /**
     * Injectable constructor
     */
    @Inject
    public EnumsResourceImpl(final LocaleProvider localeProvider) {
        // The locale is read once here, so a later change in the provider's locale does not reach
        // this instance.
        this(localeProvider.getLocale());
    }

    /**
     * Locale constructor
     */
    public EnumsResourceImpl(Locale locale) {
        // ResourceBundle.getBundle throws MissingResourceException when no bundle with this base
        // name exists, so construction fails instead of producing an empty resource.
        this.defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        this.resource        = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    /**
     * ResourceBundle constructor
     */
    private EnumsResourceImpl(ResourceBundle bundle) {
        // Both fields share one bundle, so calling getDefaultLocale on an instance built here
        // yields that same bundle again.
        this.defaultResource = bundle;
        this.resource        = bundle;
    }

    @Override
    public String toolcommParity() {
        try {
            // Any failure, including MissingResourceException for an absent key, is caught below
            // and becomes the "!key!" marker; each fixed-key getter in this class follows the same
            // pattern.
            return resource.getString("toolcomm.Parity");
        } catch(Exception e) {
            return "!toolcomm.Parity!";
        }
    }

    @Override
    public String baud5000000() {
        try {
            return resource.getString("BAUD_5000000");
        } catch(Exception e) {
            return "!BAUD_5000000!";
        }
    }

    @Override
    public String baud115200() {
        try {
            return resource.getString("BAUD_115200");
        } catch(Exception e) {
            return "!BAUD_115200!";
        }
    }

    @Override
    public String parities(Enum<Parity> parity) {
        try {
            String value = resource.getString("parities");
            // The regex matches the literal placeholder, with braces and colon escaped, and
            // replaces each occurrence with the entry stored under the constant's name. For
            // example, with EVEN a template "Parity: {parity:...}" becomes "Parity: " followed by
            // the EVEN entry. A null parity or a missing constant key throws, so the whole result
            // becomes "!parities!" and not a partly filled string.
            value = value.replaceAll("\\{parity\\:Enum<com.ur.view.constants.toolcomm.Parity>\\}", resource.getString(parity.name()));
            return value;
        } catch(Exception e) {
            return "!parities!";
        }
    }

    @Override
    public String baudUnknown() {
        try {
            return resource.getString("BAUD_UNKNOWN");
        } catch(Exception e) {
            return "!BAUD_UNKNOWN!";
        }
    }

    @Override
    public String baud2000000() {
        try {
            return resource.getString("BAUD_2000000");
        } catch(Exception e) {
            return "!BAUD_2000000!";
        }
    }

    @Override
    public String NONE() {
        try {
            return resource.getString("NONE");
        } catch(Exception e) {
            return "!NONE!";
        }
    }

    @Override
    public String TWO() {
        try {
            return resource.getString("TWO");
        } catch(Exception e) {
            return "!TWO!";
        }
    }

    @Override
    public String ODD() {
        try {
            return resource.getString("ODD");
        } catch(Exception e) {
            return "!ODD!";
        }
    }

    @Override
    public String baud1000000() {
        try {
            return resource.getString("BAUD_1000000");
        } catch(Exception e) {
            return "!BAUD_1000000!";
        }
    }

    @Override
    public String toolcommBaudrate() {
        try {
            return resource.getString("toolcomm.BaudRate");
        } catch(Exception e) {
            return "!toolcomm.BaudRate!";
        }
    }

    @Override
    public String baud19200() {
        try {
            return resource.getString("BAUD_19200");
        } catch(Exception e) {
            return "!BAUD_19200!";
        }
    }

    @Override
    public String stopBits(Enum<StopBits> stopBit) {
        try {
            String value = resource.getString("stopBits");
            // Same substitution as in parities, keyed by the StopBits constant's name; for a
            // constant named ONE, the inserted text is the entry ONE() returns.
            value = value.replaceAll("\\{stopBit\\:Enum<com.ur.view.constants.toolcomm.StopBits>\\}", resource.getString(stopBit.name()));
            return value;
        } catch(Exception e) {
            return "!stopBits!";
        }
    }

    @Override
    public String baud9600() {
        try {
            return resource.getString("BAUD_9600");
        } catch(Exception e) {
            return "!BAUD_9600!";
        }
    }

    @Override
    public String toolcommStopbits() {
        try {
            return resource.getString("toolcomm.StopBits");
        } catch(Exception e) {
            return "!toolcomm.StopBits!";
        }
    }

    @Override
    public String EVEN() {
        try {
            return resource.getString("EVEN");
        } catch(Exception e) {
            return "!EVEN!";
        }
    }

    @Override
    public String devTooldigitaloutputmode() {
        try {
            return resource.getString("dev.ToolDigitalOutputMode");
        } catch(Exception e) {
            return "!dev.ToolDigitalOutputMode!";
        }
    }

    @Override
    public String ONE() {
        try {
            return resource.getString("ONE");
        } catch(Exception e) {
            return "!ONE!";
        }
    }

    @Override
    public String baud38400() {
        try {
            return resource.getString("BAUD_38400");
        } catch(Exception e) {
            return "!BAUD_38400!";
        }
    }

    @Override
    public String baudRates(Enum<BaudRate> baudRate) {
        try {
            String value = resource.getString("baudRates");
            // Inserts the entry keyed by the BaudRate constant's name; for a constant named
            // BAUD_9600, that is the text baud9600() returns.
            value = value.replaceAll("\\{baudRate\\:Enum<com.ur.view.constants.toolcomm.BaudRate>\\}", resource.getString(baudRate.name()));
            return value;
        } catch(Exception e) {
            return "!baudRates!";
        }
    }

    @Override
    public String baud57600() {
        try {
            return resource.getString("BAUD_57600");
        } catch(Exception e) {
            return "!BAUD_57600!";
        }
    }

    @Override
    @Deprecated
    public String get(String key) {
        try {
            return resource.getString(key);
        } catch(Exception e) {
            // Builds the same marker as the fixed getters, so key "X" gives "!X!". A null key
            // makes getString throw NullPointerException, and the result is then "!null!".
            return (new StringBuilder()).append("!").append(key).append("!").toString();
        }
    }

    @Override
    public boolean contains(String key) {
        // ResourceBundle.containsKey also searches parent bundles, so a key that exists only in
        // the root file still counts as present.
        return resource.containsKey(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // ResourceBundle.getKeys includes keys inherited from parent bundles; the wrapper turns
        // that Enumeration into an Iterable that works in a for-each loop.
        return new IterableEnumerationWrapper<String>(resource.getKeys());
    }

    public EnumsResource getDefaultLocale() {
        // Each call returns a fresh wrapper over the root bundle; its lookups give the root-locale
        // text.
        return new EnumsResourceImpl(defaultResource);
    }
}
