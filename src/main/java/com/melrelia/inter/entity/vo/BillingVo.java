/*
 * Serializable Lombok data holder pairing one BusinInOrderS header with a list of
 * BusinInOrderDBillingVo records, with generated getters and setters.
 */
package com.melrelia.inter.entity.vo;

import com.melrelia.wms.domain.BusinInOrderS;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class BillingVo  implements Serializable {

    private static final long serialVersionUID = 1L;
    private BusinInOrderS businInOrderS;

    private List<BusinInOrderDBillingVo> businInOrderDList;
}
