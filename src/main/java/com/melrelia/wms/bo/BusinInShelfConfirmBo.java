/*
 * Carries a shelving confirmation for one receiving detail, identified by receiving id and detail
 * id, with case and piece quantities and optional ERP order data; chained accessors make each
 * setter return the object.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

@Data
@Accessors(chain = true)
public class BusinInShelfConfirmBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 收货主键
     */
    @NotNull(message = "收货id不得为空")
    private Long id;

    /**
     * 实际上架库位
     */
    private String actualLocationCode;

    /**
     * 明细id
     */
    @NotNull(message = "明细id不得为空")
    private Long did;

    /**
     * Zero is allowed, and a null or negative value reports the default constraint message.
     */
    @NotNull
    @DecimalMin("0")
    private BigDecimal caseQty;

    @NotNull
    @DecimalMin("0")
    private BigDecimal pieceQty;

    private String erpOrderNo;

    private String erpStatus;

    private String erpCreateBy;

    /**
     * Parsed and written as yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date erpCreateTime;

    private String containerCode;

    private Integer isMerge;

}
