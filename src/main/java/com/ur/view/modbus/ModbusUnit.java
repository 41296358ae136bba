/*
 * Holds one Modbus unit's IP address, sequential-mode flag and list of signals. Changing the
 * address or the mode stops and restarts every signal's connection, then notifies
 * InstallationStateListener observers. Adding or removing a signal notifies PinObserver observers
 * and then the installation listeners.
 */
package com.ur.view.modbus;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.pin.PinObserver;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import java.util.Iterator;
import java.util.Vector;

import javax.inject.Inject;

public class ModbusUnit {
	private String ip_address;
	private Vector<ModbusSignal> modbusSignals;
	private boolean sequentialModeFlag;
	
	@Inject
	private ModbusUnit() {}
	
	public ModbusUnit(String ip) {
		ip_address = ip;
		modbusSignals = new Vector<ModbusSignal>();
		modbusSignals.clear();
	}
	
	public String getIP() {
		return ip_address;
	}
	
	public void setIP(String IP) {
		if(ip_address.equals(IP)|| IP.equals("0.0.0.0")) return;// no change necessary
		ip_address = IP;
		startSignalConnectionsAtUnit();
		notifyChangeOccurred();
	}
	
	/**
	 * Each call re-links every signal to this unit. The returned Vector is the unit's own list, so
	 * changes to it affect the unit directly.
	 */
	public  Vector<ModbusSignal>  getSignals() {
		for (ModbusSignal each : modbusSignals){
			each.setModbusUnit(this);
		}
		return modbusSignals;
	}
	
	public void addSignal(final ModbusSignal ms) {
			
		// The signal is appended without a duplicate check.
		modbusSignals.add(ms);
		
	  // --- notify observers that new pin added
	  EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {
      @Override
      public void notify(PinObserver listener) {
	       listener.added(ms);
	      }
	    });
	  
	  notifyChangeOccurred();
	}
	
	public void removeSignal(final ModbusSignal ms) {
		// make sure the connection stops before removing the signal
		ms.stopSignalConnection();

		modbusSignals.remove(ms);
	  
    // --- notify observers that pin removable and can be deconfigured
    EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {
      @Override
      public void notify(PinObserver listener) {
        listener.removed(ms);
      }
    });
	  
	  notifyChangeOccurred();
	}
	
	public void setSequentialModeFlag(boolean sequentialModeFlag) {
		// An unchanged flag returns early, so no restart or notification happens.
		if(sequentialModeFlag == this.sequentialModeFlag) return ;
		this.sequentialModeFlag = sequentialModeFlag;
		startSignalConnectionsAtUnit();
		notifyChangeOccurred();
	}

	public boolean isSequentialModeFlag() {
		return sequentialModeFlag;
	}
	
    private void notifyChangeOccurred() {
       EventNotificationService.notify(InstallationStateListener.class, 
         new NotificationStrategy<InstallationStateListener>() {
           @Override
           public void notify(InstallationStateListener listener) {
               listener.installationModified();
           } });
    }
    
    /**
     * Signals are restarted one by one in list order, each stopped before it is started again.
     */
    public void startSignalConnectionsAtUnit(){
    	
    	Iterator<ModbusSignal> it = modbusSignals.iterator();
    	while(it.hasNext()) {
    		ModbusSignal current = it.next();
    		current.stopSignalConnection();
    		current.startSignalConnection() ;
    	}
	}
}
