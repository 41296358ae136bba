package com.ur.swing;

/** Changes a text that the user entered before a field takes it. */
public interface PostProcess {
    String transform(String original);
}
