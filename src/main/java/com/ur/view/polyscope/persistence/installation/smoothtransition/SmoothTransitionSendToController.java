/*
 * Turns a transition hardness into a controller script and runs it. set_smooth_transition formats
 * the single command from the enum's numeric id. setSmoothTransition wraps that command in a sec
 * block and passes it to runScript. SmoothTransitionSettings puts the bare command into the
 * program preamble.
 */
package com.ur.view.polyscope.persistence.installation.smoothtransition;

import com.ur.polyscope.controllerinterface.ControllerInterface;

import java.text.MessageFormat;

import javax.inject.Inject;

public class SmoothTransitionSendToController {

  private final ControllerInterface controllerInterface;
  private static final String SET_SMOOTH_TRANSITION = "set_safety_mode_transition_hardness({0})";
  private static final String SET_SMOOTH_TRANSITION_MF = "sec setSafetyModeTransitionHardness():\n {0}\nend\n";

  @Inject
  public SmoothTransitionSendToController(ControllerInterface controllerInterface) {
    this.controllerInterface = controllerInterface;
  }

  public void setSmoothTransition(SmoothTransitionSettings smoothTransitionSettings) {
    // For SOFT (id 1), the script is "sec setSafetyModeTransitionHardness():\n
    // set_safety_mode_transition_hardness(1)\nend\n".
    String script = MessageFormat.format(SET_SMOOTH_TRANSITION_MF,
            set_smooth_transition(smoothTransitionSettings.getTransitionHardness()));
    controllerInterface.runScript(script);
  }

  public static String set_smooth_transition(SmoothTransitionSettings.TransitionHardness transitionHardness){
    // The id is passed as an int, so MessageFormat writes it as a plain number: 0 for HARD and 1
    // for SOFT.
    return MessageFormat.format(SET_SMOOTH_TRANSITION, transitionHardness.getId());
  }
}
