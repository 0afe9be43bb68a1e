/*
 * Maps a row of busin_out_order_s, the header of an outbound order. It holds type, mode, status,
 * owner, customer, department, delivery and address details, priority, hang-up, urgency and cancel
 * flags, and source, upper and waybill numbers. branchCode and businOutOrderDList are exist =
 * false, so saving the header through MyBatis-Plus writes none of the listed details; those must
 * be stored as BusinOutOrderD rows on their own. The list is null until someone sets it. orderDate
 * and deliverDate keep seconds in JSON while their @Excel dateFormat is date-only. isHangup,
 * isUrgent and isCancel are Strings, so compare them by value, not with ==.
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
import java.util.Date;
import java.util.List;

/**
 * 出库订单总单
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_order_s")
public class BusinOutOrderS implements Serializable {

    /**
     * Kept constant so serialized headers survive recompiles; raise it only to break compatibility
     * on purpose.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 单号
     */
    @Excel(name = "订单号", width = 20)
    private String orderNo;

    /**
     * 单据类型
     */
    @Excel(name = "单据类型", width = 20)
    private String orderType;

    /**
     * 订单模式
     */
    private String orderMode;

    /**
     * 订单日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "订单日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date orderDate;

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 订单标识
     */
    private String orderIdentifying;

    /**
     * 业主ID
     */
    @Excel(name = "业主ID", width = 20)
    private Long consignorId;

    /**
     * 客户ID
     */
    @Excel(name = "客户ID", width = 20)
    private Long companyId;

    /**
     * 部门ID
     */
    @Excel(name = "部门ID", width = 20)
    private Long deptId;

    /**
     * 收货地址ID
     */
    @Excel(name = "地址ID", width = 20)
    private Long addressId;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * 仓库编码（只用于对接时换取仓库ID）
     */
    @TableField(exist = false)
    private String branchCode;

    /**
     * 业务员
     */
    @Excel(name = "业务员", width = 20)
    private String userSalesman;

    /**
     * 提货方式
     */
    @Excel(name = "提货方式", width = 20)
    private String deliverMode;

    /**
     * 送货日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "送货日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date deliverDate;

    /**
     * 收货地址
     */
    @Excel(name = "收货地址", width = 20)
    private String shipingAddress;

    /**
     * 收货人
     */
    @Excel(name = "收货人", width = 20)
    private String shipingPerson;

    /**
     * 收货电话
     */
    @Excel(name = "收货电话", width = 20)
    private String shipingTel;

    /**
     * 客户备注
     */
    @Excel(name = "客户备注", width = 20)
    private String companyRemark;

    /**
     * 优先级
     */
    @Excel(name = "优先级", width = 20)
    private String priority;

    /**
     * 优先级调整时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date priorityTime;

    /**
     * 是否挂起
     */
    private String isHangup;

    /**
     * 是否加急
     */
    private String isUrgent;

    /**
     * 是否取消
     */
    private String isCancel;

    /**
     * 源单号
     */
    @Excel(name = "来源单号", width = 20)
    private String sourceOrderNo;

    /**
     * 上级单号
     */
    private String upperOrderNo;

    /**
     * 运单号
     */
    @Excel(name = "运单号", width = 20)
    private String waybillCode;

    /**
     * 快递面单地址
     */
    private String expressCertPath;

    /**
     * 是否同步运单状态
     */
    private String getstatustb;

    /**
     * 扩展字段1
     */
    private String extend1;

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

    /**
     * 出库明细（对接时随总单传入）
     */
    @TableField(exist = false)
    private List<BusinOutOrderD> businOutOrderDList;
}
