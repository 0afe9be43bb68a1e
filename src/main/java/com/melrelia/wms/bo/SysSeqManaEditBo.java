/*
 * Carries the edited fields of a system sequence-number record. It has the same required-field
 * constraints as the creation object, plus a dictionary check on the date format, and has no
 * current-value field. Setters return the object for chaining.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 系统序列号管理Bo，用于编辑操作传输
 */
@Data
@Accessors(chain = true)
public class SysSeqManaEditBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id carries no constraint, so a null id still passes validation.
     */
    private Long id;

    @NotBlank(message = "序列号名称不得为空")
    private String seqName;

    @NotBlank(message = "序列号类型不得为空")
    private String seqType;

    @NotBlank(message = "序列号编码不得为空")
    private String seqCode;

    @NotBlank(message = "序列前缀不得为空")
    private String seqPrefix;

    @NotNull(message = "序列号位数不得为空")
    private Integer seqDigit;

    @NotBlank(message = "序列号日期格式不得为空")
    @Dict(type = "seq_date_dict", message = "序列号日与数据字典值不匹配")
    private String seqDate;

    @NotNull(message = "序列号增量不得为空")
    private Long seqIncrease;

    @NotNull(message = "序列号最大值不得为空")
    private Long seqMax;

    private String remark;

    private Long branchId;
}
