/*
 * Request bean pairing an order number with its reservation entries; bean validation rejects a
 * blank number or an empty list, and @Valid also checks each entry.
 */
package com.melrelia.wms.bo;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
public class StockReissueBo {
    private static final long serialVersionUID = 1L;

    /**
     * 单号
     */
    @NotBlank(message = "单号不得为空")
    private String orderNo;

    /**
     * 预占信息
     */
    @NotEmpty(message = "预占信息不得为空")
    @Valid
    private List<BusinOutStockReissueBo> businOutStockReissueBoList;
}
