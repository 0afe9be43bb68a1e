/*
 * Extends the outbound exception record with extra text fields for the goods, consignor, company,
 * off and target location names and three dict-named values; Lombok @Data generates their
 * accessors.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutException;
import lombok.Data;

/**
 * 
 * 出库异常单表
 */

@Data
public class BusinOutExceptionVo extends BusinOutException {
    private static final long serialVersionUID = 1L;

    private String goodNo;

    private String goodName;

    private String consignorCode;

    private String consignorName;

    private String companyNo;

    private String companyName;

    private String offLocationName;

    private String targetLocationName;

    private String lineNameDict;

    private String deliverModeDict;

    private String platformTypeDict;
}
