/*
 * Goods master row of base_goods for one owner and organisation: codes, name, packaging,
 * dimensions, storage class, validity days, management flags and prices. Excel names cover the
 * identity, packaging, dimension, storage and validity fields; prices, flags and spare columns
 * have none. branchCode is marked exist = false, so MyBatis-Plus leaves it out of inserts, updates
 * and selects, and it only travels in the object, for example in JSON.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 商品资料
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_goods")
public class BaseGoods implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    @Excel(name = "商品编号")
    private String goodNum;
    @Excel(name = "商品编码")
    private String goodNo;
    @Excel(name = "商品名称")
    private String goodName;
    @Excel(name = "助记码")
    private String mnemonic;
    @Excel(name = "品类")
    private String classify;
    @Excel(name = "规格")
    private String specifications;
    @Excel(name = "单位")
    private String unit;
    /**
     * Pieces per case, held as BigDecimal like the stock quantities, so it can take part in their
     * arithmetic without conversion.
     */
    @Excel(name = "件装量")
    private BigDecimal packageQty;
    @Excel(name = "条码")
    private String barcode;
    @Excel(name = "厂家")
    private String factory;
    @Excel(name = "生产地")
    private String waster;
    @Excel(name = "图号")
    private String figureNumber;
    @Excel(name = "版本")
    private Integer version;
    @Excel(name = "长")
    private BigDecimal length;
    @Excel(name = "宽")
    private BigDecimal wide;
    @Excel(name = "高")
    private BigDecimal height;
    @Excel(name = "重量")
    private BigDecimal weight;
    /**
     * Volume is a separate column; this class does not derive it from length, wide and height.
     */
    @Excel(name = "体积")
    private BigDecimal volume;
    @Excel(name = "标准托盘数量")
    private BigDecimal standardPalletQty;
    /**
     * Prices have no Excel name, unlike the descriptive fields above them.
     */
    private BigDecimal originalPrice;
    private BigDecimal price;
    @Excel(name = "存储条件")
    private String storageConditions;
    @Excel(name = "存储分类")
    private String storageClassify;
    private String abcClassify;
    /**
     * A whole number of days, held as Long.
     */
    @Excel(name = "有效期天数")
    private Long goodsValidityDays;
    private String inLtkArea;
    /**
     * isCheckAccept is an Integer, while isAuto, isuse and the *Mana fields next to it are
     * Strings.
     */
    private Integer isCheckAccept;
    private String isAuto;
    private String isuse;
    private String refrigerateMana;
    private String lotnoMana;
    private String serialMana;
    private String preciousMana;
    private String importMana;
    private String operateMana;
    private String specialMana;
    private String specialShapedMana;
    private String mistakeMana;
    private String isSupervise;
    private String goodImg;
    private Long consignorId;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private String extend6;
    private String extend7;
    private String extend8;
    private String extend9;
    private String extend10;
    private Long branchId;
    private String isDel;
    private String remark;
    private String createBy;
    /**
     * Auto-filled by MyBatis-Plus on insert; written in JSON as yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    /**
     * Auto-filled on both insert and update, so a new row also gets an update time.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
    /**
     * 外部系统推送商品时带的仓库编码
     */
    @TableField(exist = false)
    private String branchCode;
}
