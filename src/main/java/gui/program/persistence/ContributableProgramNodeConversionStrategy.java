/*
 * Registers the class alias Contributed for contributable program nodes and passes marshal and
 * unmarshal straight to the program contribution provider. The provider does all the reading and
 * writing of their content.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;

import gui.program.ContributableProgramNode;

import java.util.Collections;
import java.util.Map;

/**
 * Delegates reading and writing of contributed program nodes to the program contribution provider
 */
public class ContributableProgramNodeConversionStrategy extends ConversionStrategyTemplate<ContributableProgramNode> {
  private static final String CONTRIBUTED_CLASS_ALIAS = "Contributed";

  private final ProgramContributionProvider programContributionProvider;

  public ContributableProgramNodeConversionStrategy(ProgramContributionProvider programContributionProvider) {
    super(ContributableProgramNode.class);
    this.programContributionProvider = programContributionProvider;
  }

  @Override
  public void marshal(ContributableProgramNode contributableProgramNode, PersistWriter writer) {
    // Nothing is written here apart from what the provider writes.
    programContributionProvider.marshal(contributableProgramNode, writer);
  }

  @Override
  public ContributableProgramNode unmarshal(PersistReader reader) {
    // Whatever the provider returns, including null, goes straight to the caller.
    return programContributionProvider.unmarshal(reader);
  }

  @Override
  public Map<String, Class<? extends ContributableProgramNode>> getClassAliases(boolean forMarshalling) {
    // The same alias is used for reading and writing, since forMarshalling is ignored; type
    // aliases are not overridden here.
    return Collections.<String, Class<? extends ContributableProgramNode>>singletonMap(CONTRIBUTED_CLASS_ALIAS, ContributableProgramNode.class);
  }
}
