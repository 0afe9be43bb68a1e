/*
 * Carries an audit decision: one status value applied to every listed ID. Validation rejects a
 * blank status and a null or empty ID list.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 审核状态对象
 */
@NoArgsConstructor
@Data
@Accessors(chain = true)
public class BusinStockLockAuditBo implements Serializable {

    /**
     * Fixed serial version, so serialized forms stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 审核状态
     */
    @NotBlank(message = "审核不得为空")
    private String invStatus;

    /**
     * ID集合
     */
    @NotEmpty(message = "明细不得为空")
    private List<Long> ids;
}
