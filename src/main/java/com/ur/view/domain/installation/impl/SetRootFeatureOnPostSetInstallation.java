/*
 * After an installation is set, replaces the setup tree's top-level feature node with the
 * installation's SetupFeatureContainerNode component. The SetupTreeContainer is reached through a
 * Provider, and the replacement runs inside a Runnable.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.swing.SwingUtil;

import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import javax.inject.Inject;
import javax.inject.Provider;

public class SetRootFeatureOnPostSetInstallation implements PostSetInstallation {

    private Provider<SetupTreeContainer> treeContainer;

    @Inject
    private SetRootFeatureOnPostSetInstallation(Provider<SetupTreeContainer> treeContainer){
        this.treeContainer = treeContainer;
    }

    @Override
    public void postLoad(final Installation newInstallation){
        // The tree change is handed to SwingUtil.invokeAndWait as a Runnable instead of being made
        // directly in postLoad.
        SwingUtil.invokeAndWait(new Runnable() {
            @Override
            public void run(){
                // Provider.get is called only when the Runnable runs, so the container is looked
                // up on each installation change, not at construction.
                treeContainer.get().replaceTopLevelFeatureNode(newInstallation.getComponent(SetupFeatureContainerNode.class));
            }
        });
    }


}
