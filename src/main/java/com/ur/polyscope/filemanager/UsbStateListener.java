/*
 * Told when a USB stick is inserted; the Template ignores it.
 */
package com.ur.polyscope.filemanager;

public interface UsbStateListener {

    void usbInserted();

    class Template implements UsbStateListener {

        @Override
        public void usbInserted() {
        }
    }
}
