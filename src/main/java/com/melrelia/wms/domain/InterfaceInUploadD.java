/*
 * Inbound upload detail in interface_in_upload_d. It carries planned and actual received
 * quantities as total, whole-case and loose parts, along with batch code and number, dates,
 * container, stock and billing status, storage type and the user at each step. Owner, goods, line
 * and branch are stored as codes and text rather than numeric ids. sourceOrderNo and upperOrderNo,
 * with their line numbers, tie the row to earlier documents. Every field except id, the five
 * extend fields and createTime has an @Excel label.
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
import java.math.BigDecimal;
import java.util.Date;

/**
 * 入库上传单明细
 */
@Data
@Accessors(chain = true)
@TableName(value = "interface_in_upload_d")
public class InterfaceInUploadD implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key. It is not labelled for export.
     */
    private Long id;

    @Excel(name = "订单号")
    private String orderNo;

    /**
     * The line number is text here, while the internal detail tables hold lineId as Long.
     */
    @Excel(name = "行号")
    private String lineId;

    @Excel(name = "货主编码")
    private String consignorCode;

    @Excel(name = "物品编码")
    private String goodCode;

    /**
     * These fields hold the planned total and its split. The three actual fields below hold the
     * received figures in the same three parts.
     */
    @Excel(name = "总件数")
    private BigDecimal qty;

    @Excel(name = "整件数")
    private BigDecimal caseQty;

    @Excel(name = "零头数")
    private BigDecimal pieceQty;

    @Excel(name = "包装代码")
    private String packageCode;

    @Excel(name = "实收总件数")
    private BigDecimal actualQty;

    @Excel(name = "实收整件数")
    private BigDecimal actualCaseQty;

    @Excel(name = "实收零头数")
    private BigDecimal actualPieceQty;

    @Excel(name = "批次代码")
    private String batchCode;

    @Excel(name = "批次")
    private String batchNo;

    /**
     * JSON carries the date and time in GMT+8, but the export pattern keeps only yyyy-MM-dd, so
     * spreadsheets drop the time of day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "生产日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date productionDate;

    /**
     * This field uses the same JSON and export patterns as productionDate, so the export shows
     * only the date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "过期日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date expiredDate;

    @Excel(name = "容器代码")
    private String containerCode;

    @Excel(name = "库存状态")
    private String stockStatus;

    @Excel(name = "结算状态")
    private String billingStatus;

    @Excel(name = "原因")
    private String reason;

    @Excel(name = "存储类型")
    private String storageType;

    @Excel(name = "收货人")
    private String receivingUser;

    @Excel(name = "结算完成人")
    private String billingUser;

    @Excel(name = "上架完成人")
    private String shelfUser;

    /**
     * 行状态（收货/退货订单）
     */
    @Excel(name = "行状态")
    private String lineStatus;

    /**
     * 传输次数
     */
    @Excel(name = "次数")
    private Long times;

    @Excel(name = "原始单号")
    private String sourceOrderNo;

    @Excel(name = "原始单行号")
    private String sourceLineId;

    @Excel(name = "上游单号")
    private String upperOrderNo;

    @Excel(name = "上游单行号")
    private String upperLineId;

    @Excel(name = "分支机构")
    private String branchCode;

    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;

    /**
     * Only this date is marked for MyBatis-Plus insert fill; the writer sets the other dates.
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
