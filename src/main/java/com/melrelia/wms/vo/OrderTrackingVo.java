package com.melrelia.wms.vo;

import lombok.Data;

import java.util.Date;

/**
 * 订单跟踪视图VO
 */
@Data
public class OrderTrackingVo {
    //订单号
    private String orderNo;
    //物料编码
    private String goodNum;
    //物料描述
    private String goodName;
    //物料单位
    private String unit;
    //图号
    private String figureNumber;
    //锁定时间
    private String createTime;
    //批次号
    private String batchNo;
    //库存量
    private String qty;
    //库位
    private String locationName;
    //巷道
    private String tunnel;
    //拣货人
    private String pickUser;
    //拣货开始时间
    private Date pickTimeStart;
    //行状态
    private String lineStatus;
    //物料备注
    private String remark;
    //订单状态
    private String lineOrderStatus;
    //订单组织
    private String deptName;
    //货主
    private String consignorName;
    //订单类型
    private String orderType;


}
