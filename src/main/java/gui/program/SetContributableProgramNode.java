/*
 * Lets a contributable program node be handed to the implementing object.
 */
package gui.program;

public interface SetContributableProgramNode
{
	public void setNode(ContributableProgramNode node);
}
