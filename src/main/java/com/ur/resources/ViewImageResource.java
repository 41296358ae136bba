/*
 * Supplies GUI icons through static accessors that each pass a fixed file name to tryGetImage,
 * which picks a directory prefix from the isG5 flag and asks the nested ImageLoader for the icon.
 * ImageLoader keeps one shared map from file name to icon. The first request for a name reads the
 * image, trying a classpath resource first and then a file at the same path, and every later
 * request returns that same Icon object. Class initialization runs a static block that requests a
 * long list of names up front, so image reading happens when the class is first used. asResource
 * turns an icon from this class back into a classpath URL, using the full path that the icon
 * wrapper reports as its description.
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

/**
 * Holds a Java representation of the classes embedded resource.
 */
public final class ViewImageResource {

    // isG5 determines if we are in G5 or G3.x GUI ....
    private static boolean isG5 = true;

    static {
        // preload
        if (isG5) {
            // Static initializers run in source order, so isG5 is already true when this block
            // runs; if the block were placed above the field, it would read the default false and
            // use the other prefix. The returned icons are discarded: each call is made to fill
            // ImageLoader's cache, so later accessor calls for these names are map lookups without
            // I/O. A name that cannot be read is logged inside the loader and cached as an empty
            // icon, so the list keeps going past it. Because the cache ignores the directory, the
            // value of isG5 at this moment fixes the directory for every name listed here.
            tryGetImage("show.png");
            // Undefined and defined variants, such as this one and program-else.png, are different
            // file names and so occupy different cache entries with different Icon objects.
            tryGetImage("program-else-undefined.png");
            tryGetImage("program-loop-undefined.png");
            tryGetImage("program-popup.png");
            tryGetImage("until-io.png");
            tryGetImage("program-wait-undefined.png");
            tryGetImage("program-safe-home-undefined.png");
            tryGetImage("stop.png");
            tryGetImage("program-folder-undefined.png");
            tryGetImage("wizard_icon.png");
            tryGetImage("rename.png");
            tryGetImage("program-switch.png");
            tryGetImage("menu-collapse.png");
            tryGetImage("form-developer-info.png");
            tryGetImage("obstacleIcon.png");
            tryGetImage("program-waypoint-undefined.png");
            tryGetImage("expand-icon-12-12.png");
            tryGetImage("cancel.png");
            tryGetImage("program-case.png");
            tryGetImage("folder.png");
            tryGetImage("until-waypoint-reached.png");
            tryGetImage("form-developer-fault.png");
            tryGetImage("programnode-geom-point-undefined.png");
            tryGetImage("active-installation-file.png");
            tryGetImage("application-exit.png");
            tryGetImage("programnode-geom-plane-ok.png");
            tryGetImage("addLine.png");
            tryGetImage("program-timer.png");
            tryGetImage("until-expression.png");
            tryGetImage("collapse-icon-12-12.png");
            tryGetImage("urcap-setup-screen-ok-inactive.png");
            tryGetImage("urcap-programnode-geom-point-undefined.png");
            tryGetImage("urcap-setup-screen-restart.png");
            tryGetImage("program-else.png");
            tryGetImage("gtk-go-back-rtl.png");
            tryGetImage("gtk-go-down.png");
            tryGetImage("breakpoint_hit.png");
            tryGetImage("suppress.png");
            tryGetImage("program-x.png");
            tryGetImage("program-set-undefined.png");
            tryGetImage("help-white.png");
            tryGetImage("gtk-add.png");
            tryGetImage("program-wait.png");
            tryGetImage("roboticon_ground.png");
            tryGetImage("program-callsubprogram.png");
            tryGetImage("programnode-geom-base.png");
            tryGetImage("welcome_icon-02.png");
            tryGetImage("metal-error.png");
            tryGetImage("program-safe-home.png");
            tryGetImage("active-program-file.png");
            tryGetImage("breakpoint.png");
            tryGetImage("program-event-undefined.png");
            tryGetImage("urcap-setup-screen-error.png");
            tryGetImage("delete.png");
            tryGetImage("program-correction-black.png");
            tryGetImage("settings-white.png");
            tryGetImage("date-and-time.png");
            tryGetImage("program-until-undefined.png");
            tryGetImage("metal-question.png");
            tryGetImage("program-pallet.png");
            tryGetImage("hamburger-menu-close.png");
            tryGetImage("program-correction-header-menu.png");
            tryGetImage("program-force-undefined.png");
            tryGetImage("program-direction.png");
            tryGetImage("program-popup-undefined.png");
            tryGetImage("hamburger-menu.png");
            tryGetImage("program-script.png");
            tryGetImage("program-waypoint.png");
            tryGetImage("blank.png");
            tryGetImage("about-black.png");
            // The capital letter is significant: the cache map compares names case-sensitively and
            // lookups inside a jar are case-sensitive, so the spelling here must match the stored
            // file exactly.
            tryGetImage("Paste.png");
            tryGetImage("program-thread.png");
            tryGetImage("undo-icon.png");
            tryGetImage("form_fault_32x32.png");
            tryGetImage("keyboard_icon.png");
            tryGetImage("program-event.png");
            tryGetImage("lock12x12.png");
            tryGetImage("gtk-go-up.png");
            tryGetImage("program-pattern-undefined.png");
            tryGetImage("operational-mode-running.png");
            tryGetImage("form-fault.png");
            tryGetImage("programnode-geom-tool.png");
            tryGetImage("redo-icon.png");
            tryGetImage("safety-limit-mode-normal-and-reduced.png");
            tryGetImage("program-seek-undefined.png");
            tryGetImage("program-comment.png");
            tryGetImage("uptime.png");
            tryGetImage("program-search-exit.png");
            tryGetImage("form-developer-warning.png");
            tryGetImage("safety-limit-mode-normal.png");
            tryGetImage("programnode-geom-line-undefined.png");
            tryGetImage("triggerReduceMode.png");
            tryGetImage("safety-boundary-visible.png");
            tryGetImage("program-callsubprogram-undefined.png");
            tryGetImage("until-distance.png");
            tryGetImage("welcome_icon-03.png");
            tryGetImage("gtk-add-above.png");
            tryGetImage("program-case-undefined.png");
            tryGetImage("gtk-open.png");
            tryGetImage("program-subprogram-undefined.png");
            tryGetImage("until-contact.png");
            tryGetImage("roboticon_wall.png");
            tryGetImage("expandIcon_medium.png");
            tryGetImage("form-warning.png");
            tryGetImage("program-force.png");
            tryGetImage("new-program.png");
            tryGetImage("program-pattern.png");
            tryGetImage("metal-warning.png");
            tryGetImage("program-execution-indicator.png");
            tryGetImage("blank_1x24.png");
            tryGetImage("normalAndReduced.png");
            tryGetImage("safety-limit-mode-disabled.png");
            tryGetImage("safetyElbow.png");
            tryGetImage("program-goto-executing-node.png");
            tryGetImage("branch-node-defined-closed.png");
            tryGetImage("step.png");
            tryGetImage("program-seek.png");
            tryGetImage("warning-bigger.png");
            tryGetImage("program-correction-white.png");
            tryGetImage("gtk-go-back-ltr.png");
            tryGetImage("urcap-setup-screen-ok.png");
            tryGetImage("safety-boundary-hidden.png");
            tryGetImage("help-black.png");
            tryGetImage("program-robot.png");
            tryGetImage("urIcon.png");
            tryGetImage("safety-not-synchronized.png");
            tryGetImage("robotIcon.png");
            tryGetImage("gtk-ok.png");
            tryGetImage("robotTransparentIcon.png");
            tryGetImage("pathIcon.png");
            tryGetImage("urcap-programnode-geom-point-ok.png");
            tryGetImage("metal-info.png");
            tryGetImage("program-white.png");
            tryGetImage("gtk-save.png");
            tryGetImage("program-assignment.png");
            tryGetImage("about-white.png");
            tryGetImage("program-folder.png");
            tryGetImage("safetyAllParts.png");
            tryGetImage("variables-file.png");
            tryGetImage("help-close.png");
            tryGetImage("new-installation.png");
            tryGetImage("gtk-new.png");
            tryGetImage("gtk-cancel.png");
            tryGetImage("menu-expand-black.png");
            tryGetImage("program-script-undefined.png");
            tryGetImage("hide.png");
            tryGetImage("program-move-undefined.png");
            tryGetImage("program-direction-undefined.png");
            tryGetImage("cut.png");
            tryGetImage("program-if-else.png");
            tryGetImage("installation-white-warning.png");
            tryGetImage("search-exit.png");
            tryGetImage("settings-black.png");
            tryGetImage("form-error.png");
            tryGetImage("program-comment-undefined.png");
            tryGetImage("pointIcon.png");
            tryGetImage("safety-limit-mode-reduced.png");
            tryGetImage("program-robot-undefined.png");
            tryGetImage("branch-node-defined-open.png");
            tryGetImage("rewind.png");
            tryGetImage("program-assignment-undefined.png");
            tryGetImage("inactiveUrCap.png");
            tryGetImage("pause.png");
            tryGetImage("safetyMomentum.png");
            tryGetImage("play-dark.png");
            tryGetImage("safety-limit-mode-trigger-reduced.png");
            tryGetImage("programnode-geom-plane-undefined.png");
            tryGetImage("safetyTCP.png");
            tryGetImage("form-developer-debug.png");
            tryGetImage("move-white.png");
            tryGetImage("logo-white.png");
            tryGetImage("hard-transition-legend.png");
            tryGetImage("play.png");
            tryGetImage("reduced.png");
            tryGetImage("X24x24.png");
            tryGetImage("deleteLine.png");
            tryGetImage("program-switch-undefined.png");
            tryGetImage("program-move.png");
            tryGetImage("menu-collapse-black.png");
            tryGetImage("refreshSmall.png");
            tryGetImage("contractIcon_medium.png");
            tryGetImage("gtk-save-as.png");
            tryGetImage("normal.png");
            tryGetImage("gtk-remove.png");
            tryGetImage("program-until.png");
            tryGetImage("program-thread-undefined.png");
            tryGetImage("soft-transition-legend.png");
            tryGetImage("form-information.png");
            tryGetImage("feature-copy.png");
            tryGetImage("programnode-geom-line-ok.png");
            tryGetImage("io-white.png");
            tryGetImage("emergency_stop_symbol_50x50.png");
            tryGetImage("program-halt-undefined.png");
            tryGetImage("installation-white.png");
            tryGetImage("operational-mode-programming.png");
            tryGetImage("program-if-else-undefined.png");
            tryGetImage("urcap-setup-screen-warning.png");
            tryGetImage("safety-synchronized.png");
            tryGetImage("program-pallet-undefined.png");
            tryGetImage("roboticon_cieling.png");
            tryGetImage("program-halt.png");
            tryGetImage("form-developer-error.png");
            tryGetImage("programnode-geom-point-ok.png");
            tryGetImage("program-subprogram.png");
            tryGetImage("userprofile-avatar.png");
            tryGetImage("gtk-add-below.png");
            tryGetImage("copy.png");
            tryGetImage("program-set.png");
            tryGetImage("program-timer-undefined.png");
            tryGetImage("welcome_icon-01.png");
            // Last preload; after it the cache holds one entry per distinct name requested in this
            // block, including any that failed to load.
            tryGetImage("program-loop.png");
        }
    }

