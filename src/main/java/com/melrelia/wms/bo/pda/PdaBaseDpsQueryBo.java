package com.melrelia.wms.bo.pda;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * PDA播种墙-绑定基础拣选单对象
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class PdaBaseDpsQueryBo extends BaseEntity {

    /**
     * 播种墙id
     */
    private String locationId;

    /**
     * 呼叫链道
     */
    private String tunnel;

    /**
     * 基础拣选单数量
     */
    private BigDecimal quantity;

    /**
     * 容器编码
     */
    private String containerCode;

    /**
     * 大订单编号
     */
    private String upperOrderNo;

    /**
     * 大订单明细id
     */
    private Long upperOrderLineId;

    /**
     * 存取标识 0：取 1：存
     */
    private int accessFlag;

    /**
     * 库位编号
     */
    private String locationCode;

    /**
     * 商品编码
     */
    private String goodNo;

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 规格型号
     */
    private String specifications;

}
