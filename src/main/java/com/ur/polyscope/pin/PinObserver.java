/*
 * Told when pins come and go, are renamed or change type (through EventNotificationService).
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.Pin;

public interface PinObserver {

    void added(Pin<?> pin);

    void removed(Pin<?> pin);

    void nameChanged(Pin<?> pin, String oldName, String newName);

    void typeChanged(Pin<?> pin);
}
