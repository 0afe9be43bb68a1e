/*
 * Adds an acceptQty text field to BusinInOrderD; because callSuper is true, equals and hashCode
 * include inherited fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderD;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@EqualsAndHashCode(callSuper = true)
@Data
public class BusinInOrderDBillingVo extends BusinInOrderD implements Serializable {

    /**
     * 收货数量
     */
    private String acceptQty;
}
