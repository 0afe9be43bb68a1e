/*
 * Carries the filter values for a customer query, along with paging and sort settings, and
 * inherits the common entity fields from BaseEntity; Lombok generates the accessors, and
 * equals/hashCode also compare the inherited fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 客户对象 base_company
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseCompanyQueryBo extends BaseEntity {
    /**
     * Boxed Integer, so a page size that is not given stays null instead of becoming 0.
     */
    private  Integer pageSize;
    /**
     * Page index, also boxed so it can stay null when absent.
     */
    private  Integer pageNum;
    /**
     * Column to sort by, used with isAsc.
     */
    private String orderByColumn;
    /**
     * Sort direction for orderByColumn, held as a String rather than a boolean.
     */
    private String isAsc;
    //商家编号
    private String companyNum;
    //客户编号
    private String companyNo;
    //客户名称
    private String companyName;
    //客户助记符
    private String mnemonic;

    //客户类别
    private String type;

    //货主id
    private Long consignorId;

    //客户规格
    private String specifications;

    //储存条件
    private String storageConditions;

    //存储分类
    private String storageClassify;

    //所属网点
    private Long branchId;


    /** 扩展字段一 */
    private String extend1;
    /** 扩展字段二 */
    private String extend2;
    /** 扩展字段三 */
    private String extend3;
    /** 扩展字段四 */
    private String extend4;
    /** 扩展字段五 */
    private String extend5;
    /** 扩展字段六 */
    private String extend6;
    /** 扩展字段七 */
    private String extend7;
    /** 扩展字段八 */
    private String extend8;
    /** 扩展字段九 */
    private String extend9;
    /** 扩展字段十 */
    private String extend10;

    /** 逻辑删除字段 */
    private String isDel;
    
}
