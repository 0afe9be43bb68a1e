/*
 * Carries one row of a returned-material list query, including material, order, warehouse
 * location, quantity, returned quantity and shelving status, with Lombok @Data generating getters,
 * setters, equals, hashCode and toString.
 */
package com.melrelia.wms.vo;

import lombok.Data;

/**
 * 退回记录表 查询列表VO类
 */
@Data
public class QueryReturnErpShelfsListVo {
    /**
     * The id and all other fields are Strings or boxed Longs, so an unset column stays null rather
     * than zero.
     */
    private String id;

    /**
     * 领料人
     */
    private String receivingUser;

    /**
     * 库存状态
     */
    private String stockStatus;

    /**
     * 物料编号
     */
    private String goodNo;

    /**
     * 物料名称
     */
    private String goodName;

    /**
     * 规格型号
     */
    private String specifications;

    /**
     * 下单日期
     */
    private String orderDate;

    /**
     * 销售订单号
     */
    private String orderNo;

    /**
     * 仓库
     */
    private String storageName;

    /**
     * 储位
     */
    private String locationName;

    /**
     * 项目编号
     */
    private String projectNo;

    /**
     * 数量
     */
    private Long qty;

    /**
     * 退回数量
     */
    private Long receiveQty;

    /**
     * 上架状态
     */
    private String erpStatus;

}
