/*
 * Immutable payload and TCP settings for a tool action. They are written to a script writer,
 * swapped to a new TCP reference, or checked for a TCP reference that no longer resolves.
 */
package gui.program.setnode;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.Collection;

public class ToolState
{
	public final boolean isPayloadValue; 
	public final boolean isUseTCPasCOG;	 
	public final double payload; 
	public final TCPReference tcpReference;
	
	public ToolState(boolean isPayloadValue, boolean isUseTCPasCOG, double payload, TCPReference tcpReference)
	{
		this.isPayloadValue = isPayloadValue;
		this.isUseTCPasCOG = isUseTCPasCOG;
		this.payload = payload;
		this.tcpReference = tcpReference;
	}

	public void generateCode(ScriptWriter w) 
	{
		// Payload is written only when isPayloadValue is set; isUseTCPasCOG picks set_payload over
		// set_payload_mass.
		if(this.isPayloadValue) 
		{
			if(this.isUseTCPasCOG)
			{
				w.set_payload(this.payload);
			}
			else
			{
				w.set_payload_mass(this.payload);
			}		
		}
		
		if(this.tcpReference != null)
		{			
			// Assumes dereference succeeds; isUndefined returns true when it yields null, so
			// callers can check first.
			w.set_tcp(new Pose6d(this.tcpReference.dereference().getOffsetPose().asArray()));
		}
	}
	
	public ToolState substituteReference(Object oldref, Object newref)
	{
		// The old reference is matched by identity; on a match a new instance is returned, since
		// all fields are final.
		if((this.tcpReference == oldref) && (newref instanceof TCPReference))
		{
			return new ToolState(this.isPayloadValue,
								 this.isUseTCPasCOG,
								 this.payload,
								 (TCPReference)newref);
		}
		
		return  this;
	}

	public void collectInternalEntities(Collection<Object> collection) 
	{
		collection.add(this.tcpReference);
	}

	public boolean isUndefined()
	{
		if(this.tcpReference != null)
		{
			if(this.tcpReference.dereference() == null)
			{
				return true;
			}
		}
		
		return false;
	}
}
