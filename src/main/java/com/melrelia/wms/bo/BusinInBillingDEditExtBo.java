/*
 * Bundles a batch save of acceptance detail edits under one summary id, and validation requires
 * sid to be non-null and listBo to hold at least one element.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BusinInBillingDEditExtBo implements Serializable {
    /**
     * 汇总id
     */
    @NotNull(message = "汇总id不得为空")
    private Long sid;

    /**
     * 保存的验收明细
     */
    @NotEmpty(message = "保存的验收明细不得为空")
    private List<BusinInBillingDEditBo> listBo;

}
