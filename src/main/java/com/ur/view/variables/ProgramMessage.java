/*
 * Base for parsed program state messages, holding their timestamp.
 */
package com.ur.view.variables;

public abstract class ProgramMessage {
	private final long timestamp;

	protected ProgramMessage(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
