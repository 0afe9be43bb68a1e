/*
 * Carries one inbound task request as a bean whose fields are bound from JSON by Jackson and
 * checked by Bean Validation annotations. Every field is required except orderNo, remark,
 * backStoreFlag, backStoreTime, createBy and abcClassify. The checks run only when a validator is
 * invoked on the object, for example through a @Valid parameter; until then, null or blank values
 * pass through unchanged. Production and expiry dates are read and written as yyyy-MM-dd strings,
 * so a value such as 2024-03-05T10:00 is rejected when parsing, while backStoreTime has no pattern
 * and uses Jackson's default date handling.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Lombok generates getters, setters, toString, equals and hashCode from all fields, so two
 * requests are equal only when every field, optional ones included, matches.
 */
@Data
public class WcsReserveInTaskBo {
    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 上级单号
     */
    @NotBlank(message = "上级单号不能为空")
    private String upperOrderNo;

    /**
     * 上级任务行id
     */
    @NotBlank(message = "上级行id不能为空")
    private String upperOrderLineId;

    /**
     * 入库类型
     */
    @NotBlank(message = "入库类型不能为空")
    private String upperOrderType;

    /**
     * 大货位
     */
    @NotBlank(message = "大货位不能为空")
    private String bigLocation;

    /**
     * 容器编号
     */
    @NotBlank(message = "容器编号不能为空")
    private String upperContainerNo;

    /**
     * 产品唯一编码
     */
    @NotBlank(message = "产品唯一编码不能为空")
    private String productCode;

    /**
     * 商品名称
     */
    @NotBlank(message = "商品名称不能为空")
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
     * 质检状态
     */
    @NotBlank(message = "质检状态不能为空")
    private String qualityStatus;

    /**
     * 产品数量
     */
    @NotNull(message = "产品数量不能为空")
    private Long productNum;

    /**
     * 整件数量
     */
    @NotNull(message = "整件数量不能为空")
    private Integer productCase;

    /**
     * 零散数量
     */
    @NotNull(message = "零散数量不能为空")
    private Integer productPiece;

    /**
     * 优先级
     */
    @NotNull(message = "优先级不能为空")
    private Long priority;

    /**
     * 批号
     */
    @NotBlank(message = "批号不能为空")
    private String lotno;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @NotNull(message = "生产日期不能为空")
    private Date productionDate;

    /**
     * 有效期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @NotNull(message = "有效期不能为空")
    private Date expiredDate;

    /**
     * 入立库区域
     */
    @NotBlank(message = "入立库区域不能为空")
    private String inLtkArea;

    /**
     * 备注
     */
    private String remark;

    /**
     * 回库标志
     */
    private String backStoreFlag;

    /**
     * 回库时间
     */
    private Date backStoreTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 物品ABC分级标志
     */
    private String abcClassify;
}
