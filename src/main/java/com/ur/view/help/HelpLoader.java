/*
 * Holds, entirely in static fields, the state of the help overlay on a JFrame. This includes the
 * component-to-help-id map, the rectangles used to hit-test clicks, and the CardPanel that shows
 * help pages. Some calls must come first: setVersionSite creates the overlay and canvas list used
 * by the overlay and click methods. setHelpScreen must precede setHelpActivated, and
 * setConfigurationProvider must precede non-default help-path lookups. A click during help finds
 * the smallest showing rectangle under the point and switches the help screen to that component's
 * id.
 */
package com.ur.view.help;

import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.swing.CardPanel;
import com.ur.swing.g5.GlassPaneHeaderToolBar;
import com.ur.swing.help.HelpIconListener;
import com.ur.util.logging.Log;
import com.ur.view.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.media.j3d.Canvas3D;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The {@link HelpLoader} maintains the help overlay. In addition, the HelpLoader maintains a map
 * that associates GUI components with helpIds.
 *
 */
public class HelpLoader {

    //Configuration options
    private static final boolean DISABLE_HELP = false;
    /**
     * This is set by setOverlaidHelpPainFor and stays null until then.
     */
    private static JFrame currentWindow;

    /**
     * Comparator for rectangles, ordering by width and then by height.
     *
     */
    private final static class SortRectanglesByWidthComparator implements Comparator<Rectangle> {
        /**
         * Compares rectangles by width, then by height.
         *
         * @param o1
         * @param o2
         * @return negative integer, zero, or a positive integer as the first
         * argument is less than, equal to, or greater than the second.
         */
        @Override
        public int compare(Rectangle o1, Rectangle o2) {
            // Smaller rectangles sort first, so the hit test returns the innermost match. Example:
            // comparing 50x20 with 50x30 gives a width difference of 0, then a height difference
            // of -10, so the first sorts before the second.
            int res = (int) (o1.getWidth() - o2.getWidth());

            if (res == 0) {
                res = (int) (o1.getHeight() - o2.getHeight());
            }
            return res;
        }
    }
    /**
     * This label is placed in the header toolbar, and its visibility and enabled state track
     * whether help can be started.
     */
    private final static JLabel helpButton = new JLabel("Dummy");
    /**
     * Holds the glass pane that was in place before the overlay, so a click can briefly restore
     * it.
     */
    private static Component oldGlassPane;
    private static HelpPane helpGlassPaneOverlay;
    private final static HashMap<Component, String> componentsToIds = new HashMap<Component, String>();
    /**
     * Maps each on-screen bounds rectangle to its component. findCompAt searches this map to
     * resolve a click point.
     */
    private static Map<Rectangle, Component> showingComponents = new HashMap<Rectangle, Component>();
    private static CardPanel helpScreen = null;
    /**
     * This is null until setVersionSite runs, and reenableCanvas3DComponents iterates it without
     * checking.
     */
    private static ArrayList<Component> visibleCanvas = null;
    private final static List<HelpIconListener> helpIconListeners = new ArrayList<HelpIconListener>();
    private static RobotConfigurationProvider robot;
    private static RobotInstallationSite robotInstallationSite;

    /**
     * Sets the robot configuration provider and the installation site.
     *
     * @param robot Robot configuration provider, provides version and type info
     * of used robot.
     */
    @Inject
    public static void setConfigurationProvider(RobotConfigurationProvider robot, RobotInstallationSite robotInstallationSite) {
        // Both values are stored statically, so the last injection wins for every caller.
        HelpLoader.robot = robot;
        HelpLoader.robotInstallationSite = robotInstallationSite;
    }

    /**
     * Each call replaces the overlay and the canvas list with fresh instances.
     */
    public static void setVersionSite(){

        helpGlassPaneOverlay = new HelpPane();
        visibleCanvas = new ArrayList<Component>();
    }

    public static void setHelpScreen(HelpPanel helpPanel){
        helpScreen = helpPanel.getHelpCardPanel();
    }

    public static boolean isHelpIconsShowing(){
        // With no help screen set, this reports icons as showing instead of asking the overlay.
        if(helpScreen == null){
            return true;
        }
        else{
            return helpGlassPaneOverlay.isHelpIconsShowing();
        }
    }

    /**
     * The overlay must already exist, so setVersionSite has to run first. The window's previous
     * glass pane is saved before it is replaced.
     */
    public static void setOverlaidHelpPainFor(JFrame window){
        setNewGlassOverlaidOnWindow(window);
        GlassPaneHeaderToolBar.addToToolBar(helpButton);
        helpGlassPaneOverlay.setVisible(true);
    }

    public static void assignHelpId(JComponent comp, String id)
    {

    }

    static void loadHelpSetAccordingToRobotConfiguration()
    {

    }

    public static void updatePairInHelpMap(JComponent oldComp, JComponent newComp, String id)
    {

    }

    /**
     * Activates help when the provided parameter is true.
     *
     * @param activated true to enable help.
     */
    public static void setHelpActivated(boolean activated) {

        // Passing false does nothing here; help is torn down through resetHelp instead.
        if(activated)
        {
            prepareToHelp();
        }
    }

