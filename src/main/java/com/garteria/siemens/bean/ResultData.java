package com.garteria.siemens.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 反馈给 真正使用此程序之数据
 *
 */
@ToString
@Setter
@Getter
public class ResultData {

	/**
	 * 数据本身
	 */
	private Object value;

	/**
	 * 描述
	 */
	private String message;

	/**
	 * 是否成功
	 */
	private boolean success;

	/**
	 * 是否建立连接
	 */
	private boolean connecd;
}
