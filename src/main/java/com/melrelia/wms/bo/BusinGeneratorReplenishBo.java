/*
 * Holds the source stock ID and target location ID for generating a replenishment; validation
 * requires both non-null, and setters chain.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 补货生成对象
 */

@Data
@Accessors(chain = true)
public class BusinGeneratorReplenishBo implements Serializable{

    private static final long serialVersionUID = 1L;

    /** 起始库存ID */
    @NotNull(message = "起始信息不得为空")
    private Long stockId;

    /** 目标货位 */
    @NotNull(message = "目标货位不得为空")
    private Long targetLocationId;

}
