/*
 * Operations for rebuilding a name cache; the second clears related state before the rebuild.
 */
package gui.installation.naming;

interface UpdateCache {
    void updateCache();

    void clearAndUpdateCache();
}
