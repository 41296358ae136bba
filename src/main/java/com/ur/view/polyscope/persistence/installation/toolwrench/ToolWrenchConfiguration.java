/*
 * Holds an installation's tool wrench force and moment limits with their enable flags, and turns
 * them into one preamble script line. Each setter builds a join point from a static part made once
 * in the static initializer, then packs this, the boxed value and that join point into a closure.
 * It hands the closure to InstallationChangeEventAspect's around advice. The field changes only
 * when the closure's run calls the matching static apply method. generatePreambleScript reads all
 * four fields and emits either a limit set command or a disable command.
 */
package com.ur.view.polyscope.persistence.installation.toolwrench;

import com.ur.polyscope.installation.InstallationChangedEvent;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.aspect.InstallationChangeEventAspect;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.text.MessageFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Tool wrench limit settings component
 */
public class ToolWrenchConfiguration implements InstallationComponent, PreambleScript {
    
    /**
     * Serve as the initial field values and as the fallbacks ToolWrenchConversionStrategy uses
     * when a stored attribute is missing.
     */
    static final double DEFAULT_FORCE_LIMIT = 6.0;
    static final double DEFAULT_MOMENT_LIMIT = 0.3;
    
    private double toolWrenchForceLimit = DEFAULT_FORCE_LIMIT;
    private double toolWrenchMomentLimit = DEFAULT_MOMENT_LIMIT;
    /**
     * Both flags start false, so a new configuration makes generatePreambleScript emit the disable
     * command.
     */
    private boolean toolWrenchForceLimitEnabled = false;
    private boolean toolWrenchMomentLimitEnabled = false;
    
    /**
     * {0} receives the String from getToolWrenchLimitSetParameters, and MessageFormat inserts a
     * String argument as is.
     */
    private final String TOOL_WRENCH_LIMIT_SET_COMMAND = "tool_wrench_limit_set({0})";
    private final String TOOL_WRENCH_LIMIT_DISABLE_COMMAND = "tool_wrench_limit_disable()";
    
    public Class<?> getType() {
        return ToolWrenchConfiguration.class;
    }
    
    @Override
    public boolean canGenerateScriptCode() {
        return true;
    }
    
    @Override
    public void generatePreambleScript(ScriptWriter scriptWriter, ScriptGeneratorLookup scrptGeneratorLookup) {
        // With only the force flag set and the default limit, this appends
        // tool_wrench_limit_set(p[0,0,0,0,0,0],Fx=6.0,Fy=6.0,Fz=6.0). With both flags false, the
        // limit values are ignored.
        if (toolWrenchForceLimitEnabled || toolWrenchMomentLimitEnabled) {
            String cmd = MessageFormat.format(TOOL_WRENCH_LIMIT_SET_COMMAND, getToolWrenchLimitSetParameters());
            scriptWriter.appendLine(cmd);
        } else {
            // Send disable command when neither limit is enabled
            scriptWriter.appendLine(TOOL_WRENCH_LIMIT_DISABLE_COMMAND);
        }
    }
    
