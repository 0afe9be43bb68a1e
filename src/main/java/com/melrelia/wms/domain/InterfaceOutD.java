/*
 * Outbound upload detail in interface_out_d, keyed by orderNo and lineId. It holds owner, storage,
 * goods, quantity as total and whole-case and loose parts, quantity type, the pick, check and
 * check-out users, line status, priority and source order reference. Owner, goods and branch are
 * numeric ids here, unlike the code-based inbound upload detail. Only createTime is auto-filled.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 出库上传明细（拣货确认后由拣货明细复制）
 */
@Data
@Accessors(chain = true)
@TableName(value = "interface_out_d")
public class InterfaceOutD implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String orderNo;

    /**
     * The line number is numeric, while sourceLineId below is text.
     */
    private Long lineId;

    private Long consignorId;

    private Long storageId;

    private Long goodId;

    private BigDecimal qty;

    private BigDecimal caseQty;

    private BigDecimal pieceQty;

    private String qtyType;

    private String pickUser;

    private String checkUser;

    private String checkOutUser;

    private String lineStatus;

    private String priority;

    private String sourceOrderNo;

    /**
     * The source line id is stored as a string, so a numeric line id is written in its text form.
     */
    private String sourceLineId;

    private Long branchId;

    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;

    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