    /**
     * The private constructor blocks instantiation; everything is reached through static methods,
     * and the cache is static state, so there is nothing per instance to set up.
     */
    private ViewImageResource() {
        // do not use.
    }

    /**
     * With isG5 true, its initial value, the name is appended to "/resources/images/icons/", so
     * "stop.png" becomes "/resources/images/icons/stop.png"; with false, the other literal prefix
     * is used instead. The loader caches by bare name, so the prefix only matters on the first
     * request for a given name.
     */
    private static Icon tryGetImage(String resName) {
        // The flag is tested on every call, but for a name already in the cache both branches
        // return the same stored icon.
        return isG5 ? ImageLoader.getIconImage("/resources/images/icons/", resName) : ImageLoader.getIconImage("<g3ImagesDir>", resName);
    }

    @Key("show.png")
    public static Icon show() {
        // Returns straight from the cache, because show.png was the first name requested by the
        // static block.
        return tryGetImage("show.png");
    }

    /**
     * Returns the icon for the undefined variant; program-else.png is fetched separately by
     * programElse() and is never the same object.
     */
    @Key("program-else-undefined.png")
    public static Icon programElseUndefined() {
        return tryGetImage("program-else-undefined.png");
    }

    @Key("program-loop-undefined.png")
    public static Icon programLoopUndefined() {
        return tryGetImage("program-loop-undefined.png");
    }

