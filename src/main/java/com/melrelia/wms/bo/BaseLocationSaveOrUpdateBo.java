/*
 * Request object carrying the fields used to save or update one storage location. Bean Validation
 * annotations declare each field's constraints, and the custom Dict annotation checks code fields
 * against a named dictionary type. Numeric values are held as strings and checked by regular
 * expression. Patterns starting with [0-9] accept zero and an optional leading plus, so "0" and
 * "+12" both pass. Patterns starting with [1-9] reject "0" and "05". A Pattern check treats null
 * as valid, so weight, the one patterned field with no NotNull or NotBlank, may be omitted. An
 * empty string fails every pattern because each pattern requires at least one digit. Lombok
 * generates the accessors, and with chain = true each setter returns the object, so calls can be
 * chained.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * 货位保存或修改 入参
 */
@Setter
@Data
@Accessors(chain = true)
public class BaseLocationSaveOrUpdateBo implements Serializable {
    /**
     * Fixed explicitly because the class is Serializable, so the serialized form stays compatible
     * when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Carries no validation annotation, so the same object passes validation whether or not an id
     * is supplied.
     */
    private Long id;
    /**
     * 存储类型
     */
    private Long storageType;
    /**
     * 货位编码
     */
    private String locationCode;
    /**
     * 货位名称
     */
    @NotBlank(message = "显示货位不得为空")
    private String locationName;
    /**
     * 库区ID
     */
    @NotNull(message = "库区ID不得为空")
    private Long areaId;
    /**
     * 逻辑区域ID
     */
    @NotNull(message = "逻辑区域ID不得为空")
    @Dict(type = "bgld_logic_id", message = "逻辑区域与数据字典值不匹配")
    private String logicId;

    /**
     * 排
     */
    @NotNull(message = "排不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "排只能为正整数")
    private String locationRow;
    /**
     * 列
     */
    @NotNull(message = "列不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "列只能为正整数")
    private String locationColumn;
    /**
     * 层
     */
    @NotNull(message = "层数不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "层数只能为正整数")
    private String layer;
    /**
     * 存放件数
     */
    @NotNull(message = "存放件数不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "存放件数只能为正整数")
    private String capacity;
    /**
     * 巷道
     */
    @NotBlank(message = "巷道不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "巷道只能为数字")
    private String tunnel;
    /**
     * 楼层
     */
    @NotBlank(message = "楼层不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "楼层只能为正整数")
    private String floor;
    /**
     * ABC分类
     */
    @NotBlank(message = "ABC分类不得为空")
    @Dict(type = "goods_abc_classify", message = "ABC分类与数据字典值不匹配")
    private String abcClassify;
    /**
     * 货位类型
     */
    @NotBlank(message = "货位类型不得为空")
    @Dict(type = "base_location_type", message = "货位类型与数据字典值不匹配")
    private String type;
    /**
     * 长
     */
    @NotNull(message = "长不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "长只能为正整数")
    private String length;
    /**
     * 宽
     */
    @NotNull(message = "宽不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "宽只能为正整数")
    private String width;
    /**
     * 高
     */
    @NotNull(message = "高不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "高只能为正整数")
    private String height;
    /**
     * 体积
     */
    @NotNull(message = "体积不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "体积只能为正整数")
    private String volume;
    /**重量
     */
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "重量只能为正整数")
    private String weight;
    /**
     * 是否锁定
     */
    @NotBlank(message = "是否锁定不得为空")
    @Dict(type = "is_use",message = "是否锁定与数据字典值不匹配")
    private String isuse;
    /**
     * 品种数
     */
    @NotBlank(message = "品种数不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "品种数只能为正整数")
    private String skunum;
    /**
     * 存储分类
     */
    @NotBlank(message = "存储分类(0:整散分开；1：整散合一不得为空")
    @Dict(type = "goods_storage_classify", message = "存储分类与数据字典值不匹配")
    private String storageClassify;
    /**
     * 库房条件
     */
    @NotBlank(message = "库房条件不得为空")
    @Dict(type = "goods_storage_conditions", message = "库房条件与数据字典值不匹配")
    private String storageConditions;

    /**
     * 拣货路径
     */
    @NotBlank(message = "拣货路径不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "拣货路径只能为正整数")
    private String route;
    /**
     * 备注
     */
    private String remark;


}
