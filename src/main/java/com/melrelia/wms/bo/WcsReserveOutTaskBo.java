/*
 * Carries one reserved outbound task request as a mutable holder; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString. The NotBlank and NotNull constraints only
 * reject input when a bean validator runs on the object, for example through @Valid. JsonFormat
 * makes Jackson write and read both dates as yyyy-MM-dd, so any time of day is dropped.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.entity.WCSSysBatch;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class WcsReserveOutTaskBo {
    /**
     * 幂等号
     */
    private String orderNo;
    /**
     * 上级单号
     */
    @NotBlank(message = "上级单号不能为空")
    private String upperOrderNo;
    /**
     * 上级行id
     */
    @NotNull(message = "上级行id不能为空")
    private Integer upperOrderLineId;
    /**
     * 上级单据类型
     */
    @NotBlank(message = "出库类型不能为空")
    private String upperOrderType;
    /**
     * 大货位
     */
    @NotBlank(message = "大货位不能为空")
    private String bigLocation;
    /**
     * 状态
     */
    private String state;
    /**
     * 上级容器编号
     */
    private String upperContainerNo;
    /**
     * 产品唯一编码
     */
    @NotBlank(message = "产品唯一编码不能为空")
    private String productCode;
    /**
     * 产品名称
     */
    @NotBlank(message = "产品名称不能为空")
    private String productName;
    /**
     * 品系
     */
    @NotBlank(message = "品系不能为空")
    private String classify;

    /**
     * 规格
     */
    @NotBlank(message = "规格不能为空")
    private String specifications;
    /**
     * 单位
     */
    @NotBlank(message = "单位不能为空")
    private String unit;
    /**
     * 数量
     */
    @NotNull(message = "产品数量不能为空")
    private Long productNum;

    /**
     * 箱数
     */
    @NotNull(message = "整件数量不能为空")
    private Integer productCase;

    /**
     * 散箱数
     */
    @NotNull(message = "零散数量不能为空")
    private Integer productPiece;
    /**
     * 优先级
     */
    @NotNull(message = "优先级不能为空")
    private Long priority;

    /**
     * 物料批次信息
     */
    private List<WCSSysBatch> batchList;
    /**
     * 货物批次号
     */
    private String lotno;
    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date productionDate;
    /**
     * 过期日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date expiredDate;

    /**
     * Primitive int, so it defaults to 0 and can never be null; unlike the annotated counts above,
     * no constraint checks it.
     */
    private int count;


    /**
     * Stays null unless set, and no constraint requires it; the generated setter keeps the given
     * list reference.
     */
    private List<String> batchId;

    private String batchNo;

    private String createBy;


     private List<String> tunnels;

     /**
      * Boxed Integer, so it stays null when missing from the input, in contrast to count.
      */
     private Integer boxNum;

}
