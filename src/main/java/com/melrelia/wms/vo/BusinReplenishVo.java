/*
 * Carries one replenishment row: a stock record, its source and target storage locations,
 * consignor and goods details, and stock quantities split into actual, inbound, outbound and
 * replenishment pre-occupied amounts, whole cases and loose pieces, plus minimum and maximum
 * thresholds. Lombok's @Data generates getters, setters, equals, hashCode and toString from every
 * field. @Accessors(chain = true) makes each setter return this, so a row can be filled in one
 * chained expression. Only fields marked @Excel carry a column name and width; the others, such as
 * ids and thresholds, have none.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 补货信息
 */
@Data
@Accessors(chain = true)
public class BusinReplenishVo implements Serializable {
    /**
     * Fixed at 1 so that adding fields still lets older serialized rows deserialize; changing it
     * makes Java reject those rows with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 库存id
     */
    private Long stockId;

    /**
     * 目标库位id
     */
    private Long targetLocationId;

    /**
     * 货主ID
     */
    private Long consignorId;

    /**
     * 货主编码
     */
    private String consignorCode;

    /**
     * 货主名称
     */
    private String consignorName;

    /**
     * 品项
     */
    private Long goodId;

    /**
     * 品项号
     */
    private String goodNo;

    /**
     * 品项名称
     */
    private String goodName;

	/**
     * 规格
     */
    @Excel(name = "规格", width = 20)
    private String specifications;

    /**
     * 存储要求 字典
     */
    private String storageClassify;

	/**
	 * abc分类
	 */
	@Excel(name = "ABC分类", width = 15)
	private String abcClassify;

    /**
     * 商品分类 字典
     */
    @Excel(name = "商品分类", width = 20)
    private String classify;
    /**
     * 厂家
     */
    @Excel(name = "厂家", width = 20)
    private String factory;


    /**
     * 件装量
     */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;

    /**
     * 单位
     */
    @Excel(name = "单位", width = 20)
    private String unit;

    /**
     * 逻辑库
     */
    private String logicArea;

    /**
     * 数量（辅助单位展示）
     */
    private BigDecimal stockCaseQty;

	/**
	 * 数量 实际库存
	 */
	@Excel(name = "实际库存", width = 20)
	private BigDecimal quantity;

	/**
	 * 入预占库存
	 */
	@Excel(name = "入预占库存", width = 20)
	private BigDecimal onlockInQuantity;

	/**
	 * 出预占库存
	 */
	@Excel(name = "出预占库存", width = 20)
	private BigDecimal onlockOutQuantity;

	/**
	 * 补货预占库存
	 */
	@Excel(name = "补货预占库存", width = 20)
	private BigDecimal onlockReplenishQuantity;

	/**
	 * 可补整箱
	 */
	private BigDecimal shouldAddCaseQty;

	/**
	 * 可补零头
	 */
	private BigDecimal shouldAddQty;

	/**
	 * 零头(拆零)
	 */
	private BigDecimal stockPieceQty;


    /**
     * id 源库位
     */
    private Long storageId;

	/**
	 * 源库位编码
	 */
	private String storageName;


	/**
	 * id 目标库位
	 */
	private Long targetStorageId;

	/**
	 * 目标库位编码
	 */
	private String targetStorageName;
	/**
	 * 最小阈值
	 */
	private Long limitMin;
	/**
	 * 最大阈值
	 */
	private Long limitMax;

}
