/*
 * Extends the temporary pick detail with pick group, volume, package quantity and route, which are
 * not stored on the base type.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutPickDTemp;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * Equality and hash code also cover the inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutPickDTempVo extends BusinOutPickDTemp {
    private static final long serialVersionUID = 1L;

    private String pickGroup;

    private BigDecimal volume;

    private BigDecimal packageQty;

    private String route;

}
