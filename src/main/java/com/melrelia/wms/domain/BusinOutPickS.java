/*
 * Maps a row of busin_out_pick_s, the header of a pick order. It holds order type, mode, date and
 * status, owner, customer, department, address, delivery and priority details, and hang-up and
 * urgency flags. Every field it shares with BusinOutOrderS has the same name and type, so an order
 * header can be copied onto it by property name. It has no cancel flag, no source, upper or
 * waybill numbers, and no @Excel annotations. MyBatis-Plus fills the audit times; nothing here
 * fills createBy or updateBy.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 拣货总单
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_pick_s")
public class BusinOutPickS implements Serializable {

    /**
     * Serialization version held at 1 so recompiles do not change it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key by MyBatis-Plus naming convention.
     */
    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 单据类型
     */
    private String orderType;

    /**
     * 订单模式
     */
    private String orderMode;

    /**
     * 订单日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date orderDate;

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 客户ID
     */
    private Long companyId;

    /**
     * 部门ID
     */
    private Long deptId;

    /**
     * 收货地址ID
     */
    private Long addressId;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * 业务员
     */
    private String userSalesman;

    /**
     * 提货方式
     */
    private String deliverMode;

    /**
     * 送货日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date deliverDate;

    /**
     * 收货地址
     */
    private String shipingAddress;

    /**
     * 收货人
     */
    private String shipingPerson;

    /**
     * 收货电话
     */
    private String shipingTel;

    /**
     * 客户备注
     */
    private String companyRemark;

    /**
     * 优先级
     */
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
