/*
 * Handles IMMI template nodes, which persist no fields of their own: instances come from the
 * injected builder, and the alias is "IMMITemplate". The class also implements
 * RegisterProgramNodeConversionStrategy and returns itself from getConversionStrategy, so the same
 * object serves as both the registration entry and the strategy it registers.
 */
package gui.program.persistence;

import com.ur.injection.Builder;
import com.ur.polyscope.immi.node.ImmiTemplateNode;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.program.RegisterProgramNodeConversionStrategy;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

public class ImmiTemplateNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ImmiTemplateNode> implements RegisterProgramNodeConversionStrategy
{
  private final Builder builder;
  
  @Inject
  public ImmiTemplateNodeConversionStrategy(Builder builder)
  {
    super(ImmiTemplateNode.class);
    this.builder = builder;
  }

  @Override
  public ConversionStrategy<? extends AbstractProgramNode> getConversionStrategy()
  {
    // The strategy it registers is this same instance, with no separate object created.
    return this;
  }

  @Override
  protected ImmiTemplateNode createNode(PersistReader reader)
  {
    // Nodes are obtained from the builder rather than an entity factory, and their children are
    // not cleared.
    return builder.get(ImmiTemplateNode.class);
  }
  
  @Override
  public Map<String, Class<? extends ImmiTemplateNode>> getTypeAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("IMMITemplate", ImmiTemplateNode.class);
  }
}
