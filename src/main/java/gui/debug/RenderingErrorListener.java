/*
 * Logs graphics rendering errors, naming the affected canvas first when the error has one, then
 * logging the error's own text.
 */
package gui.debug;

import com.ur.util.logging.Log;

import javax.media.j3d.RenderingError;

/**
 * This class logs errors occurred during graphics rendering
 */
public class RenderingErrorListener implements javax.media.j3d.RenderingErrorListener {
    public void errorOccurred(RenderingError error) {
        if (error.getCanvas3D() != null) {
            Log.error("Rendering error occurred on canvas named: " + error.getCanvas3D().getName());
        }
        Log.error(error.toString());
    }
}