    @Key("program-popup.png")
    public static Icon programPopup() {
        return tryGetImage("program-popup.png");
    }

    @Key("until-io.png")
    public static Icon untilIo() {
        return tryGetImage("until-io.png");
    }

    @Key("program-wait-undefined.png")
    public static Icon programWaitUndefined() {
        return tryGetImage("program-wait-undefined.png");
    }

    @Key("program-safe-home-undefined.png")
    public static Icon programSafeHomeUndefined() {
        return tryGetImage("program-safe-home-undefined.png");
    }

    /**
     * Returns a non-null icon even if stop.png could be read from neither the classpath nor the
     * disk. In that case the icon simply carries no image, and the failure is not retried, because
     * the empty wrapper stays in the cache.
     */
    @Key("stop.png")
    public static Icon stop() {
        return tryGetImage("stop.png");
    }

    @Key("program-folder-undefined.png")
    public static Icon programFolderUndefined() {
        return tryGetImage("program-folder-undefined.png");
    }

    @Key("wizard_icon.png")
    public static Icon wizardIcon() {
        return tryGetImage("wizard_icon.png");
    }

    @Key("rename.png")
    public static Icon rename() {
        return tryGetImage("rename.png");
    }

    @Key("program-switch.png")
    public static Icon programSwitch() {
        return tryGetImage("program-switch.png");
    }

    @Key("menu-collapse.png")
    public static Icon menuCollapse() {
        return tryGetImage("menu-collapse.png");
    }

    @Key("form-developer-info.png")
    public static Icon formDeveloperInfo() {
        return tryGetImage("form-developer-info.png");
    }

    @Key("obstacleIcon.png")
    public static Icon obstacleIcon() {
        return tryGetImage("obstacleIcon.png");
    }

    @Key("program-waypoint-undefined.png")
    public static Icon programWaypointUndefined() {
        return tryGetImage("program-waypoint-undefined.png");
    }

    /**
     * The method name drops the hyphens of the file name; only the string literal passed to
     * tryGetImage decides what is loaded.
     */
    @Key("expand-icon-12-12.png")
    public static Icon expandIcon1212() {
        return tryGetImage("expand-icon-12-12.png");
    }

    @Key("cancel.png")
    public static Icon cancel() {
        return tryGetImage("cancel.png");
    }

    @Key("program-case.png")
    public static Icon programCase() {
        return tryGetImage("program-case.png");
    }

    @Key("folder.png")
    public static Icon folder() {
        return tryGetImage("folder.png");
    }

    @Key("until-waypoint-reached.png")
    public static Icon untilWaypointReached() {
        return tryGetImage("until-waypoint-reached.png");
    }

    @Key("form-developer-fault.png")
    public static Icon formDeveloperFault() {
        return tryGetImage("form-developer-fault.png");
    }

    @Key("programnode-geom-point-undefined.png")
    public static Icon programnodeGeomPointUndefined() {
        return tryGetImage("programnode-geom-point-undefined.png");
    }

    @Key("active-installation-file.png")
    public static Icon activeInstallationFile() {
        return tryGetImage("active-installation-file.png");
    }

    @Key("application-exit.png")
    public static Icon applicationExit() {
        return tryGetImage("application-exit.png");
    }

    @Key("programnode-geom-plane-ok.png")
    public static Icon programnodeGeomPlaneOk() {
        return tryGetImage("programnode-geom-plane-ok.png");
    }

    @Key("addLine.png")
    public static Icon addLine() {
        return tryGetImage("addLine.png");
    }

    @Key("program-timer.png")
    public static Icon programTimer() {
        return tryGetImage("program-timer.png");
    }

    @Key("until-expression.png")
    public static Icon untilExpression() {
        return tryGetImage("until-expression.png");
    }

    @Key("collapse-icon-12-12.png")
    public static Icon collapseIcon1212() {
        return tryGetImage("collapse-icon-12-12.png");
    }

    @Key("urcap-setup-screen-ok-inactive.png")
    public static Icon urcapSetupScreenOkInactive() {
        return tryGetImage("urcap-setup-screen-ok-inactive.png");
    }

    @Key("urcap-programnode-geom-point-undefined.png")
    public static Icon urcapProgramnodeGeomPointUndefined() {
        return tryGetImage("urcap-programnode-geom-point-undefined.png");
    }

    @Key("urcap-setup-screen-restart.png")
    public static Icon urcapSetupScreenRestart() {
        return tryGetImage("urcap-setup-screen-restart.png");
    }

    @Key("program-else.png")
    public static Icon programElse() {
        return tryGetImage("program-else.png");
    }

    @Key("gtk-go-back-rtl.png")
    public static Icon gtkGoBackRtl() {
        return tryGetImage("gtk-go-back-rtl.png");
    }

