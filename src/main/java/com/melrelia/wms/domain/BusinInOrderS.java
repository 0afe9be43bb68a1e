/*
 * Carries one busin_in_order_s row as a Lombok entity with chaining setters, along with its detail
 * lines in businInOrderDList. Fields tagged @Excel supply a name, and the date fields also a
 * yyyy-MM-dd format, through that annotation. branchCode and the detail list are exist = false, so
 * MyBatis-Plus never loads or saves them, and the list stays null until it is set explicitly.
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
 * 入库订单
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_in_order_s")
public class BusinInOrderS implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @Excel(name = "订单号")
    private String orderNo;
    @Excel(name = "来源单号")
    private String sourceOrderNo;
    @Excel(name = "订单类型")
    private String orderType;
    @Excel(name = "订单方式")
    private String orderMode;
    private String orderIdentifying;
    private String orderStatus;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Excel(name = "订单日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date orderDate;
    private Long companyId;
    private Long deptId;
    private Long consignorId;
    @Excel(name = "采购员")
    private String userBuyer;
    @Excel(name = "到货方式")
    private String arrivalMode;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Excel(name = "到货日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date arrivalDate;
    private String isWholeOrder;
    private String projectNo;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
    private String isDel;
    @Excel(name = "备注")
    private String remark;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
    /**
     * 外部系统下单带的仓库编码
     */
    @TableField(exist = false)
    private String branchCode;
    @TableField(exist = false)
    private List<BusinInOrderD> businInOrderDList;
}
