package com.garteria.siemens.enumerate;

/**
 * 西门子PLC的类对象
 */
public enum SiemensPLCS {
	/**
	 * S200的PLC
	 */
	S200,
	/**
	 * S300的PLC
	 */
	S300,
	/**
	 * S400的PLC
	 */
	S400,
	/**
	 * S200的smart系列
	 */
	S200Smart,
	/**
	 * S1200的PLC
	 */
	S1200,
	/**
	 * S1500的PLC
	 */
	S1500
}
