/*
 * The payload that a Set node sets when it runs (bound as @Named("payload-with-cog")): none, or a
 * mass with the center of gravity at the TCP or at a given point. Immutable: the card hands the
 * node a new one. Persist keeps it in the attributes "payload" and "cogx", "cogy", "cogz" of the
 * node; View is its part of the Set card.
 */
package gui.program.setnode;

import com.ur.i18n.TextResource;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.ViewContext;
import com.ur.urcap.api.domain.data.DataModel;

import gui.commandpanels.SetCard;

import java.awt.FlowLayout;
import java.util.Arrays;

import javax.inject.Inject;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A payload is either unset, marked by a NaN mass, or set with a mass and either a null centre of
 * gravity (the TCP) or a three-element x, y, z array. Every method tests for the unset case first.
 */
public final class PayloadWithCog implements DomainComponent {

    /**
     * The presence of this key alone tells the deserializer whether a payload was set.
     */
    static final String PAYLOAD = "payload";
    /**
     * Index i of the centre-of-gravity array is stored under COG[i], in x, y, z order.
     */
    private static final String[] COG = {"cogx", "cogy", "cogz"};

    /** The mass in kg, or NaN when the node sets no payload. */
    private final double mass;
    /** The center of gravity in m, or null for the TCP. */
    private final double[] centerOfGravity;

    @Inject
    public PayloadWithCog() {
        // A NaN mass with a null centre of gravity makes isSet false and isDefined true, and
        // writeScript emits nothing.
        this(Double.NaN, null);
    }

    /**
     * Nothing is checked here. A negative mass is accepted but makes isDefined false, and the
     * array is expected to hold three values because Persist and View index 0 to 2.
     */
    public PayloadWithCog(double mass, double[] centerOfGravity) {
        this.mass = mass;
        this.centerOfGravity = centerOfGravity;
    }

    public boolean isSet() {
        // Double.isNaN is needed because NaN never equals itself, so mass == Double.NaN would
        // always be false.
        return !Double.isNaN(mass);
    }

    public double getMass() {
        return mass;
    }

    public double[] getCenterOfGravity() {
        return centerOfGravity;
    }

    @Override
    public boolean isDefined() {
        // The first clause covers the unset NaN case. For a set payload, 0 kg is defined and -1 kg
        // is not.
        return !isSet() || mass >= 0;
    }

    @Override
    public void writeScript(ScriptWriter writer) {
        if (!isSet()) {
            return;
        }
        // The TCP case uses the writer's set_payload(mass). Otherwise Arrays.toString gives the
        // list, so mass 2.5 with {0.1, 0.0, 0.2} writes set_payload(2.5, [0.1, 0.0, 0.2]).
        if (centerOfGravity == null) {
            writer.set_payload(mass);
        } else {
            writer.appendLine("set_payload(" + mass + ", " + Arrays.toString(centerOfGravity) + ")");
        }
    }

    public static class Persist implements PersistComponent {

        @Override
        public void serialize(DomainComponent component, DataModel dataModel) {
            PayloadWithCog payload = (PayloadWithCog) component;
            if (payload.isSet()) {
                dataModel.set(PAYLOAD, payload.mass);
                // The null test in the loop condition writes no cog keys for a TCP centre of
                // gravity, so the deserializer later finds no cogx and restores null.
                for (int i = 0; payload.centerOfGravity != null && i < COG.length; i++) {
                    dataModel.set(COG[i], payload.centerOfGravity[i]);
                }
            }
        }

        @Override
        public DomainComponent deserializer(DataModel dataModel) {
            // A missing payload key reads back as the unset default.
            if (!dataModel.isSet(PAYLOAD)) {
                return new PayloadWithCog();
            }
            double[] cog = null;
            // Only cogx is tested. Once it is present, all three are read, and a missing y or z
            // falls back to the 0 passed to get.
            if (dataModel.isSet(COG[0])) {
                cog = new double[COG.length];
                for (int i = 0; i < COG.length; i++) {
                    cog[i] = dataModel.get(COG[i], 0);
                }
            }
            // The mass key is known to be set here, so the fallback 0 only covers a lookup that
            // finds nothing.
            return new PayloadWithCog(dataModel.get(PAYLOAD, 0), cog);
        }
    }