    @Key("gtk-go-down.png")
    public static Icon gtkGoDown() {
        return tryGetImage("gtk-go-down.png");
    }

    @Key("breakpoint_hit.png")
    public static Icon breakpointHit() {
        return tryGetImage("breakpoint_hit.png");
    }

    @Key("suppress.png")
    public static Icon suppress() {
        return tryGetImage("suppress.png");
    }

    @Key("program-x.png")
    public static Icon programX() {
        return tryGetImage("program-x.png");
    }

    @Key("program-set-undefined.png")
    public static Icon programSetUndefined() {
        return tryGetImage("program-set-undefined.png");
    }

    @Key("help-white.png")
    public static Icon helpWhite() {
        return tryGetImage("help-white.png");
    }

    @Key("gtk-add.png")
    public static Icon gtkAdd() {
        return tryGetImage("gtk-add.png");
    }

    @Key("program-wait.png")
    public static Icon programWait() {
        return tryGetImage("program-wait.png");
    }

    /**
     * Repeated calls return the identical object. A caller that mutates it, for example with
     * setImage, therefore changes what every other user of roboticonGround() sees.
     */
    @Key("roboticon_ground.png")
    public static Icon roboticonGround() {
        return tryGetImage("roboticon_ground.png");
    }

    @Key("program-callsubprogram.png")
    public static Icon programCallsubprogram() {
        return tryGetImage("program-callsubprogram.png");
    }

    @Key("programnode-geom-base.png")
    public static Icon programnodeGeomBase() {
        return tryGetImage("programnode-geom-base.png");
    }

    @Key("welcome_icon-02.png")
    public static Icon welcomeIcon02() {
        return tryGetImage("welcome_icon-02.png");
    }

    @Key("metal-error.png")
    public static Icon metalError() {
        return tryGetImage("metal-error.png");
    }

    @Key("program-safe-home.png")
    public static Icon programSafeHome() {
        return tryGetImage("program-safe-home.png");
    }

    @Key("active-program-file.png")
    public static Icon activeProgramFile() {
        return tryGetImage("active-program-file.png");
    }

    @Key("breakpoint.png")
    public static Icon breakpoint() {
        return tryGetImage("breakpoint.png");
    }

    @Key("program-event-undefined.png")
    public static Icon programEventUndefined() {
        return tryGetImage("program-event-undefined.png");
    }

    @Key("urcap-setup-screen-error.png")
    public static Icon urcapSetupScreenError() {
        return tryGetImage("urcap-setup-screen-error.png");
    }

    @Key("delete.png")
    public static Icon delete() {
        return tryGetImage("delete.png");
    }

    @Key("program-correction-black.png")
    public static Icon programCorrectionBlack() {
        return tryGetImage("program-correction-black.png");
    }

    @Key("settings-white.png")
    public static Icon settingsWhite() {
        return tryGetImage("settings-white.png");
    }

    @Key("date-and-time.png")
    public static Icon dateAndTime() {
        return tryGetImage("date-and-time.png");
    }

    @Key("program-until-undefined.png")
    public static Icon programUntilUndefined() {
        return tryGetImage("program-until-undefined.png");
    }

    @Key("metal-question.png")
    public static Icon metalQuestion() {
        return tryGetImage("metal-question.png");
    }

    @Key("program-pallet.png")
    public static Icon programPallet() {
        return tryGetImage("program-pallet.png");
    }

    @Key("hamburger-menu-close.png")
    public static Icon hamburgerMenuClose() {
        return tryGetImage("hamburger-menu-close.png");
    }

    @Key("program-correction-header-menu.png")
    public static Icon programCorrectionHeaderMenu() {
        return tryGetImage("program-correction-header-menu.png");
    }

    @Key("program-force-undefined.png")
    public static Icon programForceUndefined() {
        return tryGetImage("program-force-undefined.png");
    }

    @Key("program-direction.png")
    public static Icon programDirection() {
        return tryGetImage("program-direction.png");
    }

    @Key("program-popup-undefined.png")
    public static Icon programPopupUndefined() {
        return tryGetImage("program-popup-undefined.png");
    }

    @Key("hamburger-menu.png")
    public static Icon hamburgerMenu() {
        return tryGetImage("hamburger-menu.png");
    }

    @Key("program-script.png")
    public static Icon programScript() {
        return tryGetImage("program-script.png");
    }

    @Key("program-waypoint.png")
    public static Icon programWaypoint() {
        return tryGetImage("program-waypoint.png");
    }

    @Key("blank.png")
    public static Icon blank() {
        return tryGetImage("blank.png");
    }

    @Key("about-black.png")
    public static Icon aboutBlack() {
        return tryGetImage("about-black.png");
    }

    /**
     * The method name and file name keep their capital P; the cache key is exactly "Paste.png",
     * distinct from any lowercase spelling.
     */
    @Key("Paste.png")
    public static Icon Paste() {
        return tryGetImage("Paste.png");
    }

    @Key("program-thread.png")
    public static Icon programThread() {
        return tryGetImage("program-thread.png");
    }

    @Key("undo-icon.png")
    public static Icon undoIcon() {
        return tryGetImage("undo-icon.png");
    }

    /**
     * Returns a separate file and cache entry from the one formFault() returns; the two icons are
     * unrelated objects.
     */
    @Key("form_fault_32x32.png")
    public static Icon formFault32x32() {
        return tryGetImage("form_fault_32x32.png");
    }

    @Key("keyboard_icon.png")
    public static Icon keyboardIcon() {
        return tryGetImage("keyboard_icon.png");
    }

    @Key("program-event.png")
    public static Icon programEvent() {
        return tryGetImage("program-event.png");
    }

    @Key("lock12x12.png")
    public static Icon lock12x12() {
        return tryGetImage("lock12x12.png");
    }

    @Key("gtk-go-up.png")
    public static Icon gtkGoUp() {
        return tryGetImage("gtk-go-up.png");
    }

