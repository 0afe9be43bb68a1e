package com.melrelia.wms.controller.ordertrc.bean.in;

import com.melrelia.wms.domain.WcsBaseInTaskInfo;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * 集合几个表的属性
 */
@ToString
@Data
public class TrcInOrderDVo {

    /**
     * 数量1
     */
    private BigDecimal ableQty;

    /**
     * 计划数量
     */
    private BigDecimal qty;

    /**
     * 数量2
     */
    private BigDecimal ablelQty;

    /**
     * 产品编号
     */
    private String bgGoodNo;

    /**
     * 产品名称
     */
    private String bgGoodName;

    /**
     * 产品规格
     */
    private String bgSpecifications;

    /**
     * 所属分类
     */
    private String storageClassify;

    /**
     * 单位
     */
    private String bpUnit;

    /**
     * 产品单位
     */
    private String unitName;

    /**
     * 制造商
     */
    private String bpFactory;

    /**
     * 废弃
     */
    private String bpWaster;

    /**
     * 分类
     */
    private String classify;

    /**
     * 入库任务
     */
    private List<WcsBaseInTaskInfo> trcWcsOrderVo;

    /**
     * 颜色
     */
    private String color;

}
