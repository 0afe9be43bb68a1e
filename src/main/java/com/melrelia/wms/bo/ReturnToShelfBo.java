/*
 * Holds one return-to-shelf entry: the shelving record id, the actual location it goes to and the
 * quantity placed there.
 */
package com.melrelia.wms.bo;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * @ClassName ReturnToShelfBo
 * @Description 实体类
 */
@Data
@Accessors(chain = true)
public class ReturnToShelfBo {
    /**
     * Only the actual location is checked for null; the id and quantity carry no constraint.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 上架单上架实体类主键id
     */
    private Long id;

    /**
     * 实际上架货位id
     */
    @NotNull(message = "实际上架货位不得为空")
    private Long actualLocationId;
    /**
     * 货位上架数量
     */
    private BigDecimal planeQty;

}
