/*
 * Pairs a barcode with a goods id; Bean Validation rejects the object when the barcode is blank or
 * the goods id is null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UpdBarCodeBo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 条码
     */
    @NotBlank(message = "条码不得为空")
    private String barCode;
    /**
     * 商品id
     */
    @NotNull(message = "商品id不得为空")
    private Long goodId;
}