    @Key("program-pattern-undefined.png")
    public static Icon programPatternUndefined() {
        return tryGetImage("program-pattern-undefined.png");
    }

    @Key("operational-mode-running.png")
    public static Icon operationalModeRunning() {
        return tryGetImage("operational-mode-running.png");
    }

    @Key("form-fault.png")
    public static Icon formFault() {
        return tryGetImage("form-fault.png");
    }

    @Key("programnode-geom-tool.png")
    public static Icon programnodeGeomTool() {
        return tryGetImage("programnode-geom-tool.png");
    }

    @Key("redo-icon.png")
    public static Icon redoIcon() {
        return tryGetImage("redo-icon.png");
    }

    @Key("safety-limit-mode-normal-and-reduced.png")
    public static Icon safetyLimitModeNormalAndReduced() {
        return tryGetImage("safety-limit-mode-normal-and-reduced.png");
    }

    @Key("program-seek-undefined.png")
    public static Icon programSeekUndefined() {
        return tryGetImage("program-seek-undefined.png");
    }

    @Key("program-comment.png")
    public static Icon programComment() {
        return tryGetImage("program-comment.png");
    }

    @Key("uptime.png")
    public static Icon uptime() {
        return tryGetImage("uptime.png");
    }

    @Key("program-search-exit.png")
    public static Icon programSearchExit() {
        return tryGetImage("program-search-exit.png");
    }

    @Key("form-developer-warning.png")
    public static Icon formDeveloperWarning() {
        return tryGetImage("form-developer-warning.png");
    }

    @Key("safety-limit-mode-normal.png")
    public static Icon safetyLimitModeNormal() {
        return tryGetImage("safety-limit-mode-normal.png");
    }

    @Key("programnode-geom-line-undefined.png")
    public static Icon programnodeGeomLineUndefined() {
        return tryGetImage("programnode-geom-line-undefined.png");
    }

    @Key("triggerReduceMode.png")
    public static Icon triggerReduceMode() {
        return tryGetImage("triggerReduceMode.png");
    }

    @Key("safety-boundary-visible.png")
    public static Icon safetyBoundaryVisible() {
        return tryGetImage("safety-boundary-visible.png");
    }

    @Key("program-callsubprogram-undefined.png")
    public static Icon programCallsubprogramUndefined() {
        return tryGetImage("program-callsubprogram-undefined.png");
    }

    @Key("until-distance.png")
    public static Icon untilDistance() {
        return tryGetImage("until-distance.png");
    }

    @Key("welcome_icon-03.png")
    public static Icon welcomeIcon03() {
        return tryGetImage("welcome_icon-03.png");
    }

    @Key("gtk-add-above.png")
    public static Icon gtkAddAbove() {
        return tryGetImage("gtk-add-above.png");
    }

    @Key("program-case-undefined.png")
    public static Icon programCaseUndefined() {
        return tryGetImage("program-case-undefined.png");
    }

    @Key("gtk-open.png")
    public static Icon gtkOpen() {
        return tryGetImage("gtk-open.png");
    }

    @Key("program-subprogram-undefined.png")
    public static Icon programSubprogramUndefined() {
        return tryGetImage("program-subprogram-undefined.png");
    }

    @Key("until-contact.png")
    public static Icon untilContact() {
        return tryGetImage("until-contact.png");
    }

    @Key("roboticon_wall.png")
    public static Icon roboticonWall() {
        return tryGetImage("roboticon_wall.png");
    }

    @Key("expandIcon_medium.png")
    public static Icon expandIconMedium() {
        return tryGetImage("expandIcon_medium.png");
    }

    @Key("form-warning.png")
    public static Icon formWarning() {
        return tryGetImage("form-warning.png");
    }

    @Key("program-force.png")
    public static Icon programForce() {
        return tryGetImage("program-force.png");
    }

    @Key("new-program.png")
    public static Icon newProgram() {
        return tryGetImage("new-program.png");
    }

    @Key("program-pattern.png")
    public static Icon programPattern() {
        return tryGetImage("program-pattern.png");
    }

    @Key("metal-warning.png")
    public static Icon metalWarning() {
        return tryGetImage("metal-warning.png");
    }

    @Key("program-execution-indicator.png")
    public static Icon programExecutionIndicator() {
        return tryGetImage("program-execution-indicator.png");
    }

    @Key("blank_1x24.png")
    public static Icon blank1x24() {
        return tryGetImage("blank_1x24.png");
    }

    @Key("normalAndReduced.png")
    public static Icon normalAndReduced() {
        return tryGetImage("normalAndReduced.png");
    }

    @Key("safety-limit-mode-disabled.png")
    public static Icon safetyLimitModeDisabled() {
        return tryGetImage("safety-limit-mode-disabled.png");
    }

    @Key("safetyElbow.png")
    public static Icon safetyElbow() {
        return tryGetImage("safetyElbow.png");
    }

    @Key("program-goto-executing-node.png")
    public static Icon programGotoExecutingNode() {
        return tryGetImage("program-goto-executing-node.png");
    }

    @Key("branch-node-defined-closed.png")
    public static Icon branchNodeDefinedClosed() {
        return tryGetImage("branch-node-defined-closed.png");
    }

    @Key("step.png")
    public static Icon step() {
        return tryGetImage("step.png");
    }

    @Key("program-seek.png")
    public static Icon programSeek() {
        return tryGetImage("program-seek.png");
    }

    @Key("warning-bigger.png")
    public static Icon warningBigger() {
        return tryGetImage("warning-bigger.png");
    }

    @Key("program-correction-white.png")
    public static Icon programCorrectionWhite() {
        return tryGetImage("program-correction-white.png");
    }

    @Key("gtk-go-back-ltr.png")
    public static Icon gtkGoBackLtr() {
        return tryGetImage("gtk-go-back-ltr.png");
    }

