/*
 * Declares operations to add a node under a parent, reporting the outcome as a boolean, and to
 * delete a node, returning a collection of program nodes.
 */
package com.ur.view.domain.program.services;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.util.Collection;

public interface SilentEditProgramService
{
    boolean addNode(final AbstractProgramNode node, final AbstractProgramNode parent);
    Collection<AbstractProgramNode> deleteNode(final AbstractProgramNode node);
}
