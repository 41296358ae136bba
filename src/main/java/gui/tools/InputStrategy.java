/*
 * Declares one way to run a task while reporting to a monitor.
 */
package gui.tools;

import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.util.concurrent.Task;

public interface InputStrategy {
	void runWithProgress(TaskMonitor monitor, Task task);
}
