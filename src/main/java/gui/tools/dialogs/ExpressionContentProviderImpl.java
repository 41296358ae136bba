/*
 * Builds the Swing combo boxes that an expression editor uses to insert poses, functions, inputs,
 * outputs and variables into an ExpressionEditorJTextField. Each get* method builds a fresh model
 * whose index 0 holds a placeholder text. Each *Selection method wraps one of these models in a
 * WideComboBox and adds a listener. The listener hands any real choice to the shared
 * ExpressionInserter, then sets the box back to the placeholder. The lists are filled once, when a
 * model is built, and are not refreshed after that.
 */
package gui.tools.dialogs;

import com.ur.i18n.TextResource;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.swing.expression.field.ExpressionContentProvider;
import com.ur.swing.expression.field.ExpressionEditorJTextField;
import com.ur.swing.expression.field.ExpressionInserter;
import com.ur.view.variables.domain.VariableLookupService;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.ProgramLookupService;
import gui.swing.renderers.ExpressionFeatureRenderingStrategy;
import gui.tools.ExpressionFunctionComboBoxContent;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ExpressionContentProviderImpl implements ExpressionContentProvider {

    private ExpressionIOProvider ioService;
    private final VariableLookupService variableLookupService;
    private ProgramLookupService programLookupService;
    private RobotInstallationLookupService lookupService;
    private ExpressionFunctionComboBoxContent functionContent;
    private ProgramFeatureService programFeatureService;
    private TextResource textResource;
    private final InstallationComponentLookup installationComponentLookup;
    private final ExpressionInserter expressionInserter;

    @Inject
    public ExpressionContentProviderImpl(
            ExpressionIOProvider ioService,
            VariableLookupService variableLookupService,
            ProgramLookupService programLookupService,
            RobotInstallationLookupService lookupService,
            ExpressionFunctionComboBoxContent functionContent,
            ProgramFeatureService programFeatureService,
            InstallationComponentLookup installationComponentLookup,
            ExpressionInserter expressionInserter,
            TextResource textResource) {
        this.ioService = ioService;
        this.variableLookupService = variableLookupService;
        this.programLookupService = programLookupService;
        this.lookupService = lookupService;
        this.functionContent = functionContent;
        this.programFeatureService = programFeatureService;
        this.installationComponentLookup = installationComponentLookup;
        this.expressionInserter = expressionInserter;
        this.textResource = textResource;
    }

    /**
     * Answers whether the Immi component from the installation lookup is enabled, and false when
     * there is no lookup. The cast expects getComponent to return an Immi instance for Immi.class.
     */
    public boolean longIONames() {
        return installationComponentLookup != null ? ((Immi) installationComponentLookup.getComponent(Immi.class)).isEnabled() : false;
    }

    public JComboBox poseSelection(final ExpressionEditorJTextField textField, boolean isDoubleWidth) {

        // A WideComboBox is used so that its reported width can grow past its laid-out width.
        final JComboBox result = new WideComboBox();
        // Pose entries get a feature-aware rendering strategy on top of the width flag that the
        // other boxes use.
        result.setRenderer(new ComboBoxRenderingStrategy(isDoubleWidth, new ExpressionFeatureRenderingStrategy()));
        result.setModel(getPoses());
        // Wires the placeholder reset and the insertion into the text field.
        bindTextFieldToComboBox(textField, result);
        return result;
    }

    public JComboBox functionSelection(final ExpressionEditorJTextField textField, boolean isDoubleWidth) {

        final JComboBox result = new WideComboBox();
        result.setRenderer(new ComboBoxRenderingStrategy(isDoubleWidth));
        result.setModel(getFunctions());
        bindTextFieldToComboBox(textField, result);
        return result;
    }

    public JComboBox inputSelection(final ExpressionEditorJTextField textField, boolean isDoubleWidth) {

        final JComboBox result = new WideComboBox();
        result.setRenderer(new ComboBoxRenderingStrategy(isDoubleWidth));
        result.setModel(getInputs());
        bindTextFieldToComboBox(textField, result);
        return result;
    }

    public JComboBox outputSelection(final ExpressionEditorJTextField textField, boolean isDoubleWidth) {

        final JComboBox result = new WideComboBox();
        result.setRenderer(new ComboBoxRenderingStrategy(isDoubleWidth));
        result.setModel(getOutputs());
        bindTextFieldToComboBox(textField, result);
        return result;
    }

    public JComboBox variableSelection(final ExpressionEditorJTextField textField, boolean isDoubleWidth) {

        final JComboBox result = new WideComboBox();
        result.setRenderer(new ComboBoxRenderingStrategy(false));
        result.setModel(getVariables());
        // Shows the placeholder until the user picks something.
        result.setSelectedIndex(0);
        result.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Index 0 is always the placeholder, so picking it, or the reset below, inserts
                // nothing.
                if (result.getSelectedItem() != null && result.getSelectedIndex() > 0) {
                    final Object selected = result.getSelectedItem();
                    // Variables go through insertObjectOnSelect, while the other boxes use
                    // insertObjectOnBind; the difference lies inside the inserter.
                    expressionInserter.insertObjectOnSelect(textField, selected);
                    // Resetting the selection fires this listener again, and the index check above
                    // stops that second call from doing anything.
                    result.setSelectedIndex(0);
                    textField.updateInputTextField();
                    // Gives focus back to the text field so the user can keep typing right after
                    // inserting.
                    textField.requestFocus();
                }
            }
        });
        return result;
    }

    /**
     * Selects the placeholder, then on each real choice inserts the chosen object via
     * insertObjectOnBind, resets to index 0, refreshes the field and returns focus to it. The
     * model must already contain index 0, which every get* method supplies.
     */
    private void bindTextFieldToComboBox(final ExpressionEditorJTextField textField, final JComboBox result) {
        result.setSelectedIndex(0);
        result.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (result.getSelectedItem() != null && result.getSelectedIndex() > 0) {
                    final Object selected = result.getSelectedItem();
                    expressionInserter.insertObjectOnBind(textField, selected);
                    result.setSelectedIndex(0);
                    textField.updateInputTextField();
                    textField.requestFocus();
                }
            }
        });
    }

    @Override
    public DefaultComboBoxModel getInputs() {
        // The pins come from the I/O provider, and the abbreviation is inserted at index 0 so that
        // it acts as the placeholder.
        final DefaultComboBoxModel result = new DefaultComboBoxModel(ioService.getInputs());
        result.insertElementAt(textResource.tokenInputAbbrev(), 0);
        return result;
    }

    @Override
    public DefaultComboBoxModel getOutputs() {
        final DefaultComboBoxModel result = new DefaultComboBoxModel(ioService.getOutputs());
        result.insertElementAt(textResource.tokenOutputAbbrev(), 0);
        return result;
    }

    @Override
    public DefaultComboBoxModel getVariables() {
        return new ExpressionVariableComboBoxModel(variableLookupService, textResource);
    }

    @Override
    public DefaultComboBoxModel getPoses() {
        return new ExpressionPoseComboBoxModel(lookupService, programFeatureService, programLookupService, textResource);
    }

    @Override
    public DefaultComboBoxModel getFunctions() {
        // CustomComboModel is used so that headings and the separator can be listed but never
        // chosen.
        final CustomComboModel model = new CustomComboModel();
        model.addElement(textResource.placeholderFunction());
        for (String element : functionContent.getFunctionNames()) {
            model.addElement(element);
        }
        // Each vendor heading is followed by that vendor's functions; the order of vendors follows
        // the map's own iteration order.
        for (final Map.Entry<ExpressionFunctionComboBoxContent.UrCapHeading, List<String>> entry : functionContent.getUrCapVendorFunctionMap().entrySet()) {
            model.addElement(entry.getKey());
            for (String function : entry.getValue()) {
                model.addElement(function);
            }
        }

        return model;
    }

    /**
     * Rejects selection of UrCap headings and of the separator entry, so picking one leaves the
     * current selection unchanged and the listener inserts nothing.
     */
    private class CustomComboModel extends DefaultComboBoxModel {

        @Override
        public void setSelectedItem(Object anObject) {
            if (anObject instanceof ExpressionFunctionComboBoxContent.UrCapHeading){
                return;
            }
            // The separator is matched by its text; null skips this check and reaches the
            // superclass.
            if (anObject != null && functionContent.getSeparator().equals(anObject.toString())){
                return;
            }
            super.setSelectedItem(anObject);
        }


    }

    /**
     * Reports a width of at least its preferred width to callers outside layout, for example when
     * the drop-down list is sized, while its own children are still laid out in its real width.
     */
    static class WideComboBox extends JComboBox {
        private boolean layingOut = false;

        @Override
        public void doLayout() {
            try {
                // The flag is reset in finally, so an exception during layout cannot leave getSize
                // stuck in layout mode.
                layingOut = true;
                super.doLayout();
            } finally {
                layingOut = false;
            }
        }

        @Override
        public Dimension getSize() {
            Dimension dim = super.getSize();
            if (!layingOut) {
                // Example: a box laid out 120 wide with a preferred width of 200 reports 200 here,
                // but reports 120 while it is laying out.
                dim.width = Math.max(dim.width, getPreferredSize().width);
            }
            return dim;
        }
    }
}
