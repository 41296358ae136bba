package gui.program;

/**
 * Adds to WithBefore an after-end SpecialSequenceNode and its matching presence flag.
 */
public interface WithBeforeAndAfter extends WithBefore {

    public SpecialSequenceNode getAfterEndSequence();

    public void setAfterEndSequence(SpecialSequenceNode after);

    boolean getHasAfterEndSequence();

    void setHasAfterEndSequence(boolean hasAfterEndSequence);
}
