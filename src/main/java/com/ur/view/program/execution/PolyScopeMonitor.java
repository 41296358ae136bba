/*
 * Keeps the most recent program label information from robot messages. init registers a listener
 * with EventNotificationService that stores the label info of each PROGRAM_LABEL_THREADS message
 * and ignores other types; dispose unregisters it. The AtomicReference lets another thread read
 * the value, and getLatestProgramIndicatorLabel returns null until the first such message arrives.
 */
package com.ur.view.program.execution;

import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;

import java.util.concurrent.atomic.AtomicReference;

public class PolyScopeMonitor
{
   private final AtomicReference<LabelInfo> labelInfo= new AtomicReference<>();

   public void init()
   {
      EventNotificationService.register(this, RobotMessageListener.class, listener);
   }

   public void dispose()
   {
      EventNotificationService.unregister(listener);
   }

   private final RobotMessageListener listener = new RobotMessageListener()
   {
      @Override
      public void handleRobotMessage(RobotMessage msg)
      {
         if (msg.type == RobotMessageType.PROGRAM_LABEL_THREADS)
         {
            labelInfo.set(msg.getLabelinfo());
         }
      }
   };
   
   LabelInfo getLatestProgramIndicatorLabel() 
   {
      return labelInfo.get();
   }
}
