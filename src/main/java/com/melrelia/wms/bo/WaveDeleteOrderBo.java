/*
 * Names a wave and an order within it; Bean Validation rejects either code when it is null or only
 * whitespace.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WaveDeleteOrderBo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "波次编号不得为空")
    private String waveCode;
    /**
     * 订单编号
     */
    @NotBlank(message = "订单编号不得为空")
    private String orderNo;

}
