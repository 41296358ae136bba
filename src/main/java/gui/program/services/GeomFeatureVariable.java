/*
 * Exposes a named geometric feature of the installation as a program variable, resolved by its key
 * through the reference base. Name and definedness come from the dereferenced feature when the key
 * resolves, and fall back to the key or to undefined when it does not. The init expression is
 * built lazily and holds one feature node that points at the reference the program reference
 * service returns for the same key. Persistence, favourite and description return fixed values,
 * and their setters change nothing.
 */
package gui.program.services;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.reference.Reference;
import com.ur.swing.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;
import com.ur.view.variables.ReferenceToInstallation;
import com.ur.view.variables.core.Variable;

import gui.program.position.WaypointNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

@ReferenceToInstallation
public class GeomFeatureVariable extends GeomFeatureReferenceBase implements
                                                                  Variable,
                                                                  Reference<String, GeomFeature>
{
  private final transient ProgramReferenceService programReferenceService;
  private final VarNamingStrategy varNamingStrategy;
  
  private transient Expression initExpression;

  public GeomFeatureVariable(String featureName,
                             NamingService namingService,
                             ProgramReferenceService programReferenceService,
                             VarNamingStrategy varNamingStrategy,
                             UnderwayInstallationProvider underwayInstallationProvider) {
    super(featureName, namingService, underwayInstallationProvider);
    this.programReferenceService = programReferenceService;
    this.varNamingStrategy = varNamingStrategy;
  }
  
  /**
   * Returns the live feature's name when the key resolves, otherwise the key the variable was
   * created with.
   */
  public String getName() {
    GeomFeature feature = dereference();
    
    if (feature != null) {
      return feature.getName();
    }
    
    return getKey();
  }
  
  /**
   * Renames the feature itself; when the key does not resolve, the call has no effect.
   */
  public void setName(String newName) {
    GeomFeature feature = dereference();

    if (feature != null) {
      feature.setName(newName);
    }
  }
  
  /**
   * Every match other than identity needs equal names, and entityToCompareTo must be non-null
   * because its name is read. After that, a waypoint of variable type matches when its internal
   * variable does. A feature matches only when it is the very instance this key resolves to, and
   * another variable matches when the keys are equal.
   */
  public boolean sameAs(NamedEntity entityToCompareTo) {
    if(this == entityToCompareTo){
      return true;
    }

    if (! getName().equals(entityToCompareTo.getName())) {
      return false;
    }
    
    if (entityToCompareTo instanceof WaypointNode) {
      WaypointNode wn = (WaypointNode) entityToCompareTo;
      
      if ((wn.getPositionNodeType() == PositionNodeType.VARIABLE)
          && (this.sameAs(wn.getInternalVariable()))) {
        return true;
      }
    }
    else if (entityToCompareTo instanceof GeomFeature) {
      GeomFeature feature = (GeomFeature) entityToCompareTo;
      
      if (feature == dereference()) { return true;
      }
      return false;
    } 
    else if (entityToCompareTo instanceof GeomFeatureVariable) {
      GeomFeatureVariable otherVar = (GeomFeatureVariable) entityToCompareTo;
      
      if (this.getKey().equals(otherVar.getKey())) {
        return true;
      }
    }

    return false;
  }
  
  /**
   * Built from the base class text rather than from this class's toString, so the naming strategy
   * does not affect the script name.
   */
  public String getScriptName() {
    return ScriptConverter.toScriptCode(super.toString(), false);
  }
  
  public boolean prefersPersistentValue() {
    return false;
  }
  
  public void setPrefersPersistentValue(boolean persistencePreference) {
  }
  
  public boolean hasExpression() {
    return true;
  }
  
  /**
   * Created on the first call and reused after that; because the field is transient, it is rebuilt
   * on the first call after deserialization.
   */
  public Expression getExpression() {
    if (initExpression == null) {
      initExpression = new Expression();
      ExpressionGeomFeatureNode expressionFeature = new ExpressionGeomFeatureNode();
      
      expressionFeature.initialSetFeatureReference(programReferenceService.getGeomFeatureReference(getKey()));
      
      initExpression.getExpression().insertElementAt(expressionFeature, 0);
    }
    
    return initExpression;
  }

  /**
   * True when the key does not resolve, or when the feature it resolves to is not a variable;
   * isRegistered returns the negation.
   */
  public boolean isUndefined() {
    boolean result = true;
    
    GeomFeature geomFeature = this.dereference();
    if (geomFeature != null) {
      result = !geomFeature.isVariable();
    }
    
    return result;
  }
  
  public boolean isFavourite() {
    return false;
  }
  
  public void setIsFavourite(boolean isFavourite) {
    
  }
  
  public String getDescription() {
    return null;
  }

  public void setDescription(String description) {
    
  }
  
  /**
   * Display text passes the base text through the naming strategy, unlike getScriptName.
   */
  public String toString() {
    return varNamingStrategy.getFeatureName(super.toString());
  }
  
  public String getDisplayName(){
    return getName();
  }
  
  public boolean isRegistered() {
    return !isUndefined();
  }
}
