/*
 * Exposes a before-start SpecialSequenceNode plus a flag recording whether a node has one.
 */
package gui.program;

public interface WithBefore {

    public SpecialSequenceNode getBeforeStartSequence();
    
    public void setBeforeStartSequence(SpecialSequenceNode before);

    boolean getHasBeforeStartSequence();

    void setHasBeforeStartSequence(boolean hasBeforeStartSequence);
}
