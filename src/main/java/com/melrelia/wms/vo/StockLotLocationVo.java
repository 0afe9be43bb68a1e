/*
 * Stock lot view that carries the lot's location and package objects, each with getters and
 * setters generated by Lombok.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.domain.StockLot;
import lombok.Data;

@Data
public class StockLotLocationVo extends StockLot {
    private static final long serialVersionUID = 1L;
    private BaseLocation baseLocation;
    private BasePackage basePackage;
}
