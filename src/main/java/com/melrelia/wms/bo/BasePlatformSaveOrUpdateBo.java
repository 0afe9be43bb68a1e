/*
 * Carries the input for saving or updating a staging area (暂存区) record, and Bean Validation checks
 * it before use. Required text fields must not be blank. Dictionary-backed fields must match their
 * named dictionary type through the custom Dict check. Capacity, route, row, layer and column are
 * strings that must match a positive-integer pattern: "+12" passes, while "0" or "012" fail.
 * Tunnel accepts any run of digits. Row, layer and column have no NotBlank, so null passes. Lombok
 * generates accessors, and the setters return this so calls can be chained.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 暂存区信息保存或修改对象
 */

@Data
@Accessors(chain = true)
public class BasePlatformSaveOrUpdateBo implements Serializable{

    /**
     * Fixed version number for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /** 暂存区(暂存点)ID */
    private Long id;

    /** 是否可用 */
    @NotBlank(message = "是否可用不得为空")
    @Dict(type = "is_use", message = "是否可用与数据字典值不匹配")
    private String isuse;

    /** 货主 */
    private Long consignorId;

    /** 暂存区(暂存点)编号 */
    @NotBlank(message = "暂存区编号不得为空")
    private String platformCode;

    /** 暂存区(暂存点)类型 */
    @NotBlank(message = "暂存区类型不得为空")
    @Dict(type = "platform_type", message = "暂存区类型与数据字典值不匹配")
    private String platformType;

    /** 业务类型 */
    @NotBlank(message = "业务类型不得为空")
    @Dict(type = "base_platform_business_type", message = "业务类型与数据字典值不匹配")
    private String businessType;

    /** 提货方式 */
    @NotBlank(message = "提货方式不得为空")
    @Dict(type = "deliver_mode_dict", message = "提货方式与数据字典值不匹配")
    private String deliveryType;

    /** 配送方向 */
    @NotBlank(message = "暂存配送方向不得为空")
    @Dict(type = "line_name_type", message = "配送方向与数据字典值不匹配")
    private String lineno;

    /** 备注 */
    private String remark;

    /** 暂存名称(暂存点名称) */
    @NotBlank(message = "暂存名称不得为空")
    private String platformName;

    /** 存放件数 */
    @NotBlank(message = "存放件数不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "存放件数只能为正整数")
    private String capacity;

    /** 存放路径 */
    @NotBlank(message = "存放路径不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "存放路径只能为正整数")
    private String route;

    /** 巷道 */
    @NotBlank(message = "巷道不得为空")
    @Pattern(regexp = "^[0-9]*$", message = "巷道只能为数字")
    private String tunnel;

    /** 排 */
    @Pattern(regexp = "^^\\+?[1-9][0-9]*$", message = "排只能为正整数")
    private String platformRow;

    /** 层 */
    @Pattern(regexp = "^^\\+?[1-9][0-9]*$", message = "层只能为正整数")
    private String layer;

    /** 列 */
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "列只能为正整数")
    private String platformColumn;
}
