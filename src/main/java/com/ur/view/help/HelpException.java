/*
 * A checked exception that carries a message describing a help-related failure.
 */
package com.ur.view.help;

/**
 * Exception related to help.
 * 
 */
public class HelpException extends Exception
{
	/**
	 * Constructs new exception with given cause message.
	 * 
	 * @param cause
	 */
	public HelpException(String cause)
	{
		super(cause);
	}
}
