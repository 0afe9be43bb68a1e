/*
 * Pairs an order number with a list of pre-allocation entries so both are validated as one
 * request.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ChooseLocationBo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "单号不得为空")
    private String orderNo;

    @NotEmpty(message = "预占信息不得为空")
    @Valid
    private List<BusinOutStockReissueBo> businOutStockReissueBoList;

}
