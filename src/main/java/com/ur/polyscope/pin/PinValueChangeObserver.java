/*
 * Told of changed input values (through EventNotificationService).
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.Map;

public interface PinValueChangeObserver {

    interface Digital {

        enum Value {
            LOW, HIGH;

            public static Value fromInt(int value) {
                // Any nonzero value counts as HIGH: 1, 2 and -1 all give HIGH, and only 0 gives
                // LOW.
                return value == 0 ? LOW : HIGH;
            }
        }

        /**
         * Maps each changed pin to its new level.
         */
        void digitalInputChanged(Map<Pin<?>, Value> changedValues);
    }
}
