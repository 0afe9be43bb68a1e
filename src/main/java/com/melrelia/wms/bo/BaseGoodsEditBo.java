/*
 * Lombok generates the getters, setters, equals, hashCode and toString for this serializable edit
 * bean, and @Accessors(chain = true) makes each setter return the bean so calls can be chained.
 * Bean Validation annotations constrain selected fields, and @Dict names a dictionary type for the
 * classify, storageClassify and abcClassify codes.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 *
 * @description 商品档案编辑dto
 */
@Data
@Accessors(chain = true)
public class BaseGoodsEditBo implements Serializable {
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;


    @NotNull(message = "主键不得为空")
    private Long id;

    private String goodNum;

    private String goodNo;

    @NotNull(message = "业主编号不得为空")
    private Long consignorId;

    private String consignorName;

    private String consignorCode;

    private String goodName;

    private String mnemonic;

    @Dict(type = "product_classify",message = "商品分类与数据字典值不匹配")
    private String classify;

    private String specifications;

    private String storageConditions;

    private String inLtkArea;

    @Dict(type = "goods_storage_classify",message = "存储分类与数据字典值不匹配")
    private String storageClassify;

    @Dict(type = "goods_abc_classify",message = "ABC分类与数据字典值不匹配")
    private String abcClassify;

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

    private String isuse;

    private String unit;

    /**
     * The pattern takes an optional leading plus and then digits, so "0", "007" and "+5" pass,
     * while an empty string fails because at least one digit is needed.
     */
    @Pattern(regexp = "^\\+?[0-9][0-9]*$",message = "件装量只能为正整数")
    private String packageQty;

    private String barcode;

    @NotNull(message = "长不得为空")
    @DecimalMin(value = "1.00", message = "长格式不正确")
    @Pattern(regexp = "^\\d+(\\.\\d+)?$",message = "长格式不正确")
    private String length;

    @NotNull(message = "宽不得为空")
    @DecimalMin(value = "1.00", message = "宽格式不正确")
    @Pattern(regexp = "^\\d+(\\.\\d+)?$",message = "宽格式不正确")
    private String wide;

    @NotNull(message = "高不得为空")
    @DecimalMin(value = "1.00", message = "高格式不正确")
    @Pattern(regexp = "^\\d+(\\.\\d+)?$",message = "高格式不正确")
    private String height;

    /**
     * Unlike the other measures, weight uses the integer-only pattern, so "2.5" fails even though
     * it is above the minimum.
     */
    @NotNull(message = "重量不得为空")
    @DecimalMin(value = "1.00", message = "重量格式不正确")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$",message = "重量只能为正整数")
    private String weight;

    /**
     * Volume uses the same decimal rules as length, width and height.
     */
    @NotNull(message = "体积不得为空")
    @DecimalMin(value = "1.00", message = "体积格式不正确")
    @Pattern(regexp = "^\\d+(\\.\\d+)?$",message = "体积计算不正确")
    private String volume;

    private String factory;

    private String waster;

    /**
     * As with packageQty, the pattern allows zero here.
     */
    @Pattern(regexp = "^\\+?[0-9][0-9]*$",message = "标准托盘量只能为正整数")
    private String standardPalletQty;

    private String isAuto;

    private BigDecimal originalPrice;

    private BigDecimal price;

    private String remark;

    private List<BasePackageAddBo> basePackageAddBos;

    @NotNull(message = "是否验收不得为空")
    private Integer isCheckAccept;

    /**
     * 料号名称
     */
    private String materialName;

    /**
     * 商品保质期(天数)
     */
    private String goodsValidityDays;

}
