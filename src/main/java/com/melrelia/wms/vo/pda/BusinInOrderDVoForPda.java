/*
 * Extends the inbound order detail with the fields a PDA screen needs: the available, planned and
 * already-received quantities, product code, name and model, and a combined name-and-code label.
 * It also adds the unit, manufacturer, storage class and dictionary code. Lombok @Data generates
 * their accessors from the field names, so figure_number is reached through getFigure_number and
 * setFigure_number.
 */
package com.melrelia.wms.vo.pda;

import com.melrelia.wms.domain.BusinInOrderD;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 扩展PDA接口所需字段
 */
@Data
public class BusinInOrderDVoForPda extends BusinInOrderD {

    private static final long serialVersionUID = 1L;
    /**
     * 单据可用数量
     */
    private BigDecimal ableQty;
    /**
     * 计划入库数量
     */
    private BigDecimal qty;
    /**
     * 已入数量
     */
    private BigDecimal ablelQty;
    /**
     * 商品编码
     */
    private String bgGoodNo;

    /**
     * 商品名称加商品编码
     */
    private String bgGoodNum;
    /**
     * 商品名称
     */
    private String bgGoodName;
    /**
     * 商品型号
     */
    private String bgSpecifications;
    /**
     * 存储分类
     */
    private String storageClassify;
    /**
     * 单位 记录 码值
     */
    private String bpUnit;
    /**
     * 单位 名称
     */
    private String unitName;
    /**
     * 厂家
     */
    private String bpFactory;
    /**
     * 废弃
     */
    private String bpWaster;
    /**
     * 分类
     */
    private String classify;

    /**
     * 码值
     */
    private Integer dictCode;

    /**
     * 图号
     */
    private String figure_number;


}
