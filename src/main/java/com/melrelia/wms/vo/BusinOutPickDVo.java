/*
 * Bundles a pick detail row with its full goods and consignor records, so a caller gets the
 * related data in one object.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutPickD;
import lombok.Data;

/**
 * 出库拣货Vo对象
 *
 */
@Data
public class BusinOutPickDVo extends BusinOutPickD {

    private static final long serialVersionUID = 1L;

    private BaseGoods baseGoods;
    
    private BaseConsignor baseConsignor;

}
