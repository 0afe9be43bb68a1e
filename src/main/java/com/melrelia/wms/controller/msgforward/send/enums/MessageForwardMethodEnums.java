package com.melrelia.wms.controller.msgforward.send.enums;

import lombok.Getter;

/**
 * @description:物流中心url枚举
 */
@Getter
public enum MessageForwardMethodEnums {

	//生产入库
    SCRK("SCRK", "生产入库"),
    //采购入库
	CGRK("CGRK", "采购入库"),
    //销售出库（入金蝶）
    XSCK("XSCK", "销售出库"),
    //产品领用 (入金蝶)
    CPLY("SCLL", "产品领用"),
    //其他出库 (入金蝶)
    QTCK("QTCK","其他出库"),
    //盘盈单 (物流中心)
    PYD("PYD","盘盈单"),
    //盘亏单 (物流中心)
    PKD("PKD","盘亏单"),
    //生产退料单 (入金蝶)
    SCTLD("SCTLD","生产退料单"),
    //采购退料单(入金蝶)
    CGTLD("CGTLD","采购退料单"),
    //收料通知单
    SLTZD("SLTZD","收料通知单");


	/**
	 * Appended to the configured host in MessageForwardClient.doPost, so it must stay a relative
	 * path segment.
	 */
	private final String path;
    private final String desc;
    MessageForwardMethodEnums(String path, String desc){
        this.path = path;
        this.desc = desc;
    }

}
