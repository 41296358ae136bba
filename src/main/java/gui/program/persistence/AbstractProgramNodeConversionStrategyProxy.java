/*
 * Routes program-node persistence to an ordered list of converters. Each injected
 * ProgramComponentConversionStrategy is wrapped so that, after it writes or reads the node itself,
 * the node's children are written into or read from a children element. The special-sequence and
 * circle-move converters come after all of them. marshal uses the first converter whose supported
 * type matches the node, unmarshal uses the first whose canUnmarshalFrom accepts the reader's
 * current element, and getTypeAliases merges every converter's map, so list order decides which
 * converter wins.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.persist.ProgramComponentConversionStrategy;

import gui.program.EntityFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbstractProgramNodeConversionStrategyProxy extends ConversionStrategyTemplate<AbstractProgramNode> {
  /**
   * Searched front to back by marshal and unmarshal, so an earlier entry shadows any later one
   * that also matches.
   */
  private final List<ConversionStrategy> programNodeConverters = new ArrayList<>();

  /**
   * Adapter that forwards type, recognition, node data and aliases to one wrapped strategy, and
   * adds writing and reading of the node's child program nodes.
   */
  private static class WrappedChainingImporterExporter extends ImporterExporter.Template<AbstractProgramNode> implements ConversionStrategy<AbstractProgramNode> {
    private static final String CHILDREN_NODE = "children";
    private final ProgramComponentConversionStrategy wrapped;

    public WrappedChainingImporterExporter(ProgramComponentConversionStrategy toWrap) {
      this.wrapped = toWrap;
    }

    @Override
    public Class<AbstractProgramNode> getSupportedType() {
      return wrapped.getSupportedType();
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
      return wrapped.canUnmarshalFrom(reader);
    }

    @Override
    public final void marshal(AbstractProgramNode toMarshal, PersistWriter writer) {
      wrapped.marshal(toMarshal, writer);
      writeToChildNodes(toMarshal, writer);
    }

    @Override
    public final AbstractProgramNode unmarshal(PersistReader reader) {
      AbstractProgramNode result = (AbstractProgramNode) wrapped.unmarshal(reader);
      // The node type is built from whether the reader still has child nodes after the wrapped
      // strategy has finished. It must be set here because tryReadFromChildNode checks the node
      // type before reading any children.
      result.setProgramNodeType(new ProgramNodeTypeImpl(reader.hasMoreNodes(), false));
      tryReadFromChildNode(result, reader);
      return result;
    }

    public Map<String, Class<? extends AbstractProgramNode>> getClassAliases(boolean forMarshalling) {
      return wrapped.getClassAliases(forMarshalling);
    }

    @Override
    public Map<String, Class<? extends AbstractProgramNode>> getTypeAliases(boolean forMarshalling) {
      return wrapped.getTypeAliases(forMarshalling);
    }


    @Override
    public void writeToChildNodes(AbstractProgramNode node, PersistWriter writer) {
      // Nothing is written for a node that may not have children or has none, so an empty node
      // leaves no children element.
      if (node.getNodeType().isChildrenAllowed() && node.getChildCount() > 0) {
        writer.startNode(CHILDREN_NODE);
        for (int i = 0; i < node.getChildCount(); i++) {
          writer.writeNodeWithValue(node.getChildAt(i));
        }
        writer.endNode();
      }
    }

    @Override
    public boolean tryReadFromChildNode(AbstractProgramNode node, PersistReader reader) {
      if (node.getNodeType().isChildrenAllowed()) {
        try {
          reader.moveToChildNode();
          // Only the first child element is looked at; if it is not named children, nothing is
          // read and false is returned.
          if (EqualsUtil.equals(CHILDREN_NODE, reader.getNodeName())) {
            readChildren(node, reader);
            return true;
          }
        } finally {
          // Runs on every path, including a name mismatch or a failure in readChildren, so the
          // reader is back at the node's own level for the caller.
          reader.moveToParentNode();
        }
      }

      return false;
    }

    protected void readChildren(AbstractProgramNode node, PersistReader reader) {
      while (reader.hasMoreNodes()) {
        reader.moveToChildNode();
        // Each child is converted with the parent node as context and appended in document order.
        AbstractProgramNode programNode = (AbstractProgramNode) reader.convertContainedValue(node, AbstractProgramNode.class);

        node.add(programNode);
        reader.moveToParentNode();
      }
    }
  }

  public AbstractProgramNodeConversionStrategyProxy(EntityFactory entityFactory, Set<ProgramComponentConversionStrategy> programNodeConverters) {
    super(AbstractProgramNode.class);

    for (ProgramComponentConversionStrategy each : programNodeConverters) {
      this.programNodeConverters.add(new WrappedChainingImporterExporter(each));
    }

    // Both are added after every wrapped converter, so they are tried only when none of those
    // matches.
    this.programNodeConverters.add(new SpecialSequenceNodeConversionStrategy(entityFactory));
    this.programNodeConverters.add(new CircleMoveNodeConversionStrategy(entityFactory));
  }

  @Override
  public void marshal(AbstractProgramNode toMarshal, PersistWriter writer) {
    if (toMarshal == null) {
      return;
    }

    // If no converter's type matches, nothing is written and no error is raised.
    for (ConversionStrategy each : programNodeConverters) {
      if (each.getSupportedType().isInstance(toMarshal)) {
        each.marshal(toMarshal, writer);
        break;
      }
    }
  }

  @Override
  public AbstractProgramNode unmarshal(PersistReader reader) {
    for (ConversionStrategy each : programNodeConverters) {
      if (each.canUnmarshalFrom(reader)) {
        return (AbstractProgramNode) each.unmarshal(reader);
      }
    }

    // No converter recognised the element, so the caller receives null.
    return null;
  }


  @Override
  public Map<String, Class<? extends AbstractProgramNode>> getTypeAliases(boolean forMarshalling) {
    Map<String, Class<? extends AbstractProgramNode>> map = new HashMap<>();
    // HashMap.putAll overwrites existing keys, so when two converters use the same alias, the one
    // later in the list wins.
    for (ConversionStrategy each : programNodeConverters) {
      map.putAll(each.getTypeAliases(forMarshalling));
    }
    return map;
  }

}
