package com.ur.swing;

/** A message or binding shown on a component; removing it takes it away again. */
public interface BindingRegistration {
    void removeRegistration();
}
