/*
 * Stores the file-management component of a program root node as three attributes: the
 * installation file name, the installation-relative path and the program directory. On reading, a
 * fresh component is built from these attributes. When the relative-path attribute is absent, the
 * program is treated as legacy: the directory attribute becomes the installation directory and the
 * legacy flag is set. When the attribute is present, the relative path is used and the legacy flag
 * is cleared.
 */
package gui.program.persistence;

import com.ur.injection.Builder;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.viewfacade.program.persistence.MetaComponentConversionStrategy;

import gui.program.FileManagementProgramComponent;

import javax.inject.Inject;

public class FileManagementComponentConversionStrategy implements MetaComponentConversionStrategy
{
  public static final String INSTALLATION = "installation";
  public static final String DIRECTORY = "directory";
  public static final String INSTALLATION_RELATIVE_PATH = "installationRelativePath";

  private final Builder builder;

  @Inject
  public FileManagementComponentConversionStrategy(Builder builder)
  {
    this.builder = builder;
  }

  @Override
  public void writeToAttributes(ProgramRootNode node, PersistWriter writer)
  {
    // The component is looked up by class on the root node and cast to the concrete component type
    // before its three values are written.
    FileManagementProgramComponent component = (FileManagementProgramComponent) node.getComponent(FileManagementProgramComponent.class);
    
    writer.addAttribute(INSTALLATION, component.getInstallationFileName());
    writer.addAttribute(INSTALLATION_RELATIVE_PATH, component.getInstallationRelativePath());
    writer.addAttribute(DIRECTORY, component.getProgramDirectory());
  }

  @Override
  public ProgramComponent readFromAttributes(PersistReader reader)
  {
    // A new component instance is obtained from the injected builder and then filled from the
    // attributes.
    FileManagementProgramComponent result = builder.get(FileManagementProgramComponent.class);

    String directory = reader.getStringAttribute(DIRECTORY);
    // A missing directory attribute becomes an empty string, so the program directory is never set
    // to null here.
    result.setProgramDirectory(directory == null?"":directory);
    result.setInstallationFileName(reader.getStringAttribute(INSTALLATION));

    // For example, a file with only installation and directory attributes takes this branch. Its
    // installation directory is set from the raw directory attribute, without the empty-string
    // default applied above, and the component is marked legacy.
    if (reader.getStringAttribute(INSTALLATION_RELATIVE_PATH) == null)
    {
      result.setInstallationDirectory(reader.getStringAttribute(DIRECTORY));
      result.setAsLegacyProgram(true);
    }
    else
    {
      result.setInstallationRelativePath(reader.getStringAttribute(INSTALLATION_RELATIVE_PATH));
      result.setAsLegacyProgram(false);
    }

    return result;
  }
}
