/*
 * Home and safe-home change listener that tells one program node its text has changed. It holds
 * the node weakly, so the listener does not keep the node alive, and does nothing once the node is
 * gone.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.installation.HomeOrSafeHomeChangedListener;

import java.lang.ref.WeakReference;

class SafeHomeChangedListenerImpl implements HomeOrSafeHomeChangedListener {
   private final WeakReference<AbstractProgramNode> safeHomeNodeWeakReference;

   public SafeHomeChangedListenerImpl(AbstractProgramNode safeHomeNode) {
      this.safeHomeNodeWeakReference = new WeakReference(safeHomeNode);
   }

   public void homeOrSafeHomeChanged() {
      // The reference is read once into a local, so the node cannot be collected between the null
      // check and the call.
      AbstractProgramNode safeHomeNode = this.safeHomeNodeWeakReference.get();
      if(safeHomeNode != null) {
         safeHomeNode.textHasChanged();
      }

   }
}
