/*
 * Converts an Installation to and from XML through the project's Serialization facade. Marshal and
 * unmarshal each build a fresh serializer, register the same aliases, conversion strategies and
 * omitted fields, and then run it. Unmarshal also adds aliases so that files naming the root by
 * older class names still load. Conversion strategies come from the injected Builder, plus one
 * composite built from every injected InstallationComponentConversionStrategy. Output passes
 * through an inner Writer that logs tag names containing a dot and forwards every character
 * unchanged.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.injection.Builder;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.CompositeConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.Serialization;
import com.ur.polyscope.persistence.SerializationFacade;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.util.logging.Log;
import com.ur.view.modbus.ModbusSignal;
import com.ur.view.modbus.ModbusSignalConversionStrategy;
import com.ur.view.modbus.ModbusUnitConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.BaseViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.CameraViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.ToolViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.WorldTransformConversionStrategy;
import com.ur.view.variables.core.Variable;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.geom.WorldTransform;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.tools.PersistStrategy;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Set;

import javax.inject.Inject;

public class InstallationXMLPersistStrategy implements PersistStrategy<Installation> {
    /**
     * Asked for each conversion strategy by class whenever a serializer is configured.
     */
    private final Builder builder;
    /**
     * Injected set whose strategies are grouped into one composite for InstallationComponent, so
     * adding a component converter needs no change in this class.
     */
    private final Set<InstallationComponentConversionStrategy> installationComponentConversionStrategySet;

    @Inject
    public InstallationXMLPersistStrategy(Builder builder, Set<InstallationComponentConversionStrategy> installationComponentConversionStrategySet) {
        this.builder = builder;
        this.installationComponentConversionStrategySet = installationComponentConversionStrategySet;
    }

    @Override
    public void marshal(Installation toMarshal, Writer writer) {
        Serialization marshaller = SerializationFacade.createMarshaller();
        marshaller.fromClass(Installation.class);
        registerConverters(marshaller);
        // Omitted fields are registered on both paths, so a field left out when writing is also
        // skipped when reading.
        registerOmitedFields(marshaller);
        // The wrapper only adds log warnings; the XML reaches the caller's writer as produced.
        marshaller.toXML(toMarshal, new ValidateTagWriter(writer));
    }

    @Override
    public Installation unmarshal(Reader reader) {
        Serialization unmarshaller = SerializationFacade.createUnmarshaller();
        unmarshaller.fromClass(Installation.class);
        registerConverters(unmarshaller);
        // Only reading needs the legacy root names; writing uses the Installation alias set in
        // registerConverters.
        registerBackwardsCompatibility(unmarshaller);
        registerOmitedFields(unmarshaller);
        // The cast fails with ClassCastException if the root element maps to any type other than
        // Installation.
        Installation result = (Installation) unmarshaller.fromXML(reader);
        return result;
    }

    /**
     * Shared by both directions. The aliases give short tag names to the view and geometry types
     * and to the root, and each registered strategy handles one type.
     */
    private void registerConverters(Serialization serializer) {
        serializer.alias("WorldTransform", WorldTransform.class);
        serializer.alias("BaseView", BaseView.class);
        serializer.alias("ToolView", ToolView.class);
        serializer.alias("GeomPoseNode", GeomPoseNode.class);
        serializer.alias("GeomLineNode", GeomLineNode.class);
        serializer.alias("GeomPlaneNode", GeomPlaneNode.class);
        serializer.alias("CameraView", CameraView.class);
        serializer.alias("Installation", Installation.class);

        // All three installation strategies sit in one composite for Installation, added in this
        // order: the upgrader, then v3_1, then v3_0.
        serializer.registerConversionStrategy( new CompositeConversionStrategy<Installation>(Installation.class) {
            {
                // Raw casts let Builder results be registered without generic checks, so a type
                // mismatch would only show at run time.
                add((ConversionStrategy) builder.get(RobotInstallationUpgraderV1.class));
                add((ConversionStrategy) builder.get(RobotInstallationConverterStrategy_v3_1.class));
                add((ConversionStrategy) builder.get(RobotInstallationConverterStrategy_v3_0.class));
            }
        });

        // VersionConversionStrategy is registered on its own, outside the Installation composite.
        serializer.registerConversionStrategy((ConversionStrategy) builder.get(VersionConversionStrategy.class));


        // The set is read when this composite is created, which happens once per marshal or
        // unmarshal call.
        serializer.registerConversionStrategy( new CompositeConversionStrategy<InstallationComponent>(InstallationComponent.class) {
            {
                for (InstallationComponentConversionStrategy each:installationComponentConversionStrategySet) {
                    add(each);
                }
            }
        });

        // The rest are one strategy per type: camera, world, base and tool views, the three
        // geometry node kinds, and Modbus units and signals.
        serializer.registerConversionStrategy((ConversionStrategy) builder.get(CameraViewConversionStrategy.class));

        serializer.registerConversionStrategy((ConversionStrategy) builder.get(WorldTransformConversionStrategy.class));
        serializer.registerConversionStrategy((ConversionStrategy) builder.get(BaseViewConversionStrategy.class));
        serializer.registerConversionStrategy((ConversionStrategy) builder.get(ToolViewConversionStrategy.class));

        serializer.registerConversionStrategy((ConversionStrategy) builder.get(GeomPoseNodeConversionStrategy.class));
        serializer.registerConversionStrategy((ConversionStrategy) builder.get(GeomLineNodeConversionStrategy.class));
        serializer.registerConversionStrategy((ConversionStrategy) builder.get(GeomPlaneNodeConversionStrategy.class));

        serializer.registerConversionStrategy((ConversionStrategy) builder.get(ModbusUnitConversionStrategy.class));
        serializer.registerConversionStrategy((ConversionStrategy) builder.get(ModbusSignalConversionStrategy.class));
    }

    /**
     * Three legacy root names all map to Installation, so files written under any of them load as
     * the current class.
     */
    private void registerBackwardsCompatibility(Serialization serializer) {
        serializer.alias("gui.main.RobotEnvironment", Installation.class);
        serializer.alias("gui.main.RobotInstallation", Installation.class);
        serializer.alias("gui.installation.RobotInstallation", Installation.class);
    }

    /**
     * Fields listed here are left out of the XML. They are named by string, so a renamed field
     * stops matching without a compile error.
     */
    private static void registerOmitedFields(Serialization serializer) {
        serializer.omitField(GeomFeature.class, "objectCreatedInGuiVersion");
        serializer.omitField(GeomFeature.class, "isRequestingANewName");
        serializer.omitField(ModbusSignal.class, "isRequestingANewName");
        serializer.omitField(ModbusSignal.class, "installationName");
        serializer.omitField(Variable.class, "requestANewUniqueName");
    }

    /**
     * Checks each written chunk for dotted tag names, then forwards it unchanged. Flush and close
     * go straight to the wrapped writer.
     */
    private class ValidateTagWriter extends Writer {
        private final Writer writer;

        public ValidateTagWriter(Writer writer) {
            this.writer = writer;
        }

        @Override
        public void write(char[] cbuf, int off, int len) throws IOException {
            String unchecked = new String(cbuf, off, len);

            // Chunks are split on whitespace and each token is tested. For example,
            // "<gui.geom.Foo" and "</a.b>" each log a warning, while "<WorldTransform" and a
            // dotted attribute value do not. Each call is checked on its own, so a tag split
            // across two calls is tested only as two separate pieces.
            for (String each:unchecked.split("\\s+")) {
                if (each.startsWith("<") && each.contains(".")) {
                    // A dotted tag name is a fully qualified class name that has no alias
                    Log.warning(new StringBuilder()
                            .append("Unable to support classpath name structures: ")
                            .append(each)
                            .toString());
                }
            }

            // The original range is written even when warnings were logged, so the check never
            // alters output.
            writer.write(cbuf, off, len);
        }

        @Override
        public void flush() throws IOException {
            writer.flush();
        }

        @Override
        public void close() throws IOException {
            writer.close();
        }
    }
}
