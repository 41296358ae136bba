/*
 * The typed key-value data of a contributed installation node, in the woven form its
 * TypedInstallationNodeModel$AjcClosureN pieces call: each change runs inside
 * InstallationChangeEventAspect, which reports the installation as modified.
 */
package gui.installation;

import com.ur.polyscope.installation.InstallationChangedEvent;
import com.ur.polyscope.installation.aspect.InstallationChangeEventAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * All values share one HashMap keyed by string, so setting a key with any typed setter replaces
 * whatever an earlier setter stored under that key, whatever its type.
 */
public class TypedInstallationNodeModel {

    /**
     * Flags passed to the AspectJ closures when linking them to their join points
     */
    private static final int CLOSURE_FLAGS = 69648;

    /**
     * Used by every setter and by remove. A key holds only the last value put, and null values can
     * be stored.
     */
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Every public setter follows the same steps. It builds a JoinPoint from its static part, with
     * this as the target and the arguments. It wraps this, the arguments and the join point in a
     * closure and passes it to the aspect's aroundAnnotatedMethod. The map changes only when that
     * advice runs the closure, which then calls the matching aroundBody method.
     */
    @InstallationChangedEvent
    public void setInteger(String key, Integer value) {
        // The join point carries the key and the value, so the advice can see which entry is being
        // changed.
        JoinPoint joinPoint = Factory.makeJP(setIntegerJp, this, this, key, value);
        // The closure's array holds the model, key, value and join point in that order, matching
        // the parameters of setInteger_aroundBody2.
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure3(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * The actual body of the setter, a plain put; the point parameter is not used here. It is
     * reached only through the closure.
     */
    static final void setInteger_aroundBody2(TypedInstallationNodeModel model, String key, Integer value, JoinPoint point) {
        model.values.put(key, value);
    }

    /**
     * Same steps as setInteger, carrying a Long.
     */
    @InstallationChangedEvent
    public void setLong(String key, Long value) {
        JoinPoint joinPoint = Factory.makeJP(setLongJp, this, this, key, value);
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure5(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setLong_aroundBody4(TypedInstallationNodeModel model, String key, Long value, JoinPoint point) {
        model.values.put(key, value);
    }

    @InstallationChangedEvent
    public void setFloat(String key, Float value) {
        JoinPoint joinPoint = Factory.makeJP(setFloatJp, this, this, key, value);
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure7(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setFloat_aroundBody6(TypedInstallationNodeModel model, String key, Float value, JoinPoint point) {
        model.values.put(key, value);
    }

    @InstallationChangedEvent
    public void setDouble(String key, Double value) {
        JoinPoint joinPoint = Factory.makeJP(setDoubleJp, this, this, key, value);
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure9(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setDouble_aroundBody8(TypedInstallationNodeModel model, String key, Double value, JoinPoint point) {
        model.values.put(key, value);
    }

    @InstallationChangedEvent
    public void setFloatArray(String key, float[] value) {
        JoinPoint joinPoint = Factory.makeJP(setFloatArrayJp, this, this, key, value);
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure19(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setFloatArray_aroundBody18(TypedInstallationNodeModel model, String key, float[] value, JoinPoint point) {
        model.values.put(key, value);
    }

    @InstallationChangedEvent
    public void setDoubleArray(String key, double[] value) {
        JoinPoint joinPoint = Factory.makeJP(setDoubleArrayJp, this, this, key, value);
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure21(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setDoubleArray_aroundBody20(TypedInstallationNodeModel model, String key, double[] value, JoinPoint point) {
        model.values.put(key, value);
    }

    @InstallationChangedEvent
    public void setStringArray(String key, String[] value) {
        JoinPoint joinPoint = Factory.makeJP(setStringArrayJp, this, this, key, value);
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure23(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setStringArray_aroundBody22(TypedInstallationNodeModel model, String key, String[] value, JoinPoint point) {
        model.values.put(key, value);
    }

    /**
     * Accepts any value, so it can store under a key the same types the typed setters store, and
     * others as well.
     */
    @InstallationChangedEvent
    public void setObject(String key, Object value) {
        JoinPoint joinPoint = Factory.makeJP(setObjectJp, this, this, key, value);
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure27(new Object[] { this, key, value, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setObject_aroundBody26(TypedInstallationNodeModel model, String key, Object value, JoinPoint point) {
        model.values.put(key, value);
    }

    /**
     * Goes through the same advice as the setters. The advice returns the boolean result boxed as
     * an Object, and Conversions.booleanValue turns it back into a boolean.
     */
    @InstallationChangedEvent
    public boolean remove(String key) {
        JoinPoint joinPoint = Factory.makeJP(removeJp, this, this, key);
        return Conversions.booleanValue(InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new TypedInstallationNodeModel$AjcClosure25(new Object[] { this, key, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS)));
    }

    /**
     * True only if the key held a non-null value. A key mapped to null is still removed but gives
     * false, the same as a key that is missing.
     */
    static final boolean remove_aroundBody24(TypedInstallationNodeModel model, String key, JoinPoint point) {
        return model.values.remove(key) != null;
    }

    /**
     * One static part for each advised method. Each is built once in the static block and reused
     * for the JoinPoint of every call.
     */
    private static final JoinPoint.StaticPart setIntegerJp;
    private static final JoinPoint.StaticPart setLongJp;
    private static final JoinPoint.StaticPart setFloatJp;
    private static final JoinPoint.StaticPart setDoubleJp;
    private static final JoinPoint.StaticPart setFloatArrayJp;
    private static final JoinPoint.StaticPart setDoubleArrayJp;
    private static final JoinPoint.StaticPart setStringArrayJp;
    private static final JoinPoint.StaticPart setObjectJp;
    private static final JoinPoint.StaticPart removeJp;

    static {
        // The Factory is tied to this class and its source name. Each makeMethodSig call takes the
        // modifiers ("1" is public), the method name, the declaring type, the parameter types, the
        // parameter names, the exceptions ("" means none) and the return type.
        Factory factory = new Factory("TypedInstallationNodeModel.java", TypedInstallationNodeModel.class);
        setIntegerJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setInteger", "gui.installation.TypedInstallationNodeModel", "java.lang.String:java.lang.Integer", "key:value", "", "void"), 0);
        setLongJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLong", "gui.installation.TypedInstallationNodeModel", "java.lang.String:java.lang.Long", "key:value", "", "void"), 0);
        setFloatJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFloat", "gui.installation.TypedInstallationNodeModel", "java.lang.String:java.lang.Float", "key:value", "", "void"), 0);
        setDoubleJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDouble", "gui.installation.TypedInstallationNodeModel", "java.lang.String:java.lang.Double", "key:value", "", "void"), 0);
        // Array parameter types are written in JVM descriptor form: [F is float[], [D is double[]
        // and [Ljava.lang.String; is String[].
        setFloatArrayJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFloatArray", "gui.installation.TypedInstallationNodeModel", "java.lang.String:[F", "key:value", "", "void"), 0);
        setDoubleArrayJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDoubleArray", "gui.installation.TypedInstallationNodeModel", "java.lang.String:[D", "key:value", "", "void"), 0);
        setStringArrayJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setStringArray", "gui.installation.TypedInstallationNodeModel", "java.lang.String:[Ljava.lang.String;", "key:value", "", "void"), 0);
        setObjectJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setObject", "gui.installation.TypedInstallationNodeModel", "java.lang.String:java.lang.Object", "key:value", "", "void"), 0);
        // remove's signature has one parameter and a boolean return, which fits its makeJP call
        // carrying only the key.
        removeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "remove", "gui.installation.TypedInstallationNodeModel", "java.lang.String", "key", "", "boolean"), 0);
    }
}
