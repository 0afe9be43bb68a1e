/*
 * Stocktake line stored in busin_stock_inv and keyed by count order number and line number. It
 * covers one owner, location, goods, batch, container and stock status, and places the book
 * quantity beside the counted invQty, invCase and invPiece and a stored differenceQty. Status,
 * type, way, the users at each step and the recheck, dispatch and report flags are held as text.
 * Fields with @Excel carry a column label and width 20. isToLTK names its column explicitly,
 * because MyBatis-Plus camel-to-underscore mapping would otherwise produce is_to_l_t_k.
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
 * 库存盘点信息
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_stock_inv")
public class BusinStockInv implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 盘点单号
     */
    @Excel(name = "盘点单号", width = 20)
    private String invOrderNo;

    /**
     * 行号
     */
    private Long lineId;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 货位ID
     */
    private Long locationId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 批次ID
     */
    private Long batchId;

    /**
     * 容器ID
     */
    private Long containerId;

    /**
     * 库存状态
     */
    private String status;

    /**
     * 库存数量
     */
    @Excel(name = "库存数量", width = 20)
    private BigDecimal quantity;

    /**
     * 盘点数量
     */
    @Excel(name = "盘点数量", width = 20)
    private BigDecimal invQty;

    /**
     * 盘点整件数
     */
    @Excel(name = "盘点整件数", width = 20)
    private BigDecimal invCase;

    /**
     * 盘点零散数
     */
    @Excel(name = "盘点零散数", width = 20)
    private BigDecimal invPiece;

    /**
     * 差异数量
     */
    private BigDecimal differenceQty;

    /**
     * 盘点状态
     */
    private String invStatus;

    /**
     * 盘点类别
     */
    private String invType;

    /**
     * 盘点方式
     */
    private String invWay;

    /**
     * 制单人
     */
    private String orderUser;

    /**
     * 盘点人
     */
    private String invUser;

    /**
     * 审核人
     */
    private String checkUser;

    /**
     * 是否复盘
     */
    private String isRecheck;

    /**
     * 是否已下发立库盘点
     */
    @TableField(value = "is_to_ltk")
    private String isToLTK;

    /**
     * 是否已上报
     */
    private String isReport;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * 扩展字段1
     */
    private String extend1;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 更新时间
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
