/*
 * Batch flow view that adds no fields to StockLotFlow; Lombok supplies the accessors and chained
 * setters.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.StockLotFlow;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>
 * 批次流水 表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
public class StockLotFlowVo extends StockLotFlow {

    private static final long serialVersionUID = 1L;


}
