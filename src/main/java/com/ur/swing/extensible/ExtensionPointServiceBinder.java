/*
 * Registers a class annotated with @ExtensionPoint, so that ContributeExtensionPoints hands it the
 * contributions bound for it. The registration is itself bound as a contribution, one per builder.
 */
package com.ur.swing.extensible;

import com.ur.injection.Binder;

public final class ExtensionPointServiceBinder {

    private final Class<?> extensionPointClass;

    private ExtensionPointServiceBinder(Class<?> extensionPointClass) {
        this.extensionPointClass = extensionPointClass;
    }

    public static void registerExtensionPoints(Binder binder, Class<?> extensionPointClass) {
        binder.bindToExtensionPoint(ExtensionPointServiceBinder.class, new ExtensionPointServiceBinder(extensionPointClass));
    }

    Class<?> getExtensionPointClass() {
        return extensionPointClass;
    }
}
