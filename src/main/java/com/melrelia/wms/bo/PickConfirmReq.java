package com.melrelia.wms.bo;

import lombok.Data;

/**
 * 拣货确认 请求参数
 */
@Data
public class PickConfirmReq {
    //容器
    private String boxId;
    //商品编码
    private String productCode;
    //拣货数量
    private long pickCount;
    //拣货确认 是否可操作 true:可以 false 不行
    private boolean flag;

    //出库单撤单撤销拣货
    private boolean isOutBackCancel;

    /**
     * As primitives, outQty and pickCount default to 0 and never hold null, so an absent value
     * cannot be told apart from zero.
     */
    private long outQty;

    /**
     * 批次号
     */
    private String lotno;
    /**
     * 拣货单号
     */
    private String outTaskId;
    /**
     * 拣货上架拣货记录id
     */
    private Long upperLineId;
    /**
     * 拣货人
     */
    private String pickUserName;
}
