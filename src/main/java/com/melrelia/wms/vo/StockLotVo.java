/*
 * Extends StockLot with storage, picking, package quantity, volume and target location fields, and
 * holds no logic. Lombok's @Data generates the accessors, only the fields marked @Excel carry a
 * column name and width, and every field starts null.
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
public class StockLotVo extends StockLot {

	/**
	 * Fixed serialization version id, which stays the same when fields change.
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
	/** 包装数量 */
	private BigDecimal packageQty;
	/** 体积 */
	@Excel(name="体积", width = 20)
	private BigDecimal volume;
	/** 目标货位ID */
	private Long targetLocationId;

}