    @Key("urcap-setup-screen-ok.png")
    public static Icon urcapSetupScreenOk() {
        return tryGetImage("urcap-setup-screen-ok.png");
    }

    @Key("safety-boundary-hidden.png")
    public static Icon safetyBoundaryHidden() {
        return tryGetImage("safety-boundary-hidden.png");
    }

    @Key("help-black.png")
    public static Icon helpBlack() {
        return tryGetImage("help-black.png");
    }

    @Key("program-robot.png")
    public static Icon programRobot() {
        return tryGetImage("program-robot.png");
    }

    @Key("urIcon.png")
    public static Icon urIcon() {
        return tryGetImage("urIcon.png");
    }

    @Key("safety-not-synchronized.png")
    public static Icon safetyNotSynchronized() {
        return tryGetImage("safety-not-synchronized.png");
    }

    @Key("robotIcon.png")
    public static Icon robotIcon() {
        return tryGetImage("robotIcon.png");
    }

    @Key("gtk-ok.png")
    public static Icon gtkOk() {
        return tryGetImage("gtk-ok.png");
    }

    @Key("robotTransparentIcon.png")
    public static Icon robotTransparentIcon() {
        return tryGetImage("robotTransparentIcon.png");
    }

    @Key("pathIcon.png")
    public static Icon pathIcon() {
        return tryGetImage("pathIcon.png");
    }

    @Key("urcap-programnode-geom-point-ok.png")
    public static Icon urcapProgramnodeGeomPointOk() {
        return tryGetImage("urcap-programnode-geom-point-ok.png");
    }

    @Key("metal-info.png")
    public static Icon metalInfo() {
        return tryGetImage("metal-info.png");
    }

    @Key("program-white.png")
    public static Icon programWhite() {
        return tryGetImage("program-white.png");
    }

    @Key("gtk-save.png")
    public static Icon gtkSave() {
        return tryGetImage("gtk-save.png");
    }

    @Key("program-assignment.png")
    public static Icon programAssignment() {
        return tryGetImage("program-assignment.png");
    }

    @Key("about-white.png")
    public static Icon aboutWhite() {
        return tryGetImage("about-white.png");
    }

    @Key("program-folder.png")
    public static Icon programFolder() {
        return tryGetImage("program-folder.png");
    }

    @Key("safetyAllParts.png")
    public static Icon safetyAllParts() {
        return tryGetImage("safetyAllParts.png");
    }

    @Key("variables-file.png")
    public static Icon variablesFile() {
        return tryGetImage("variables-file.png");
    }

    @Key("help-close.png")
    public static Icon helpClose() {
        return tryGetImage("help-close.png");
    }

    @Key("new-installation.png")
    public static Icon newInstallation() {
        return tryGetImage("new-installation.png");
    }

    @Key("gtk-new.png")
    public static Icon gtkNew() {
        return tryGetImage("gtk-new.png");
    }

    @Key("gtk-cancel.png")
    public static Icon gtkCancel() {
        return tryGetImage("gtk-cancel.png");
    }

    @Key("menu-expand-black.png")
    public static Icon menuExpandBlack() {
        return tryGetImage("menu-expand-black.png");
    }

    @Key("program-script-undefined.png")
    public static Icon programScriptUndefined() {
        return tryGetImage("program-script-undefined.png");
    }

    @Key("hide.png")
    public static Icon hide() {
        return tryGetImage("hide.png");
    }

    @Key("program-move-undefined.png")
    public static Icon programMoveUndefined() {
        return tryGetImage("program-move-undefined.png");
    }

    @Key("program-direction-undefined.png")
    public static Icon programDirectionUndefined() {
        return tryGetImage("program-direction-undefined.png");
    }

    @Key("cut.png")
    public static Icon cut() {
        return tryGetImage("cut.png");
    }

    @Key("program-if-else.png")
    public static Icon programIfElse() {
        return tryGetImage("program-if-else.png");
    }

    @Key("installation-white-warning.png")
    public static Icon installationWhiteWarning() {
        return tryGetImage("installation-white-warning.png");
    }

    @Key("search-exit.png")
    public static Icon searchExit() {
        return tryGetImage("search-exit.png");
    }

    @Key("settings-black.png")
    public static Icon settingsBlack() {
        return tryGetImage("settings-black.png");
    }

    @Key("form-error.png")
    public static Icon formError() {
        return tryGetImage("form-error.png");
    }

    @Key("program-comment-undefined.png")
    public static Icon programCommentUndefined() {
        return tryGetImage("program-comment-undefined.png");
    }

    @Key("pointIcon.png")
    public static Icon pointIcon() {
        return tryGetImage("pointIcon.png");
    }

    @Key("safety-limit-mode-reduced.png")
    public static Icon safetyLimitModeReduced() {
        return tryGetImage("safety-limit-mode-reduced.png");
    }

    @Key("program-robot-undefined.png")
    public static Icon programRobotUndefined() {
        return tryGetImage("program-robot-undefined.png");
    }

    @Key("branch-node-defined-open.png")
    public static Icon branchNodeDefinedOpen() {
        return tryGetImage("branch-node-defined-open.png");
    }

    @Key("rewind.png")
    public static Icon rewind() {
        return tryGetImage("rewind.png");
    }

    @Key("program-assignment-undefined.png")
    public static Icon programAssignmentUndefined() {
        return tryGetImage("program-assignment-undefined.png");
    }

    /**
     * Like the others, this returns the shared cached wrapper, so a caller that needs its own copy
     * must build a new ImageIcon from it.
     */
    @Key("inactiveUrCap.png")
    public static Icon inactiveUrCap() {
        return tryGetImage("inactiveUrCap.png");
    }

    @Key("pause.png")
    public static Icon pause() {
        return tryGetImage("pause.png");
    }

    @Key("safetyMomentum.png")
    public static Icon safetyMomentum() {
        return tryGetImage("safetyMomentum.png");
    }

