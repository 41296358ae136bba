/*
 * Decides which runtime variables the variables view hides. When the program goes from stopped to
 * playing, it walks the program tree breadth first and caches two name lists: the script names
 * derived from each waypoint, and the is-counting variable of each timer. filterVariables then
 * combines these cached lists with a fixed hidden prefix to build a filtered view of the given
 * map. Because the lists are rebuilt only on that transition, program edits made while it runs
 * show up only after the next start from stop.
 */
package com.ur.view.variables;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.util.event.EventNotificationService;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;
import gui.program.TimerNode;
import gui.program.TimerScriptGeneration;
import gui.program.position.WaypointNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.inject.Inject;

public class VariableDisplayStrategyImpl implements VariableDisplayStrategy {

    /**
     * Names starting with this prefix are always hidden, whatever showWaypoints says.
     */
    private static final String HIDDEN_GLOBALS_PREFIX = "_hidden_";
    protected ProgramLookupService programLookupService;
    private final List<String> waypointNames = new ArrayList<>();
    private final List<String> timerVariableNamesForFiltering = new ArrayList<>();

    @Inject
    public VariableDisplayStrategyImpl(ProgramLookupService programLookupService) {
        this.programLookupService = programLookupService;
        // The cached lists are filled only here, so before the first stopped-to-playing transition
        // both are empty and only prefixed names are filtered out.
        EventNotificationService.register(this, ProgramStateListener.class, (ProgramStateListener) (oldState, newState) -> {
            // we want to populate the variable filters at the start of the run, whether the program
            // was running from scratch or playing from stop
            if (oldState == ProgramState.STOPPED && newState == ProgramState.PLAYING) {
                // Clearing before adding keeps names from earlier runs from piling up.
                waypointNames.clear();
                waypointNames.addAll(getWaypointNamesForFiltering());
                timerVariableNamesForFiltering.clear();
                timerVariableNamesForFiltering.addAll(getTimerVariableNamesForFiltering());
            }
        });
    }

    @Override
    public Map<String, String> filterVariables(Map<String, String> variables, boolean showWaypoints) {
        Set<String> filteredNames = new HashSet<>();
        if (!showWaypoints) {
            filteredNames.addAll(waypointNames);
        }
        filteredNames.addAll(timerVariableNamesForFiltering);

        // Despite its name, hasName holds for entries whose key is not in the filtered set, and
        // isSystemGeneratedVar holds for keys without the hidden prefix, so an entry is kept only
        // when both hold.
        Predicate<Map.Entry<String, String>> hasName = entry -> !filteredNames.contains(entry.getKey());
        Predicate<Map.Entry<String, String>> isSystemGeneratedVar = entry -> !entry.getKey().startsWith(HIDDEN_GLOBALS_PREFIX);

        // Guava returns a live filtered view of the map rather than a copy, so later changes to
        // the argument map show through it.
        return Maps.filterEntries(variables, hasName.and(isSystemGeneratedVar)::test);
    }

    protected List<String> getWaypointNamesForFiltering() {
        ProgramRootNode program = programLookupService.getProgramRootNode();
        List<String> programWaypointNames = new ArrayList<>();

        if (program != null) {
            for (Enumeration<?> e = program.breadthFirstEnumeration(); e.hasMoreElements(); ) {
                Object element = e.nextElement();
                if (element instanceof WaypointNode) {
                    String baseName = ((WaypointNode) element).getName();
                    // Each waypoint yields four names: a waypoint named Home gives the script
                    // forms of Home_p, Home_q, Home_from_p and Home_to_p.
                    programWaypointNames.add(getScriptName(baseName + "_p"));
                    programWaypointNames.add(getScriptName(baseName + "_q"));
                    programWaypointNames.add(getScriptName(baseName + "_from_p"));
                    programWaypointNames.add(getScriptName(baseName + "_to_p"));
                }
            }
            return programWaypointNames;
        } else {
            return programWaypointNames;
        }
    }

    private List<String> getTimerVariableNamesForFiltering() {
        List<String> result = Lists.newArrayList();

        ProgramRootNode programRootNode = programLookupService.getProgramRootNode();

        if (programRootNode != null) {
            Enumeration<?> nodes = programRootNode.breadthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                Object node = nodes.nextElement();
                if (node instanceof TimerNode) {
                    String name = ((TimerNode) node).getVariableName();
                    // Only the derived is-counting name is hidden, not the timer variable itself.
                    result.add(TimerScriptGeneration.getTimerIsCountingVariableName(name));
                }
            }
            return result;
        } else {
            return result;
        }
    }

    private String getScriptName(String base) {
        return ScriptConverter.toScriptCode(base, false);
    }

    @Override
    public List<String> getWaypointNames() {
        // Returns the cached list itself, so callers see its contents replaced at the next program
        // start.
        return waypointNames;
    }
}
