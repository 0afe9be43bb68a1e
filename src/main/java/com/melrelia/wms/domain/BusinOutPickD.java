/*
 * Maps a row of busin_out_pick_d, one pick task line. It holds goods at a location, container and
 * batch with a stock quality state, quantities split into total, whole-case and loose parts, and
 * pick, check and reversed counters. It also records how the task is grouped and ordered: task and
 * pick types, pick mode, pick order and request numbers, group, sort type and grid number. It
 * further carries a replenishment location, the review platform, the picker with start and end
 * times, and a WCS task number. Unlike BusinOutPickDTemp, it has checkQty, the WCS number,
 * grouping fields, and audit times that MyBatis-Plus fills.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 拣货任务明细
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_pick_d")
public class BusinOutPickD implements Serializable {

    /**
     * Stable serialization version; bump it only to reject older serialized task lines.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Task line key; MyBatis-Plus treats the id field as the primary key by default, and lineId is
     * a separate field.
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
     * 库存质量状态
     */
    private String qState;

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
     * 复核数量
     */
    private BigDecimal checkQty;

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
     * 索取单号
     */
    private String pickAskId;

    /**
     * 拣货分组
     */
    private Long pickGroup;

    /**
     * 拣货排序类型
     */
    private Integer pickSortType;

    /**
     * 格口号
     */
    private Long gridNum;

    /**
     * 补货货位ID
     */
    private Long replenishLocationId;

    /**
     * 是否活动
     */
    private String isActivity;

    /**
     * 复核台ID
     */
    private Long checkPlatformId;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * 拣货人
     */
    private String pickUser;

    /**
     * 拣货开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pickTimeStart;

    /**
     * 拣货结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pickTimeEnd;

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
     * WCS任务号
     */
    private String wcsLineId;

    /**
     * 仓库ID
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
     * 创建人
     */
    private String createBy;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 更新时间
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
