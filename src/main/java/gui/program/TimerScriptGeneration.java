/*
 * Writes the script preamble that makes timers count. Each timer name given to the constructor
 * gets a global counting flag that starts as False. One background thread then adds the step time
 * to each timer whose flag is set, on every pass of an endless loop. TimerNode commands switch
 * those flags and reset the values while the program runs. The flags are declared before the
 * thread is defined and started, because the thread reads them.
 */
package gui.program;

import com.google.common.collect.Sets;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TimerScriptGeneration {

    private final static String TIMER_IS_COUNTING_POSTFIX = "_is_counting";
    private final static String TIME_STEP_FUNCTION = "get_steptime()";
    public final static String TIMER_THREAD_NAME = "Timer_Thread";

    /**
     * One entry per distinct timer name passed to the constructor.
     */
    private Set<Timer> timers = Sets.newHashSet();

    public TimerScriptGeneration(Set<String> timerVariables) {
        for (String timerVariable : timerVariables) {
            timers.add(new Timer(timerVariable));
        }   
    }

    public void generatePreambleScript(final ScriptWriter scriptWriter) {
        // With no timers, no globals or thread are written at all.
        if (!timers.isEmpty()) {
            generateTimerVariables(scriptWriter);
            generateTimerThread(scriptWriter);
        }

    }

    private void generateTimerVariables(final ScriptWriter scriptWriter) {
        for (Timer timer : timers) {
            scriptWriter.globalVariable(timer.isCountingVariable, "False");
        }
    }

    private void generateTimerThread(final ScriptWriter scriptWriter) {
        scriptWriter.defineThread(TIMER_THREAD_NAME);
        // Inside the loop, each counting timer gets its own if block, for example t = t +
        // get_steptime(). The sync at the end of the loop holds each pass to one step. The three
        // end calls close, in order, the last if block, the while loop and the thread definition.
        scriptWriter.whileTrue();
        for (Timer timer : timers) {
            scriptWriter.ifCondition(timer.isCountingVariable);
            scriptWriter.assign(timer.baseName, timer.baseName + " + " + TIME_STEP_FUNCTION);
            scriptWriter.end();
        }
        scriptWriter.sync();
        scriptWriter.end();
        scriptWriter.end();

        // Starts the thread right after it is defined, so timers can count from the start of the
        // program.
        scriptWriter.appendLine("run " + TIMER_THREAD_NAME + "()");
    }


    private static class Timer {

        private String baseName;
        private String isCountingVariable;

        public Timer(String baseName) {
            // The base name is converted to script form, while the counting flag is derived from
            // the raw name.
            this.baseName = ScriptConverter.toScriptCode(baseName, false);
            this.isCountingVariable = getTimerIsCountingVariableName(baseName);
        }

        @Override
        public int hashCode() {
            return this.baseName.hashCode();
        }

    }

    private static final Map<String, String> TIMER_VARIABLE_CACHE = new HashMap<String, String>();

    /**
     * Keyed by the name as passed in. The first call for a name converts name plus "_is_counting"
     * to script form and stores it, and later calls return the stored string.
     */
    public static String getTimerIsCountingVariableName(String timerName) {
        if (!TIMER_VARIABLE_CACHE.containsKey(timerName)) {
            String result = ScriptConverter.toScriptCode(timerName + TIMER_IS_COUNTING_POSTFIX, false);
            TIMER_VARIABLE_CACHE.put(timerName, result);
            return result;
        } 
        
        return TIMER_VARIABLE_CACHE.get(timerName);
    }
}
