package com.ur.swing;

/** A registration that is already closed: removing it does nothing. */
public class BindingRegistrationWasClosed implements BindingRegistration {

    public static final BindingRegistration NULL_REGISTRATION_WAS_CLOSED = new BindingRegistrationWasClosed();

    @Override
    public void removeRegistration() {
    }
}
