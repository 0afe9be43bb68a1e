/*
 * Carries a container code, goods id and whole-case and loose-piece quantities as one request;
 * Bean Validation rejects it when the code is blank or any other field is null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CheckContainerBo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "容器code不得为空")
    private String containerCode;

    @NotNull(message = "商品id不得为空")
    private Long goodId;

    @NotNull(message = "整装不得为空")
    private BigDecimal caseQty;

    @NotNull(message = "零货不得为空")
    private BigDecimal pieceQty;
}
