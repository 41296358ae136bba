/*
 * A screen or tree node of the installation tab that shows one installation node.
 */
package com.ur.polyscope.installation;

public interface InstallationNodeInfo {

    InstallationNode getInstallationNode();
}
