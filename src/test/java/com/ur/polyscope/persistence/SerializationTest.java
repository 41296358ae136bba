/*
 * Checks Serialization objects built by SerializationFacade, where a marshaller and an
 * unmarshaller each gain conversion strategies before use and the strategies decide the XML
 * element names. One case writes an expression tree and reads it back equal. Another reads an old
 * version alias through a strategy registered only on the unmarshaller. The rest feed malformed or
 * unaccepted XML and expect an XStreamException, one of them caused by InvalidReference.
 */
package com.ur.polyscope.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.thoughtworks.xstream.XStreamException;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.ExpressionCharNode;
import com.ur.swing.expression.ExpressionTokenNode;

import gui.program.expression.persistence.ExpressionBranchNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionCharNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionTokenNodeConversionStrategy;
import gui.program.persistence_pre_v3_2.VersionConversionStrategy_v3_1;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class SerializationTest {

    /**
     * Registers the three expression node strategies on the given serialization and returns it, so
     * either side is set up in one call.
     */
    private static Serialization expressions(Serialization serialization) {
        serialization.registerConversionStrategy(new ExpressionBranchNodeConversionStrategy());
        serialization.registerConversionStrategy(new ExpressionCharNodeConversionStrategy());
        serialization.registerConversionStrategy(new ExpressionTokenNodeConversionStrategy());
        return serialization;
    }

    private static Object read(Serialization serialization, String xml) {
        return serialization.fromXML(new StringReader(xml));
    }

    @Test
    public void expressionIsWrittenByItsStrategiesAndReadBackEqual() {
        // The tree nests a branch inside a branch and holds a token and two characters, one of
        // them a comma, so all three node strategies and nesting are exercised.
        ExpressionBranchNode inner = new ExpressionBranchNode();
        inner.add(new ExpressionCharNode(','));
        ExpressionBranchNode expression = new ExpressionBranchNode();
        expression.add(new ExpressionTokenNode("sin("));
        expression.add(new ExpressionCharNode('1'));
        expression.add(inner);

        StringWriter xml = new StringWriter();
        expressions(SerializationFacade.createMarshaller()).toXML(expression, xml);

        // The root element is named ExpressionBranch, and leaves carry their content as the token
        // and character attributes.
        assertTrue(xml.toString(), xml.toString().startsWith("<ExpressionBranch>"));
        assertTrue(xml.toString(), xml.toString().contains("<ExpressionToken token=\"sin(\"/>"));
        assertTrue(xml.toString(), xml.toString().contains("<ExpressionChar character=\",\"/>"));
        Object result = read(expressions(SerializationFacade.createUnmarshaller()), xml.toString());
        // Equality of the whole tree shows that the round trip keeps both order and nesting.
        assertEquals(expression, result);
    }

    @Test
    public void legacyAliasIsReadOnlyByTheUnmarshaller() {
        Serialization unmarshaller = SerializationFacade.createUnmarshaller();
        // The v3_1 strategy maps the old gui.configuration.Version element and its fields onto
        // URVersion; svn_revision is expected to become the patch version, 18.
        unmarshaller.registerConversionStrategy(new VersionConversionStrategy_v3_1());
        URVersion version = (URVersion) read(unmarshaller, "<gui.configuration.Version><major_version>3</major_version>"
                + "<minor_version>1</minor_version><svn_revision>18</svn_revision></gui.configuration.Version>");
        assertEquals(3, version.getMajorVersion());
        assertEquals(1, version.getMinorVersion());
        assertEquals(18, version.getPatchVersion());
    }

    @Test
    public void badFilesAreRefused() {
        Serialization unmarshaller = expressions(SerializationFacade.createUnmarshaller());
        // A truncated document, a JDK class that no strategy registers and an unknown element must
        // each be refused with XStreamException.
        for (String bad : new String[]{"<ExpressionBranch><ExpressionChar", "<java.lang.ProcessBuilder/>", "<NoSuchThing/>"}) {
            try {
                read(unmarshaller, bad);
                fail("read " + bad);
            } catch (XStreamException expected) {
                // refused
            }
        }
    }

    @Test
    public void referenceToNothingIsAnInvalidReference() {
        try {
            // The reference path points at a fourth character node that does not exist, so reading
            // fails with an XStreamException whose cause is InvalidReference.
            read(expressions(SerializationFacade.createUnmarshaller()),
                    "<ExpressionBranch><ExpressionChar reference=\"../../ExpressionChar[4]\"/></ExpressionBranch>");
            fail();
        } catch (XStreamException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof InvalidReference);
        }
    }
}
