/*
 * Holds a box, product, lot and lock state for one inventory lock request.
 */
package com.melrelia.wms.bo;

import lombok.Data;

@Data
public class ToWcsInventoryLock {

    private String boxId;

    private String productCode;
    /**
     * 0解锁 1锁住
     */
    private Integer lockState;

    private String lotno;


}
