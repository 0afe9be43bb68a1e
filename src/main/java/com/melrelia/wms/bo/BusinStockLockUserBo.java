/*
 * Carries the detail ids to confirm and the operator's name. NotEmpty rejects a null or empty id
 * list, but duplicate or null ids inside the list still pass.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 盘点差异确认对象：明细ID及操作人
 */
@Data
@Accessors(chain = true)
public class BusinStockLockUserBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** ID集合 */
    @NotEmpty(message = "明细不得为空")
    private List<Long> ids;

    /** 操作人 */
    private String userName;
}
