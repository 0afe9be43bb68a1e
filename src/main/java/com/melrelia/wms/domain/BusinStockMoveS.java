/*
 * Header of a stock move order in busin_stock_move_s, with type, status, move time and user, owner
 * and branch. Its detail lines in BusinStockMoveD share its orderNo. No field is auto-filled, so
 * the writer sets moveDate.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 移库单
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_stock_move_s")
public class BusinStockMoveS implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key, taken from the name id.
     */
    private Long id;

    /**
     * 移库单号
     */
    private String orderNo;

    /**
     * 移库类型
     */
    private String moveType;

    /**
     * 状态
     */
    private String status;

    /**
     * 移库时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date moveDate;

    /**
     * 移库人
     */
    private String moveUser;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 仓库ID
     */
    private Long branchId;
}
