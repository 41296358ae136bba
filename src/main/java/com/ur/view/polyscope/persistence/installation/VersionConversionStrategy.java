/*
 * Converts URVersion to and from persisted form. marshal writes major, minor and the patch number
 * under the "bugfix" attribute. unmarshal accepts either attributes on a "Version" or
 * "LastSavedInVersion" node, or the older layout of child elements, and leaves any part it does
 * not find at 0.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.version.urversion.URVersion;

public class VersionConversionStrategy extends ConversionStrategyTemplate<URVersion> {
    public static final String MAJOR = "major";
    public static final String MINOR = "minor";
    public static final String REVISION = "revision";
    public static final String BUGFIX = "bugfix";


    public VersionConversionStrategy() {
        super(URVersion.class);
    }

    @Override
    public void marshal(URVersion version, PersistWriter writer) {
        writer.addAttribute(MAJOR, version.getMajorVersion());
        writer.addAttribute(MINOR, version.getMinorVersion());
        writer.addAttribute(BUGFIX, version.getPatchVersion());
    }

    @Override
    public URVersion unmarshal(PersistReader reader) {
        //Cursor may be pointing at Version node or just loaded node(This Handles backward compact)
        int major = 0;
        int minor = 0;
        int bugfix = 0;
        //Handles unmarshalling major, minor, and bugfix from attributes
        if (reader.isNode("Version") || reader.isNode("LastSavedInVersion")) {
            major = reader.getIntegerAttribute(MAJOR);
            minor = reader.getIntegerAttribute(MINOR);
            // The revision attribute is tried first and bugfix only when that gives 0; for example
            // revision 0 and bugfix 3 gives 3, and since marshal writes only bugfix, files it
            // writes always take this fallback.
            bugfix = reader.getIntegerAttribute(REVISION);
            if (bugfix == 0) {
                bugfix = reader.getIntegerAttribute(BUGFIX);
            }
        }
        //Handles unmarshalling major, minor, and bugfix from child node elements(Handles backward compact)
        else {
            while (reader.hasMoreNodes()) {
                // Each child is entered and then left so that the cursor is back on the parent
                // before the next hasMoreNodes check; children with other names are skipped, and
                // svn_revision fills the patch part.
                reader.moveToChildNode();

                if (reader.isNode("major_version")) {
                    major = reader.getIntegerValue();
                } else if (reader.isNode("minor_version")) {
                    minor = reader.getIntegerValue();
                } else if (reader.isNode("svn_revision")) {
                    bugfix = reader.getIntegerValue();
                }
                reader.moveToParentNode();
            }
        }
        return new URVersion(major, minor, bugfix);
    }
}
