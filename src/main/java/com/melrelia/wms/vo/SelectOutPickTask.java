/*
 * Flat record of one outbound pick task line, joining order, product, container, location, picking
 * and review fields; most fields carry a label through the project's Excel annotation, and Jackson
 * writes its Date fields in GMT+8.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class SelectOutPickTask {

    @Excel(name="订单编号")
    private String orderNo;
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone="GMT+8")
    @Excel(name="订单日期",dateFormat = "yyy-MM-dd HH:mm:ss")
    private Date orderDate;
    @Excel(name="产品编号")
    private String goodNo;
    @Excel(name="产品名称")
    private String goodName;
    @Excel(name="产品规格")
    private String specifications;
    @Excel(name="单位")
    private String unit;
    @Excel(name="图号")
    private String figureNumber;
    /**
     * Written to JSON as a date only, so the time of day is dropped in JSON output.
     */
    @Excel(name="创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone="GMT+8")
    private Date createTime;
    @Excel(name="容器编号")
    private String containerCode;

    @Excel(name="批号")
    private String batchNo;

    @Excel(name="数量")
    private BigDecimal qty;

    @Excel(name="货位名称")
    private String locationName;

    @Excel(name="巷道")
    private String tunnel;

    @Excel(name="拣货人")
    private String pickUser;

    /**
     * Has a JSON format but no Excel label, unlike most fields around it.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone="GMT+8")
    private Date pickTimeStart;

    @Excel(name="拣货状态")
    private String lineStatus;

    private String remark;

    private String goodNum;

    @Excel(name="复核状态")
    private String checkStatus;

    @Excel(name="复核索取人")
    private String checkOutUser;
    /**
     * Kept as a String, so no date pattern applies to it in JSON.
     */
    @Excel(name="索取时间")
    private String checkOutTimeStart;
    @Excel(name="复核时间")
    private String checkOutTimeEnd;

    @Excel(name="库别名称")
    private String storageName;
    @Excel(name="源单号")
    private String sourceOrderNo;

    @Excel(name="项目号")
    private String projectNo;

    @Excel(name="客户编号")
    private String companyNo;
    @Excel(name="客户名称")
    private String companyName;

}
