/*
 * Detail row of base_good_logic_d, tied to a logic header by goodslogicId and numbered by
 * logicSeq. It names a logic area with a lower and an upper limit for a good. storageId and
 * consignorId are Strings here, while BaseGoodLogicS holds them as Longs.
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
import java.util.Date;

/**
 * 商品逻辑限定明细
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_good_logic_d")
public class BaseGoodLogicD implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long goodslogicId;
    private Long logicSeq;
    private Long goodId;
    private String storageId;
    @Excel(name = "逻辑区域")
    private String logicId;
    /**
     * Both limits are whole numbers, and nothing in this class checks that limitMin does not
     * exceed limitMax.
     */
    @Excel(name = "下限")
    private Long limitMin;
    @Excel(name = "上限")
    private Long limitMax;
    private String consignorId;
    private String extend1;
    private String extend2;
    private Long branchId;
    private String isDel;
    private String createBy;
    /**
     * Auto-filled by MyBatis-Plus on insert; written in JSON as yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
