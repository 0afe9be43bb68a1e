/*
 * Carries the criteria for querying inbound order detail lines: paging and sort settings, the
 * line's own columns such as order, goods, quantities, batch and dates, and a few extra lookup
 * values. It extends BaseEntity, and Lombok generates the accessors. Jackson reads and writes both
 * date fields as yyyy-MM-dd in GMT+8.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Because callSuper is true, equals and hashCode also compare the fields inherited from
 * BaseEntity, so two queries with the same criteria but different base values are not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderDQueryBo extends BaseEntity {
    /**
     * The paging values are boxed Integers with no default, so a value that is not supplied stays
     * null rather than zero.
     */
    private Integer pageSize;
    private Integer pageNum;
    /**
     * The sort column and direction are plain strings, kept exactly as given.
     */
    private String orderByColumn;
    private String isAsc;

    /**
     * 入库明细订单号
     */
    private String orderNo;

    /**
     * 编号
     */
    private Long sid;

    /**
     * 行号
     */
    private String lineId;

    /**
     * 货主
     */
    private Long consignorId;

    /**
     * 货品编码
     */
    private Long goodId;

    /**
     * 预计数量
     */
    private BigDecimal qty;

    /**
     * 预计箱数
     */
    private BigDecimal caseQty;

    /**
     * 预计散件数
     */
    private BigDecimal pieceQty;

    /**
     * 实收商品数量
     */
    private BigDecimal actualQty;

    /**
     * 实收箱数
     */
    private BigDecimal actualCaseQty;

    /**
     * 实收散件数
     */
    private BigDecimal actualPieceQty;

    /**
     * 批号
     */
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 失效日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 收货状态
     */
    private String receivingStatus;

    /**
     * 操作原因
     */
    private String reason;

    /**
     * 库位名称
     */
    private String storageId;

    /**
     * 订单行状态
     */
    private String lineStatus;

    /**
     * 原单号
     */
    private String sourceOrderNo;

    /**
     * 原单行号
     */
    private String sourceLineId;

    /**
     * 网点
     */
    private Long branchId;

    /**
     * 入库商品行备注字段1
     */
    private String extend1;

    /**
     * 入库商品行备注字段 2
     */
    private String extend2;

    /**
     * 入库商品行备注字段 3
     */
    private String extend3;

    /**
     * 入库商品行备注字段 4
     */
    private String extend4;

    /**
     * 入库商品行备注字段 5
     */
    private String extend5;

    /**
     * 预计包数
     */
    private Long packageQty;

    /**
     * 箱序列号
     */
    private String boxSeq;

    /**
     * 箱编号
     */
    private String boxNum;

    /**
     * 运单号
     */
    private String waybillNo;
    /**
     * The list of ids has no default and stays null unless it is set.
     */
    private List<Long> ids;
    /**
     * As a boxed Boolean, boolValue has three states: true, false and null when unset.
     */
    private Boolean boolValue;
    private String goodsMnemonic;
    private String companyMnemonic;
    private String goodsNo;
}
