package com.ur.swing;

import java.util.Locale;

/** The language of the screens, the region, and whether programs are written in English. */
public class LanguageConfiguration {

    /** The languages the screens can be shown in, by the code the settings store. */
    public enum SupportedLanguage {
        en(Locale.ENGLISH), us(Locale.US), de(Locale.GERMAN), fr(Locale.FRENCH), es(new Locale("es")),
        it(Locale.ITALIAN), pt(new Locale("pt")), nl(new Locale("nl")), da(new Locale("da")), sv(new Locale("sv")), no(new Locale("no")),
        fi(new Locale("fi")), pl(new Locale("pl")), cs(new Locale("cs")), ru(new Locale("ru")), tr(new Locale("tr")),
        jp(Locale.JAPANESE), ko(Locale.KOREAN), zh(Locale.SIMPLIFIED_CHINESE), tw(Locale.TRADITIONAL_CHINESE);

        private final Locale locale;

        SupportedLanguage(Locale locale) {
            this.locale = locale;
        }

        public Locale getLocale() {
            return locale;
        }

        public String getLanguageName() {
            return name();
        }

        /** The part of a help set's name that names its language. */
        public String getHelpLanguageName() {
            return "_" + locale.getLanguage();
        }

        /** The part of a help set's name that names the region of a regional language, or nothing. */
        public String getHelpRegionName() {
            return locale.getCountry().isEmpty() ? "" : "_" + locale.getCountry();
        }

        /** The language whose code the text starts with (as in "de" or "de_pe"); English when there is none. */
        public static SupportedLanguage getLanguage(String text) {
            if (text != null) {
                String code = text.trim().toLowerCase(Locale.ROOT);
                for (SupportedLanguage each : values()) {
                    if (code.equals(each.name()) || code.startsWith(each.name() + "_")) {
                        return each;
                    }
                }
            }
            return en;
        }
    }

    /** The region the robot is used in. */
    public enum Region {
        GLOBAL("global");

        private final String name;

        Region(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The region of the given name, in any case; GLOBAL when the name is unknown. */
        public static Region getRegion(String name) {
            for (Region each : values()) {
                if (each.name.equalsIgnoreCase(name) || each.name().equalsIgnoreCase(name)) {
                    return each;
                }
            }
            return GLOBAL;
        }
    }

    private SupportedLanguage language;
    private Region region;
    private boolean useEnglishProgramming;

    public LanguageConfiguration() {
        this(SupportedLanguage.en, Region.GLOBAL, true);
    }

    public LanguageConfiguration(SupportedLanguage language, Region region, boolean useEnglishProgramming) {
        this.language = language;
        this.region = region;
        this.useEnglishProgramming = useEnglishProgramming;
    }

    public SupportedLanguage getLanguage() {
        return language;
    }

    public void setLanguage(SupportedLanguage language) {
        this.language = language;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public boolean isUsingEnglishProgramming() {
        return useEnglishProgramming;
    }

    public void setUseEnglishProgramming(boolean useEnglishProgramming) {
        this.useEnglishProgramming = useEnglishProgramming;
    }
}
