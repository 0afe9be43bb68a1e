/*
 * Serializable holder for one inbound-order detail line: order and source numbers, goods id, code
 * and name, quantity, batch and production date, and audit fields. Lombok @Data generates its
 * accessors, equals, hashCode and toString, and Jackson writes productionDate as a yyyy-MM-dd
 * string in GMT+8.
 */
package com.melrelia.interfe.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 入库单明细表
 * </p>
 */
@Data
public class BusinInOrderDBo implements Serializable {

    /**
     * A fixed value stops Java serialization from deriving the version from the class shape, so
     * adding fields does not by itself break reading older serialized forms.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 入库单号
     */
    private String orderNo;

    /**
     * 商品id
     */
    private Long goodId;

    /**
     * 商品编码
     */
    private String goodNo;

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 批次号
     */
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 源单编号
     */
    private String sourceOrderNo;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 扩展字段1
     */
    private String extend1;

}
