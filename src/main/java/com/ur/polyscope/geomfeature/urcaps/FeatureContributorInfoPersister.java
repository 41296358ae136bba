/*
 * Writes and reads who contributed a feature (a URCap), as a ContributorInfo node of the feature in
 * installation files.
 */
package com.ur.polyscope.geomfeature.urcaps;

import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

/**
 * write and read use the same node and attribute names, so a ContributorInfo written here is read
 * back with the same id, ownerId and ownerDisplayName; renaming a constant leaves files written
 * before unreadable for that attribute.
 */
public class FeatureContributorInfoPersister {
    private static final String NODE = "ContributorInfo";
    private static final String ID = "id";
    private static final String OWNER_ID = "ownerId";
    private static final String OWNER_DISPLAY_NAME = "ownerDisplayName";

    /**
     * Adds one child node with three attributes to the node the writer stands in; startNode and
     * endNode are paired so the writer is back in the feature's node afterwards.
     */
    public void write(PersistWriter writer, ContributorInfo contributorInfo) {
        writer.startNode(NODE);
        writer.addAttribute(ID, contributorInfo.getId());
        writer.addAttribute(OWNER_ID, contributorInfo.getOwnerId());
        writer.addAttribute(OWNER_DISPLAY_NAME, contributorInfo.getOwnerDisplayName());
        writer.endNode();
    }

    /**
     * Reads the ContributorInfo node the reader stands on.
     */
    public ContributorInfo read(PersistReader reader) {
        // Neither checks the node's name nor moves the reader, so the caller must place it on the
        // ContributorInfo node first and move on after.
        return new StoredContributorInfo(reader.getStringAttribute(ID), reader.getStringAttribute(OWNER_ID),
                reader.getStringAttribute(OWNER_DISPLAY_NAME));
    }

    /**
     * Returns the read values unchanged; equals is not overridden, so two instances read from the
     * same data compare by identity.
     */
    private static final class StoredContributorInfo implements ContributorInfo {
        private final String id;
        private final String ownerId;
        private final String ownerDisplayName;

        StoredContributorInfo(String id, String ownerId, String ownerDisplayName) {
            this.id = id;
            this.ownerId = ownerId;
            this.ownerDisplayName = ownerDisplayName;
        }

        public String getId() {
            return id;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getOwnerDisplayName() {
            return ownerDisplayName;
        }

    }
}
