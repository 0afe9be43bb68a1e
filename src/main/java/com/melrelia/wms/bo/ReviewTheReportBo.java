/*
 * Carries the filters of a review report query: order number, material number and name, operator,
 * drawing number and a start and end time.
 */
package com.melrelia.wms.bo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

import lombok.Data;

/**
 * Lombok supplies the accessors, and fastjson writes both Date fields as text using the format
 * given on each.
 */
@Data
public class ReviewTheReportBo {
    /**
     * 单据单号
     */
    private String orderNo;
    /**
     * 物料号
     */
    private String goodNo;

    /**
     * 物料名
     */
    private String goodName;
    /**
     * 操作人
     */
    private String createBy;
    /**
     * 开始时间
     */
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date startTime;
    /**
     * 结束日期
     */
    @JSONField(format = "yyy-MM-dd HH:mm:ss")
    private Date endTime;
    /**
     * 图号
     */
    private String figureNumber;
}
