/*
 * Powers the robot off with the "power off" script, but only when the latest robot state shows it
 * running, or idle with its joints in brake release. Before powering off, a non-null caller class
 * is reported to veto listeners as vetoing robot-mode change messages.
 */
package gui.polyscope.setup;

import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Inject;

public class StopRobotIfBrakeReleased
{
    private ControllerInterface controllerInterface;

    @Inject
    public StopRobotIfBrakeReleased(ControllerInterface controllerInterface)
    {
        this.controllerInterface = controllerInterface;
    }

    public void requestStopWithVeto(Class<?> vetoProvider)
    {
        RobotState rs = RobotState.getLatestRobotState();
        // && binds tighter than ||, so this reads as (IDLE and brake release) or RUNNING. In every
        // other mode nothing happens, not even the veto.
        if (rs.robotMode == RobotMode.IDLE && RobotModes.isInBreakRelease(rs.jointMode) || rs.robotMode == RobotMode.RUNNING)
        {
            if (vetoProvider != null)
            {
                EventNotificationService.notify(VetoListener.class, t -> t.veto(vetoProvider, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));
            }
            controllerInterface.runScript("power off");
        }
    }
}
