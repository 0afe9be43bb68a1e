/*
 * Extends the BusinInBillingD record with flat fields for goods, package, check-record, shipper
 * and container values, so one object can carry a detail row together with those values.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInBillingD;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class BusinInBillingDVo extends BusinInBillingD {
    private static final long serialVersionUID = 1L;
    /**
     * goods information
     */
    private String bgGoodNo;
    private String bgGoodNum;
    private String bgGoodName;
    private String bgSpecifications;
    private String bgStorageConditions;
    private String bgStorageClassify;
    private String bgClassify;
    /**
     * package information
     */
    private String bpFactory;
    private String bpWaster;
    private BigDecimal bpPackageQty;
    private String bpPackageNo;
    private String bpUnit;
    /**
     * check record
     */
    private Long bscrId;
    private BigDecimal bscrCheckCaseQty;
    private BigDecimal bscrCheckPieceQty;
    /**
     * shipper information
     */
    private String bcsConsignorName;
    private String bcsConsignorCode;
    /**
     * container information
     */
    private Long bcId;
    private String containerCode;
    private String containerName;
    private String containerType;
    private String figureNumber;
}
