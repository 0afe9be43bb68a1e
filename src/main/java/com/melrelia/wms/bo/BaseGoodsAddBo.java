/*
 * Carries the data for adding one goods record: identity, classification, management flags,
 * reserved fields, flat unit, barcode and size values, and a list of package entries. Bean
 * Validation rejects a blank goodNum or goodName and a null consignorId, and the custom Dict
 * constraint checks storageClassify and abcClassify against the dictionary types named in its type
 * attribute. Lombok's Data generates the accessors, equals, hashCode and toString. Accessors with
 * chain set to true makes each setter return this, so a caller can build an instance with chained
 * calls such as new BaseGoodsAddBo().setGoodNum(a).setGoodName(b).
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 商品基础表实体类
 *
 */
@Data
@Accessors(chain = true)
public class BaseGoodsAddBo implements Serializable {
    /**
     * Fixes the serialization version so Java does not derive one from the class structure.
     * Changing it makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 商品编号
     */
    private String goodNo;

    /**
     * 商品编码
     */
    @NotBlank(message = "商品编号不得为空")
    private String goodNum;

    /**
     * 商品名称
     */
    @NotBlank(message = "商品名称不得为空")
    private String goodName;

    /**
     * 图号
     */
    private String figureNumber;

    /**
     * 版本
     */
    private Integer version;

    /**
     * 助记码
     */
    private String mnemonic;

    /**
     * 商品分类
     */
    private String classify;

    /**
     * 规格
     */
    private String specifications;

    /**
     * 储存条件
     */
    private String storageConditions;

    /**
     * 存储分类
     */
    @Dict(type = "goods_storage_classify", message = "存储分类与数据字典值不匹配")
    private String storageClassify;

    /**
     * ABC分类
     */
    @Dict(type = "goods_abc_classify", message = "ABC分类与数据字典值不匹配")
    private String abcClassify;

    /**
     * 冷藏管理
     */
    private String refrigerateMana;

    /**
     * 批号管理
     */
    private String lotnoMana;

    /**
     * 序列号管理
     */
    private String serialMana;

    /**
     * 贵重品管理
     */
    private String preciousMana;

    /**
     * 进口品管理
     */
    private String importMana;

    /**
     * 工序管理
     */
    private String operateMana;

    /**
     * 特殊品管理
     */
    private String specialMana;

    /**
     * 异形品管理
     */
    private String specialShapedMana;

    /**
     * 易错品管理
     */
    private String mistakeMana;

    /**
     * 是否重点监管 Y N
     */
    private String isSupervise;

    /**
     * 业主编号
     */
    @NotNull(message = "业主编号不得为空")
    private Long consignorId;

    /**
     * 预留字段
     */
    private String extend1;

    /**
     * 预留字段
     */
    private String extend2;


    /**
     * 预留字段
     */
    private String extend3;

    /**
     * 预留字段
     */
    private String extend4;

    /**
     * 预留字段
     */
    private String extend5;

    /**
     * 预留字段
     */
    private String extend6;

    /**
     * 预留字段
     */
    private String extend7;

    /**
     * 预留字段
     */
    private String extend8;

    /**
     * 预留字段
     */
    private String extend9;

    /**
     * 预留字段
     */
    private String extend10;

    /**
     * 启用标志
     */
    private String isuse;

    /**
     * 备注
     */
    private String remark;

    /**
     * No Valid annotation is present, so validating this object checks none of the constraints
     * that the list entries may declare. The list may also be null or empty, since nothing here
     * requires an entry.
     */
    private List<BasePackageAddBo> basePackageAddBos;

    /**
     * 单位
     */
    private String unit;

    /**
     * 包装数量
     */
    private BigDecimal packageQty;

    /**
     * 条码
     */
    private String barcode;

    /**
     * 长mm
     */
    private BigDecimal length;

    /**
     * 宽mm
     */
    private BigDecimal wide;

    /**
     * 高mm
     */
    private BigDecimal height;

    /**
     * 重量g
     */
    private BigDecimal weight;

    /**
     * 体积m³
     */
    private BigDecimal volume;

    /**
     * 厂商
     */
    private String factory;

    /**
     * 废弃标志
     */
    private String waster;

    /**
     * 标准托盘数量
     */
    private BigDecimal standardPalletQty;


    /**
     * 自动成托
     */
    private String isAuto;


    /**
     * 商品到期天数
     */
    private String goodsValidityDays;
}
