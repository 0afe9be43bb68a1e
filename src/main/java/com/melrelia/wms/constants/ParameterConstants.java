/*
 * Groups parameter keys and a few fixed values by business area, each group a nested interface
 * whose fields are implicitly public static final. Most members are key strings;
 * check_order_whole_value and checkRatio hold values rather than keys.
 */
package com.melrelia.wms.constants;

import java.math.BigDecimal;

public final class ParameterConstants {

    /**
     * 外审接口请求参数控制
     **/
    public interface ParameterAutomation {
        String external_review_request = "is_auto_request";//外审要求
        String external_review_confirmation = "is_auto_review";//外审确认
        String allow_eplacement = "allow_eplacement";
    }

    /**
     * 校验比例
     **/
    public interface ParameterCheckRatio {
        String case_check_ratio = "case_check_ratio";//初盘复盘概率
        String check_order_whole = "check_order_whole";//拣货数量整单复核
        //整单拣货数量大于等于这个数满足整单复核
        String check_order_whole_value = "1";

        /**
         * A ratio of 0.05, that is 5 in 100, held as a BigDecimal so arithmetic with it stays
         * exact.
         */
        BigDecimal checkRatio = new BigDecimal("0.05");
    }

    /**
     * 拣货
     **/
    public interface ParameterPick {
        String case_pick_each_number = "case_pick_each_number";//逐一指定数量
    }

    /**
     * 打包
     **/
    public interface ParameterPackage {
        String zzx_volume = "zzx_volume";//装柜体积：立方米
    }

    /**
     * 常用出库方式
     **/
    public interface ParameterOutStock {
        String stock_mode = "stock_mode";//常用出库方式
        String no_package_priority_orders = "no_package_priority_orders";//无需打包优先发货订单
    }

    /*上车管理*/
    public interface ParameterPlatformTypeLimit {
        String platform_type_small = "platform_type_small";//上车线性体积=小型推车
        String platform_type_middle = "platform_type_middle";//上车线性体积=中型推车
        String platform_type_big = "platform_type_big";//上车线性体积=大型推车
        String platform_max_number = "platform_max_number";//推车容积数量
    }
}
