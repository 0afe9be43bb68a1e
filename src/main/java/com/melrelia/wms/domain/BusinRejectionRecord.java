/*
 * Maps a row of busin_rejection_record, one rejected order line. It holds goods, department,
 * total, whole-case and loose quantities, the reason, receiver and receiving time, a status, five
 * extension columns and a soft-delete flag. Some @Excel titles differ from the field names.
 * receivingDate is date-only in Excel but keeps seconds in JSON, rendered in GMT+8, so 00:00 UTC
 * shows as 08:00. MyBatis-Plus fills createTime and updateTime; nothing here fills the user fields
 * or isDel.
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
 * 拒绝记录
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_rejection_record")
public class BusinRejectionRecord implements Serializable {

    /**
     * Fixed serialization version; change it only to reject old serialized records.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key, recognised by MyBatis-Plus from the name id.
     */
    private Long id;

    /**
     * 单号
     */
    @Excel(name = "单号", width = 20)
    private String orderNo;

    /**
     * 行号
     */
    @Excel(name = "行号", width = 20)
    private Long lineId;

    /**
     * 业主ID
     */
    @Excel(name = "业主ID", width = 20)
    private Long consignorId;

    /**
     * 部门ID
     */
    @Excel(name = "部门ID", width = 20)
    private Long deptId;

    /**
     * 商品ID
     */
    @Excel(name = "商品ID", width = 20)
    private Long goodId;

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
     * 原因
     */
    @Excel(name = "拒收原因", width = 20)
    private String reason;

    /**
     * 收货人
     */
    @Excel(name = "收货人", width = 20)
    private String receivingUser;

    /**
     * 收货时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "收货日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date receivingDate;

    /**
     * 行状态
     */
    private String lineStatus;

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

    /**
     * 是否删除
     */
    private String isDel;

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
