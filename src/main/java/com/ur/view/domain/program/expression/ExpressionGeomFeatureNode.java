/*
 * Represents a geometric feature as a leaf of an expression tree by holding a
 * GeomFeatureReference, which is dereferenced again on every call for text, script code, length
 * and the undefined check. When the reference yields a feature, the displayed text is the
 * feature's toString plus the "_const" suffix, and the script code comes from the feature itself.
 * When it yields null, the reference's own toString is used for both. Equality, hashing, entity
 * collection and reference substitution all work on the reference field, never on the dereferenced
 * feature.
 */
package com.ur.view.domain.program.expression;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.expression.ExpressionLeafNode;

import gui.program.services.geom.GeomFeatureReference;

import java.util.Collection;

public class ExpressionGeomFeatureNode extends ExpressionLeafNode
{
    /**
     * Appended to a feature's toString to form its expression name; for example, a feature
     * printing "Plane_1" is shown as "Plane_1_const".
     */
    private final static String             FEATURE_EXPRESSION_POSTFIX = "_const";
    private GeomFeatureReference            featureReference           = null;
    
    public ExpressionGeomFeatureNode()
    {
        super();
    }
    
    /**
     * The no-argument constructor leaves the reference null, and every rendering method
     * dereferences it, so this must be called before text, script code or length is requested.
     */
    public void initialSetFeatureReference(GeomFeatureReference reference)
    {
        featureReference = reference;
    }
    
    private GeomFeature getGeomFeature()
    {
        return getReference().dereference();
    }
    
    public GeomFeatureReference getReference()
    {
        return featureReference;
    }
    
    @Override
    public ExpressionGeomFeatureNode clone()
    {
        ExpressionGeomFeatureNode clone = new ExpressionGeomFeatureNode();
        // The clone shares the same reference object, so a later substituteReference on either
        // node changes only that node's field.
        clone.featureReference = this.featureReference;
        return clone;
    }
    
    @Override
    public void generateText(StringBuffer s)
    {
        if (getGeomFeature() != null)
        {
            s.append(getGeomFeatureExpressionName(getGeomFeature()));
        }
        else
        {
            s.append(toString());
        }
    }
    
    @Override
    public String generateScriptCode()
    {
        if (getGeomFeature() != null)
        {
            return getGeomFeature().getScriptCode();
        }
        else
        {
            return toString();
        }
    }
    
    @Override
    public int getLength()
    {
        // Follows the same branches as generateText, so the length equals the number of characters
        // that method appends.
        if (getGeomFeature() != null)
        {
            return getGeomFeatureExpressionName(getGeomFeature()).length();
        }
        else
        {
            return toString().length();
        }
    }
    
    public static String getGeomFeatureExpressionName(GeomFeature geomFeature)
    {
        return new StringBuilder()
            .append(geomFeature.toString())
            .append(FEATURE_EXPRESSION_POSTFIX)
            .toString();
    }
    
    @Override
    public String toString()
    {
        return getReference().toString();
    }

    @Override
    public void getProgramEntities(Collection<Object> collection)
    {
        collection.add(featureReference);
    }

    @Override
    public boolean substituteReference(Object original, Object substitute)
    {
        boolean result = false;
        // Uses identity comparison, so only the exact reference instance is replaced. A substitute
        // of another type leaves the node unchanged and returns false.
        if (this.featureReference == original && substitute instanceof GeomFeatureReference)
        {
            this.featureReference = (GeomFeatureReference)substitute;
            result = true;
        }
        return result;
    }
    
    @Override
    public boolean isUndefined()
    {
        if(getGeomFeature() == null){
            return true;
        }else{
            return false;
        }
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ExpressionGeomFeatureNode)
        {
            ExpressionGeomFeatureNode other = (ExpressionGeomFeatureNode)o;
            return EqualsUtil.equals(this.featureReference, other.featureReference);
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the same field that equals compares, so nodes that are equal through EqualsUtil
        // on the reference also hash alike.
        return featureReference == null ? 0 : featureReference.hashCode();
    }
}
