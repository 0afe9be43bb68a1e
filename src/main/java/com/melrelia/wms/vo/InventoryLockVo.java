/*
 * Holds one inventory lock row for spreadsheet export; each @Excel annotation names a column
 * header, and Lombok @Data generates the getters and setters.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class InventoryLockVo {
    @Excel(name = "商品名称")
    private String goodName;//商品名称
    @Excel(name = "商品编码")
    private String goodNum;//商品编码
	@Excel(name = "商品编号")
	private String goodNo;//商品编号
	@Excel(name = "订单号")
	private String orderNo;//订单号
	@Excel(name = "货位名称")
	private String locationName;//货位名称
	@Excel(name = "锁定数量")
	private BigDecimal onlockQty;//锁定数量
	@Excel(name = "锁定原因")
	private String reason;//锁定原因
	@Excel(name = "锁定人")
	private String onlockUser;//锁定人员
	/**
	 * The pattern uses a 24-hour clock, so 2:05 PM is written as 14:05:00.
	 */
	@Excel(name = "锁定时间" ,dateFormat="yyyy-MM-dd HH:mm:ss")
	private Date onlockTime;//锁定时间
	@Excel(name = "锁定类型")
	private String lockType;//锁定类型
	private String figureNumber;//图号
}
