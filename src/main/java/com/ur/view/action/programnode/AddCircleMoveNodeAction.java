/*
 * Inserts a circle move, built with a via waypoint and an end waypoint, directly after the first
 * child of the selected node, then makes sure some waypoint precedes it. actionPerformed creates
 * the node and inserts it, and only then scans the selected subtree, because the scan needs to
 * meet the inserted node to know where to stop. Finally the tree view is asked to show the new
 * node.
 */
package com.ur.view.action.programnode;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.program.CircleMoveNode;
import gui.program.EntityFactory;
import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

public class AddCircleMoveNodeAction extends AbstractActionDefinition {

  private final NamingService namingService;
  private final EditProgramService editProgramService;
  private final ControlProgramTreeStructure controlProgramTreeStructure;
  private EntityFactory entityFactory;

  @Inject
  public AddCircleMoveNodeAction(EntityFactory factory, NamingService namingService, EditProgramService editProgramService, ControlProgramTreeStructure controlProgramTreeStructure) {
    this.entityFactory = factory;
    this.namingService = namingService;
    this.editProgramService = editProgramService;
    this.controlProgramTreeStructure = controlProgramTreeStructure;
    putValue(SMALL_ICON, ViewImageResource.gtkAdd());
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    AbstractProgramNode selectedNode = editProgramService.getSelected();
    // Assumes the selected node has at least one child; the circle move always goes right after
    // that first child.
    AbstractProgramNode pivot = (AbstractProgramNode) selectedNode.getChildAt(0);

    CircleMoveNode cmn = createCircleMoveNode();

    editProgramService.insertNodeAfter(cmn, pivot);
    addWaypointBeforeCircleMoveIfNeeded(selectedNode, cmn);

    controlProgramTreeStructure.makeVisible(cmn);
  }

  @IgnoreProgramChanges
  private CircleMoveNode createCircleMoveNode() {
    CircleMoveNode node = new CircleMoveNode();
    node.add(getWaypointNode(LanguagePack.getDefaultViaPointName()));
    node.add(getWaypointNode(LanguagePack.getDefaultEndPointName()));
    return node;
  }

  private WaypointNode getWaypointNode(String baseName) {
    WaypointNode node = entityFactory.createWaypointNode();
    // The name is made unique among WaypointNode names, starting from the localized default base
    // name.
    node.setName(namingService.makeUniqueName(WaypointNode.class, baseName));
    return node;
  }

  // A circle move needs a preceding waypoint as its start point; add one if none comes before it
  private void addWaypointBeforeCircleMoveIfNeeded(AbstractProgramNode selectedNode, CircleMoveNode cmn) {
    boolean needToAddWaypoint = true;

    for (Enumeration enumeration = selectedNode.depthFirstEnumeration(); enumeration.hasMoreElements();) {
      Object mutableTreeNode = enumeration.nextElement();
      if (!(mutableTreeNode instanceof TreeNode)) {
        continue;
      }

      TreeNode treeNode = (TreeNode) mutableTreeNode;
      // Reaching the circle move or one of its own two waypoints ends the search; those do not
      // count as a start point, so the default of adding a waypoint stands.
      if (treeNode == cmn || treeNode.getParent() == cmn) {
        break;
      } else if (treeNode instanceof WaypointNode) {
        // Any waypoint met earlier in the enumeration already supplies a start point.
        needToAddWaypoint = false;
        break;
      }
    }

    if (needToAddWaypoint) {
      // Unlike the via and end points, this waypoint gets no unique name from the naming service.
      WaypointNode waypointNode = createWaypointNode();
      editProgramService.insertNodeBefore(waypointNode, cmn);
    }
  }

  @IgnoreProgramChanges
  private WaypointNode createWaypointNode() {
    return entityFactory.createWaypointNode();
  }
}
