/*
 * Hands out button icons through static accessors, each of which loads one fixed image file name
 * through a nested loader that caches one icon per file name. A static initializer preloads 22
 * names, so the first use of the class reads those images and later accessor calls are map
 * lookups. Loading tries the classpath first and then the same path as a file. A failed load still
 * caches an icon with no image, and that load is not retried. asResource maps an icon from this
 * class back to its classpath URL through the full path kept as the icon's description.
 */
package com.ur.resources;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ButtonImageResource {
    /**
     * Declared above the static block, so it is already true when the block runs; it decides both
     * whether the block preloads and which path prefix tryGetImage passes on.
     */
    private static boolean isG5 = true;

    static {
        // Preload all images into the cache
        if (isG5) {
            tryGetImage("yellow_led_24_e2.png");
            tryGetImage("gray_led_24.png");
            tryGetImage("radio-unchecked-inverted.png");
            tryGetImage("ExpandTable.png");
            tryGetImage("radio-checked-inverted.png");
            tryGetImage("rb.gif");
            tryGetImage("yellow_led.png");
            tryGetImage("yellow_led_24_e4.png");
            tryGetImage("yellow_led_24_eA.png");
            tryGetImage("blue_led.png");
            tryGetImage("yellow_led_24_e3.png");
            tryGetImage("yellow_led_24_e6.png");
            tryGetImage("gray_led.png");
            tryGetImage("rbs.gif");
            tryGetImage("red_led.png");
            tryGetImage("CollapseTable.png");
            tryGetImage("yellow_led_24_e5.png");
            tryGetImage("green_led.png");
            tryGetImage("green_led_24.png");
            tryGetImage("yellow_led_24_e1.png");
            tryGetImage("yellow_led_24.png");
            tryGetImage("yellow_led_24_eB.png");
        }
    }

    private ButtonImageResource() {
    }

    private static Icon tryGetImage(final String fileName) {
        if (isG5) {
            // The prefix starts with '/', so Class.getResource resolves it from the classpath root
            // and not from this class's package.
            return ImageLoader.getIconImage("/resources/images/buttons/", fileName);
        } else {
            return ImageLoader.getIconImage("<g3ImagesDir>", fileName);
        }
    }

    @Key("yellow_led_24_e2.png")
    public static Icon yellowLed24E2() {
        // The annotation repeats the file name this method loads. Once the class is initialized,
        // the method returns the cached instance, so all callers share one Icon object per name.
        return tryGetImage("yellow_led_24_e2.png");
    }

    @Key("gray_led_24.png")
    public static Icon grayLed24() {
        return tryGetImage("gray_led_24.png");
    }

    @Key("radio-unchecked-inverted.png")
    public static Icon radioUncheckedInverted() {
        return tryGetImage("radio-unchecked-inverted.png");
    }

    @Key("ExpandTable.png")
    public static Icon ExpandTable() {
        return tryGetImage("ExpandTable.png");
    }

    @Key("radio-checked-inverted.png")
    public static Icon radioCheckedInverted() {
        return tryGetImage("radio-checked-inverted.png");
    }

    @Key("rb.gif")
    public static Icon rb() {
        return tryGetImage("rb.gif");
    }

    @Key("yellow_led.png")
    public static Icon yellowLed() {
        return tryGetImage("yellow_led.png");
    }

    @Key("yellow_led_24_e4.png")
    public static Icon yellowLed24E4() {
        return tryGetImage("yellow_led_24_e4.png");
    }

    @Key("yellow_led_24_eA.png")
    public static Icon yellowLed24EA() {
        return tryGetImage("yellow_led_24_eA.png");
    }

    @Key("blue_led.png")
    public static Icon blueLed() {
        return tryGetImage("blue_led.png");
    }

    @Key("yellow_led_24_e3.png")
    public static Icon yellowLed24E3() {
        return tryGetImage("yellow_led_24_e3.png");
    }

    @Key("yellow_led_24_e6.png")
    public static Icon yellowLed24E6() {
        return tryGetImage("yellow_led_24_e6.png");
    }

    @Key("gray_led.png")
    public static Icon grayLed() {
        return tryGetImage("gray_led.png");
    }

    @Key("rbs.gif")
    public static Icon rbs() {
        return tryGetImage("rbs.gif");
    }

    @Key("red_led.png")
    public static Icon redLed() {
        return tryGetImage("red_led.png");
    }

    @Key("CollapseTable.png")
    public static Icon CollapseTable() {
        return tryGetImage("CollapseTable.png");
    }

    @Key("yellow_led_24_e5.png")
    public static Icon yellowLed24E5() {
        return tryGetImage("yellow_led_24_e5.png");
    }

    @Key("green_led.png")
    public static Icon greenLed() {
        return tryGetImage("green_led.png");
    }

    @Key("green_led_24.png")
    public static Icon greenLed24() {
        return tryGetImage("green_led_24.png");
    }

    @Key("yellow_led_24_e1.png")
    public static Icon yellowLed24E1() {
        return tryGetImage("yellow_led_24_e1.png");
    }

    @Key("yellow_led_24.png")
    public static Icon yellowLed24() {
        return tryGetImage("yellow_led_24.png");
    }

    @Key("yellow_led_24_eB.png")
    public static Icon yellowLed24EB() {
        return tryGetImage("yellow_led_24_eB.png");
    }

    public static URL asResource(final Icon iconFromImageResource) {
        // The cast means an Icon that is not an ImageIcon throws ClassCastException. For an icon
        // from this class, the description is the full resource path, such as
        // /resources/images/buttons/red_led.png, and getResource returns null if that path is not
        // on the classpath.
        return ButtonImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
    }

    private static final class ImageLoader {
        /**
         * Keyed by the bare file name, not the full path, so the first prefix used for a name
         * decides the icon returned for that name from then on.
         */
        private static final HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();

        static Icon getIconImage(final String path, final String resource) {
            // Entries are added once and never removed, so an icon cached after a failed load
            // keeps its missing image for the life of the class.
            if (!cachedIconResources.containsKey(resource)) {
                final String fullPathToResource = path + resource;
                cachedIconResources.put(resource, new ImageIconWrapper(fullPathToResource, tryToLoadImage(fullPathToResource)));
            }
            return cachedIconResources.get(resource);
        }

        private static BufferedImage tryToLoadImage(final String resource) {
            try {
                // A null URL means the resource is not on the classpath, and control falls through
                // to the file attempt.
                final URL resourceUrl = ImageLoader.class.getResource(resource);
                if (resourceUrl != null) {
                    // ImageIO.read returns null, without throwing, when no registered reader can
                    // decode the data; that null is returned here and the file attempt is skipped.
                    return ImageIO.read(resourceUrl);
                }
            } catch (final IOException e1) {
                Log.warning("Failed to load image as bundle resource", e1);
            }
            try {
                // Tries the same string as a file system path; with the prefixes used here, that
                // is an absolute path.
                return ImageIO.read(new File(resource));
            } catch (final IOException e2) {
                Log.warning("Failed to load image as file '" + resource + "'.", e2);
                // Returning null makes the caller build a wrapper with no image, so the accessor
                // still returns an icon instead of throwing.
                return null;
            }
        }

        private static class ImageIconWrapper extends ImageIcon {

            private final String name;
            private final String fullName;

            ImageIconWrapper(final String fullPathToResource, final BufferedImage image) {
                if (image != null) {
                    // Skipping setImage for a null image leaves the icon without an image instead
                    // of failing.
                    setImage(image);
                }
                // Keeps the text after the last '/', so "/resources/images/buttons/red_led.png"
                // gives "red_led.png"; with no '/', lastIndexOf returns -1 and the whole string is
                // kept.
                this.name     = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
                this.fullName = fullPathToResource;
            }

            @Override
            public String getDescription() {
                // asResource relies on this returning the full path that was used to load the
                // image.
                return fullName;
            }

            @Override
            public String toString() {
                // A readable label with only the file name, for example ImageIcon 'red_led.png'.
                return "ImageIcon '" + name + "'";
            }
        }
    }
}
