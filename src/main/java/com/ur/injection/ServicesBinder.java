/*
 * A part of the program that declares its services to the injection framework (bind) and starts
 * them once every part is bound (load).
 */
package com.ur.injection;

public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
