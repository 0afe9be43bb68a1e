/*
 * Row of base_area_replenish_rule for one replenishment rule. It moves stock from a start area to
 * a target area, both given as area ids, together with a replenishment quantity. Only those three
 * fields carry Excel names.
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
 * 区域补货规则
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_area_replenish_rule")
public class BaseAreaReplenishRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @Excel(name = "补货起始区域")
    private Long areaStartId;
    @Excel(name = "补货目标区域")
    private Long areaEndId;
    /**
     * The quantity is a Long, so it holds whole numbers only, unlike the BigDecimal quantities on
     * stock rows.
     */
    @Excel(name = "补货数量")
    private Long number;
    private Long branchId;
    private String isDel;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
