/*
 * The TCP that a Set node makes active when it runs (bound as @Named("tcp-reference")): none, or
 * a reference to a TCP of the installation. Immutable: the card hands the node a new one, and a
 * replaced TCP gives a new one through substituteReference. Persist keeps the reference in a "tcp"
 * child node; View is its part of the Set card.
 */
package gui.program.setnode;

import com.ur.i18n.TextResource;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.viewfacade.program.ReferenceOwnerSlice;
import com.ur.polyscope.viewfacade.program.SubstituteReference;
import com.ur.swing.ViewContext;

import gui.program.services.ProgramReferenceService;

import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Collections;
import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * As a ReferenceOwnerSlice it reports its one TCP reference and rebuilds itself when that
 * reference is replaced.
 */
public final class TcpSelection implements DomainComponent, ReferenceOwnerSlice {

    /**
     * The same node name is used to write the reference and to recognise it when reading.
     */
    private static final String TCP_NODE = "tcp";

    /** The TCP to make active, or null to leave the active TCP. */
    private final TCPReference reference;

    @Inject
    public TcpSelection() {
        // A null reference is defined, writes no script, collects no reference and marshals no
        // node.
        this(null);
    }

    public TcpSelection(TCPReference reference) {
        this.reference = reference;
    }

    public TCPReference getReference() {
        return reference;
    }

    /** Undefined when it names a TCP that the installation no longer holds. */
    @Override
    public boolean isDefined() {
        // The reference is resolved on every call, so a TCP removed from the installation turns an
        // existing selection undefined.
        return reference == null || reference.dereference() != null;
    }

    @Override
    public void writeScript(ScriptWriter writer) {
        // The TCP is resolved at script time, so the script uses its current offset. An
        // unresolvable reference writes nothing.
        TCP tcp = reference == null ? null : reference.dereference();
        if (tcp != null) {
            // The offset pose array is printed by Arrays.toString and prefixed with p, so the
            // script reads it as a pose literal.
            writer.appendLine("set_tcp(p" + Arrays.toString(tcp.getOffsetPose().asArray()) + ")");
        }
    }

    @Override
    public void collectReferenceEntities(Collection<Object> collection) {
        if (reference != null) {
            collection.add(reference);
        }
    }

    @Override
    public SubstituteReference substituteReference(Object original, Object substitute) {
        // Identity (==), not equals, decides the match. Only then, and only for a TCPReference
        // substitute, is a new selection returned with the flag true; every other case returns
        // this with false.
        if (reference != null && reference == original && substitute instanceof TCPReference) {
            return new SubstituteReference(new TcpSelection((TCPReference) substitute), true);
        }
        return new SubstituteReference(this, false);
    }

    public static class Persist implements ConversionStrategy<DomainComponent> {

        @Override
        public Class<DomainComponent> getSupportedType() {
            return DomainComponent.class;
        }

        @Override
        public boolean canUnmarshalFrom(PersistReader reader) {
            // Recognition rests on the node name alone.
            return reader.isNode(TCP_NODE);
        }

        @Override
        public void marshal(DomainComponent toMarshal, PersistWriter writer) {
            TCPReference reference = ((TcpSelection) toMarshal).reference;
            // Nothing is written for a null reference, so no tcp child node exists for it.
            if (reference != null) {
                writer.writeNodeWithValue(TCP_NODE, reference);
            }
        }

        @Override
        public DomainComponent unmarshal(PersistReader reader) {
            // The child node's contained value is converted back into a TCPReference.
            return new TcpSelection(reader.<TCPReference>convertContainedValue(TCPReference.class));
        }

        @Override
        public Map<String, Class<? extends DomainComponent>> getClassAliases(boolean forMarshalling) {
            // This strategy registers no class aliases.
            return Collections.emptyMap();
        }

        @Override
        public Map<String, Class<? extends DomainComponent>> getTypeAliases(boolean forMarshalling) {
            return Collections.emptyMap();
        }
    }

    /** Set TCP: a choice of the installation's TCPs after "none" (leave the active TCP). */
    public static class View extends JPanel implements ViewComponent {
        /**
         * The installation is fetched anew on each setDomainComponent, so the list follows its
         * current TCPs.
         */
        private final UnderwayInstallationProvider installationProvider;
        /**
         * The localised "none" entry is the one choice that is not a TCPItem, so choosing it
         * yields a selection with a null reference.
         */
        private final String none;
        private final JComboBox<Object> tcps = new JComboBox<Object>();
        private ModifyListener listener;
        /**
         * This flag is true while setDomainComponent rebuilds the list, so combo events fired
         * during the rebuild are not reported as user choices.
         */
        private boolean showing;

        @Inject
        public View(ViewContext viewContext, UnderwayInstallationProvider installationProvider,
                ProgramReferenceService programReferenceService) {
            super(new FlowLayout(FlowLayout.LEFT));
            this.installationProvider = installationProvider;
            TextResource text = viewContext.getTextResource(TextResource.class);
            none = text.None();
            add(new JLabel(text.SetTCP()));
            add(tcps);
            tcps.addActionListener(e -> {
                if (!showing && listener != null) {
                    Object chosen = tcps.getSelectedItem();
                    // The chosen TCP is turned into a reference through ProgramReferenceService
                    // rather than stored as the TCP object itself.
                    listener.onModified(new TcpSelection(chosen instanceof TCPItem
                            ? programReferenceService.getTCPReference(((TCPItem) chosen).tcp) : null));
                }
            });
        }

        @Override
        public void setModifyListener(ModifyListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDomainComponent(DomainComponent component) {
            showing = true;
            TCPReference reference = ((TcpSelection) component).reference;
            // A fresh model is built each time. DefaultComboBoxModel selects the first element
            // added, so "none" stays selected unless a TCP matches below.
            DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
            model.addElement(none);
            Installation installation = installationProvider.getUnderwayInstallation();
            // With no underway installation or no TCPSettings, the list holds only "none".
            TCPSettings settings = installation == null ? null : installation.getComponent(TCPSettings.class);
            for (TCP each : settings == null ? Collections.<TCP>emptyList() : settings.getTCPs()) {
                TCPItem item = new TCPItem(each);
                model.addElement(item);
                // Matching compares the TCP name with the reference key. A reference whose name is
                // not found therefore shows "none".
                if (reference != null && each.getName().equals(reference.getKey())) {
                    model.setSelectedItem(item);
                }
            }
            tcps.setModel(model);
            showing = false;
        }

        @Override
        public JComponent getComponent() {
            return this;
        }
    }

    /**
     * The item wraps the TCP so the combo box displays its name through toString while the
     * listener still gets the TCP itself.
     */
    private static final class TCPItem {
        final TCP tcp;

        TCPItem(TCP tcp) {
            this.tcp = tcp;
        }

        @Override
        public String toString() {
            return tcp.getName();
        }
    }
}
