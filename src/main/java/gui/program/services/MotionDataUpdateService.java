/*
 * Runs motion data rebuilds on a single background daemon thread, fed by installation changes and
 * by new programs. Requests go into a queue that holds at most one program; the thread blocks
 * while the queue is empty, takes the program and passes it to the worker. A flag set around
 * program loading suppresses requests while a program is being loaded. The post-load event clears
 * that flag and requests a rebuild.
 */
package gui.program.services;

import com.ur.lang.Defense;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.view.hmc.HMC;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MotionDataUpdateService {
  /**
   * With capacity one, offer drops a request while another is still waiting, so a burst of
   * requests collapses to the one pending plus whatever arrives after the worker takes it.
   */
  private final BlockingQueue<ProgramRootNode> inboxSlotOfOne = new LinkedBlockingQueue<ProgramRootNode>(1);
  private final AtomicBoolean canUpdateMotionData = new AtomicBoolean(true);

  @Inject
  public MotionDataUpdateService(final EventManager eventManager,
                                 final ProgramLoadingContext programLoadingContext,
                                 final ProgramLookupService programLookupService,
                                 final MotionDataWorker motionDataWorker) {
    eventManager.addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template() {
      @Override
      public void installationModified() {
        HMC.clearHMC();
        ProgramRootNode program = programLookupService.getProgramRootNode();
        if(program!=null){
          requestUpdate(program);
          HMC.clearHMC();
        requestUpdate(program);
        }
      }
    });


    eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
    	public void onPreNewProgram() {
        // Updates are blocked only when the new program comes from loading; otherwise they stay
        // allowed.
        if (programLoadingContext.isLoading()) {
          canUpdateMotionData.set(false);
        } else {
          canUpdateMotionData.set(true);
        }
      };
      public void onPostPostNewProgram(com.ur.polyscope.program.ProgramRootNode programRootNode) {
        canUpdateMotionData.set(true);
        requestUpdate((ProgramRootNode) programRootNode);
      };
    });

    Thread thread = new Thread(new Runnable() {
		
		@Override
		public void run() {
			while (true) {

			      try {
			        ProgramRootNode toUpdate = inboxSlotOfOne.take(); // Block
			        motionDataWorker.work(toUpdate);
			      } catch (Exception e) {
			        Log.error("MotionDataUpdateService work!", e);
			      }

			    }
			
		}
	});
    thread.setPriority(Thread.MIN_PRIORITY);
    thread.setDaemon(true);
    thread.setName("MotionDataUpdate - Service");
    thread.start();
  }

  public void requestUpdate(ProgramRootNode programRootNodeToUpdate) {
    Defense.notNull(programRootNodeToUpdate);

    if (canUpdateMotionData.get()) {
      inboxSlotOfOne.offer(programRootNodeToUpdate);
    }
  }
}
