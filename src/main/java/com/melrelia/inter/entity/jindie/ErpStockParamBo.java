/*
 * Holds five string fields for a stock query; Lombok @Data generates accessors, equals and
 * hashCode.
 */
package com.melrelia.inter.entity.jindie;

import lombok.Data;

@Data
public class ErpStockParamBo {

    private String productName;
    private String productCode;
    private String batch;
    private String classify;
    private String specifications;

}
