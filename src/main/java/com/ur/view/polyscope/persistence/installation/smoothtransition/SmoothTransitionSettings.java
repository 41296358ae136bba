/*
 * Installation component that holds one choice, the transition hardness, and adds it to the
 * program preamble. A newly constructed object starts at SOFT, while defaultForOldInstallations
 * and the persistence reader fall back to HARD. generatePreambleScript appends the same
 * set_safety_mode_transition_hardness command that the panel sends straight to the controller.
 */
package com.ur.view.polyscope.persistence.installation.smoothtransition;

import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;

public class SmoothTransitionSettings implements InstallationComponent, PreambleScript {

  public static enum TransitionHardness {

    /**
     * These ids are the numbers written into the script command, so changing them changes what the
     * controller receives.
     */
    HARD(0), SOFT(1);
    private int id;

    TransitionHardness(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }
  }

  public static final TransitionHardness DEFAULT_HARDNESS_FOR_OLD_INSTALLATION = TransitionHardness.HARD;
  static final TransitionHardness DEFAULT_HARDNESS = TransitionHardness.SOFT;

  public static SmoothTransitionSettings defaultForOldInstallations() {
    SmoothTransitionSettings smoothTransitionSettings = new SmoothTransitionSettings();
    smoothTransitionSettings.setTransitionHardness(DEFAULT_HARDNESS_FOR_OLD_INSTALLATION);
    return smoothTransitionSettings;
  }

  /**
   * Every new instance starts at SOFT, including the ones the provider hands to unmarshal before
   * the saved value replaces it.
   */
  private TransitionHardness transitionHardness = DEFAULT_HARDNESS;

  public TransitionHardness getTransitionHardness() {
    return transitionHardness;
  }

  public void setTransitionHardness(TransitionHardness transitionHardness) {
    this.transitionHardness = transitionHardness;
  }

  public Class<?> getType() {
    return SmoothTransitionSettings.class;
  }

  @Override
  public boolean canGenerateScriptCode() {
    // Always true, so every generated preamble contains the hardness line.
    return true;
  }

  @Override
  public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
    writer.appendLine(SmoothTransitionSendToController.set_smooth_transition(transitionHardness));
  }
}
