package com.ur.swing;

/** Gives the argument an action works on when it is performed. */
public interface ArgumentProvider {
    Object argument();
}
