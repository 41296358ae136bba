/*
 * Declares localized labels for tool-communication settings. Baud rates, parity values and
 * stop-bit counts each get no-argument accessors, and each setting also has a name accessor and a
 * method that takes the enum constant.
 */
package com.ur.i18n;

import com.ur.lang.resources.Key;
import com.ur.swing.i18n.LocalizationResource;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface EnumsResource extends LocalizationResource {
	
	@Key("toolcomm.Parity")
	String toolcommParity();
	
	@Key("BAUD_5000000")
	String baud5000000();
	
	@Key("BAUD_115200")
	String baud115200();
	
	/**
	 * parities, stopBits and baudRates take the constant typed as Enum of their own enum, so only
	 * constants of that type are accepted.
	 */
	@Key("parities")
	String parities(Enum<Parity> parity);
	
	@Key("BAUD_UNKNOWN")
	String baudUnknown();
	
	@Key("BAUD_2000000")
	String baud2000000();
	
	@Key("NONE")
	String NONE();
	
	@Key("TWO")
	String TWO();
	
	@Key("ODD")
	String ODD();
	
	@Key("BAUD_1000000")
	String baud1000000();
	
	@Key("toolcomm.BaudRate")
	String toolcommBaudrate();
	
	@Key("BAUD_19200")
	String baud19200();
	
	@Key("stopBits")
	String stopBits(Enum<StopBits> stopBits);
	
	@Key("BAUD_9600")
	String baud9600();
	
	@Key("toolcomm.StopBits")
	String toolcommStopbits();
	
	@Key("EVEN")
	String EVEN();
	
	@Key("dev.ToolDigitalOutputMode")
	String devTooldigitaloutputmode();
	
	@Key("ONE")
	String ONE();
	
	@Key("BAUD_38400")
	String baud38400();
	
	@Key("baudRates")
	String baudRates(Enum<BaudRate> baudRate);
	
	@Key("BAUD_57600")
	String baud57600();
	
	/**
	 * Raw-key lookup, where keys such as BAUD_9600 differ from their method names.
	 */
	public String get(String key);
	public boolean contains(String key);
	public Iterable<String> getKeys();

}
