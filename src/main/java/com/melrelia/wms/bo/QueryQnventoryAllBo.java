/*
 * Bundles four inventory lists into one object with Lombok accessors: by lot and location, used
 * locations, location distribution and placement.
 */
package com.melrelia.wms.bo;

import java.util.List;

import lombok.Data;

@Data
public class QueryQnventoryAllBo {


    /***
     *  库存批次库位
     */
    private List<StockLocationLot> stockLocationLot;

    /***
     * 已使用库位LST
     */
    private List<LocationLstUsed>locationLstUsed;

    /***
     * 库位库存分布
     */
    private List<InventoryDistribution> inventoryDistribution;

    /***
     * 放货库存分布
     */
    private List<ListingAndOutbound>listingAndOutbound;


}