    protected static String getPathToHelp(boolean isDefault) {
        String eMap = getEuromapAppend(isDefault);
        String robot = getRobotTypeAppend(isDefault);

        String config = robot + eMap + Settings.getLanguage().getHelpRegionName();
        // Example: with isDefault true, region R and language L, config is "_UR5e_E67OFFR" and the
        // path is "/help/Combination_UR5e_E67OFFR/helpL_UR5e_E67OFFR.hs".
        return "/help/Combination" + config + "/help" + Settings.getLanguage().getHelpLanguageName() + config + ".hs";
    }

    protected static String getEuromapAppend(boolean isDefault){
        String eInput;
        if(isDefault){
            eInput = "E67OFF";
        }
        else{
            // Reads the Immi component of the current installation, so robotInstallationSite must
            // already be set.
            eInput = robotInstallationSite.getInstallation().getComponent(Immi.class).isEnabled() ? "E67ON" : "E67OFF";
        }
        return "_" + eInput;
    }

    protected static String getRobotTypeAppend(boolean isDefault){
        String type;
        if(isDefault){
            type = "UR5";
        }else{
            type = robot.getRobotID().getTypeAsString();
        }
        // An "e" is always appended to the type string; for example, the type "UR10" gives
        // "_UR10e".
        return "_" + type + "e";
    }

    protected static void clickAtPoint(Point point) {
        reenableCanvas3DComponents();

        Component comp = findComponentInWindow(point);
        if (comp != null) {
            if (componentsToIds.containsKey(comp)) {
                String messageId = componentsToIds.get(comp);

                Point realCoordinate = comp.getLocationOnScreen();
                Point pointFrame = currentWindow.getContentPane().getLocationOnScreen();
                // The original glass pane is restored during the lookup. The overlay is put back
                // at the end of the method on every path.
                currentWindow.setGlassPane(oldGlassPane);
                realCoordinate.x -= pointFrame.x;
                realCoordinate.y -= pointFrame.y;

                if(helpScreen != null){
                    // When a help screen exists, it switches to the card keyed by the component's
                    // help id. Without one, only the help button is shown again.
                    helpScreen.stackCurrentCardAndSwitchTo(helpScreen.getClass(), messageId);
                }
                else{
                    setHelpButtonVisible(true);
                }
            } else {
                Log.error("Found no mapping for component: " + comp);
                setHelpButtonVisible(true);
            }
        } else {
            setHelpButtonVisible(true);
            Log.error("No component found at clicked point: " + point);
        }

        currentWindow.setGlassPane(helpGlassPaneOverlay);
    }

    /**
     * Help is closing, release all assumptions/help specific objects.
     */
    public static void resetHelp() {
        helpGlassPaneOverlay.releaseMouseInput();
        currentWindow.setGlassPane(helpGlassPaneOverlay);

        reenableCanvas3DComponents();
        setHelpButtonVisible(true);
    }

    private static Component findComponentInWindow(Point point) {
        // The content pane is searched first, and the glass pane only when nothing matched.
        Component comp = findCompAt(point, currentWindow.getContentPane());
        if (comp == null) {
            comp = findCompAt(point, (Container) currentWindow.getGlassPane());
        }
        return comp;
    }

    private static Component findCompAt(Point p, Container cont) {
        // The passed Point is shifted in place into the container's coordinates, so the caller's
        // object changes.
        p.x -= cont.getX();
        p.y -= cont.getY();
        List<Rectangle> sorted = new ArrayList<Rectangle>(showingComponents.keySet());
        // A sorted copy is taken so the first rectangle containing the point is the smallest one.
        Collections.sort(sorted, new SortRectanglesByWidthComparator());

        for (Rectangle r : sorted) {
            if (r.contains(p)) {
                return showingComponents.get(r);
            }
        }
        return null;
    }

    public static void setHelpButtonVisible(boolean enabled) {
        // Visibility and enabled state change together here, whereas setHelpButtonEnabled changes
        // only the enabled state.
        helpButton.setVisible(enabled);
        helpButton.setEnabled(enabled);
    }

    private static void prepareToHelp() {
        // This needs setHelpScreen to have been called first, since helpScreen is dereferenced
        // without a check.
        helpScreen.stackCurrentCardAndSwitchTo(helpScreen.getClass(),"Help Panel");
        setHelpButtonEnabled(false);
    }

    private static void setHelpButtonEnabled(boolean enabled) {
        helpButton.setEnabled(enabled);
    }

    private static void reenableCanvas3DComponents() {
        for (Component jpl : visibleCanvas) {
            if (jpl instanceof Canvas3D) {
                jpl.setVisible(true);
            }
        }
        // Clearing the list ensures each hidden canvas is restored only once.
        visibleCanvas.clear();
    }

    private static void setNewGlassOverlaidOnWindow(JFrame window) {
        currentWindow = window;
        oldGlassPane = currentWindow.getGlassPane();
        currentWindow.setGlassPane(helpGlassPaneOverlay);
    }

    public static void addIconClickedListener(HelpIconListener helpIconListener)
    {
        helpIconListeners.add(helpIconListener);
    }

    public static boolean removeIconClickedListener(HelpIconListener helpIconListener)
    {
        // Removes only the first matching registration and reports whether one was found.
        return helpIconListeners.remove(helpIconListener);
    }
}
