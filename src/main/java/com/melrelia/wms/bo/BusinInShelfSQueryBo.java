/*
 * Holds the filter, sort and paging values of a shelving-task query as a plain Lombok bean with
 * generated getters, setters and toString. Equality also compares the fields inherited from
 * BaseEntity. Jackson reads and writes both date fields as yyyy-MM-dd in GMT+8, so they carry no
 * time of day in JSON.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * 上架任务查询参数
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class BusinInShelfSQueryBo extends BaseEntity {

    /**
     * Page size has no default and stays null unless the request sets it; nothing here checks its
     * range.
     */
    private Integer pageSize;

    /**
     * Page number is likewise unchecked, so a null, zero or negative value passes through as sent.
     */
    private Integer pageNum;

    /**
     * 排序列
     */
    private String orderByColumn;

    /**
     * 排序的方向desc或者asc
     */
    private String isAsc;


    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 订单日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderDate;

    /**
     * 企业id
     */
    private Long companyId;

    /**
     * 部门id
     */
    private Long deptId;

    /**
     * 委托ID
     */
    private Long consignorId;

    /**
     * 客户
     */
    private String userBuyer;

    /**
     * 到货方式：自提、送货
     */
    private String arrivalMode;

    /**
     * 到货日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date arrivalDate;

    /**
     * 单据类型
     */
    private String orderType;

    /**
     * 单据模式
     */
    private String orderMode;

    /**
     * 单据状态
     */
    private String orderStatus;

    /**
     * 源单号
     */
    private String sourceOrderNo;

    /**
     * 上级单号
     */
    private String upperOrderNo;

    /**
     * 仓库id
     */
    private Long branchId;

    /**
     * 扩展字段1
     */
    private String extend1;

    /**
     * 扩展字段2
     */
    private String extend2;

    /**
     * 扩展字段3
     */
    private String extend3;

    /**
     * 扩展字段4
     */
    private String extend4;

    /**
     * 扩展字段5
     */
    private String extend5;
}
