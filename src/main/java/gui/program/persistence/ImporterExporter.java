/*
 * Declares the four hooks a node converter supplies: writing attributes, writing child nodes,
 * reading attributes, and trying to consume one child node. The boolean result of the last hook
 * tells whether the child was recognised. The nested Template gives empty bodies and returns
 * false, so an implementer overrides only the hooks it needs.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

public interface ImporterExporter<T>
{
  public void writeToAttributes(T node, PersistWriter writer);

  public void writeToChildNodes(T node, PersistWriter writer);

  public void readFromAttributes(T node, PersistReader reader);

  /**
   * Returns true only when the child node under the reader was recognised and read into the node.
   */
  public boolean tryReadFromChildNode(T node, PersistReader reader);
  
  public static class Template<T> implements ImporterExporter<T>
  {
    @Override
    public void writeToAttributes(T node, PersistWriter writer)
    {
    }

    @Override
    public void writeToChildNodes(T node, PersistWriter writer)
    {
    }

    @Override
    public void readFromAttributes(T node, PersistReader reader)
    {
    }

    @Override
    public boolean tryReadFromChildNode(T node, PersistReader reader)
    {
      // The default recognises no child nodes.
      return false;
    }
  }
}
