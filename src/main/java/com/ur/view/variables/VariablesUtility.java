/*
 * Collects candidate variable names from the current program tree by walking it breadth-first.
 * Waypoint nodes contribute script-converted names built from the waypoint name plus four
 * suffixes. Script nodes contribute each identifier that follows the word global in their text.
 * Both methods return an empty set when no program is loaded, and duplicate names collapse in the
 * set.
 */
package com.ur.view.variables;

import com.ur.polyscope.scriptconverter.ScriptConverter;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;
import gui.program.ScriptNode;
import gui.program.position.WaypointNode;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides utility functions to obtain lists of 
 * which variable names may be legal for a program.
 */
public class VariablesUtility {

  private VariablesUtility() {
  }

  public static Set<String> getPossibleWaypointNames(ProgramLookupService programLookupService) {
    ProgramRootNode program = programLookupService.getProgramRootNode();
    Set<String> waypoints = new HashSet<String>();
    if (program != null) {
      Enumeration enumeration = program.breadthFirstEnumeration();
      while (enumeration.hasMoreElements()) {
        Object element = enumeration.nextElement();
        if (element instanceof WaypointNode) {
          // A waypoint named Home adds the converted forms of Home_p, Home_q, Home_from_p and
          // Home_to_p.
          String baseName =   ((WaypointNode) element).getName();
          // Pose variable
          waypoints.add(getScriptName(baseName + "_p"));
          // Joint variable
          waypoints.add(getScriptName(baseName + "_q"));
          waypoints.add(getScriptName(baseName + "_from_p"));
          waypoints.add(getScriptName(baseName + "_to_p"));
        } 
      }
      return waypoints;
    }
    
    return waypoints;
  }
  
  public static Set<String> getPossibleScriptVariableNames(ProgramLookupService programLookupService) {
    ProgramRootNode program = programLookupService.getProgramRootNode();
    Set<String> scriptVariables = new HashSet<String>();
    if (program == null) return scriptVariables;
    
    Enumeration enumeration = program.breadthFirstEnumeration();
    while (enumeration.hasMoreElements()) {
      Object element = enumeration.nextElement();
      if (element instanceof ScriptNode) {
        // Matches global, then one or more non-word characters, then captures the identifier. For
        // example, "global counter = 0" yields counter. The pattern is compiled again for each
        // script node.
        Pattern pattern = Pattern.compile("global\\W+(\\w+)");
        Matcher matcher;
        // Line-type script nodes are matched against their toString text. All other types are
        // matched against their loaded file contents.
        if (((ScriptNode)element).getType().equals(ScriptNode.Type.LINE_TYPE)) {
          matcher = pattern.matcher(element.toString());
        }
        else {
          matcher = pattern.matcher(((ScriptNode)element).getLoadedFileContents());
        }
        while(matcher.find()) {
          scriptVariables.add(matcher.group(1));
        }
      }
    }
    return scriptVariables;
  }
  
  private static String getScriptName(String name) {
    // Uses the same conversion, with flag false, that ProgramVariable.getScriptName applies.
    return ScriptConverter.toScriptCode(name, false);
  }
}
