/*
 * The card of a circle move: two radio buttons choose whether the tool orientation stays fixed or
 * is unconstrained along the circle; the base class CircleMoveCard writes the choice to the node
 * and shows the matching description and illustration.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;

public class CircleMoveCardImpl extends CircleMoveCard {

    @Inject
    CircleMoveCardImpl(ViewContext view) {
        super(view);
        view.getHelpIdAssigner().assignHelpId(this, "gui:command_circle_move");
    }

    @Override
    protected void initComponents() {
        WidgetFactory widgetFactory = view.createWidgetFactory();
        unconstrainedRadioButton = widgetFactory.createRadioButton(new UnconstrainedMode(textResource));
        fixedRadioButton = widgetFactory.createRadioButton(new FixedMode(textResource));
        ButtonGroup orientationGroup = new ButtonGroup();
        orientationGroup.add(unconstrainedRadioButton);
        orientationGroup.add(fixedRadioButton);
        circelMoveDescriptionLabel = new JLabel();
        circleMoveIllustrationLabel = new JLabel();

        // @formatter:off
        view.createFormBuilder().
                headerLabel(view.getTextResource(CommandNamesResource.class).CircleMove(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                label(textResource.circleMoveSelectOrientation(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(unconstrainedRadioButton, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(fixedRadioButton, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                label(circelMoveDescriptionLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(circleMoveIllustrationLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
    }
}
