/*
 * Holds the paging values, date range and text filters for a query on inbound order detail lines,
 * carried as one serializable object.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; boxed fields let any parameter
 * stay null.
 */
@Data
public class BusinInOrderDListQueryBo implements Serializable {

    // 每页的数量
    private Integer pageSize;
    // 当前页
    private Integer pageNum;
    // 开始时间
    private Date startTime;
    // 结束时间
    private Date endTime;
    // 进货代码
    private String orderNo;

    private String lineId;
    // 商品类别
    private String classify;
    // 商品名称
    private String goodName;
    // 质量状态
    private String qualityStatus;
    // 规格
    private String specifications;
    // 货物批次
    private String batchNo;
    // 打印状态
    private String printState;
    // 是否收货
    private String ifyReceiving;
}
