/*
 * Identifies one consolidation case by order number and case sequence number, both required, for a
 * deletion request.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DelCaseNumSeqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "单号不得为空")
    private String orderNo;

    @NotNull(message = "拼箱号不得为空")
    private Integer caseNumSeq;
}
