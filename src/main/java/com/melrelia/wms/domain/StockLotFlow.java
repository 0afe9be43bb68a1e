/*
 * Stock movement log row in stock_lot_flow. For one owner, location, goods, batch and status, it
 * records the business type, order type, order number and line that caused a change, with the
 * quantity before, the change and the quantity after. The export covers those fields and
 * createTime; the id, branch, remark and updater are not exported.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 库存流水（由库存记录按名称复制后补充业务信息）
 */
@Data
@Accessors(chain = true)
@TableName(value = "stock_lot_flow")
public class StockLotFlow implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    @Excel(name = "货主ID", width = 20)
    private Long consignorId;

    @Excel(name = "货位ID", width = 20)
    private Long locationId;

    @Excel(name = "商品ID", width = 20)
    private Long goodId;

    @Excel(name = "批次ID", width = 20)
    private Long batchId;

    /**
     * 库存状态
     */
    @Excel(name = "库存状态", width = 20)
    private String status;

    /**
     * 业务类型（StockFlowTypeEnum）
     */
    @Excel(name = "业务类型", width = 20)
    private String businessType;

    @Excel(name = "单据类型", width = 20)
    private String orderType;

    @Excel(name = "单号", width = 20)
    private String orderNo;

    /**
     * The line id is text, so a numeric detail lineId is stored in its string form.
     */
    @Excel(name = "行号", width = 20)
    private String orderLineId;

    /**
     * By the quantity field comment, a before of 10 and an after of 7 give a quantity of -3, and a
     * before of 0 and an after of 5 give 5.
     */
    @Excel(name = "变动前数量", width = 20)
    private BigDecimal quantityBefore;

    /**
     * 变动数量（变动后减变动前）
     */
    @Excel(name = "变动数量", width = 20)
    private BigDecimal quantity;

    @Excel(name = "变动后数量", width = 20)
    private BigDecimal quantityAfter;

    private Long branchId;

    private String remark;

    private String createBy;

    /**
     * Unlike most exported dates here, the export keeps the time of day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Excel(name = "创建时间", width = 20, dateFormat = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    private String updateBy;

    /**
     * No fill annotation is present, so the writer sets both audit dates.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
