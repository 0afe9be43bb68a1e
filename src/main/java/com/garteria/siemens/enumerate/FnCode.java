/*
 * Gives each PLC memory area (I, Q, M, DB) a one-byte code; values above 0x7F become negative when
 * narrowed to a Java byte.
 */
package com.garteria.siemens.enumerate;

public enum FnCode {
	I(0x81),
	Q(0x82),
	M(0x83),
	DB(0x84);

	private FnCode(int value) {
		this.value = (byte) value;
	}

	private byte value;

	public byte getValue() {
		return value;
	}
}
