package com.ur.swing;

/** Decides which classes of contributed bundles the program may load; bound for the contribution loader. */
public interface BundleClassAuthorizer {
}
