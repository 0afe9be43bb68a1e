/*
 * Holds the filter values for querying check platforms, plus paging and sort settings, as a
 * BaseEntity subclass.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the fields inherited from BaseEntity.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class BaseCheckPlatformQueryBo extends BaseEntity {

	/**
	 * The paging and sort fields carry no validation, so they may be null or out of range.
	 */
	private Integer pageSize;

	private Integer pageNum;

	private String orderByColumn;

	private String isAsc;

    /** 站台编码 */
    private String checkCode;
    /** 站台名称 */
    private String checkName;
    /** 助记符 */
    private String mnemonic;
    /** 站台类型 */
    private String checkType;
    /** 容量 */
    private Long checkCache;
    /** 介质通道，用逗号分割如：A,B */
    private String checkSlideway;
    /** 介质编码 */
    private String checkWorkload;
    /** 是否启用 */
    private String isuse;

    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;

    private Long branchId;

    private String isDel;

}
