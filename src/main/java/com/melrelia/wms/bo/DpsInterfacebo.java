/*
 * Holds one record's fields as a plain data object; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString, and Jackson maps it to and from JSON.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * dps提单BO对象
 */
@Data
public class DpsInterfacebo {

    private String proofId;
    private String operateId;
    /**
     * Jackson reads and writes this date as text with second precision, interpreted in the GMT+8
     * zone instead of the server's default zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createDate;
    private String locationId;
    private String batchNo;
    private BigDecimal quantity;
    private BigDecimal realQuantity;
    private String toteId;
    private String customerId;
    private Integer status;
    private String flag;
    private String rfFlag;
    private String userId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date intDate;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品规格
     */
    private String goodsSpec;
    /**
     * 生产厂家
     */
    private String makerName;
    /**
     * 物料编码
     */
    private String pluId;
    /**
     * 区域
     */
    private String quyu;

}
