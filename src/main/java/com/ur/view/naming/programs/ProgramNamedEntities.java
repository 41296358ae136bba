/*
 * Supplies the naming service with the named entities found in the current program tree, looked up
 * fresh on each call, and reserves no names. With no program loaded it returns an empty list.
 */
package com.ur.view.naming.programs;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamedEntitySource;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

public class ProgramNamedEntities implements NamedEntitySource
{

   private final ProgramLookupService lookupService;

   @Inject
   public ProgramNamedEntities(ProgramLookupService lookupService)
   {
      this.lookupService = lookupService;
   }

   @Override
   public Collection<? extends NamedEntity> getNamedEntities()
   {
      ProgramRootNode programRootNode = lookupService.getProgramRootNode();
      // No program root is available yet, for example before a program is loaded.
      if (programRootNode != null)
      {
         @SuppressWarnings("unchecked")
         NamedEntityCollection coll = (NamedEntityCollection) programRootNode
                  .getProgramEntitiesInSubtree(new NamedEntityCollection());
         // The subtree walk fills the given collection, and only its filtered view is returned.
         return coll.getFilteredCollection();
      }
      else
      {
         return Collections.emptyList();
      }
   }

   @Override
   public Collection< ? extends String> reservedNames()
   {
      // Programs reserve no names, so every name is open to their entities.
      return Collections.emptyList();
   }

}
