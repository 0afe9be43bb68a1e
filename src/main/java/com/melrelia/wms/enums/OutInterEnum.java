/*
 * Maps each interface call for outbound and inbound business to its relative request path and a
 * readable label. The k3CloudPTSend paths send document messages, and the two ISSUE_WCS constants
 * issue WCS out and in tasks.
 */
package com.melrelia.wms.enums;

/**
 * 出库的接口枚举类
 */
public enum OutInterEnum {

    SEND_QTCKD("/k3CloudPTSend/QTCK", "发送其他出库单消息"),
    SEND_XSCK("/k3CloudPTSend/XSCK", "发送销售出库消息"),
    SEND_CPLYCK("/k3CloudPTSend/SCLL", "发送产品领用出库消息"),
    ISSUE_WCS_CK("/outtaskinfo/reserveOutTask", "下发wcs出库任务"),
    ISSUE_WCS_RK("/intaskinfo/reserveInTask", "下发wcs入库任务"),
    SEND_SCTLD("/k3CloudPTSend/SCTLD", "发送生产退料单消息"),
    SEND_CGRK("/k3CloudPTSend/CGRK", "发送采购入库消息"),
    SEND_SCRK("/k3CloudPTSend/SCRK", "发送生产入库消息"),
    SEND_GJTC("/k3CloudPTSend/CGTLD", "发送采购退料消息"),
    SEND_SLTZ("/k3CloudPTSend/SLTZD", "发送收料通知单消息");

    /**
     * Relative request path. The path decides the endpoint, not the constant name: SEND_GJTC
     * carries /k3CloudPTSend/CGTLD.
     */
    private String value;
    private String desc;

    OutInterEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
