/*
 * Reads pre-3.2 variable elements and turns each one into one of three kinds of variable.
 * canUnmarshalFrom accepts only elements that lack the variableName, name and featureName
 * attributes. unmarshal then collects the child values and, from what it found, returns a
 * geometry-feature variable, an installation variable reference or a new program variable. The
 * first two are resolved through the program reference service. Nothing is written back, and
 * getClassAliases adds the legacy program and installation variable class names when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles converting instances of Variable from pre 3.2 to 3.2 Polyscopes
 */
public class VariableConversionStrategy_v3_0 extends ConversionStrategyTemplate<Variable>
{
    /**
     * Provides the fresh ProgramVariable used for the program-variable case.
     */
    private final EntityFactory entityFactory;
    /**
     * Used to look up geometry-feature variables by reference key and installation variables by
     * name.
     */
    private final ProgramReferenceService programReferenceService;

    public VariableConversionStrategy_v3_0(EntityFactory entityFactory,
            ProgramReferenceService programReferenceService)
    {
        super(Variable.class);
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader)
    {
        /*
         * Can only create variables out of nodes that have no variableName,
         * name or featureName attribute
         */
        return ((reader.getStringAttribute("variableName") == null) && (reader
                .getStringAttribute("name") == null)
                && (reader.getStringAttribute("featureName") == null));
    }

    @Override
    public void marshal(Variable variable, PersistWriter writer)
    {
        // no need to display back
    }

    @Override
    public Variable unmarshal(PersistReader reader)
    {
        String name = null;
        String value = null;
        boolean prefersPersistentValue = false;
        ExpressionBranchNode initExpression = null;
        GeomFeatureReference reference = null;

        // Created before the loop because it is passed into the conversion of initExpression; on
        // the geometry-feature and installation paths it is discarded.
        ProgramVariable result = entityFactory.createVariable();

        while(reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            if(EqualsUtil.equals("name", reader.getNodeName()))
            {
                name = reader.getStringValue();
            }
            else if(EqualsUtil.equals("value", reader.getNodeName()))
            {
                value = reader.getStringValue();
            }
            else if(EqualsUtil.equals("prefersPersistentValue", reader.getNodeName()))
            {
                prefersPersistentValue = reader.getBooleanValue();
            }
            else if(EqualsUtil.equals("initExpression", reader.getNodeName()))
            {
                // Converts the nested expression with the new variable passed as the first
                // argument, then keeps only the branch node returned by getExpression.
                initExpression = ((Expression) reader.convertContainedValue(result,
                        Expression.class)).getExpression();
            }
            else if(EqualsUtil.equals("geomFeatureReference", reader.getNodeName()))
            {
                reference = (GeomFeatureReference) reader.convertContainedValue(
                        GeomFeatureReference.class);
            }

            reader.moveToParentNode();
        }

        // Precedence is reference, then value, then neither. An element with name count, value 5
        // and no geomFeatureReference becomes the installation variable reference named count; the
        // value text itself is used only to test for non-null.
        if(reference != null)
        {
            // geom feature
            return programReferenceService.getGeomFeatureVariable(reference.getKey());
        }
        else if(value != null)
        {
            // installation variable
            return programReferenceService.getInstallationVariableReference(name);
        }
        else
        {
            // program variable, created without a current value
            result.setName(name);
            // Only the name, persistence preference and initial expression are copied. A value
            // never reaches this branch, because a non-null value sends the element down the
            // installation path.
            result.setPrefersPersistentValue(prefersPersistentValue);
            result.setInitExpressionNode(initExpression);
            return result;
        }
    }

    @Override
    public Map<String, Class<? extends Variable>> getClassAliases(boolean forMarshalling)
    {
        // When reading, two legacy class names map to variable types, and the legacy installation
        // variable name maps to InstallationVariableReference.
        if(!forMarshalling)
        {
            Map<String, Class<? extends Variable>> aliases = new HashMap<>();
            aliases.put("gui.program.Variable", Variable.class);
            aliases.put("gui.installation.InstallationVariable", InstallationVariableReference.class);
            return aliases;
        }
        else
        {
            return super.getTypeAliases(forMarshalling);
        }
    }

}
