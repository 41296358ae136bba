package gui.polyscope.program;

public interface ProgramIndicatorView {
    void enableGotoExecutingNodeButton(boolean enable);
}