    /** Set payload [mass] kg, and the center of gravity (x, y, z in m) unless it is the TCP. */
    public static class View extends JPanel implements ViewComponent {
        private final JCheckBox setPayload;
        private final JTextField massField = new JTextField(5);
        private final JCheckBox cogAtTcp = new JCheckBox("TCP");
        private final JTextField cogField = new JTextField(12);
        /**
         * The listener stays null until setModifyListener is called, so modified checks it before
         * use.
         */
        private ModifyListener listener;

        @Inject
        public View(ViewContext viewContext) {
            super(new FlowLayout(FlowLayout.LEFT));
            TextResource text = viewContext.getTextResource(TextResource.class);
            setPayload = new JCheckBox(text.Payload());
            setPayload.setName(SetCard.PAYLOAD_CHECKBOX_ID);
            cogAtTcp.setName(SetCard.USE_TCP_AS_COG_CHECKBOX_ID);
            add(setPayload);
            add(massField);
            add(new JLabel("kg  " + text.CenterOfGravity()));
            add(cogAtTcp);
            add(cogField);
            // A JTextField fires its action only on Enter, so typed text reaches the node after
            // Enter is pressed or a checkbox is clicked.
            setPayload.addActionListener(e -> modified());
            massField.addActionListener(e -> modified());
            cogAtTcp.addActionListener(e -> modified());
            cogField.addActionListener(e -> modified());
        }

        private void modified() {
            try {
                // An unchecked box gives NaN whatever the mass field holds. A checked box with
                // text such as "abc" throws NumberFormatException, which the catch below absorbs.
                double mass = setPayload.isSelected() ? Double.parseDouble(massField.getText().trim()) : Double.NaN;
                double[] cog = null;
                if (!cogAtTcp.isSelected()) {
                    // The square brackets are stripped so that the "[0.1, 0.0, 0.2]" text written
                    // by setDomainComponent parses back. Fewer than three comma parts throw
                    // ArrayIndexOutOfBoundsException, which is caught, and any parts after the
                    // third are ignored.
                    String[] items = cogField.getText().replaceAll("[\\[\\]]", "").split(",");
                    cog = new double[] {Double.parseDouble(items[0].trim()), Double.parseDouble(items[1].trim()),
                            Double.parseDouble(items[2].trim())};
                }
                PayloadWithCog payload = new PayloadWithCog(mass, cog);
                // Redisplaying before notifying normalises the text (typing 2 shows 2.0) and
                // refreshes which fields are enabled.
                setDomainComponent(payload);
                if (listener != null) {
                    listener.onModified(payload);
                }
            } catch (RuntimeException notANumber) {
                // the node keeps its payload until the fields hold numbers
            }
        }

        @Override
        public void setModifyListener(ModifyListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDomainComponent(DomainComponent component) {
            PayloadWithCog payload = (PayloadWithCog) component;
            setPayload.setSelected(payload.isSet());
            // An unset payload shows 0.0, so ticking the box and pressing Enter yields a parsable
            // mass of zero.
            massField.setText(payload.isSet() ? String.valueOf(payload.mass) : "0.0");
            cogAtTcp.setSelected(payload.centerOfGravity == null);
            // The TCP case still shows a zero vector, so unticking TCP leaves three numbers that
            // modified can parse.
            cogField.setText(payload.centerOfGravity == null ? "0.0, 0.0, 0.0" : Arrays.toString(payload.centerOfGravity));
            massField.setEnabled(payload.isSet());
            cogAtTcp.setEnabled(payload.isSet());
            // The centre-of-gravity field is editable only for a set payload whose centre of
            // gravity is not the TCP, while the TCP box follows isSet alone.
            cogField.setEnabled(payload.isSet() && payload.centerOfGravity != null);
        }

        @Override
        public JComponent getComponent() {
            return this;
        }
    }
}
