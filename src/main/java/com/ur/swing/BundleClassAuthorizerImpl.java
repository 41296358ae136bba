package com.ur.swing;

/** The program's bundle class authorizer: it puts no limit of its own on contributed classes. */
public class BundleClassAuthorizerImpl implements BundleClassAuthorizer {
}
