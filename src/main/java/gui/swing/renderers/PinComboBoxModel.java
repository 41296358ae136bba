/*
 * Combo box model of pins that selects a pin from a stored reference. When no listed pin matches,
 * it shows the reference itself instead.
 */
package gui.swing.renderers;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;

import javax.swing.DefaultComboBoxModel;

public class PinComboBoxModel extends DefaultComboBoxModel {
   public void addAllElements(Iterable<? extends Pin<?>> elements) {
      for (Pin<?> each : elements) {
         addElement(each);
      }
   }

   public void addAllElements(Pin<?>[] elements) {
      for (Pin<?> each : elements) {
         addElement(each);
      }
   }

   /**
    * The reference key is compared with both the pin's default name and its current name, so a key
    * equal to either one selects that pin.
    */
   public void selectPinReference(PinReference pinReference) {
      final String pinName = pinReference.getKey();
         for (int i = 0; i < getSize(); i++) {
            Object eachElement = getElementAt(i);
            if (eachElement instanceof Pin<?>) {
               Pin<?> eachPin = (Pin<?>) eachElement;
               if (EqualsUtil.equalsOneOf(pinName, new String[]{eachPin.getDefaultName(), eachPin.getName()})) {
                  setSelectedItem(eachPin);
                  return;
               }
            }
         }
         // With no match, the unresolved reference is inserted at the second position and
         // selected.
         insertElementAt(pinReference, 1);
         setSelectedItem(pinReference);
      }
}
