/*
 * Serializable holder for one order line's values; Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.melrelia.wms.vo;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class BusinInOrderRFVo implements Serializable {

    private String lineId;

    private String orderType;
    /*
    * 任务号
    * */
    private String orderNo;

    private String goodName;

    private String classify;

    private String specifications;

    private String qualityStatus;

    private String batchNo;

    private BigDecimal ablelQty;

    /**
     * There are separate ablelQty and qty fields, and nothing here relates or checks them.
     */
    private BigDecimal qty;


}
