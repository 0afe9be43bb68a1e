/*
 * Fixes the numeric code that identifies each message kind.
 */
package com.garteria.siemens.enumerate;

public enum CommandType {
	Head1(1),
	Head2(2),
	Read(3),
	Write(4),
	Error(5);

	private CommandType(int value) {
		this.value = value;
	}

	private int value;

	public int getValue() {
		return value;
	}
}
