/*
 * Provides illustration images as static accessors that all go through one nested loader and its
 * cache, which holds a single icon per file name. Initializing the class preloads 30 file names,
 * so the first call to any static member reads those images up front. Each load looks on the
 * classpath first and then treats the same path as a file. A failure is logged and cached as an
 * icon without an image, so a missing file is not retried. asResource turns an icon from this
 * class back into a classpath URL through the full path stored as its description.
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

public final class IllustrationImageResource {
    /**
     * Initialized before the static block below because it appears first; when true, preloading
     * runs and tryGetImage uses the illustrations prefix.
     */
    private static boolean isG5 = true;

    static {
        // Preload all images into the cache
        if (isG5) {
            // This block runs on the first use of any static member, so even a single accessor
            // call or a call to asResource loads all 30 images before it returns.
            tryGetImage("twoDimensional.png");
            tryGetImage("smoothMotionIllustration.png");
            tryGetImage("grid2pos3d.png");
            tryGetImage("grid5pos3d.png");
            tryGetImage("grid4pos2d.png");
            tryGetImage("grid6pos3d.png");
            tryGetImage("grid3pos3d.png");
            tryGetImage("teach_plane_2.png");
            tryGetImage("grid8pos3d.png");
            tryGetImage("oneDimensional.png");
            tryGetImage("grid1pos1d.png");
            tryGetImage("grid2pos2d.png");
            tryGetImage("destack.png");
            tryGetImage("grid1pos3d.png");
            tryGetImage("grid2pos1d.png");
            tryGetImage("grid7pos3d.png");
            tryGetImage("grid4pos3d.png");
            tryGetImage("teach_plane_3.png");
            tryGetImage("grid3pos2d.png");
            tryGetImage("threeDimensional.png");
            tryGetImage("move-tool-contact-description.png");
            tryGetImage("stack.png");
            tryGetImage("zeroDimensional.png");
            tryGetImage("smooth_transition_graph.png");
            tryGetImage("grid1pos2d.png");
            tryGetImage("teach_plane_1.png");
            tryGetImage("movecConstant.png");
            tryGetImage("teach_plane_all.png");
            tryGetImage("tool_wrench.png");
            tryGetImage("movecNotConstant.png");
        }
    }

    private IllustrationImageResource() {
    }

    private static Icon tryGetImage(final String fileName) {
        if (isG5) {
            // Because of the leading '/', the classpath lookup starts at the root and not at this
            // class's package.
            return ImageLoader.getIconImage("/resources/images/illustrations/", fileName);
        } else {
            return ImageLoader.getIconImage("<g3ImagesDir>", fileName);
        }
    }

    @Key("twoDimensional.png")
    public static Icon twoDimensional() {
        // The annotation carries the same file name that is passed to tryGetImage. After
        // preloading, this call is a cache hit that returns the shared Icon instance.
        return tryGetImage("twoDimensional.png");
    }

    @Key("smoothMotionIllustration.png")
    public static Icon smoothMotionIllustration() {
        return tryGetImage("smoothMotionIllustration.png");
    }

    @Key("grid2pos3d.png")
    public static Icon grid2pos3d() {
        return tryGetImage("grid2pos3d.png");
    }

    @Key("grid5pos3d.png")
    public static Icon grid5pos3d() {
        return tryGetImage("grid5pos3d.png");
    }

    @Key("grid4pos2d.png")
    public static Icon grid4pos2d() {
        return tryGetImage("grid4pos2d.png");
    }

    @Key("grid6pos3d.png")
    public static Icon grid6pos3d() {
        return tryGetImage("grid6pos3d.png");
    }

    @Key("grid3pos3d.png")
    public static Icon grid3pos3d() {
        return tryGetImage("grid3pos3d.png");
    }

    @Key("teach_plane_2.png")
    public static Icon teachPlane2() {
        return tryGetImage("teach_plane_2.png");
    }

    @Key("grid8pos3d.png")
    public static Icon grid8pos3d() {
        return tryGetImage("grid8pos3d.png");
    }

    @Key("oneDimensional.png")
    public static Icon oneDimensional() {
        return tryGetImage("oneDimensional.png");
    }

    @Key("grid1pos1d.png")
    public static Icon grid1pos1d() {
        return tryGetImage("grid1pos1d.png");
    }

    @Key("grid2pos2d.png")
    public static Icon grid2pos2d() {
        return tryGetImage("grid2pos2d.png");
    }

    @Key("destack.png")
    public static Icon destack() {
        return tryGetImage("destack.png");
    }

    @Key("grid1pos3d.png")
    public static Icon grid1pos3d() {
        return tryGetImage("grid1pos3d.png");
    }

    @Key("grid2pos1d.png")
    public static Icon grid2pos1d() {
        return tryGetImage("grid2pos1d.png");
    }

    @Key("grid7pos3d.png")
    public static Icon grid7pos3d() {
        return tryGetImage("grid7pos3d.png");
    }

    @Key("grid4pos3d.png")
    public static Icon grid4pos3d() {
        return tryGetImage("grid4pos3d.png");
    }

    @Key("teach_plane_3.png")
    public static Icon teachPlane3() {
        return tryGetImage("teach_plane_3.png");
    }

    @Key("grid3pos2d.png")
    public static Icon grid3pos2d() {
        return tryGetImage("grid3pos2d.png");
    }

    @Key("threeDimensional.png")
    public static Icon threeDimensional() {
        return tryGetImage("threeDimensional.png");
    }

    @Key("move-tool-contact-description.png")
    public static Icon moveToolContactDescription() {
        // The file name is used exactly as written, with its hyphens; the annotation, the preload
        // list and this call must all spell it the same way to share one cache entry.
        return tryGetImage("move-tool-contact-description.png");
    }

    @Key("stack.png")
    public static Icon stack() {
        return tryGetImage("stack.png");
    }

    @Key("zeroDimensional.png")
    public static Icon zeroDimensional() {
        return tryGetImage("zeroDimensional.png");
    }

    @Key("smooth_transition_graph.png")
    public static Icon smoothTransitionGraph() {
        return tryGetImage("smooth_transition_graph.png");
    }

    @Key("grid1pos2d.png")
    public static Icon grid1pos2d() {
        return tryGetImage("grid1pos2d.png");
    }

    @Key("teach_plane_1.png")
    public static Icon teachPlane1() {
        return tryGetImage("teach_plane_1.png");
    }

    @Key("movecConstant.png")
    public static Icon movecConstant() {
        return tryGetImage("movecConstant.png");
    }

    @Key("teach_plane_all.png")
    public static Icon teachPlaneAll() {
        return tryGetImage("teach_plane_all.png");
    }

    @Key("tool_wrench.png")
    public static Icon toolWrench() {
        return tryGetImage("tool_wrench.png");
    }

    @Key("movecNotConstant.png")
    public static Icon movecNotConstant() {
        return tryGetImage("movecNotConstant.png");
    }

    public static URL asResource(final Icon iconFromImageResource) {
        // Only ImageIcon instances pass the cast, and the expected input is an icon from this
        // class, whose description is its full resource path, such as
        // /resources/images/illustrations/stack.png. getResource returns null when that path is
        // not on the classpath.
        return IllustrationImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
    }

    private static final class ImageLoader {
        /**
         * Keys are bare file names without the directory prefix, so a name first loaded under one
         * prefix is returned unchanged even when a later call passes another prefix.
         */
        private static final HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();

        static Icon getIconImage(final String path, final String resource) {
            // The cached value is always a wrapper object, even after a failed load, so a name
            // that failed once is never loaded again.
            if (!cachedIconResources.containsKey(resource)) {
                final String fullPathToResource = path + resource;
                // Joins prefix and name, so "/resources/images/illustrations/" plus "stack.png"
                // gives "/resources/images/illustrations/stack.png"; that full string goes both to
                // the loader and into the wrapper's description.
                cachedIconResources.put(resource, new ImageIconWrapper(fullPathToResource, tryToLoadImage(fullPathToResource)));
            }
            return cachedIconResources.get(resource);
        }

        private static BufferedImage tryToLoadImage(final String resource) {
            try {
                // A null URL means the resource is not on the classpath; this skips the read and
                // goes on to the file attempt.
                final URL resourceUrl = ImageLoader.class.getResource(resource);
                if (resourceUrl != null) {
                    // ImageIO.read returns null without throwing when no installed reader
                    // recognises the data; that null is returned as is, and no file read follows.
                    return ImageIO.read(resourceUrl);
                }
            } catch (final IOException e1) {
                Log.warning("Failed to load image as bundle resource", e1);
            }
            try {
                // The same string is tried as a file system path; with these prefixes it is
                // absolute.
                return ImageIO.read(new File(resource));
            } catch (final IOException e2) {
                Log.warning("Failed to load image as file '" + resource + "'.", e2);
                // An unreadable file gives null, which the caller turns into an image-less wrapper
                // rather than propagating the exception.
                return null;
            }
        }

        private static class ImageIconWrapper extends ImageIcon {

            private final String name;
            private final String fullName;

            ImageIconWrapper(final String fullPathToResource, final BufferedImage image) {
                // With a null image, setImage is not called, so the icon simply has no image.
                if (image != null) {
                    setImage(image);
                }
                // Keeps the text after the last '/', so
                // "/resources/images/illustrations/stack.png" gives "stack.png"; when there is no
                // '/', lastIndexOf is -1 and the full string remains.
                this.name     = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
                this.fullName = fullPathToResource;
            }

            @Override
            public String getDescription() {
                // Returning the full path here is what lets asResource resolve the icon back to a
                // URL.
                return fullName;
            }

            @Override
            public String toString() {
                // A short label built from the file name alone, for example ImageIcon 'stack.png'.
                return "ImageIcon '" + name + "'";
            }
        }
    }
}
