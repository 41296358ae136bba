/*
 * Reads the pre-3.2 gui.configuration.Version element into a URVersion built from its major, minor
 * and revision numbers. Nothing is written back, and the legacy class name is aliased only when
 * reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.version.urversion.URVersion;

import java.util.Collections;
import java.util.Map;

/**
 * Handles converting instances for the gui/configuration/Version object from
 * pre 3.2 to the new URVersion class
 */
public class VersionConversionStrategy_v3_1 extends ConversionStrategyTemplate<URVersion>
{

    public VersionConversionStrategy_v3_1()
    {
        super(URVersion.class);
    }

    @Override
    public void marshal(URVersion node, PersistWriter writer)
    {
        // not needed
    }

    @Override
    public URVersion unmarshal(PersistReader reader)
    {
        // Each part defaults to 0 when its child is missing, so an element with only major_version
        // 3 and minor_version 1 yields URVersion(3, 1, 0).
        int majorVersion = 0;
        int minorVersion = 0;
        int revision = 0;
        // Children may come in any order; unknown names are skipped by entering and leaving them,
        // and a repeated name keeps its last value.
        while(reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            if(EqualsUtil.equals("major_version", nodeName))
            {
                majorVersion = reader.getIntegerValue();
            }
            else if(EqualsUtil.equals("minor_version", nodeName))
            {
                minorVersion = reader.getIntegerValue();
            }
            else if(EqualsUtil.equals("svn_revision", nodeName))
            {
                // The legacy svn_revision number becomes the third URVersion argument.
                revision = reader.getIntegerValue();
            }
            reader.moveToParentNode();
        }

        return new URVersion(majorVersion, minorVersion, revision);
    }

    @Override
    public Map<String, Class<? extends URVersion>> getClassAliases(boolean forMarshalling)
    {
        if(!forMarshalling)
        {
            return Collections.<String, Class<? extends URVersion>> singletonMap(
                    "gui.configuration.Version", URVersion.class);
        }
        else
        {
            return Collections.emptyMap();
        }
    }
}
