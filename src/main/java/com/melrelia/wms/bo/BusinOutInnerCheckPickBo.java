/*
 * Takes an order or waybill number together with a check platform code. Validation rejects an
 * empty order number and a null platform code.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Unlike the other check objects that extend BaseEntity, equality here includes the inherited
 * fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutInnerCheckPickBo extends BaseEntity implements Serializable {
    /** 订单号/运单号*/
    @NotEmpty(message = "请输入订单号/运单号")
    private String orderNo;

    /** 复核台编码*/
    @NotNull(message = "复核台编码不得为空")
    private String checkCode;

}
