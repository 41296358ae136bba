/*
 * Builds a Set node over an IO service with no IO interfaces and checks it is undefined until a
 * configurable digital output is chosen. It then sets output 1 high and gives the node a payload
 * round-tripped through a map-backed data model. The generated script must set both the output and
 * the payload and contain no set_tcp.
 */
package gui.program.setnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.pin.PinReferenceHandlingStrategy;
import com.ur.polyscope.pin.actions.ProgramActionInvocation;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.service.IOInterface;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.util.event.EventNotificationService;

import gui.program.services.ProgramReferenceService;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** J05/J11: a Set node sets an output, and the payload kept with it, in its script. */
public class SetNodeTest {

    /**
     * The suppliers give no IO interfaces and no action invocation; the test reads only
     * configurable digital output pins from this service.
     */
    private final IOServiceImpl ioService = new IOServiceImpl(() -> Collections.<IOInterface>emptySet(), () -> (ProgramActionInvocation) null);
    private final PinReferenceHandlingStrategy references = new PinReferenceHandlingStrategy(ioService);
    /**
     * Every call on this proxy, whatever the method, answers the pin reference for its first
     * argument, so any method the node calls on it must take a Pin first.
     */
    private final ProgramReferenceService programReferences = (ProgramReferenceService) Proxy.newProxyInstance(
            ProgramReferenceService.class.getClassLoader(), new Class<?>[] {ProgramReferenceService.class},
            (proxy, method, arguments) -> references.getReferenceTo((Pin<?>) arguments[0]));

    @After
    public void tearDown() {
        // Unregisters the IO service from event notifications after each test, so a later test's
        // events don't reach this one's service.
        EventNotificationService.unregister(ioService);
    }

    @Test
    public void setNodeWritesItsOutputAndPayloadAndIsUndefinedWithoutAnOutput() {
        SetNode node = new SetNode(programReferences, new PayloadWithCog(), new TcpSelection(), null);
        assertTrue(node.isUndefined());

        node.setDigitalOutputAndType(ioService.getConfigurableDigitalOutputPins()[1]);
        node.setDigitalValueAndType(1);
        Map<String, Double> saved = new HashMap<String, Double>();
        // A minimal in-memory data model: values live in the map, and get falls back to the given
        // default for a key that was never set.
        DataModel dataModel = new DataModel() {
            public void set(String key, double value) {
                saved.put(key, value);
            }

            public double get(String key, double defaultValue) {
                return saved.getOrDefault(key, defaultValue);
            }

            public boolean isSet(String key) {
                return saved.containsKey(key);
            }
        };
        // Serializing and then deserializing through that model puts the payload's persistence on
        // the path into the node: mass 1.5, centre of gravity 0.05 along z.
        new PayloadWithCog.Persist().serialize(new PayloadWithCog(1.5, new double[] {0, 0, 0.05}), dataModel);
        node.setPayloadWithCog(new PayloadWithCog.Persist().deserializer(dataModel));

        String script = node.generateScriptCode(new ScriptWriter()).generateScript();
        assertFalse(node.isUndefined());
        assertTrue(script, script.contains("set_configurable_digital_out(1, True)\n"));
        assertTrue(script, script.contains("set_payload(1.5, [0.0, 0.0, 0.05])\n"));
        // A TcpSelection built with no arguments must add no set_tcp line to the script.
        assertEquals(-1, script.indexOf("set_tcp"));
    }
}
