/*
 * Request parameter holding one order number, non-blank when validated. Lombok adds the
 * no-argument constructor Jackson binds through and an all-arguments one for direct use.
 */
package com.melrelia.wms.common;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 按订单号操作的请求参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderNoBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    @NotBlank(message = "订单号不得为空")
    private String orderNo;
}
