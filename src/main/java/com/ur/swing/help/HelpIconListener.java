package com.ur.swing.help;

/** Registered with the help loader to hear of clicks on help icons. */
public interface HelpIconListener {
}
