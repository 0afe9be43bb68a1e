/*
 * Names a good, its batch and the stock flow type for preoccupying stock.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.enums.StockFlowTypeEnum;

import lombok.Data;

@Data
public class PreOccupiedStockBo {

    private String goodNo;

    private String batchNo;

    private StockFlowTypeEnum stockFlowTypeEnum;

}
