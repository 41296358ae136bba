/*
 * Checks a pulse-time text entry. isValid accepts a number of at least 0.002, with a comma or a
 * dot as the decimal separator. getErrorMessage picks a localized not-a-number or minimum-value
 * message.
 */
package com.ur.view.io.externalapi;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;

import org.apache.commons.lang3.math.NumberUtils;

public class MinimumPulseTimeValidator implements ValidationStrategy {

   private TextResource textResource;
   private static final double MINIMUM_PULSE_TIME = 0.002;

   @Inject
   public MinimumPulseTimeValidator(TextResource textResource) {
      this.textResource = textResource;
   }

   @Override
   public boolean isValid(String str)
   {
      // Commas become dots before parsing, so "0,5" passes as 0.5 and "0,001" fails as 0.001.
      str = str.replace(',', '.');
      boolean valid = true;
      // Text that NumberUtils does not accept as a number, including an empty string, is invalid
      // without parsing.
      if (NumberUtils.isNumber(str)) {
         double currentValue = Double.parseDouble(str);
         if (currentValue < MINIMUM_PULSE_TIME) {
            valid = false;
         }
      }
      else {
         valid = false;
      }
      return valid;
   }

   @Override
   public String getErrorMessage(String str) {
      // Blank text or a lone "." gets an empty message. Text that parses gets the minimum message.
      // Anything else gets the not-a-number message.
      if (!StringUtils.isNullOrOnlyWhitespace(str) && !str.equals(".")) {
         try {
            Double.parseDouble(str.replace(',', '.'));
         }
         catch (Exception e) {
            return textResource.notANumber();
         }
         return textResource.MinimumPulseValue(String.valueOf(MINIMUM_PULSE_TIME));
      }
      else {
         return "";
      }
   }

   public String getErrorMessageEnglish(String str) {
      return "Minimum value is 0.002 s";
   }
}
