/*
 * Combo box model of variables, sorted by name as each batch is added. Selection works by name and
 * inserts the given variable itself when no listed variable has that name.
 */
package gui.swing.renderers;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.view.variables.core.Variable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class VariableComboBoxModel extends DefaultComboBoxModel {
   public void addVariables(Collection<? extends Variable> elements) {
      // Copies into a new list so that sorting does not reorder the caller's collection.
      addVariables(new ArrayList<Variable>(elements));
   }

   public void addVariables(List<? extends Variable> elements) {
      // Sorts the given list in place, case-sensitively by String.compareTo, so "Z" comes before
      // "a". Only this call's batch is sorted, not elements already in the model.
      Collections.sort(elements, new Comparator<NamedEntity>() {
         @Override
         public int compare(NamedEntity o1, NamedEntity o2) {
            return o1.getName().compareTo(o2.getName());
         }
      });
      for (Variable each : elements) {
         addElement(each);
      }
   }

   public void selectVariable(Variable variable) {
      final String variableName = variable.getName();
         for (int i = 0; i < getSize(); i++) {
            Object eachElement = getElementAt(i);
            if (eachElement instanceof Variable) {
               Variable eachVariable = (Variable) eachElement;
               // Names are compared rather than instances, so a different object with an equal
               // name selects the listed variable.
               if (EqualsUtil.equals(variableName, eachVariable.getName())) {
                  setSelectedItem(eachVariable);
                  return;
               }
            }
         }
         // A variable that is not listed goes to the second position and is selected.
         insertElementAt(variable, 1);
         setSelectedItem(variable);
      }
}
