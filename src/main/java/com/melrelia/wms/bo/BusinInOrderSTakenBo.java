/*
 * Carries one order id plus a list of its detail ids, and Bean Validation rejects a null id or a
 * null or empty list.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 接单
 */
@Data
public class BusinInOrderSTakenBo implements Serializable {

    /**
     * Changing this number makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @NotNull(message="订单不得为空")
    private Long id;

    /**
     * 订单明细集合
     */
    @NotEmpty(message="明细不得为空")
    private List<Long> dids;
}
