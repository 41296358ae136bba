/*
 * Action state that pulses one digital output. It emits script that sets the pin True, sleeps for
 * the pulse time, then sets it False, either inside a newly defined and started thread or inline
 * for a test. It also reports whether the pin is usable, swaps its pin reference for a new one,
 * and builds the displayable command text.
 */
package gui.program.setnode;

import com.ur.lang.EqualsUtil;
import com.ur.math.Time;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.security.InvalidParameterException;
import java.util.Collection;

public class SingleDigitalPulseActionState
		implements ActionState
{
	/**
	 * Shared by all instances and bumped after each generateCode, so the first call defines thread
	 * SinglePulse0 started as singlePulse0, and the next call uses 1.
	 */
	private static int counterId = 0;
	
	public static final Time DEFAULT_PULSE_TIME = Time.from(500.0, Time.Unit.MILLI_SECONDS);	
	
	private PinReference pinReference;	
	private Time time;
	
	public SingleDigitalPulseActionState(PinReference pinReference, Time time)
	{
		// Only the time is required; a null pin reference is allowed and makes the pulse emit no
		// pin assignments.
		if(time == null)
		{
			throw new InvalidParameterException("Time cannot be null");
		}
		
		this.pinReference = pinReference;
		this.time = time;
	}
	
	public SingleDigitalPulseActionState()
	{
		this(null, DEFAULT_PULSE_TIME);
	}
	
	public Time getTime() 
	{
		return this.time;
	}
	
	public PinReference getPinReference()
	{
		return this.pinReference;
	}

	@Override
	public void generateCode(ScriptWriter w) 
	{
		w.defineThread("SinglePulse" + counterId);		
		this.getGeneratedScriptCode(w, "True");
		w.sleep(this.time.getIn(Time.Unit.SECONDS));
		this.getGeneratedScriptCode(w, "False");
		w.end();
		w.runThread("singlePulse" + counterId, "SinglePulse" + counterId);
		counterId++;
	}
	
	/** Writes the pulse inline, without defining or running a thread */
	public void generateCodeTestAction(ScriptWriter w) 
	{
		this.getGeneratedScriptCode(w, "True");
		w.sleep(this.time.getIn(Time.Unit.SECONDS));
		this.getGeneratedScriptCode(w, "False");
	}
	
	private void getGeneratedScriptCode(ScriptWriter w, String state)
	{
		if(this.pinReference == null) return;
		Pin<?> p = this.pinReference.dereference();
		if(p == null) return;
		w.assignPinToValue(p.generateSetterScriptCode(state));
	}

	@Override
	public ActionState substituteReference(Object oldref, Object newref) 
	{
		// Reference identity, not equals, decides the swap; the replacement keeps this pulse time.
		if((this.pinReference == oldref) && (newref instanceof PinReference))
		{
			return new SingleDigitalPulseActionState((PinReference)newref, this.time);
		}
		
		return  this;
	}

	@Override
	public void collectInternalEntities(Collection<Object> collection) 
	{
		collection.add(this.pinReference);
	}
	
	@Override
	public boolean isUndefined()
	{
		// Defined only when the pin reference is present, is itself defined, and its dereferenced
		// pin passes SetNode.VALID_DIGITAL_OUTPUT.
		if(this.pinReference != null 
			   && !this.pinReference.isUndefined()
			   && (SetNode.VALID_DIGITAL_OUTPUT.test(this.pinReference.dereference())) )
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String getCommand(String title)
	{
		// With a pin and the default 500 ms time the suffix is ":Pulse 0.5"; without a pin it is
		// empty.
		String pulseSuffix = ((this.pinReference == null) ? "" : ":Pulse " + this.time.getIn(Time.Unit.SECONDS));		
		return (SetNode.generateDisplayableSetCommand(this.pinReference, title, "HI") + pulseSuffix);
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if(obj instanceof SingleDigitalPulseActionState)
		{
			SingleDigitalPulseActionState other = (SingleDigitalPulseActionState) obj;
			
			return (EqualsUtil.equals(this.pinReference, other.getPinReference())
					&& (this.time.equals(other.getTime())) ) ;
		}
		
		return false;
	}
}