    @Key("play-dark.png")
    public static Icon playDark() {
        return tryGetImage("play-dark.png");
    }

    @Key("safety-limit-mode-trigger-reduced.png")
    public static Icon safetyLimitModeTriggerReduced() {
        return tryGetImage("safety-limit-mode-trigger-reduced.png");
    }

    @Key("programnode-geom-plane-undefined.png")
    public static Icon programnodeGeomPlaneUndefined() {
        return tryGetImage("programnode-geom-plane-undefined.png");
    }

    @Key("safetyTCP.png")
    public static Icon safetyTCP() {
        return tryGetImage("safetyTCP.png");
    }

    @Key("form-developer-debug.png")
    public static Icon formDeveloperDebug() {
        return tryGetImage("form-developer-debug.png");
    }

    @Key("move-white.png")
    public static Icon moveWhite() {
        return tryGetImage("move-white.png");
    }

    @Key("logo-white.png")
    public static Icon logoWhite() {
        return tryGetImage("logo-white.png");
    }

    @Key("hard-transition-legend.png")
    public static Icon hardTransitionLegend() {
        return tryGetImage("hard-transition-legend.png");
    }

    @Key("play.png")
    public static Icon play() {
        return tryGetImage("play.png");
    }

    @Key("reduced.png")
    public static Icon reduced() {
        return tryGetImage("reduced.png");
    }

    /**
     * Uses the key "X24x24.png" with its capital X, so a differently cased file would not be found
     * inside a jar.
     */
    @Key("X24x24.png")
    public static Icon X24x24() {
        return tryGetImage("X24x24.png");
    }

    @Key("deleteLine.png")
    public static Icon deleteLine() {
        return tryGetImage("deleteLine.png");
    }

    @Key("program-switch-undefined.png")
    public static Icon programSwitchUndefined() {
        return tryGetImage("program-switch-undefined.png");
    }

    @Key("program-move.png")
    public static Icon programMove() {
        return tryGetImage("program-move.png");
    }

    @Key("menu-collapse-black.png")
    public static Icon menuCollapseBlack() {
        return tryGetImage("menu-collapse-black.png");
    }

    @Key("refreshSmall.png")
    public static Icon refreshSmall() {
        return tryGetImage("refreshSmall.png");
    }

    @Key("contractIcon_medium.png")
    public static Icon contractIconMedium() {
        return tryGetImage("contractIcon_medium.png");
    }

    @Key("gtk-save-as.png")
    public static Icon gtkSaveAs() {
        return tryGetImage("gtk-save-as.png");
    }

    @Key("normal.png")
    public static Icon normal() {
        return tryGetImage("normal.png");
    }

    @Key("gtk-remove.png")
    public static Icon gtkRemove() {
        return tryGetImage("gtk-remove.png");
    }

    @Key("program-until.png")
    public static Icon programUntil() {
        return tryGetImage("program-until.png");
    }

    @Key("program-thread-undefined.png")
    public static Icon programThreadUndefined() {
        return tryGetImage("program-thread-undefined.png");
    }

    @Key("soft-transition-legend.png")
    public static Icon softTransitionLegend() {
        return tryGetImage("soft-transition-legend.png");
    }

    @Key("form-information.png")
    public static Icon formInformation() {
        return tryGetImage("form-information.png");
    }

    @Key("feature-copy.png")
    public static Icon featureCopy() {
        return tryGetImage("feature-copy.png");
    }

    @Key("programnode-geom-line-ok.png")
    public static Icon programnodeGeomLineOk() {
        return tryGetImage("programnode-geom-line-ok.png");
    }

    @Key("io-white.png")
    public static Icon ioWhite() {
        return tryGetImage("io-white.png");
    }

    /**
     * Even if this is the first method called on the class, the icon is ready: invoking any static
     * method first completes class initialization, including the preload block.
     */
    @Key("emergency_stop_symbol_50x50.png")
    public static Icon emergencyStopSymbol50x50() {
        return tryGetImage("emergency_stop_symbol_50x50.png");
    }

    @Key("program-halt-undefined.png")
    public static Icon programHaltUndefined() {
        return tryGetImage("program-halt-undefined.png");
    }

    @Key("installation-white.png")
    public static Icon installationWhite() {
        return tryGetImage("installation-white.png");
    }

    @Key("operational-mode-programming.png")
    public static Icon operationalModeProgramming() {
        return tryGetImage("operational-mode-programming.png");
    }

    @Key("program-if-else-undefined.png")
    public static Icon programIfElseUndefined() {
        return tryGetImage("program-if-else-undefined.png");
    }

    @Key("urcap-setup-screen-warning.png")
    public static Icon urcapSetupScreenWarning() {
        return tryGetImage("urcap-setup-screen-warning.png");
    }

    @Key("safety-synchronized.png")
    public static Icon safetySynchronized() {
        return tryGetImage("safety-synchronized.png");
    }

    @Key("program-pallet-undefined.png")
    public static Icon programPalletUndefined() {
        return tryGetImage("program-pallet-undefined.png");
    }

    @Key("roboticon_cieling.png")
    public static Icon roboticonCieling() {
        return tryGetImage("roboticon_cieling.png");
    }

    @Key("program-halt.png")
    public static Icon programHalt() {
        return tryGetImage("program-halt.png");
    }

    @Key("form-developer-error.png")
    public static Icon formDeveloperError() {
        return tryGetImage("form-developer-error.png");
    }

    @Key("programnode-geom-point-ok.png")
    public static Icon programnodeGeomPointOk() {
        return tryGetImage("programnode-geom-point-ok.png");
    }

    @Key("program-subprogram.png")
    public static Icon programSubprogram() {
        return tryGetImage("program-subprogram.png");
    }

    @Key("userprofile-avatar.png")
    public static Icon userprofileAvatar() {
        return tryGetImage("userprofile-avatar.png");
    }

