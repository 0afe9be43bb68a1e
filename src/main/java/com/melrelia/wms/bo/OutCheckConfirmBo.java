/*
 * Lombok data holder for confirming an outbound check: check id, quantity and branch type.
 */
package com.melrelia.wms.bo;

import lombok.Data;

@Data
public class OutCheckConfirmBo {
    private Long outCheckId;
    private Long qty;
    private String erpBranchType;
}
