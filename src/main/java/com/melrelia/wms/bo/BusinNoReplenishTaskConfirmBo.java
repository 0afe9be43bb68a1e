/*
 * Carries the id and optional destination location code of a task being completed.
 */
package com.melrelia.wms.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import javax.validation.constraints.NotNull;

/**
 * 完成作业请求参数
 */
@Data
@EqualsAndHashCode
@ToString
public class BusinNoReplenishTaskConfirmBo {

    /**
     * A null id is rejected with this message when the bean is validated.
     */
    @NotNull(message = "id不得为空")
    private Long id;

    /**
     * 移入的库位编号
     */
    private String inLocationCode;
}
