/*
 * Row of base_address holding a customer's delivery address or store. It is linked to a company by
 * companyId and to an owner by consignorId, and holds contact details, six zone levels, a delivery
 * line and a load order. Under MyBatis-Plus default naming, fields map to snake_case columns, so
 * addressZone1 becomes address_zone1.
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

/**
 * 客户地址(门店)
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_address")
public class BaseAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long companyId;
    @Excel(name = "地址编号")
    private String addressId;
    @Excel(name = "地址名称")
    private String addressName;
    @Excel(name = "地址类型")
    private String addressType;
    @Excel(name = "邮编")
    private String postcode;
    @Excel(name = "联系人")
    private String contactman;
    @Excel(name = "电话")
    private String tel;
    @Excel(name = "邮箱")
    private String addressMail;
    @Excel(name = "地址区域1")
    private String addressZone1;
    @Excel(name = "地址区域2")
    private String addressZone2;
    @Excel(name = "地址区域3")
    private String addressZone3;
    @Excel(name = "地址区域4")
    private String addressZone4;
    @Excel(name = "地址区域5")
    private String addressZone5;
    @Excel(name = "地址区域6")
    private String addressZone6;
    @Excel(name = "线路编号")
    private String lineno;
    @Excel(name = "线路名称")
    private String linename;
    /**
     * Kept as a number rather than text, so a load order of 10 sorts after 9 instead of before 2.
     */
    @Excel(name = "装载顺序")
    private Long loadOrder;
    private Long consignorId;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
    private String isDel;
    private String remark;
    private String createBy;
    /**
     * Marked for MyBatis-Plus auto-fill on insert; JSON shows it as yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    /**
     * Marked for auto-fill on both insert and update, so a new row gets an update time as well.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
