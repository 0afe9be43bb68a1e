/*
 * Extends StockLot with storage, picking and quantity fields and holds no logic, so each value is
 * whatever a caller sets. Lombok's @Data generates the getters and setters, and the fields marked
 * @Excel carry a column name and a width of 20. Quantities such as qty, caseQty and pieceQty stay
 * null until set, while replenish starts as false rather than null.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.StockLot;
import lombok.Data;

import java.math.BigDecimal;

/**                      
 * Description: 库存批次信息Vo                    
 */

@Data
public class StockLotTempVo extends StockLot {

	/**
	 * Fixed serialization version id, which stays the same when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 存储分类(0:整散分开；1：整散合一) */
	@Excel(name="存储分类(0:整散分开；1：整散合一", width = 20)
	private String storageClassify;
	/** 任务模式 */
	private String taskmode;
	/** 拣货类型 */
	@Excel(name="拣货类型", width = 20)
	private String pickmode;
	/** 拣货分组 */
	private String pickgroup;
	/** 库别ID */
	@Excel(name="库别ID", width = 20)
	private Long storageId;
	/** 库区ID */
	@Excel(name="库区ID", width = 20)
	private Long areaId;
	/** 数量 */
	@Excel(name="数量", width = 20)
	private BigDecimal qty;
	/** 整件数量 */
	@Excel(name="整件数量", width = 20)
	private BigDecimal caseQty;
	/** 零货数量 */
	@Excel(name="零货数量", width = 20)
	private BigDecimal pieceQty;
	/** 拣货数量 */
	@Excel(name="拣货数量", width = 20)
	private BigDecimal pickQty;
	/** 冲红数量 */
	@Excel(name="冲红数量", width = 20)
	private BigDecimal redQty;
	
	/** 补货货位ID */
	@Excel(name="补货货位ID", width = 20)
	private Long replenishLocationId;
	
	/** 是否需要补货 */
	private Boolean replenish = false;

}
