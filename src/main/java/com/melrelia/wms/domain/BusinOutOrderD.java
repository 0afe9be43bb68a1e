/*
 * Maps a row of busin_out_order_d, one detail line of an outbound order. It holds goods, batch
 * with production and expiry dates, planned and actual quantities split into total, whole-case and
 * loose parts, and pick, reversed and scan counters. deptName, goodNo and figureNumber are exist =
 * false, so MyBatis-Plus never reads or writes them; only deptId and goodId reach the table.
 * Fields with the project's @Excel annotation carry a column title and a width of 20. The two
 * dates use a date-only JSON pattern in GMT+8, so the time of day is dropped, and an instant at
 * 20:00 UTC is written as the next calendar day.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 出库订单明细
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_order_d")
public class BusinOutOrderD implements Serializable {

    /**
     * Fixed serialization version, independent of later field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the detail line; MyBatis-Plus maps it by the name id, and it is distinct from
     * sId.
     */
    private Long id;

    /**
     * 出库总单ID
     */
    private Long sId;

    /**
     * 单号
     */
    @Excel(name = "订单号", width = 20)
    private String orderNo;

    /**
     * 行号
     */
    @Excel(name = "行号", width = 20)
    private Long lineId;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 部门ID
     */
    private Long deptId;

    /**
     * 部门名称（只用于换取部门ID）
     */
    @TableField(exist = false)
    private String deptName;

    /**
     * 商品ID
     */
    @Excel(name = "商品ID", width = 20)
    private Long goodId;

    /**
     * 商品编号（只用于查找商品）
     */
    @TableField(exist = false)
    private String goodNo;

    /**
     * 图号（只用于查找商品）
     */
    @TableField(exist = false)
    private String figureNumber;

    /**
     * 批次ID
     */
    private Long batchId;

    /**
     * 批号
     */
    @Excel(name = "批号", width = 20)
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Excel(name = "生产日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date productionDate;

    /**
     * 有效期至
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Excel(name = "有效期至", width = 20, dateFormat = "yyyy-MM-dd")
    private Date expiredDate;

    /**
     * 数量
     */
    @Excel(name = "数量", width = 20)
    private BigDecimal qty;

    /**
     * 整件数量
     */
    @Excel(name = "整件数量", width = 20)
    private BigDecimal caseQty;

    /**
     * 零散数量
     */
    @Excel(name = "零散数量", width = 20)
    private BigDecimal pieceQty;

    /**
     * 实际数量
     */
    @Excel(name = "实际数量", width = 20)
    private BigDecimal actualQty;

    /**
     * 实际整件数量
     */
    @Excel(name = "实际整件数量", width = 20)
    private BigDecimal actualCaseQty;

    /**
     * 实际零散数量
     */
    @Excel(name = "实际零散数量", width = 20)
    private BigDecimal actualPieceQty;

    /**
     * 拣货数量
     */
    private BigDecimal pickQty;

    /**
     * 冲红数量
     */
    private BigDecimal redQty;

    /**
     * 待扫码数量
     */
    private Integer scanQty;

    /**
     * 扫码状态
     */
    private Integer scanPutStatus;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * 优先级
     */
    private String priority;

    /**
     * 项目号
     */
    private String projectNo;

    /**
     * 源单号
     */
    private String sourceOrderNo;

    /**
     * 源单据行号
     */
    private Long sourceLineId;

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
     * 备注
     */
    @Excel(name = "备注", width = 20)
    private String remark;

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
