/*
 * Pairs an outbound order header with its list of detail rows, each a BusinOutOrderDVo.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutOrderS;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * equals and hashCode ignore the inherited header fields and compare only the detail list.
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class BusinOutOrderSDetailVo extends BusinOutOrderS {
    private static final long serialVersionUID = 1L;

    //出库指令明细信息
    private List<BusinOutOrderDVo> businOutOrderDVos;
}
