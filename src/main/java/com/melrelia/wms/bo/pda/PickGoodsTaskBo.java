/*
 * Holds one pick task's required id, the actual picked quantity, the pickable count and a product
 * code, with pickQty marked for MyBatis-Plus as not a table column.
 */
package com.melrelia.wms.bo.pda;

import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class PickGoodsTaskBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only id is constrained, so pickQty, nums and productCode may arrive null.
     */
    @NotNull(message = "id不得为空")
    private Long id;
    /**
     * 实捡数
     */
    @TableField(exist = false)
    private BigDecimal pickQty;

    /**
    * 可捡数
    */
    private Integer nums;
    /**
     * 商品编码
     */
    private String productCode;

}
