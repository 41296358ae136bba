/*
 * Keeps the program reference registry inherited from ReferenceServiceImpl in step with the
 * program tree, and looks up references by name or by referenced entity through the strategy
 * registered for each reference class. The constructor registers an inner listener for program
 * lifecycle events and the service itself for tree change events. Before a new program the
 * registry is cleared. After the new program is set, or a load fails, every node in the tree is
 * walked depth-first and its reference entities are recorded as that node's owned references.
 * Inserted subtrees are registered the same way, and removed subtrees get empty owned sets when
 * the removed node asks for it.
 */
package gui.program.services;

import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.Program;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.reference.Reference;
import com.ur.reference.ReferenceHandlingStrategy;
import com.ur.reference.ReferenceOwner;
import com.ur.reference.ReferenceServiceImpl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.InstallationVariable;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.program.ProgramTreeChangeObserver;
import gui.program.services.geom.GeomFeatureReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Program
public class ProgramReferenceServiceImpl extends ReferenceServiceImpl
      implements ProgramReferenceService, ProgramTreeChangeObserver
{
   /**
    * Supplies the current program root; only the rebuild after a new program or a failed load
    * reads it.
    */
   private final ProgramLookupService programLookupService;

   @Inject
   public ProgramReferenceServiceImpl(ProgramLookupService programLookupService)
   {
      this.programLookupService = programLookupService;
      // Both registrations are made with this service as owner, so lifecycle and tree events reach
      // this instance from construction on.
      EventNotificationService.register(this, ProgramEventListener.class, new UpdateReferencesOnProgramEvent());
      EventNotificationService.register(this, ProgramTreeChangeObserver.class, this);
   }

   @Override
   public GeomFeatureReference getGeomFeatureReference(String featureName)
   {
      return getReference(GeomFeatureReference.class, featureName);
   }

   @Override
   public GeomFeatureReference getGeomFeatureReference(GeomFeature feature)
   {
      return getReferenceTo(GeomFeatureReference.class, feature);
   }

   @Override
   public GeomFeatureVariable getGeomFeatureVariable(String featureName)
   {
      return (GeomFeatureVariable) getReference(GeomFeatureVariable.class, featureName);
   }

   @Override
   public GeomFeatureVariable getGeomFeatureVariable(GeomFeature feature)
   {
      return (GeomFeatureVariable) getReferenceTo(GeomFeatureVariable.class, feature);
   }

   @Override
   public InstallationVariableReference getInstallationVariableReference(String installationVariableName)
   {
      return (InstallationVariableReference) getReference(InstallationVariableReference.class,
            installationVariableName);
   }

   @Override
   public InstallationVariableReference getInstallationVariableReference(InstallationVariable installationVariable)
   {
      return getReferenceTo(InstallationVariableReference.class, installationVariable);
   }
   
   @Override
   public PinReference getPinReference(String forName)
   {
	   return getReference(PinReference.class, forName);
   }

   @Override
   public PinReference getPinReference(Pin<?> pin)
   {
	   // Unlike the other entity lookups, this asks the PinReference strategy directly instead of
	   // going through getReferenceTo.
	   return getStrategy(PinReference.class).getReferenceTo(pin);
   }

   @Override
   public TCPReference getTCPReference(String tcpName) 
   {
      return getReference(TCPReference.class, tcpName);
   }
   
   @Override
   public TCPReference getTCPReference(TCP tcp) 
   {
	  return getReferenceTo(TCPReference.class, tcp);
   }

   /**
    * Hands a fresh list to the owner to fill and returns whatever getReferenceEntities returns.
    */
   protected Collection<Object> getReferences(ReferenceOwner owner)
   {
      Collection<Object> result = new ArrayList<>();
      return owner.getReferenceEntities(result);
   }

   /**
    * Makes the inherited getStrategy callable from outside, with the same result.
    */
   public <K, T, R extends Reference<K, T>> ReferenceHandlingStrategy<K, T, R> getStrategyFor(Class<R> referencedType)
   {
      return super.getStrategy(referencedType);
   }

   private class UpdateReferencesOnProgramEvent extends ProgramEventListener.Template
   {
      public void onPreNewProgram()
      {
         // Dropping every reference before the new tree arrives keeps entries from the old program
         // from surviving into the new one.
         clear();
      }


      public void onPostNewProgram()
      {
         setOwnedReferences();
      }


      public void onLoadProgramFailed()
      {
         // A failed load still rebuilds, so the registry again reflects whatever tree the lookup
         // service holds after the failure.
         setOwnedReferences();
      }


      private void setOwnedReferences() {
         AbstractProgramNode rootNode = programLookupService.getProgramRootNode();
         // With no root the registry is left as it is, which is empty after a preceding clear.
         if (rootNode == null) {
            return;
         }

         Enumeration<?> nodes = rootNode.depthFirstEnumeration();
         while (nodes.hasMoreElements()) {
            Object element = nodes.nextElement();
            if (element instanceof AbstractProgramNode) {
               AbstractProgramNode node = (AbstractProgramNode) element;
               Collection<Object> collection = new ArrayList<Object>();
               // The outer class is named because this inner class's own no-argument
               // setOwnedReferences would otherwise hide the two-argument method.
               ProgramReferenceServiceImpl.this.setOwnedReferences(node, node.getReferenceEntities(collection));
            }
         }
      }

      public void onPreNewInstallation()
      {
         allReferencesChanged();
      }

   }

   /**
    * Set/unset owned references when program nodes are inserted/removed.
    */
   @Override
   public void handleProgramTreeEvent(ProgramTreeEvent event)
   {
      switch (event.type)
      {
         case NODE_INSERTED:
            // Preorder covers the inserted node and all its descendants, so a subtree inserted in
            // one step registers every node in it.
            Enumeration<?> descendants = event.node.preorderEnumeration();
            while (descendants.hasMoreElements())
            {
               Object each = descendants.nextElement();
               if (each instanceof AbstractProgramNode)
               {
                  AbstractProgramNode node = (AbstractProgramNode) each;
                  Collection<Object> collection = new ArrayList<>();
                  setOwnedReferences(node, node.getReferenceEntities(collection));
               }
            }
            break;
         case NODE_REMOVED:
            // When the removed node does not ask for unregistration, its whole subtree keeps its
            // owned references.
            if (!event.node.isUnregisterProgramReferencesOnDelete())
            {
               break;
            }

            descendants = event.node.preorderEnumeration();
            while (descendants.hasMoreElements())
            {
               Object each = descendants.nextElement();
               if (each instanceof AbstractProgramNode)
               {
                  AbstractProgramNode node = (AbstractProgramNode) each;
                  // An empty list replaces each node's owned references, so the entities stop
                  // counting as owned by that node.
                  setOwnedReferences(node, Collections.emptyList());
               }
            }
            break;
         default:
            // ignore
            break;
      }
   }
}
