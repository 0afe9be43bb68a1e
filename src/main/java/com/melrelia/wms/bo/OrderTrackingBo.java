/*
 * Lombok data holder for one tracked order line: order, goods, creator, start and end times,
 * figure number and line status.
 */
package com.melrelia.wms.bo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

import lombok.Data;

@Data
public class OrderTrackingBo {
    private String orderNo;
    private String goodNo;
    private String goodName;
    private String createBy;
    /**
     * fastjson uses this pattern rather than its default when it reads or writes the date.
     */
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date startTime;
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date endTime;
    private String figureNumber;
    private String lineOrderStatus;
}
