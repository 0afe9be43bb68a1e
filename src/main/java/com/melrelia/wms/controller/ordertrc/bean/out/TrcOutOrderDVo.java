/*
 * Lombok @Data bean that groups goods fields, an exact BigDecimal quantity and a list of
 * WcsBaseOutTaskInfo records, with generated accessors.
 */
package com.melrelia.wms.controller.ordertrc.bean.out;

import com.melrelia.wms.domain.WcsBaseOutTaskInfo;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class TrcOutOrderDVo {

    /**
     * BigDecimal keeps fractional quantities exact.
     */
    private BigDecimal qty;

    private String bgGoodNo;

    private String bgGoodName;

    private String bgSpecifications;

    private String bpUnit;

    private String unitName;

    private String bpFactory;

    private String classify;

    /**
     * Stays null until a setter assigns it.
     */
    private List<WcsBaseOutTaskInfo> outTaskInfos;

    //开始拣货、停止拣货颜色，包括结束拣货
    private String color;
}
