/*
 * Holds one row of goods data read from an import, binding fields to sheet columns through @Excel
 * and declaring bean-validation rules for required values. Lombok @Data generates the accessors.
 * goodNo and productionDate have no @Excel mapping. goodName is marked @TableField(exist = false),
 * so MyBatis-Plus does not map it to a table column.
 */
package com.melrelia.wms.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.melrelia.common.annotation.Excel;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 用于接收导入的商品数据
 */
@Data
public class ImportGoodsVo {
    /**
     * 商品编码
     */
    @Excel(name = "商品编码",width = 20)
    @NotBlank(message = "图号不得为空")
    private String goodNum;

    @Excel(name = "图号",width = 20)
    @NotBlank(message = "图号不得为空")
    private String figureNumber;
    /**
     * 批号
     */
    @Excel(name = "批号", width = 20)
    private String batchNo;
    /**
     * 产品编号
     */
    private String goodNo;
    /**
     * 数量
     */
    @Excel(name = "数量", width = 20)
    @NotNull(message = "数量不得为空")
    private BigDecimal qty;
    /**
     * 版本号
     */
    @Excel(name = "版本号", width = 20)
    @NotBlank(message = "版本号不得为空")
    private String version;
    /**
     * 商品名称
     */
    @Excel(name = "商品名称", width = 20)
    @NotBlank(message = "商品名称不得为空")
    @TableField(exist = false)
    private String goodName;

    /**
     * 生产日期
     */
    private String productionDate;
}
