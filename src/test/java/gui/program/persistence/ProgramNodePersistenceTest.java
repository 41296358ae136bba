/*
 * Checks three program-node behaviours. A folder holding a loop and comments must survive a round
 * trip through XML when the folder, loop and comment conversion strategies are registered on both
 * the marshaller and the unmarshaller. A loop's script must wrap its children in an indented while
 * block. The pre-3.2 pin strategy must map old Euromap signal names to pin names.
 */
package gui.program.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.persistence.Serialization;
import com.ur.polyscope.persistence.SerializationFacade;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.FolderNode;
import gui.program.LoopNode;
import gui.program.persistence_pre_v3_2.PinConversionStrategy_v3_0;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class ProgramNodePersistenceTest {
    /**
     * A dynamic proxy serves as the factory: each create call named here answers a new node of
     * that kind, and any other method throws UnsupportedOperationException with the method's name,
     * so a strategy asking for another node kind fails at once.
     */
    private final EntityFactory entityFactory = (EntityFactory) Proxy.newProxyInstance(EntityFactory.class.getClassLoader(),
            new Class<?>[]{EntityFactory.class}, (proxy, method, arguments) -> {
                switch (method.getName()) {
                    case "createFolderNode": return new FolderNode();
                    case "createLoopNode": return new LoopNode();
                    case "createCommentNode": return new CommentNode();
                    default: throw new UnsupportedOperationException(method.getName());
                }
            });

    /**
     * The marshaller and the unmarshaller each need the same three strategies; the same instance
     * is returned so the call chains straight into toXML or fromXML.
     */
    private Serialization withNodeStrategies(Serialization serialization) {
        serialization.registerConversionStrategy(new FolderNodeConversionStrategy(entityFactory));
        serialization.registerConversionStrategy(new LoopNodeConversionStrategy(entityFactory));
        serialization.registerConversionStrategy(new CommentNodeConversionStrategy(entityFactory));
        return serialization;
    }

    private static CommentNode comment(String text) {
        CommentNode result = new CommentNode();
        result.setCommentString(text);
        return result;
    }

    @Test
    public void nodesAreSavedAndLoadedBackThroughTheirStrategies() {
        FolderNode folder = new FolderNode();
        // Starting from no children means the loaded child count of 2 can only come from the loop
        // and the closing comment added below.
        folder.removeAllChildren();
        folder.setName("Pick");
        folder.setKeepHidden(true);
        LoopNode loop = new LoopNode();
        loop.add(comment("open"));
        folder.add(loop);
        folder.add(comment("close"));

        StringWriter xml = new StringWriter();
        withNodeStrategies(SerializationFacade.createMarshaller()).toXML(folder, xml);
        FolderNode loaded = (FolderNode) withNodeStrategies(SerializationFacade.createUnmarshaller()).fromXML(new StringReader(xml.toString()));

        assertEquals("Pick", loaded.getName());
        assertTrue(loaded.getKeepHidden());
        assertEquals(2, loaded.getChildCount());
        LoopNode loadedLoop = (LoopNode) loaded.getChildAt(0);
        // The loop's type is never set above, so this checks that its initial type survives saving
        // and loading as FOREVER.
        assertEquals(LoopNode.Type.FOREVER, loadedLoop.getType());
        assertEquals("open", ((CommentNode) loadedLoop.getChildAt(0)).getCommentString());
        assertEquals("close", ((CommentNode) loaded.getChildAt(1)).getCommentString());
    }

    @Test
    public void loopScriptIndentsItsChildren() {
        LoopNode loop = new LoopNode();
        CommentNode comment = comment("grip");
        loop.add(comment);

        String script = loop.generateScriptCode(new ScriptWriter()).generateScript();

        // Each node gives a '$ id "label"' marker line; the loop's children sit two spaces in,
        // between 'while (True):' and 'end', and the comment adds its text as a '#' line.
        assertEquals("$ " + loop.getId() + " \"" + loop + "\"\n"
                + "while (True):\n"
                + "  $ " + comment.getId() + " \"" + comment + "\"\n"
                + "  # " + comment + "\n"
                + "end\n", script);
    }

    @Test
    public void signalNamesOfOldProgramsTranslateToPinNames() {
        assertEquals("EUROMAP67_INPUT_MOULD_OPEN", PinConversionStrategy_v3_0.INVERSE_EUROMAP_SIGNAL_TRANSLATIONS.get("Mould open"));
        assertEquals("EUROMAP67_OUTPUT_MOULD_AREA_FREE", PinConversionStrategy_v3_0.INVERSE_EUROMAP_SIGNAL_TRANSLATIONS.get("Mould area free"));
    }
}
