/*
 * Carries one inventory tracking row for JSON output, grouping order, goods, batch, quantity,
 * dates and handling details as plain fields, with Lombok generating accessors, equals, hashCode
 * and toString.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class InventoryTrackingVo {
    private String orderNo;
    private String goodNo;
    private String goodNum;
    private String goodName;
    private String unit;
    private String figureNumber;
    private String receivingStatus;
    private String batchNo;
    private String createBy;
    /**
     * Rendered in GMT+8 whatever the server's default zone; production and expiry dates use the
     * same format.
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    /**
     * BigDecimal keeps quantities exact, unlike floating point.
     */
    private BigDecimal qty;
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;
    private String containerName;
    private String lineStatus;
    private String consignorName;
    private String deptName;
    private String shelfUser;
}
