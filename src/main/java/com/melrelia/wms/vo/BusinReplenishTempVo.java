/*
 * Pairs one replenishment view with one stock lot view; its setters return the object, so calls
 * can be chained.
 */
package com.melrelia.wms.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain= true)
public class BusinReplenishTempVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private BusinReplenishVo replenishVo;

    private StockLotVo stockLotVo;

}
