/*
 * Swing tree node that carries an installation object as its user object, plus a fixed string id.
 */
package com.ur.view.polyscope.module;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class UIInstallationNode extends DefaultMutableTreeNode {

    private String id;

    protected UIInstallationNode(String id, Object installation) {
        super(installation);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The base node never reports a warning; subclasses can override this.
     */
    public boolean hasWarning() {
        return false;
    }

    /**
     * Returns the current user object, which is the constructor's installation unless
     * setUserObject has replaced it.
     */
    public Object getInstallation() {
        return getUserObject();
    }
}
