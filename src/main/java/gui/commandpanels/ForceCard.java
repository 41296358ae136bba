/*
 * Abstract base for cards that edit a ForceNode, which also consume RobotState updates; the
 * consuming behavior is left to subclasses. The constructor stores injected installation,
 * reference, validation, feature and controller services in protected fields for subclasses to
 * use. A helper builds the confirmation message for deleting advanced settings.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.lang.react.Consumer;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.view.program.CommandPanel;

import gui.program.ForceNode;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import javax.inject.Inject;

public abstract class ForceCard extends CommandPanel<ForceNode> implements Consumer<RobotState> {

    /**
     * Key kept unique by appending this class's fully qualified name.
     */
    public final static String FORCE_TYPE_SELECTION = "forceTypeSelection." + ForceCard.class.getName();

    protected final InstallationComponentLookup installationLookup;
    protected final ProgramReferenceService programReferenceService;
    protected final ForceNodeValidationStrategyProvider validationStrategyProvider;
    protected final FeaturesLookup featuresLookup;
    protected final ViewContext viewContext;
    /**
     * Unlike the fields above, these two are non-final, so subclasses may reassign them after
     * construction.
     */
    protected ControllerInterface controllerInterface;
    protected ProgramFeatureService programFeatureService;

    @Inject
    protected ForceCard(final ViewContext viewContext,
                        final InstallationComponentLookup installationLookup,
                        final ProgramReferenceService programReferenceService,
                        final ForceNodeValidationStrategyProvider validationStrategyProvider,
                        final FeaturesLookup featuresLookup,
                        final ControllerInterface controllerInterface,
                        final ProgramFeatureService programFeatureService) {
        // Only the node type reaches the base class; the view context is kept in this class's own
        // field.
        super(ForceNode.class);
        this.installationLookup = installationLookup;
        this.programReferenceService = programReferenceService;
        this.validationStrategyProvider = validationStrategyProvider;
        this.featuresLookup = featuresLookup;
        this.viewContext = viewContext;
        this.controllerInterface = controllerInterface;
        this.programFeatureService = programFeatureService;
    }


    /**
     * Only builds the message from the bundle's title, explanation, confirm label and Cancel text;
     * showing it and acting on the answer is up to the caller.
     */
    protected ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard(final TextResource textBundle) {
        return new ConfirmationMessage(textBundle.confirmDeleteAdvancedSettingsTitle(),
                textBundle.confirmDeleteAdvancedSettingsExplanation(),
                textBundle.confirmDeleteAdvancedSettingsAction(),
                textBundle.Cancel());
    }

}
