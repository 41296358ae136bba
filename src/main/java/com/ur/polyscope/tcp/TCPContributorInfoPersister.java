/*
 * Writes and reads who contributed a TCP (a URCap) in installation files.
 */
package com.ur.polyscope.tcp;

import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

public interface TCPContributorInfoPersister {

    void write(PersistWriter persistWriter, ContributorInfo contributorInfo);

    ContributorInfo read(PersistReader persistReader);
}
