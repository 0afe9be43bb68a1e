/*
 * Carries the fields for creating a system sequence-number record. Lombok generates accessors
 * whose setters return the object, so calls can chain. Bean Validation annotations declare which
 * fields must be present.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 系统序列号管理Bo，用于新增操作传输
 */
@Data
@Accessors(chain = true)
public class SysSeqManaAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotBlank(message = "序列号名称不得为空")
    private String seqName;

    @NotBlank(message = "序列号类型不得为空")
    private String seqType;

    @NotBlank(message = "序列号编码不得为空")
    private String seqCode;

    @NotBlank(message = "序列前缀不得为空")
    private String seqPrefix;

    /**
     * NotNull only rejects null, so zero or negative digit counts, increments and maxima still
     * pass validation.
     */
    @NotNull(message = "序列号位数不得为空")
    private Integer seqDigit;

    @NotBlank(message = "序列号日期格式不得为空")
    private String seqDate;

    @NotNull(message = "序列号增量不得为空")
    private Long seqIncrease;

    @NotNull(message = "序列号最大值不得为空")
    private Long seqMax;

    // 序列号当前值，非必填
    private Long seqCurrent;

    private String remark;

    private Long branchId;
}
