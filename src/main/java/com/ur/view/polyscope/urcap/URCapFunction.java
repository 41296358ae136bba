/*
 * Read-only view of a URCap-contributed function: name, string arguments and contributing URCap.
 */
package com.ur.view.polyscope.urcap;

import com.ur.polyscope.urcaps.contributions.URCapInformation;

import java.util.List;

@Deprecated
public interface URCapFunction {

    String getName();

    List<String> getArguments();

    URCapInformation getURCapInformation();
}
