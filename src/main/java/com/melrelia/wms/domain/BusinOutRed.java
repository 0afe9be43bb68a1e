/*
 * Maps a row of busin_out_red, one loss record with goods, reversed quantity, type and reason, who
 * recorded and who approved it with both times, and links to a task line and an upper order line.
 * lineId is a String here while taskLineId and upperLineId are Long, so matching it against Long
 * line numbers needs a conversion.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 出库损耗（冲红）记录
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_red")
public class BusinOutRed implements Serializable {

    /**
     * Fixed serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key, found by MyBatis-Plus through the name id.
     */
    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 冲红行号
     */
    private String lineId;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 冲红数量
     */
    private BigDecimal redQty;

    /**
     * 冲红类型
     */
    private String redType;

    /**
     * 原因
     */
    private String reason;

    /**
     * 冲红人
     */
    private String redUser;

    /**
     * 冲红时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date redTime;

    /**
     * 审核人
     */
    private String checkUser;

    /**
     * 审核时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkTime;

    /**
     * 任务行号
     */
    private Long taskLineId;

    /**
     * 上级单据行ID
     */
    private Long upperLineId;

    /**
     * 仓库ID
     */
    private Long branchId;
}
