/*
 * Maps one row of wcs_base_container_info through MyBatis-Plus: a pallet with its location, task,
 * product, quantities and dates. Lombok generates accessors, equals, hashCode and toString, and
 * its setters return this so they can be chained. Fields marked exist=false, such as the location
 * code and tunnel, are not table columns and exist only in memory and in JSON. inOutState and
 * locationStatus are primitive ints, so they read as 0 when unset and are never null.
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
 * 托盘信息表
 */
@Data
@Accessors(chain = true)
@TableName(value = "wcs_base_container_info")
public class BaseContainerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

 
    @Excel(name = "托盘号")
    private String boxId;

    private Long locationId;

 
    private Long taskId;

    /**
     * The status label is looked up in the wcs_container_state dictionary, as locationStatus uses
     * wcs_location_status.
     */
    @Excel(dictType = "wcs_container_state",name = "状态")
    private Integer state;

    @Excel(name = "产品编码")
    private String productCode;

    @Excel(name = "产品名称")
    private String productName;

    @Excel(name = "品系")
    private String classify;

    @Excel(name = "规格")
    private String specifications;

    @Excel(name = "单位")
    private String unit;

    @Excel(name = "数量")
    private Long productNum;

    private String batchNo;

    @Excel(name = "入库时间", width = 20, dateFormat = "yyyy-MM-dd")
    private Date inStorageTime;

 
    private Integer lockState;

    @Excel(name = "批号")
    private String lotno;

    /**
     * Production and expiry dates serialize as the date only, while the two audit times below add
     * hours and use GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @Excel(name = "生产日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date productionDate;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date expiredDate;

    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    /**
     * Marked for filling on both insert and update, whereas createTime is marked for insert only.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;

    /**
     * 托盘待入库冻结产品数量
     */
    private Long onlockInQuantity;

    /**
     * 托盘待出库冻结产品数量
     */
    private Long onlockOutQuantity;

    /**
     * 货位出入库状态 0 空闲 1 入库中
     */
    private int inOutState;

    /**
     * 起点位置（空托）
     **/
    private String startPosition;

    /**
     * 终点位置（货物）
     **/
    private String endPosition;
	
    /**
     * 优先出库级别 (数字越大，优先级越大)
     */
    private Long priority;

    /**
     * 楼层
     */
    private Integer location;

    /**
     * 货位编码
     */
    @TableField(exist = false)
    @Excel(name = "货位编码")
    private String locationCode;

    /**
     * 货位状态
     */
    @Excel(dictType = "wcs_location_status",name = "货位状态")
    @TableField(exist = false)
    private int locationStatus;

    /**
     * 任务编码
     */
    @TableField(exist = false)
    private String taskCode;

    /**
     * 货位所在通道
     */
    @TableField(exist = false)
    private String tunnel;

    /**
     * 当前货位库位排
     */
    @TableField(exist = false)
    private Integer rangeIndex;
}
