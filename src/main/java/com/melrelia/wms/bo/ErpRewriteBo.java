/*
 * Plain request object whose accessors Lombok @Data generates; autoSub defaults to false.
 */
package com.melrelia.wms.bo;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * ERP回写业务对象
 */
@Data
public class ErpRewriteBo {
    /**
     * An empty list passes this check; only null is rejected, and only when validation runs.
     */
    @NotNull(message = "明细ID不得为空")
    private List<Long> dIds;
    private boolean autoSub;

}
