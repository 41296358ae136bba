/*
 * Base card for a CircleMoveNode's orientation mode; concrete subclasses lay out its widgets. The
 * two nested actions write FIXED or UNCONSTRAINED to the node and then refresh the card. update
 * selects the matching radio button and shows the matching description and illustration.
 * Subclasses must create the labels and radio buttons in initComponents.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ViewContext;
import com.ur.view.program.CommandPanel;

import gui.program.CircleMoveNode;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

public abstract class CircleMoveCard extends CommandPanel<CircleMoveNode> {

    protected JLabel circleMoveIllustrationLabel;
    protected JLabel circelMoveDescriptionLabel;
    protected ViewContext view;
    protected final TextResource textResource;
    protected JRadioButton unconstrainedRadioButton;
    protected JRadioButton fixedRadioButton;

    public CircleMoveCard(ViewContext view) {
        super(CircleMoveNode.class);
        this.view = view;
        this.textResource = view.getTextResource(TextResource.class);
        // initComponents runs inside this constructor, before any subclass field initializers, so
        // an override must not depend on the subclass's own initialized fields.
        initComponents();
    }

    @Override
    protected void updateCard() {
        update();
    }

    private void update() {
        // Only FIXED and UNCONSTRAINED are handled, and any other mode leaves the widgets as they
        // are.
        switch (getNode().getOrientationMode()) {

            case FIXED:
                fixedRadioButton.setSelected(true);
                circelMoveDescriptionLabel.setText(textResource.circleMoveFixedDescription());
                circleMoveIllustrationLabel.setIcon(IllustrationImageResource.movecConstant());
                break;

            case UNCONSTRAINED:
                unconstrainedRadioButton.setSelected(true);
                circelMoveDescriptionLabel.setText(textResource.circleMoveDescription());
                circleMoveIllustrationLabel.setIcon(IllustrationImageResource.movecNotConstant());
                break;
        }
    }

    protected abstract void initComponents();

    @SuppressWarnings("squid:S2160")
    protected class UnconstrainedMode extends AbstractActionDefinition {
        public UnconstrainedMode(TextResource text) {
            putValue(NAME, text.circleMoveUnconstrainedOrientation());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            getNode().setOrientationMode(CircleMoveNode.OrientationMode.UNCONSTRAINED);
            update();
        }
    }

    @SuppressWarnings("squid:S2160")
    protected class FixedMode extends AbstractActionDefinition {
        public FixedMode(TextResource text) {
            putValue(NAME, text.circleMoveFixedOrientation());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            getNode().setOrientationMode(CircleMoveNode.OrientationMode.FIXED);
            update();
        }
    }
}
