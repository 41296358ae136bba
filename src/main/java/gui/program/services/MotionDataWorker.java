/*
 * Rebuilds the motion state of a program tree in a fixed order. First the execution flow graph of
 * every program node is cleared, then every graph is set again, then MotionData recomputes motions
 * and blends, and finally blend change listeners are notified. Because all graphs are cleared
 * before any is set, no node rebuilds its graph while another still holds the old one. The event
 * fires only after MotionData holds the new data.
 */
package gui.program.services;

import com.ur.lang.Defense;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.util.CollectionUtils;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import gui.polyscope.BlendChangeListener;
import gui.program.ProgramRootNode;

import java.util.List;

import javax.inject.Inject;

public class MotionDataWorker {
  private final EventManager eventManager;
  private final MotionData motionData;

  @Inject
  MotionDataWorker(EventManager eventManager,
                   MotionData motionData) {
    this.eventManager = eventManager;
    this.motionData = motionData;

  }

  public void work(ProgramRootNode toUpdate) {
    // A null program fails here, before any node is touched.
    Defense.notNull(toUpdate);

    clearExecutionFlowGraph(toUpdate);
    setExecutionFlowGraph(toUpdate);
    updateMotions(toUpdate);
    updateBlends();
  }

  @SuppressWarnings("unchecked")
  private void setExecutionFlowGraph(ProgramRootNode programRootNode) {
    for (AbstractProgramNode each : getPreorderedProgramNodes(programRootNode))
      each.setExecutionFlowGraph();
  }

  @SuppressWarnings("unchecked")
  private void clearExecutionFlowGraph(ProgramRootNode programRootNode) {
    for (AbstractProgramNode each : getPreorderedProgramNodes(programRootNode))
      each.clearExecutionFlowGraph();
  }

  private void updateBlends() {
    eventManager.fireEvent(BlendChangeListener.class, new NotificationStrategy<BlendChangeListener>() {
      @Override
      public void notify(BlendChangeListener blendChangeListener) {
        blendChangeListener.updateBlends();
      }
    });
  }
  
  private void updateMotions(ProgramRootNode programRootNode) {
    motionData.updateMotion(programRootNode);
  }

  /**
   * Keeps only the AbstractProgramNode entries of a preorder walk over the tree.
   */
  private List<AbstractProgramNode> getPreorderedProgramNodes(ProgramRootNode programRootNode) {
    return CollectionUtils.filter(programRootNode.preorderEnumeration(), AbstractProgramNode.class);
  }
}
