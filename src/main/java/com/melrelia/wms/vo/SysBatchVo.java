/*
 * Extends SysBatch with goods name and number, an Integer status and Long quantity counts. @Data
 * generates the accessors, and all added fields start null.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.SysBatch;
import lombok.Data;

/**                      
 * Description: 批次信息Vo                    
 */

@Data
public class SysBatchVo extends SysBatch {

	private static final long serialVersionUID = 1L;
	
	private Long qty;

	private String goodName;
	
	private String goodNo;
	/** 状态 */
	private Integer status;
	
	private Long canOutQty;
	
	private Long noOutQty;

}
