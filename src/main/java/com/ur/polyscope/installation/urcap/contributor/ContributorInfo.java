/*
 * Who contributed an item (a URCap): its owner id and display name, and the item's id in it.
 */
package com.ur.polyscope.installation.urcap.contributor;

public interface ContributorInfo {

    String getId();

    String getOwnerId();

    String getOwnerDisplayName();
}
