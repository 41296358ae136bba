/*
 * Converts suppressed nodes, each of which wraps another program node. The wrapper's comment goes
 * into a "comment" attribute, and the wrapped node goes into a "suppressedNode" child element
 * written together with its type. On reading, the node is created with no wrapped node, the
 * comment is applied if present, and the child element is converted back into a program node. If
 * that conversion returns null, a comment node holding a localized message takes the wrapped
 * node's place, and the element's "class" attribute is logged.
 */
package gui.program.persistence;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.SuppressedNode;

import java.util.Collections;
import java.util.Map;

/**
 * Converter for the suppressedNode.
 */
public class SuppressedNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SuppressedNode> {

  private static final Logger LOGGER = LogFactory.createLogger(SuppressedNodeConversionStrategy.class);

  private static final String COMMENT_ATTRIBUTE = "comment";
  private static final String SUPPRESSED_NODE = "suppressedNode";
  
  private final EntityFactory entityFactory;
  private final TextResource textResource;

  public SuppressedNodeConversionStrategy(EntityFactory entityFactory, TextResource textResource) {
    super(SuppressedNode.class);
    this.entityFactory = entityFactory;
    this.textResource = textResource;
  }

  @Override
  public void writeToAttributes(SuppressedNode node, PersistWriter writer) {
    writeComment(node, writer);
  }

  @Override
  public void writeToChildNodes(SuppressedNode node, PersistWriter writer) {
    // The type is written with the value because reading asks only for AbstractProgramNode, so the
    // element itself must say which concrete class it holds.
    writer.writeNodeWithTypeAndValue(SUPPRESSED_NODE, node.getSuppressedNode());
  }

  @Override
  protected SuppressedNode createNode(PersistReader reader) {
    // Created with no wrapped node. tryReadFromChildNode sets it when it reaches the
    // "suppressedNode" element.
    return entityFactory.createSuppressedNode(null);
  }

  @Override
  public void readFromAttributes(SuppressedNode node, PersistReader reader) {
    readComment(node, reader);
  }

  @Override
  public boolean tryReadFromChildNode(SuppressedNode node, PersistReader reader) {
    if (EqualsUtil.equals(SUPPRESSED_NODE, reader.getNodeName())) {
      // Returns null when the contained node cannot be converted. handleChildProgramNode handles
      // that case.
      AbstractProgramNode childNode = reader.convertContainedValue(AbstractProgramNode.class);
      handleChildProgramNode(node, childNode, reader);
      return true;
    }

    return false;
  }

  private void handleChildProgramNode(SuppressedNode node, AbstractProgramNode programNode, PersistReader reader) {
    AbstractProgramNode toSet = programNode;
    // On null, a fallback comment node is set, so the wrapper always ends up holding some program
    // node.
    if (programNode == null) {
      toSet = createCommentNodeForUnknownOriginalProgramNode();
      // The "class" attribute is read from the current element to name the node type that could
      // not be converted.
      LOGGER.error("Could not interpret child program node for the suppressedNode class: '" +
                   reader.getStringAttribute("class") + "'. Inserting CommentNode as fallback");
    }
    node.setSuppressedNode(toSet);
  }

  private CommentNode createCommentNodeForUnknownOriginalProgramNode() {
    // Built directly rather than through the entity factory. Its text comes from the injected text
    // resource.
    CommentNode commentNode = new CommentNode();
    commentNode.setCommentString(textResource.unknownChildNodeForSuppressedNode());
    return commentNode;
  }

  @Override
  public Map<String, Class<? extends SuppressedNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.<String, Class<? extends SuppressedNode>> singletonMap("SuppressedNode", SuppressedNode.class);
  }

  private void writeComment(SuppressedNode node, PersistWriter writer) {
    writer.addAttribute(COMMENT_ATTRIBUTE, node.getCommentString());
  }

  private void readComment(SuppressedNode result, PersistReader reader) {
    String comment = reader.getStringAttribute(COMMENT_ATTRIBUTE);
    // A missing comment attribute leaves the node's current comment unchanged.
    if (comment != null) {
      result.setCommentString(comment);
    }
  }

}
