/*
 * Implements TCPContributorInfoPersister by writing nothing and reading back null for every
 * reader. LookupServiceFacade binds it only when no other persister is bound.
 */
package gui.installation.services;

import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.tcp.TCPContributorInfoPersister;

class DummyTCPContributorInfoPersister implements TCPContributorInfoPersister {
  public void write(PersistWriter persistWriter, ContributorInfo contributorInfo) {
  }

  public ContributorInfo read(PersistReader persistReader) {
    return null;
  }
}
