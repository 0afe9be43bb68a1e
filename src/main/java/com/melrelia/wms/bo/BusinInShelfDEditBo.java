/*
 * Carries edits to one shelving detail line and is checked with Bean Validation; Lombok generates
 * accessors, with setters returning this so calls can be chained.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BusinInShelfDEditBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @NotNull(message = "实际上架货位不得为空")
    private Long actualLocationId;

    private BigDecimal qty;

    @NotNull(message = "整件数量不得为空")
    @DecimalMin("0")
    private BigDecimal caseQty;

    @NotNull(message = "零货数量不得为空")
    @DecimalMin("0")
    private BigDecimal pieceQty;

    private String shelfUser;

    private String containerCode;

    private Integer isMerge;
}
