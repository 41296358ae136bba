/*
 * Declares what every program-node contribution exposes to the rest of the program: identity and
 * model access, titles and bundle attributes, Swing views, script generation, reference
 * substitution, cloning, and flags for insertion, pausing and starting. ExtendedContributionFinder
 * and ProgramContributionTreeChangeNotifier both call getExtendedContribution and skip any node
 * whose Optional is empty.
 */
package gui.polyscope.contribution;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.util.Optional;

import javax.swing.JComponent;

public interface Contribution extends ProgramNodeType, Cloneable {
    public void setId(String id);

    public void setProgramNodeModel(TypedProgramNodeModel programNodeModel);

    public TypedProgramNodeModel getProgramNodeModel();

    public String getId();

    /**
     * Redeclared public with a covariant return so callers can copy a contribution without a cast,
     * since Object.clone is protected and returns Object.
     */
    @Override
    public Contribution clone();

    public AbstractProgramNode createNodeWithModelCloned();

    public String getTitle();

    public String getTreeTitle();

    public String getBundleAttribute(String attributeName);

    public Class getBackendClass();

    public JComponent getView();

    public JComponent getErrorView();

    public boolean openView();

    public void closeView();

    public boolean isUndefined();

    public boolean isThirdParty();

    public ScriptWriter generateScriptCode(ScriptWriter scriptWriter, ChildrenScriptWriter childrenScriptWriter);

    public boolean isNonUserInsertable();

    public boolean doSubstituteReference(Object oldReference, Object newReference);

    public void cloneMetaInfo(Contribution contribution);

    public void showExceptionDialog(Exception exception);

    public Optional<ExtendedContribution> getExtendedContribution();

    /**
     * The type parameter ties the element type of the returned Optional to the Class passed in.
     */
    public <T> Optional<T> getContributionAs(Class<T> contributionClass);

    public boolean canPauseOnContribution();

    public boolean canPauseOnContributionChildNodes();

    public boolean canStartFromContribution();

    public boolean canStartFromContributionChildNode();
}
