/*
 * Maps a row of busin_out_pick_d_temp, an intermediate allocation line. It holds the same goods,
 * location, batch, quantity and task-type data as BusinOutPickD, but has no check quantity,
 * quality state, picker, timing, grouping, WCS number or audit columns. Every field the two
 * classes share has the same name and type, so values can be copied by property name.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 出库任务关联中间（出库分配）
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_pick_d_temp")
public class BusinOutPickDTemp implements Serializable {

    /**
     * Pinned serialization version for the allocation row.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the allocation row, found by MyBatis-Plus through the name id.
     */
    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 行号
     */
    private Long lineId;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 库别ID
     */
    private Long storageId;

    /**
     * 库区ID
     */
    private Long areaId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 货位ID
     */
    private Long locationId;

    /**
     * 容器ID
     */
    private Long containerId;

    /**
     * 批次ID
     */
    private Long batchId;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 整件数量
     */
    private BigDecimal caseQty;

    /**
     * 零散数量
     */
    private BigDecimal pieceQty;

    /**
     * 拣货数量
     */
    private BigDecimal pickQty;

    /**
     * 冲红数量
     */
    private BigDecimal redQty;

    /**
     * 任务类型
     */
    private String taskType;

    /**
     * 任务拣货类型
     */
    private String taskPickType;

    /**
     * 拣货模式
     */
    private String pickMode;

    /**
     * 拣货单号
     */
    private String pickOrderId;

    /**
     * 补货货位ID
     */
    private Long replenishLocationId;

    /**
     * 是否活动
     */
    private String isActivity;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * 优先级
     */
    private String priority;

    /**
     * 源单号
     */
    private String sourceOrderNo;

    /**
     * 源单据行号
     */
    private Long sourceLineId;

    /**
     * 上级单号
     */
    private String upperOrderNo;

    /**
     * 上级单据行ID
     */
    private Long upperLineId;

    /**
     * 仓库ID
     */
    private Long branchId;
}
