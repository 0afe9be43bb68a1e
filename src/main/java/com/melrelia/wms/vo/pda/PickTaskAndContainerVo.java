/*
 * Pairs an outbound order ID with a total quantity; @Accessors(chain = true) makes each setter
 * return this, so calls can be chained.
 */
package com.melrelia.wms.vo.pda;

import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

@Data
@Accessors(chain = true)
public class PickTaskAndContainerVo {

    private static final long serialVersionUID = 1L;

    /** 出库单ID */
    private String pickOrderId;


    /** 比规格达到的总数量 */
    private BigDecimal specificationsQty;


}
