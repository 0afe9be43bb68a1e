package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

/**
 * Description:库存追踪
 */
@Data
public class InventoryTrackingBo {
    /*物料号*/
    private String goodNo;
    /*物料名称*/
    private String goodName;
    /*订单编号*/
    private String orderNo;
    /*收货人员*/
    private String receivingUser;
    /*上架时间*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date shelfDate;
    /*批次号*/
    private String batchNo;
    /*开始日期*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    /*结束日期*/
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endTime;
    /*图号*/
    private String figureNumber;
    /*库位编码*/
    private String locationName;
    /*规格*/
    private String specifications;
    /*创建人*/
    private String createBy;


}
