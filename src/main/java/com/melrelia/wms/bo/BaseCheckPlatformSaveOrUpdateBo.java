package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 复核口信息对 象 base_check_platform
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode
public class BaseCheckPlatformSaveOrUpdateBo implements Serializable {
    //生成序列化id
    private static final long serialVersionUID = 1L;

    //是否可用
    @NotBlank(message = "是否可用不得为空")
    @Dict(type = "is_use", message = "是否可用与数据字典值不匹配")
    private String isuse;

    //复核台id
    private Long id;

    //复核台编号
    @NotBlank(message = "复核台编号不得为空")
    private String checkCode;

    //复核台名称
    private String checkName;

    //复核台助记符
    private String mnemonic;

    //复核台类别
    @NotBlank(message = "复核台类别不得为空")
    @Dict(type = "base_check_platform_check_type", message = "复核台类别与数据字典值不匹配")
    private String checkType;

    //货主id
    @NotNull(message = "业主不得为空")
    private Long consignorId;

    //站台滑道号
    @NotBlank(message = "站台滑道号不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "滑道号只能为正整数")
    private String checkSlideway;

    //复核台组别
    @NotNull(message = "复核台组别不得为空")
    @Pattern(regexp = "^\\+?[0-9][0-9]*$", message = "复核台组别只能为正整数")
    private String checkCache;

    //备注
    private String remark;

}
