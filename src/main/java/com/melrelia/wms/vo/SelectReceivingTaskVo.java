/*
 * Holds one row of a receiving-task query result, covering order, product, batch, quantity,
 * location, container, customer and receiving details. Fields marked with @Excel carry a column
 * heading, and the date fields also carry a date format for that column. The same dates are
 * formatted for JSON with a fixed pattern in the GMT+8 time zone. locationName has no @Excel mark,
 * and createTime has only the JSON format.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so these
 * field names become the bean property names that callers and JSON mapping see.
 */
@Data
public class SelectReceivingTaskVo {

    /**订单编号*/
    @Excel(name = "订单编号")
    private String orderNo;
    /**产品编号*/
    @Excel(name = "产品编号")
    private String goodNo;
    /**产品名称*/
    @Excel(name = "产品名称")
    private String goodName;
    /**规格*/
    @Excel(name = "规格")
    private String specifications;
    /**状态*/
    @Excel(name = "状态")
    private String receivingStatus;
    /**批号*/
    @Excel(name = "批号")
    private String batchNo;
    /**创建人*/
    @Excel(name = "创建人")
    private String createBy;
    /**创建时间*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private java.util.Date createTime;
    /**数量*/
    @Excel(name = "数量")
    private BigDecimal qty;
    /**库位名称*/
    private String locationName;
    /**包装单位*/
    @Excel(name = "包装单位")
    private String unit;
    /**生产日期*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "生产日期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private java.util.Date productionDate;
    /**有效期*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "有效期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private java.util.Date expiredDate;
    /**图号*/
    @Excel(name = "图号")
    private String figureNumber;
    /**托盘号*/
    @Excel(name = "托盘号")
    private String containerCode;
    /**订单日期*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "订单日期", dateFormat = "yyy-MM-dd HH:mm:ss")
    private java.util.Date orderDate;
    /**源单号*/
    @Excel(name = "源单号")
    private String sourceOrderNo;
    /**项目号*/
    @Excel(name = "项目号")
    private String projectNo;
    /**库别名称*/
    @Excel(name = "库别名称")
    private String storageName;
    /**用户昵称*/
    @Excel(name = "用户昵称")
    private String nickName;
    /**收货时间*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "收货时间", dateFormat = "yyy-MM-dd HH:mm:ss")
    private java.util.Date receivingDate;

    @Excel(name = "客户编号")
    private String companyNo;
    @Excel(name = "客户名称")
    private String companyName;
    /**
     * containerId is headed 容器编号 and is a separate value from containerCode, which is headed 托盘号.
     */
    @Excel(name = "容器编号")
    private String containerId;

}
