/*
 * Holds the parameters for looking up outbound pick detail lines: paging and sort settings, the
 * identifiers and quantities of a line, and who picked, checked and packed it and when. It has no
 * logic of its own. Lombok generates the accessors, toString, equals and hashCode from the fields,
 * and BaseEntity adds inherited state. Pick, check and pack times are each held as a separate
 * start date and end date rather than one value. Jackson reads and writes each of these dates with
 * the pattern yyyy-MM-dd HH:mm:ss in the GMT+8 zone, whatever the server's default zone is.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Because callSuper is true, equality and hash codes also cover the fields inherited from
 * BaseEntity, so two instances with identical filters but different inherited values are unequal.
 * The generated equals compares the BigDecimal quantities with BigDecimal.equals, which counts
 * scale: a qty of 1.0 and a qty of 1.00 make two otherwise identical objects unequal. Every field
 * is a wrapper or reference type, so an unset filter or page setting stays null rather than
 * becoming zero.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutPickDQueryBo extends BaseEntity {
    /**
     * 每页条数
     */
    private Integer pageSize;
    /**
     * 当前页数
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
     * 出库单号
     */
    private String orderNo;

    /**
     * pick_d行号
     */
    private Long lineId;

    /**
     * 货主
     */
    private Long consignorId;

    /**
     * 仓库
     */
    private Long storageId;

    /**
     * 库区
     */
    private Long areaId;

    /**
     * 货品 branch_b_goods->id
     */
    private Long goodId;

    /**
     * 货位
     */
    private Long locationId;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 整箱数量
     */
    private BigDecimal caseQty;

    /**
     * 零散数量
     */
    private BigDecimal pieceQty;

    /**
     * 实际拣货数量
     */
    private BigDecimal pickQty;

    /**
     * 质检通过数量
     */
    private BigDecimal checkQty;

    /**
     * 拦截数量
     */
    private BigDecimal redQty;

    /**
     * 包装id
     */
    private Long packageId;

    /**
     * 任务类型
     */
    private String taskType;

    /**
     * 拣货模式
     */
    private String pickMode;

    /**
     * 波次单号
     */
    private Long pickOrderId;

    /**
     * 请补货位id
     */
    private Long replenishLocationId;

    /**
     * 是否活动非活动
     */
    private String isActivity;

    /**
     * 复核批次
     */
    private Long batchId;

    /**
     * 复核池
     */
    private Long checkPlatformId;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * case_num序号
     */
    private Long caseNumSeq;

    /**
     * 原始拣货库位条码ID
     */
    private Long barcodeId;

    /**
     * 拣货人
     */
    private String pickUser;

    /**
     * 拣货时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pickTimeStart;

    /**
     * 拣货时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pickTimeEnd;

    /**
     * 复核人
     */
    private String checkUser;

    /**
     * 复核时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkTimeStart;

    /**
     * 复核时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkTimeEnd;

    /**
     * 装箱人
     */
    private String checkOutUser;

    /**
     * 装箱时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkOutTimeStart;

    /**
     * 装箱时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkOutTimeEnd;

    /**
     * 优先级
     */
    private String priority;

    /**
     * 原订单号
     */
    private String sourceOrderNo;

    /**
     * 原订单行号
     */
    private String sourceLineId;

    /**
     * 上层订单号
     */
    private String upperOrderNo;

    /**
     * 上层订单行号
     */
    private String upperLineId;

    /**
     * 分支机构ID
     */
    private Long branchId;

    /**
     * 扩展列1
     */
    private String extend1;

    /**
     * 扩展列2
     */
    private String extend2;

    /**
     * 扩展列3
     */
    private String extend3;

    /**
     * 扩展列4
     */
    private String extend4;

    /**
     * 扩展列5
     */
    private String extend5;
}