    /**
     * The state array order must match the indices ForceLimitClosure.run reads: 0 is this, 1 is
     * the boxed limit, 2 is the join point. this is passed twice, as the join point's this and its
     * target.
     */
    @InstallationChangedEvent
    public void setToolWrenchForceLimit(double forceLimit) {
        JoinPoint joinPoint = Factory.makeJP(forceLimitJoinPoint, this, this, Conversions.doubleObject(forceLimit));
        // Route the change through the installation change aspect (woven closure flags)
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new ForceLimitClosure(new Object[] {this, Conversions.doubleObject(forceLimit), joinPoint})
                        .linkClosureAndJoinPoint(69648));
    }
    
    /**
     * Same routing as the force setter, with MomentLimitClosure reading the same three state
     * slots.
     */
    @InstallationChangedEvent
    public void setToolWrenchMomentLimit(double momentLimit) {
        JoinPoint joinPoint = Factory.makeJP(momentLimitJoinPoint, this, this, Conversions.doubleObject(momentLimit));
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new MomentLimitClosure(new Object[] {this, Conversions.doubleObject(momentLimit), joinPoint})
                        .linkClosureAndJoinPoint(69648));
    }
    
    public double getToolWrenchForceLimit() {
        return toolWrenchForceLimit;
    }
    
    public double getToolWrenchMomentLimit() {
        return toolWrenchMomentLimit;
    }
    
    public boolean isToolWrenchForceLimitEnabled() {
        return toolWrenchForceLimitEnabled;
    }
    
    /**
     * The boolean is boxed via Conversions so the closure can unbox it with booleanValue.
     */
    @InstallationChangedEvent
    public void setToolWrenchForceLimitEnabled(boolean toolWrenchForceLimitEnabled) {
        JoinPoint joinPoint = Factory.makeJP(forceLimitEnabledJoinPoint, this, this,
                Conversions.booleanObject(toolWrenchForceLimitEnabled));
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new ForceLimitEnabledClosure(new Object[] {this, Conversions.booleanObject(toolWrenchForceLimitEnabled), joinPoint})
                        .linkClosureAndJoinPoint(69648));
    }
    
    public boolean isToolWrenchMomentLimitEnabled() {
        return toolWrenchMomentLimitEnabled;
    }
    
    /**
     * Same routing as the force flag setter, with MomentLimitEnabledClosure reading the same three
     * state slots.
     */
    @InstallationChangedEvent
    public void setToolWrenchMomentLimitEnabled(boolean toolWrenchMomentLimitEnabled) {
        JoinPoint joinPoint = Factory.makeJP(momentLimitEnabledJoinPoint, this, this,
                Conversions.booleanObject(toolWrenchMomentLimitEnabled));
        InstallationChangeEventAspect.aspectOf().aroundAnnotatedMethod(
                new MomentLimitEnabledClosure(new Object[] {this, Conversions.booleanObject(toolWrenchMomentLimitEnabled), joinPoint})
                        .linkClosureAndJoinPoint(69648));
    }
    
    /**
     * Applies each enabled limit to all three axes. With both flags set and the defaults, the
     * result is p[0,0,0,0,0,0],Fx=6.0,Fy=6.0,Fz=6.0,Mx=0.3,My=0.3,Mz=0.3. Values are formatted by
     * Double.toString, so 0.0001 would appear as 1.0E-4.
     */
    private String getToolWrenchLimitSetParameters() {
        StringBuilder builder = new StringBuilder();
        builder.append("p[0,0,0,0,0,0]");
        if (toolWrenchForceLimitEnabled) {
            builder.append(",").append("Fx=").append(toolWrenchForceLimit);
            builder.append(",").append("Fy=").append(toolWrenchForceLimit);
            builder.append(",").append("Fz=").append(toolWrenchForceLimit);
        }
        if (toolWrenchMomentLimitEnabled) {
            builder.append(",").append("Mx=").append(toolWrenchMomentLimit);
            builder.append(",").append("My=").append(toolWrenchMomentLimit);
            builder.append(",").append("Mz=").append(toolWrenchMomentLimit);
        }
        return builder.toString();
    }
    
	/**
	 * The apply methods are the only code that writes the four fields after construction. They are
	 * static and package visible so the closure classes in this package can reach the private
	 * fields. The join point argument is not read.
	 */
	static final void applyForceLimit(ToolWrenchConfiguration toolConfiguration, double forceLimit, final JoinPoint joinPoint) {
		toolConfiguration.toolWrenchForceLimit = forceLimit;
	}


	static final void applyMomentLimit(ToolWrenchConfiguration toolConfiguration, double momentLimit, final JoinPoint joinPoint) {
		toolConfiguration.toolWrenchMomentLimit = momentLimit;
	}


	static final void applyForceLimitEnabled(ToolWrenchConfiguration toolConfiguration, boolean toolWrenchForceLimitEnabled, final JoinPoint joinPoint) {
		toolConfiguration.toolWrenchForceLimitEnabled = toolWrenchForceLimitEnabled;
	}


	static final void applyMomentLimitEnabled(ToolWrenchConfiguration toolConfiguration, boolean toolWrenchMomentLimitEnabled, final JoinPoint joinPoint) {
		toolConfiguration.toolWrenchMomentLimitEnabled = toolWrenchMomentLimitEnabled;
	}


	/**
	 * The setters pass these static parts to Factory.makeJP. Class initialization fills them in
	 * before any instance can call a setter.
	 */
	private static JoinPoint.StaticPart forceLimitJoinPoint;


	private static JoinPoint.StaticPart momentLimitJoinPoint;


	private static JoinPoint.StaticPart forceLimitEnabledJoinPoint;


	private static JoinPoint.StaticPart momentLimitEnabledJoinPoint;


	static {
		initJoinPoints();
	}


	/**
	 * Each makeSJP call describes the method-execution signature of one setter: its declaring
	 * type, its parameter type and name, and its void return.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("ToolWrenchConfiguration.java", ToolWrenchConfiguration.class);
		forceLimitJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setToolWrenchForceLimit", "com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration", "double", "forceLimit", "", "void"), 44);
		momentLimitJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setToolWrenchMomentLimit", "com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration", "double", "momentLimit", "", "void"), 49);
		forceLimitEnabledJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setToolWrenchForceLimitEnabled", "com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration", "boolean", "toolWrenchForceLimitEnabled", "", "void"), 66);
		momentLimitEnabledJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setToolWrenchMomentLimitEnabled", "com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration", "boolean", "toolWrenchMomentLimitEnabled", "", "void"), 75);
	}
}
