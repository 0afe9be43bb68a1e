/*
 * Gives each PLC data type a fixed integer code, read through getValue.
 */
package com.garteria.siemens.enumerate;

public enum DataType {
	Bit(0),
	Byte(1),
	Word(2),
	/* 32bits */
	Dint(4),
	/* 64bits */
	Long(8),
	Bytes(255);

	private DataType(int value) {
		this.value = value;
	}

	private int value;

	public int getValue() {
		return value;
	}
}
