/*
 * Ties until-IO view parts such as DigitalInputPanel to NodeViewPart over UntilNode and IOType.
 */
package gui.program.until.types.infrastructure;

import gui.program.NodeViewPart;
import gui.program.until.UntilNode;
import gui.program.until.types.UntilIONode;

public interface UntilIONodeViewPart
extends NodeViewPart<UntilNode, UntilIONode.IOType> {
}
