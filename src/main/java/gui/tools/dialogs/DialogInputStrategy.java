/*
 * Runs an input task by handing it to the given task monitor's runAndWait.
 */
package gui.tools.dialogs;

import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.util.concurrent.Task;

import gui.tools.InputStrategy;

public class DialogInputStrategy implements InputStrategy {
    @Override
    public void runWithProgress(TaskMonitor taskMonitor, Task task){
        taskMonitor.runAndWait(task);
    }
}
