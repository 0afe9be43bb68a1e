/*
 * Carries a PDA bookkeeping confirmation: the receiving header id and one acceptance detail
 * object, both required. @Valid also checks the detail object's own constraints.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * PDA 确认记账传参对象
 */
@Data
public class BusinInReceivingSdTransBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 收货单id
     */
    @NotNull(message = "收货单id不得为空")
    private Long id;

    /**
     * 验收明细
     */
    @NotNull(message = "明细信息不得为空")
    @Valid
    private BusinInReceivingDetailTransBo businInReceivingDetailTransBo;
}
