/*
 * Holds the fields submitted to save or update a consignor, with bean validation constraints that
 * reject blank required values; setters return the object for chaining.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 货主保存或更新
 */

@Data
@Accessors(chain = true)
public class BaseConsignorSaveOrUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "是否活动不得为空")
    @Dict(type = "is_use", message = "状态与数据字典值不匹配")
    private String isuse;

    /**
     * Id has no constraint, so it may be null; remark is likewise optional.
     */
    private Long id;
    @NotBlank(message = "货主编码不得为空")
    private String consignorCode;
    @NotBlank(message = "货主名称不得为空")
    private String consignorName;

    @NotBlank(message = "助记码不得为空")
    private String mnemonic;

    @NotBlank(message = "货主类型不得为空")
    @Dict(type = "base_consignor_consignor_type", message = "货主类型与数据字典值不匹配")
    private String consignorType;

    @NotBlank(message = "地址不得为空")
    private String address;

    @NotBlank(message = "联系人不得为空")
    private String consignorUser;
    /**
     * The pattern accepts only digits, while NotBlank rejects empty text, so "0123" passes but
     * "+86 123" fails.
     */
    @NotBlank(message = "电话不得为空")
    @Pattern(regexp = "^[0-9]*$", message = "联系电话只能为正整数")
    private String consignorTel;

    private String remark;
}
