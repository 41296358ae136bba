/*
 * Holds the settings of a force-mode program node and writes them out as script. The settings are
 * the force type, a six-axis selection vector, a wrench, per-axis motion error limits, force speed
 * limits and a geometric feature reference. Setters check indexes and reject negative limits.
 * Changing to the SIMPLE type or changing the feature rewrites the vectors so that one compliant
 * axis carries the force. generateScriptCode wraps the children's script between forceMode and
 * endForceMode, passing copies of the vectors adjusted for MOTION. getForceTestScriptCode builds a
 * separate looping function that uses the same startForceMode path.
 */
package gui.program;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.program.ForceType;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.ForceCard;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ForceNode extends AbstractProgramNode implements CommandPanelProvider {

    /**
     * Defaults for axes whose selection entry is 1: getLimits reads limitsForce only for those
     * axes.
     */
    private static final double DEFAULT_MAX_FORCE_CONTROL_TRANSLATION_SPEED = 0.15;
    private static final double DEFAULT_MAX_FORCE_CONTROL_ROTATION_SPEED = Math.PI / 3;

    /**
     * Defaults for axes whose selection entry is 0. Math.PI / 9 is about 0.349.
     */
    private static final double DEFAULT_MAX_MOTION_CONTROL_TRANSLATION_ERROR = 0.1;
    private static final double DEFAULT_MAX_MOTION_CONTROL_ORIENTATION_ERROR = Math.PI / 9;

    /**
     * Each default array has six entries. In the limit arrays, indexes 0 to 2 take the translation
     * value and indexes 3 to 5 take the rotation or orientation value.
     */
    private static final int DEFAULT_SELECTION_VECTOR[];
    private static final double DEFAULT_WRENCH[];
    private static final double DEFAULT_LIMITS_MOTION[];
    private static final double DEFAULT_LIMITS_FORCE[];

    /**
     * Maps each force type to the integer passed to forceMode. SIMPLE and FRAME both map to 2, and
     * a type missing from the map yields -1 with a logged error.
     */
    private static final Map<ForceType, Integer> FORCE_TYPE_VALUES;

    static
    {
        DEFAULT_SELECTION_VECTOR = new int[6];
        DEFAULT_WRENCH = new double[6];
        DEFAULT_LIMITS_MOTION = new double[6];
        DEFAULT_LIMITS_FORCE = new double[6];

        Arrays.fill(DEFAULT_SELECTION_VECTOR, 0);

        Arrays.fill(DEFAULT_WRENCH, 0.0);

        // Each pass fills one translation index i and its matching rotation index i+3, so three
        // passes cover all six entries.
        for(int i=0; i<3; i++)
        {
            DEFAULT_LIMITS_MOTION[i] = DEFAULT_MAX_MOTION_CONTROL_TRANSLATION_ERROR;
            DEFAULT_LIMITS_MOTION[i+3] = DEFAULT_MAX_MOTION_CONTROL_ORIENTATION_ERROR;

            DEFAULT_LIMITS_FORCE[i] = DEFAULT_MAX_FORCE_CONTROL_TRANSLATION_SPEED;
            DEFAULT_LIMITS_FORCE[i+3] = DEFAULT_MAX_FORCE_CONTROL_ROTATION_SPEED;
        }

        Map<ForceType, Integer> tempMap = new HashMap<ForceType, Integer>();
        tempMap.put(ForceType.POINT, 1);
        tempMap.put(ForceType.SIMPLE, 2);
        tempMap.put(ForceType.FRAME, 2);
        tempMap.put(ForceType.MOTION, 3);

        FORCE_TYPE_VALUES = tempMap;
    }

    /**
     * Hook that lets a URScript block be inserted just before the forceMode block.
     */
    public interface Extension {
        /**
         * Does nothing, so no script is added before forceMode.
         */
        public static final Extension NULL = writer -> {};

        void appendPreForceModeScript(ScriptWriter writer);
    }

    private final Extension extension;

    private ForceType forceType;
    /**
     * All four vectors have a fixed length of six. Getters return fresh copies and array setters
     * copy into these arrays, so callers never hold a reference to the node's own arrays.
     */
    private int[] selectionVector = new int[6];
    private double[] forceModeWrench = new double[6];
    private double[] limitsMotion = new double[6];
    private double[] limitsForce = new double[6];
    private GeomFeatureReference featureReference;
    private final CommandNamesResource commandNamesResource;

    /**
     * featureReference is assigned before getDefaultCompliantAxis is called, so the initial
     * compliant axis already reflects the feature. A line gives axis 1, and anything else gives
     * axis 2.
     */
    @Inject
    public ForceNode(ProgramReferenceService programReferenceService, Extension extension, CommandNamesResource commandNamesResource) {
        super(new ProgramNodeTypeImpl(true, true));
        this.featureReference = programReferenceService.getGeomFeatureReference("Joint_0_name");
        this.extension = extension;
        forceType = ForceType.SIMPLE;
        this.commandNamesResource = commandNamesResource;
        setNodeTypeName(this.commandNamesResource.Force());
        copyArray(DEFAULT_SELECTION_VECTOR, selectionVector);
        selectionVector[getDefaultCompliantAxis()] = 1;

        copyArray(DEFAULT_WRENCH, forceModeWrench);
        copyArray(DEFAULT_LIMITS_MOTION, limitsMotion);
        copyArray(DEFAULT_LIMITS_FORCE, limitsForce);
    }

    /**
     * Values are reset only when the type changes to SIMPLE. The other types keep the current
     * vectors so that advanced edits carry over. For example, with wrench [0,3,5,0,0,0] and
     * compliant axis 2, the result is selection [0,0,1,0,0,0] and wrench [0,0,5,0,0,0].
     */
    @CompoundProgramChange
    public void setForceTypeAndAdjustValues(ForceType forceType) {
        // Adjust settings to fit the force type
        // Reset value globals to match force type
        if(this.forceType != forceType) {
            if(forceType == ForceType.SIMPLE) {
                int defaultCompliantAxis = getDefaultCompliantAxis();
                setSelectionVector(DEFAULT_SELECTION_VECTOR);
                setSelection(defaultCompliantAxis, 1);

                // The force is read before setWrenchVector zeroes the wrench, so the compliant
                // axis keeps its value.
                double simpleForce = forceModeWrench[getDefaultCompliantAxis()];
                setWrenchVector(DEFAULT_WRENCH);
                setWrench(defaultCompliantAxis, simpleForce);

                setMotionControlErrorLimits(DEFAULT_LIMITS_MOTION);
                setForceControlSpeedLimits(DEFAULT_LIMITS_FORCE);
            }
            setForceType(forceType);
        }
    }

    public boolean isAdvanced() {
        if(forceType != ForceType.SIMPLE) {
            return true;
        }
        return false;
    }

    public ForceType getForceType() {
        return forceType;
    }

    @ProgramNodeChange
    public void setForceType(ForceType forceType) {
        // textHasChanged is called only on an actual change, so setting the same type again does
        // nothing.
        if(this.forceType != forceType) {
            this.forceType = forceType;
            textHasChanged();
        }
    }

    /**
     * An index outside 0 to 5 logs an error and returns 0 instead of throwing.
     */
    public int getSelection(int i) {
        return indexOK(i, selectionVector) ? selectionVector[i] : indexOutOfRange(i);
    }

    public int[] getSelectionVector() {
        return copyArray(selectionVector, new int[6]);
    }

    @ProgramNodeChange
    public void setSelection(int index, int value) {
        if (indexOK(index, selectionVector)) {
            if(selectionVector[index] != value) {
                selectionVector[index] = value;
                textHasChanged();
            }
        }
        else {
            indexOutOfRange(index);
        }
    }

    @ProgramNodeChange
    public void setSelectionVector(int[] selectionVector) {
        // Copies exactly six entries. The argument must have at least six elements, or
        // System.arraycopy throws.
        copyArray(selectionVector, this.selectionVector);
    }

    public double getWrench(int i) {
        return indexOK(i, forceModeWrench) ? forceModeWrench[i] : indexOutOfRange(i);
    }

    public double[] getWrenchVector() {
        return copyArray(forceModeWrench, new double[6]);
    }

    @ProgramNodeChange
    public void setWrench(int index, double wrench) {
        if (indexOK(index, forceModeWrench)) {
            forceModeWrench[index] = wrench;
        }
        else {
            indexOutOfRange(index);
        }
    }

    @ProgramNodeChange
    public void setWrenchVector(double[] wrenchVector) {
        copyArray(wrenchVector, forceModeWrench);
    }


    public double getMotionControlErrorLimit(int i) {
        return indexOK(i, limitsMotion) ? limitsMotion[i] : indexOutOfRange(i);
    }

    public double[] getMotionControlErrorLimits() {
        return copyArray(limitsMotion, new double[6]);
    }

    @ProgramNodeChange
    public void setMotionControlErrorLimit(int index, double limit)
    {
        // A negative limit is dropped silently before the index is checked, so a negative limit
        // with a bad index logs nothing.
        if (limit < 0)
            return;

        if (indexOK(index, limitsMotion)) {
            limitsMotion[index] = limit;
        }
        else {
            indexOutOfRange(index);
        }
    }

    @ProgramNodeChange
    public void setMotionControlErrorLimits(double[] limits)
    {
        // ignore the whole vector if any limit is negative
        for(double limit: limits)
        {
            // One negative entry rejects the whole vector, leaving every stored limit unchanged.
            if (limit < 0)
                return;
        }

        copyArray(limits, limitsMotion);
    }

    public double getForceControlSpeedLimit(int i) {
        return indexOK(i, limitsForce) ? limitsForce[i] : indexOutOfRange(i);
    }

    public double[] getForceControlSpeedLimits() {
        return copyArray(limitsForce, new double[6]);
    }

    @ProgramNodeChange
    public void setForceControlSpeedLimit(int index, double limit) {
        if (limit < 0)
            return;

        if (indexOK(index, limitsForce)) {
            limitsForce[index] = limit;
        }
        else {
            indexOutOfRange(index);
        }
    }

    @ProgramNodeChange
    public void setForceControlSpeedLimits(double[] limits)
    {
        // ignore the whole vector if any limit is negative
        for(double limit: limits)
        {
            if (limit < 0)
                return;
        }

        copyArray(limits, limitsForce);
    }

    public GeomFeatureReference getFeatureReference() {
        return featureReference;
    }

    /**
     * The new reference is dereferenced at once, so it must not be null. In SIMPLE mode, moving
     * between a line and a non-line feature swaps the compliant axis between 1 and 2 and moves the
     * force with it. For example, going from a point to a line with wrench[2]=10 gives
     * selection[1]=1, selection[2]=0, wrench[1]=10 and wrench[2]=0. Advanced types skip this step.
     */
    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setFeatureReference(GeomFeatureReference newFeatureReference) {

        // Initialize selection vector based on line or point type
        GeomFeature newFeature = newFeatureReference.dereference();

        // Allow advanced mode edits to selection vector to flow through
        if (newFeature != null && !isAdvanced()) {
            //For a line, y is compliant; others are not, unless otherwise set
            if (newFeature instanceof GeomLineNode && !(featureReference.dereference() instanceof GeomLineNode)) {
                selectionVector[1] = 1;
                selectionVector[2] = 0;
                forceModeWrench[1] = forceModeWrench[2];
                forceModeWrench[2] = 0.0;
            } else if (!(newFeature instanceof GeomLineNode) && featureReference.dereference() instanceof GeomLineNode) {
                //Otherwise z is compliant; others are not, unless otherwise set
                selectionVector[1] = 0;
                selectionVector[2] = 1;
                forceModeWrench[2] = forceModeWrench[1];
                forceModeWrench[1] = 0.0;
            }
        }

        featureReference = newFeatureReference;
        textHasChanged();
    }

    /**
     * True when any limit differs from its default, or the selection or wrench differs from the
     * one-compliant-axis layout for the current feature.
     */
    public boolean hasAdvancedSettings() {
        return !areLimitsDefault() || !isSelectionVectorDefault() || !isWrenchDefault();
    }

    /**
     * Only axes other than the compliant one are checked, so any force on the compliant axis still
     * counts as default.
     */
    private boolean isWrenchDefault() {
        int defaultCompliantAxis = getDefaultCompliantAxis();

        for(int i=0; i<6; i++) {
            if(i != defaultCompliantAxis && Double.compare(forceModeWrench[i], 0.0) != 0) {
                return false;
            }
        }
        return true;
    }

    private boolean isSelectionVectorDefault() {
        int defaultCompliantAxis = getDefaultCompliantAxis();
        for(int i=0; i<6; i++) {
            final int defaultSelection;
            if ( i == defaultCompliantAxis) {
                defaultSelection = 1;
            }
            else {
                defaultSelection = 0;
            }

            if (selectionVector[i] != defaultSelection) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses exact Double.compare equality, so a limit that differs by rounding counts as
     * non-default.
     */
    private boolean areLimitsDefault() {
        for(int i=0; i<3; i++) {
            if (Double.compare(limitsMotion[i], DEFAULT_MAX_MOTION_CONTROL_TRANSLATION_ERROR) != 0 ||
                    Double.compare(limitsMotion[i + 3], DEFAULT_MAX_MOTION_CONTROL_ORIENTATION_ERROR) != 0 ||
                    Double.compare(limitsForce[i], DEFAULT_MAX_FORCE_CONTROL_TRANSLATION_SPEED) != 0 ||
                    Double.compare(limitsForce[i + 3], DEFAULT_MAX_FORCE_CONTROL_ROTATION_SPEED) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Class<? extends CommandPanel<ForceNode>> getCardClass() {
        return ForceCard.class;
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> collector) {

        if(featureReference != null) {
            collector.add(featureReference);
        }
        super.getInternalProgramEntities(collector);
    }

    /**
     * Only the exact object held in featureReference is replaced, compared by identity. Any other
     * original, or a substitute that is not a GeomFeatureReference, returns false.
     */
    protected boolean doSubstituteReference(Object original, Object substitute) {

        boolean changed = false;
        if (original == featureReference && substitute instanceof GeomFeatureReference) {
            final GeomFeatureReference newFeatureReference = (GeomFeatureReference)substitute;
            this.featureReference = newFeatureReference;
            changed = true;
        }

        return changed;
    }

    @Override
    public String toString() {
        return commandNamesResource.Force();
    }

    /**
     * generate the force mode block around the child code
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
        // scriptBegin and scriptEnd bracket the node's output around the label, the pause, the
        // force block and the children.
        scriptBegin(scriptWriter);
        scriptWriter.writeProgramLabel(this);

        // Pauses for 0.02 before force mode starts.
        double settle = 0.02;
        scriptWriter.sleep(settle);
        startForceMode(scriptWriter, false);
        scriptWriter.writeChildren(children);
        scriptWriter.endForceMode();
        scriptEnd(scriptWriter);
        return scriptWriter;
    }

    /**
     * The extension script is written first so that it runs just before forceMode. The arguments
     * passed to forceMode are the feature frame code, the selection, the wrench, the type integer
     * and the limits.
     */
    private void startForceMode(ScriptWriter scriptWriter, boolean generatingTestScript) {
        extension.appendPreForceModeScript(scriptWriter);
        scriptWriter.forceMode(getForceModeScriptCode(generatingTestScript),
                adjustSelectionVectorForMotion(selectionVector), adjustForceModeWrenchForMotion(forceModeWrench),
                getScriptIntValueForForceType(), adjustLimitsForMotion(getLimits()));
    }

    /**
     * Works on a clone, so the stored selection vector is never changed by script generation.
     */
    private int[] adjustSelectionVectorForMotion(int[] selectionVector) {
        int[] newSelectionVector = selectionVector.clone();
        if (forceType == ForceType.MOTION) {
            // In motion mode the first axis is never compliant
            newSelectionVector[0] = 0;
        }
        return newSelectionVector;
    }

    /**
     * Index 0 is set from DEFAULT_WRENCH, so in MOTION mode the force on axis 0 is 0.0 in the
     * script.
     */
    private double[] adjustForceModeWrenchForMotion(double[] forceModeWrench) {
        double[] newForceModeWrench = forceModeWrench.clone();
        if (forceType == ForceType.MOTION) {
            // In motion mode the first wrench component always uses the default value
            newForceModeWrench[0] = DEFAULT_WRENCH[0];
        }
        return newForceModeWrench;
    }

    /**
     * Index 0 becomes DEFAULT_LIMITS_MOTION[0], which is 0.1, whatever getLimits chose for it.
     */
    private double[] adjustLimitsForMotion(double[] limits) {
        double[] newLimits = limits.clone();
        if (forceType == ForceType.MOTION) {
            // In motion mode the first limit always uses the default motion limit
            newLimits[0] = DEFAULT_LIMITS_MOTION[0];
        }
        return newLimits;
    }

    private int getScriptIntValueForForceType() {
        Integer value = FORCE_TYPE_VALUES.get(forceType);
        if (value == null) {
            Log.error("Invalid force node forceType = " + forceType);
            return -1;
        }
        return value;
    }

    /**
     * A variable feature in a real program is referred to by its variable's script name. The test
     * program uses the feature's own force-mode code instead. The feature must resolve to
     * non-null, which isUndefined reports.
     */
    private String getForceModeScriptCode(boolean testProgram) {
        GeomFeature geomFeature = featureReference.dereference();
        if (geomFeature.isVariable() && !testProgram) {
            ProgramReferenceService referenceService = LookupServiceFacade.get(ProgramReferenceService.class);
            return referenceService
                    .getGeomFeatureVariable(geomFeature)
                    .getScriptName();
        }

        return geomFeature.getForceModeScriptCode();
    }

    /**
     * Picks each axis's limit by its selection. For example, selection [0,0,1,0,0,0] with default
     * limits gives [0.1, 0.1, 0.15, π/9, π/9, π/9].
     */
    private double[] getLimits() {
        double[] result = new double[6];
        for (int i = 0; i < 6; i++) {
            result[i] = selectionVector[i] == 1 ? limitsForce[i] : limitsMotion[i];
        }
        return result;
    }

    /**
     * Returning false reports that the children cannot start from a selection inside this node.
     */
    @Override
    protected boolean canChildrenStartFromSelection() {
        return false;
    }

    /**
     * Returning false reports that the children cannot pause on this node.
     */
    @Override
    protected boolean canChildrenPauseOnNode() {
        return false;
    }

    /**
     * The node is also undefined when its feature no longer resolves.
     */
    @Override
    public boolean isUndefined() {
        return super.isUndefined()
                || featureReference.dereference() == null;
    }

    /**
     * Gives the clone its own four vectors so that edits to one node do not change the other.
     * featureReference is not reassigned here.
     */
    @Override
    public ForceNode clone() {
        ForceNode clone = (ForceNode)super.clone();
        clone.selectionVector = new int[6];
        System.arraycopy(selectionVector, 0, clone.selectionVector, 0, 6);
        clone.forceModeWrench = new double[6];
        System.arraycopy(forceModeWrench, 0, clone.forceModeWrench,  0, 6);
        clone.limitsMotion = new double[6];
        System.arraycopy(limitsMotion, 0, clone.limitsMotion, 0, 6);
        clone.limitsForce = new double[6];
        System.arraycopy(limitsForce, 0, clone.limitsForce, 0, 6);
        return clone;
    }

    /**
     * A null reference gives 1. A reference that resolves to a line gives 1. Any other result
     * gives 2, including a reference that resolves to null.
     */
    public int getDefaultCompliantAxis() {
        if(featureReference != null) {
            return featureReference.dereference() instanceof GeomLineNode ? 1 : 2;
        }
        return 1;
    }

    /**
     * Returns an empty string when the feature does not resolve. Otherwise it builds
     * forceTestProgram: forceMode, then a while-true loop that calls sync. The two end calls close
     * the loop and then the function.
     */
    public String getForceTestScriptCode() {
        if(featureReference.dereference() == null) {
            return "";
        }
        ScriptWriter scriptWriter = new ScriptWriter();
        scriptWriter.defineFunction("forceTestProgram");
        startForceMode(scriptWriter, true);
        scriptWriter.whileTrue();
        scriptWriter.sync();
        scriptWriter.end();
        scriptWriter.end();
        return scriptWriter.generateScript();
    }

    /**
     * Copies destination.length entries, so the source must be at least as long as the
     * destination. The destination is returned so that getters can copy and return in one
     * expression.
     */
    private int[] copyArray(int[] source, int[] destination) {
        System.arraycopy(source, 0, destination, 0, destination.length);
        return destination;
    }

    private double[] copyArray(double[] source, double[] destination) {
        System.arraycopy(source, 0, destination, 0, destination.length);
        return destination;
    }

    private boolean indexOK(int index, double[] source) {
        return index >= 0 && index < source.length;
    }

    private boolean indexOK(int index, int[] source) {
        return index >= 0 && index < source.length;
    }

    /**
     * Logs with a new exception to capture a stack trace, and returns 0 so that getters can use it
     * in a ternary. The double getters widen it to 0.0.
     */
    private int indexOutOfRange(int index) {
        Log.error("Supplied index " + index + " is out of range.", new IndexOutOfBoundsException());
        return 0;
    }


}
