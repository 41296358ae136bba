/*
 * Keeps, for each program thread name, the id of the last label the robot reported, and keeps
 * which program node the view is tracking. Label messages fill the map through
 * updateLastSeenNodeOnThreadMap, and getLastExecutingIdOnThread reads it back. The map is cleared
 * when play is being prepared and before a new program loads, so ids from an earlier run never
 * appear current. The tracked node is reset to null for a new program and falls back lazily to the
 * main program.
 */
package com.ur.view.program;

import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.program.execution.ProgramTrackingInfoChangedListener;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.program.ProgramTreeChangeObserver;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramTrackingInformation implements ProgramTreeChangeObserver {


   private ProgramLookupService programLookupService;
   private AbstractProgramNode trackedThread;
   /**
    * Maps a thread name to its last seen node id. A later message for the same thread overwrites
    * the earlier one.
    */
   private Map<String, Integer> lastSeenNodeOnThreadMap = new HashMap<>();

   @Inject
   public ProgramTrackingInformation(ProgramLookupService programLookupService) {
      this.programLookupService = programLookupService;

      EventNotificationService.register(this, ProgramTreeChangeObserver.class, this);
      EventNotificationService.register(this, PlayProgramListener.class, new PlayProgramListener() {
         @Override
         public void preparingPlay(ProgramRootNode program) {
            lastSeenNodeOnThreadMap.clear();
         }

         @Override
         public void playing(ProgramRootNode program, ScriptWriter scriptWriter) {

         }
      });
      EventNotificationService.register(this, ProgramEventListener.class, new ProgramEventListener.Template() {
         @Override
         public void onPreNewProgram() {
            // Cleared rather than set to the main program; getTrackedThread resolves it on its
            // next call, after the new program exists.
            trackedThread = null;
            lastSeenNodeOnThreadMap.clear();
         }
      });
   }

   @Override
   public void handleProgramTreeEvent(ProgramTreeEvent event) {
      if (event.type == Type.NODE_REMOVED) {
         // Calling getTrackedThread here can itself fill trackedThread. If the removed node was
         // tracked, tracking moves to the main program without notifying listeners, unlike
         // setTrackedThread.
         if (event.node.equals(getTrackedThread())) {
            trackedThread = getMainProgram();
         }
      }
   }

   /**
    * Messages are applied in list order, so when one batch holds two entries for the same thread,
    * the last one wins.
    */
   public void updateLastSeenNodeOnThreadMap(LabelInfo labelInfo) {
      for (LabelInfo.LabelMessage message : labelInfo.labelList) {
         lastSeenNodeOnThreadMap.put(message.threadName, message.id);
      }
   }

   /**
    * Returns -1 when no id is known. For the main program's thread, whose name matches the main
    * program's toString, a missing entry falls back to the one stored under the empty thread name.
    * Example: map {"" -> 7} gives 7 for the main thread and -1 for any other name.
    */
   public int getLastExecutingIdOnThread(String threadName) {
      Integer id = lastSeenNodeOnThreadMap.get(threadName);
      if (id == null) {
         ProgramRootNode programRoot = programLookupService.getProgramRootNode();
         if (programRoot != null && threadName.equals(programRoot.getMainProgram().toString())) {
            id = lastSeenNodeOnThreadMap.get("");
         }
      }
      return id != null ? id.intValue() : -1;
   }

   /**
    * Defaults lazily to the main program. With no program root loaded it returns null and tries
    * again on the next call.
    */
   public AbstractProgramNode getTrackedThread() {

      if (trackedThread == null) {
         trackedThread = getMainProgram();
      }
      return trackedThread;
   }

   public void setTrackedThread(final AbstractProgramNode trackedThread) {
      this.trackedThread = trackedThread;
      notifyTrackedThreadChanged(trackedThread);
   }

   /**
    * Listeners receive the node passed in at call time, not a later value of the field.
    */
   private void notifyTrackedThreadChanged(final AbstractProgramNode trackedThread) {
      EventNotificationService.notify(ProgramTrackingInfoChangedListener.class, new NotificationStrategy<ProgramTrackingInfoChangedListener>() {
         @Override
         public void notify(ProgramTrackingInfoChangedListener programTrackingInfoChangedListener) {
            programTrackingInfoChangedListener.trackedThreadChanged(trackedThread);
         }
      });
   }

   public void setTrackingOnMainThread() {
      trackedThread = getMainProgram();
      notifyTrackedThreadChanged(trackedThread);
   }

   private MainProgram getMainProgram() {
      ProgramRootNode programRootNode = programLookupService.getProgramRootNode();
      return programRootNode != null ? programRootNode.getMainProgram() : null;
   }
}