    @Key("gtk-add-below.png")
    public static Icon gtkAddBelow() {
        return tryGetImage("gtk-add-below.png");
    }

    @Key("copy.png")
    public static Icon copy() {
        return tryGetImage("copy.png");
    }

    @Key("program-set.png")
    public static Icon programSet() {
        return tryGetImage("program-set.png");
    }

    @Key("program-timer-undefined.png")
    public static Icon programTimerUndefined() {
        return tryGetImage("program-timer-undefined.png");
    }

    @Key("welcome_icon-01.png")
    public static Icon welcomeIcon01() {
        return tryGetImage("welcome_icon-01.png");
    }

    /**
     * Passing this result to asResource yields the classpath URL for
     * "/resources/images/icons/program-loop.png" when that resource exists. The result is null
     * when the image came only from a file.
     */
    @Key("program-loop.png")
    public static Icon programLoop() {
        return tryGetImage("program-loop.png");
    }


    /**
     * Maps an icon back to the classpath URL of its image. It casts to ImageIcon and resolves
     * getDescription(), which for icons made here is the full lookup path such as
     * "/resources/images/icons/show.png". The leading slash makes Class.getResource search from
     * the classpath root, not from this package. The argument must be an ImageIcon or the cast
     * throws ClassCastException, and a null argument fails at the getDescription call.
     */
    public static URL asResource(Icon icon) {
        return ViewImageResource.class.getResource(((ImageIcon) icon).getDescription());
    }


    /**
     * Holds the name-to-icon cache and the two-step image reading. Because it is private,
     * tryGetImage is the only route into it, and its static map is created when the enclosing
     * class's static block first calls getIconImage.
     */
    private static final class ImageLoader {


        /**
         * The key is the bare file name such as "stop.png", not the full path, so two directories
         * holding the same name would share one entry. Entries are never removed. An entry is
         * added even when loading failed, and it then holds an icon with no image.
         */
        private final static HashMap<String, Icon> cachedIconResources = new HashMap<>();


        /**
         * Try to load images either as resources or files. Resources are tried first.
         *
         * @param resourceDir  The directory the resource is looked up in.
         * @param resourceName The resource name; e.g. MyImage.png.
         * @return The icon.
         */
        static Icon getIconImage(String resourceDir, String resourceName) {

            // Check the cache.
            if (!cachedIconResources.containsKey(resourceName)) {
                // Load it.
                String fullPathToResource = resourceDir + resourceName;
                // On a miss the full path is built by plain concatenation, so the directory must
                // end with a slash: "/resources/images/icons/" + "stop.png" gives
                // "/resources/images/icons/stop.png". The image is read once and wrapped with that
                // path, which later becomes the icon's description.
                cachedIconResources.put(resourceName, new ImageIconWrapper(fullPathToResource, tryToLoadImage(fullPathToResource)));
            }
            // Both the hit path and the miss path end here, so the result is never null: a failed
            // load still stored a wrapper in the put above.
            return cachedIconResources.get(resourceName);
        }

        /**
         * Returns the decoded image or null. It asks the classpath first. Only when that finds
         * nothing, or reading it throws IOException, does it treat the same string as a file path.
         * A leading slash then makes the path absolute, so "/resources/images/icons/stop.png" is
         * read from under the file-system root.
         */
        private static BufferedImage tryToLoadImage(String fullPathToResource) {
            try {
                URL resourceUrl = ImageLoader.class.getResource(fullPathToResource);
                // A missing bundle resource falls through to the file lookup.
                if (resourceUrl != null) {
                    // ImageIO.read returns null when no installed reader recognizes the data. That
                    // null is returned at once, so a resource that exists but cannot be decoded is
                    // not retried as a file.
                    return ImageIO.read(resourceUrl);
                }
            } catch (IOException e1) {
                // After this warning, control falls through to the file attempt with the same path
                // instead of returning.
                Log.warning("Failed to load image as bundle resource", e1);
            }

            // Try loading as a file.
            try {
                // For a missing or unreadable file, ImageIO.read(File) throws IIOException, a
                // subclass of IOException, which the catch below logs. Data in an unrecognized
                // format yields null without an exception.
                return ImageIO.read(new File(fullPathToResource));
            } catch (IOException e1) {
                Log.warning("Failed to load image as file '" + fullPathToResource + "'.", e1);
            }

            // Reached when the resource was absent or threw and the file read then threw as well;
            // the caller wraps this null as an icon with no image.
            return null;
        }

        /**
         * An ImageIcon that remembers where its image was looked up. Its description is the full
         * path that asResource resolves, and toString shows only the trailing file name.
         */
        private static class ImageIconWrapper extends ImageIcon {


            /**
             * The part of the lookup path after its last slash, used only by toString.
             */
            private final String name;
            /**
             * The exact string handed to the loader, returned as the description.
             */
            private final String fullName;


            /**
             * Uses ImageIcon's no-argument constructor, so with a null image the icon holds no
             * image and only the two names are set.
             */
            ImageIconWrapper(String fullPathToResource, BufferedImage image) {
                if (image != null) {
                    setImage(image);
                }
                // lastIndexOf finds the final slash, and adding one skips past it. In
                // "/resources/images/icons/stop.png" the final slash is at index 23, so
                // substring(24) gives "stop.png". With no slash, lastIndexOf returns -1 and
                // substring(0) keeps the whole string.
                name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
                fullName = fullPathToResource;
            }

            /**
             * Returns the stored lookup path regardless of setDescription, so calling
             * setDescription on this icon changes neither what this method reports nor what
             * asResource resolves.
             */
            @Override
            public String getDescription() {
                return fullName;
            }


            @Override
            public String toString() {
                // For the path above this gives "ImageIcon 'stop.png'", the short name rather than
                // the full path.
                return "ImageIcon '" + name + "'";
            }
        }

    }
}
