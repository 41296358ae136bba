/*
 * Persists a URVersion as major, minor and bugfix attributes and rebuilds it from them, registered
 * under the alias Version.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.version.urversion.URVersion;

import java.util.Collections;
import java.util.Map;

public class VersionConversionStrategy extends ConversionStrategyTemplate<URVersion> {
  private static final String MAJOR    = "major";
  private static final String MINOR    = "minor";
  private static final String REVISION = "revision";
  private static final String BUGFIX   = "bugfix";

  public VersionConversionStrategy() {
    super(URVersion.class);
  }

  @Override
  public void marshal(URVersion version, PersistWriter writer) {
    writer.addAttribute(MAJOR, version.getMajorVersion());
    writer.addAttribute(MINOR, version.getMinorVersion());
    // The revision attribute is never written here, so versions saved by this method are read back
    // through the bugfix fallback below.
    writer.addAttribute(BUGFIX, version.getPatchVersion());
  }

  @Override
  public URVersion unmarshal(PersistReader reader) {
    int majorVersion = reader.getIntegerAttribute(MAJOR);
    int minorVersion = reader.getIntegerAttribute(MINOR);
    // Example: a revision of 2 is used as is, while a revision read as 0 makes the bugfix
    // attribute decide, so a stored bugfix of 3 yields major.minor.3; a real bugfix of 0 takes the
    // same path and is re-read from bugfix.
    int bugfix = reader.getIntegerAttribute(REVISION);
    // Older URP files store the bugfix version as a "revision" attribute;
    // newer ones call it "bugfix".
    if (bugfix == 0) {
      bugfix = reader.getIntegerAttribute(BUGFIX);
    }
    return new URVersion(majorVersion, minorVersion, bugfix);
  }

  @Override
  public Map<String, Class<? extends URVersion>> getClassAliases(boolean forMarshalling) {
    return Collections.singletonMap("Version", URVersion.class);
  }

}
