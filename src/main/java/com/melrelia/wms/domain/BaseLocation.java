/*
 * Maps one row of the base_location table to an entity whose accessors, equals, hashCode and
 * toString are generated by Lombok, and each setter returns the object so calls can be chained. No
 * logic runs here: MyBatis-Plus reads and writes the fields, and Jackson serializes them. The two
 * audit timestamps are flagged for automatic fill and are rendered as yyyy-MM-dd HH:mm:ss in
 * GMT+8.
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
 * 货位信息
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_location")
public class BaseLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long areaId;
    private Long storageType;
    private String locationCode;
    private String locationName;
    private String locationRow;
    private String locationColumn;
    private String layer;
    private String floor;
    private String tunnel;
    private String route;
    private String type;
    private String logicId;
    private String locationGroup;
    private String abcClassify;
    private String storageConditions;
    private String storageClassify;
    private String isuse;
    private Long skunum;
    private Long capacity;
    /**
     * These measures are BigDecimal, so compare them with compareTo. equals also checks scale and
     * treats 1.0 and 1.00 as different.
     */
    private BigDecimal length;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal volume;
    private BigDecimal weight;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
    private String isDel;
    private String remark;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
