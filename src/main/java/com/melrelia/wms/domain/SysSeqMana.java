/*
 * Number generation rule in sys_seq_mana. For each sequence code and branch it holds a prefix, a
 * date pattern, a digit count, a step, a maximum and the current value, with a text delete flag.
 * Every field except id, remark, branchId, isDel and updateBy carries an export label.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 号码生成规则
 */
@Data
@Accessors(chain = true)
@TableName(value = "sys_seq_mana")
public class SysSeqMana implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    @Excel(name = "序列号名称")
    private String seqName;

    @Excel(name = "序列号类型")
    private String seqType;

    @Excel(name = "序列号编码")
    private String seqCode;

    @Excel(name = "序列前缀")
    private String seqPrefix;

    /**
     * 序号位数，不足补零
     */
    @Excel(name = "序列号位数")
    private Integer seqDigit;

    /**
     * 日期格式（SimpleDateFormat 模式）
     */
    @Excel(name = "序列号日期格式")
    private String seqDate;

    @Excel(name = "序列号增量")
    private Long seqIncrease;

    @Excel(name = "序列号最大值")
    private Long seqMax;

    /**
     * By the field comments, with seqDigit 4 a current value of 7 is padded to 0007.
     */
    @Excel(name = "序列号当前值")
    private Long seqCurrent;

    private String remark;

    private Long branchId;

    /**
     * 删除标识（IsDelEnum）
     */
    private String isDel;

    private String updateBy;
}
