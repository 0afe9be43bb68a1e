/*
 * Holds shared constants: codes and log-message templates for outbound exception records,
 * staging-area error texts, one tip code, and a zero BigDecimal.
 */
package com.melrelia.wms.constants;

import java.math.BigDecimal;

public final class BusinessConstants {

    public interface BusinOutExceptionType {
        String platformType = "0";//暂存区
        String replenishType = "1";//补货
        String outStockType = "2";//拣货出库完成

        /**
         * The templates are filled positionally, each {} taking the next argument, so MSG_0 needs
         * eight arguments and MSG_1 seven, given in label order.
         */
        String MSG_0 = "波次：{}  订单：{}  业主：{}  暂存区分配失败；客户：{}  配送方向：{}  提货方式：{}  类型：{}  {}";
        String MSG_1 = "波次：{}  订单：{}  业主：{}  补货异常；商品编号：{}  商品名称：{}  下架货位：{}  目的货位：{}  目的货位分配失败：“请检查目的货位是否可用，区域移动规则，逻辑区域维护等信息";
    }


    public interface PlatformErrMsg {
        String businessType = "当前订单类型不存在暂存位";
        String platformType = "当前订单对应的暂存区类型不存在";
        String deliveryType = "当前订单的提货方式不存在暂存位";
        String noFoundPlatformType = "当前订单不能找到满足的暂存区类型";
        String noAvailablePlatformType = "当前订单没有可空闲的暂存区";
        String lineno = "当前订单的配送方向不存在暂存位";
        String linenoErr = "当前订单的配送方向异常";
    }

    public interface TipCode {
        Integer PDA_STOCK_INV_FINISH_TIP = 2022;
    }


    /**
     * Has scale 0, so equals() matches only zeros of scale 0, while compareTo() also treats 0.00
     * as zero.
     */
    public static final BigDecimal ZERO = new BigDecimal("0");


}
