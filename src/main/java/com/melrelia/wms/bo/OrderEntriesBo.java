/*
 * Lombok data holder pairing an order number with a count.
 */
package com.melrelia.wms.bo;

import lombok.Data;

@Data
public class OrderEntriesBo {
    private String orderNo;
    /**
     * This is a primitive int, so an unset count is 0, never null.
     */
    private int counts;
}
