/*
 * Pairs one BusinInOrderS record with a list of BusinInOrderDBillingVo rows, serializable together
 * as a single value.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderS;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class BillingVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private BusinInOrderS businInOrderS;

    private List<BusinInOrderDBillingVo> businInOrderDList;
}
