/*
 * Predicate that passes an entity only the first time its name is seen, keeping one entity per
 * name.
 */
package com.ur.view.naming;

import com.ur.lang.naming.NamedEntity;
import com.ur.util.Predicate;

import java.util.HashSet;

public class UniqueByName<T extends NamedEntity> implements Predicate<T>
{

   private HashSet<String> names;

   public UniqueByName()
   {
      names = new HashSet<String>();
   }

   @Override
   public boolean test(T t)
   {
      // Names build up across calls, so each filtering pass needs a new instance.
      return names.add(t.getName());
   }

}
