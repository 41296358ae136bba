/*
 * Renders pins and pin references by display name, shows no icons, and flags every pin reference
 * as an error.
 */
package gui.swing.renderers;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.RenderingStrategy;

import javax.swing.Icon;

public class PinRenderingStrategy implements RenderingStrategy {
   @Override
   public String getText(Object value) {
      if (value instanceof PinReference) {
         PinReference pinReference = (PinReference) value;
         Pin<?> pin = pinReference.dereference();
         if (pin != null) {
            return pin.getDisplayName();
         }
         // A reference that no longer resolves shows its raw key.
         return pinReference.getKey();
      } else if (value instanceof Pin<?>) {
         Pin<?> pin = (Pin<?>) value;
         return pin.getDisplayName();
      } else if (value != null) {
         return value.toString();
      } 
      return "";
   }

   @Override
   public Icon getIcon(Object value) {
      return null;
   }

   @Override
   public boolean hasError(Object value) {
      // Only PinReference values are flagged, and the pin combo model inserts one only when no
      // listed pin matched.
      return value instanceof PinReference;
   }
}
