package com.melrelia.wms.vo;

import lombok.Data;

@Data
public class InventoryCheckReportVo {
    private String goodName;//商品名称
    private String goodNum;//商品编码
	private String goodNo;//商品编号
	private String invOrderNo;//盘点订单号
	private String locationName;//货位名称
	/**
	 * Stock totals and counted quantities are kept as text here, so any arithmetic needs parsing
	 * first.
	 */
	private String quantity;//总库存
	private String invQty;//盘点数量
	private String invUser;//盘点人员
	private String invStatus;//盘点状态
	private String invWay;//盘点方式
	private String invType;//盘点类型
	private String status;//状态
	private String figureNumber;//图号
}
