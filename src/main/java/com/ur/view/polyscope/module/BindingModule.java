/*
 * Contract for a module that adds its service bindings to an injection Builder.
 */
package com.ur.view.polyscope.module;

import com.ur.injection.Builder;

public interface BindingModule {
    /**
     * Binds the services of this module to the given builder and returns the resulting builder.
     */
    public Builder bindService(Builder builder);
}
