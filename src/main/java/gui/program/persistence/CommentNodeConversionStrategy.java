/*
 * Persists a comment node as a single comment attribute, restoring its text into a node from the
 * entity factory under the alias Comment.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.CommentNode;
import gui.program.EntityFactory;

import java.util.HashMap;
import java.util.Map;

public class CommentNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CommentNode> {
  public static final String COMMENT_ATTRIBUTE = "comment";

  private final EntityFactory entityFactory;

  public CommentNodeConversionStrategy(EntityFactory entityFactory) {
    super(CommentNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(CommentNode node, PersistWriter writer) {
    writer.addAttribute(COMMENT_ATTRIBUTE, node.getCommentString());
  }

  @Override
  protected CommentNode createNode(PersistReader reader) {
    return entityFactory.createCommentNode();
  }

  @Override
  public void readFromAttributes(CommentNode node, PersistReader reader) {
    String commentString = reader.getStringAttribute(COMMENT_ATTRIBUTE);
    // Set exactly as read, so a missing attribute gives the node a null comment.
    node.setCommentString(commentString);
  }

  @Override
  public Map<String, Class<? extends CommentNode>> getTypeAliases(boolean forMarshalling) {
    Map<String, Class<? extends CommentNode>> result = new HashMap<>();
    // A fresh mutable map is returned on each call, whatever the value of forMarshalling.
    result.put("Comment", CommentNode.class);
    return result;
  }
}
