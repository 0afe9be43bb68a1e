/*
 * Maps a row of busin_out_cancel_order: goods from a cancelled order that go back on the shelf,
 * with recommended and actual locations, quantity, status, and who shelved them and when. Without
 * chain = true its Lombok setters return void, which standard JavaBeans introspection needs in
 * order to see them as write methods.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 取消订单信息（还货上架）; plain setters: commons BeanUtils fills it (BusinOutCancelOrderServiceImpl.distributionLocation)
 */
@Data
@TableName(value = "busin_out_cancel_order")
public class BusinOutCancelOrder implements Serializable {

    /**
     * Fixed serialization version; keep it unless old serialized copies must stop deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key column, found by MyBatis-Plus through the name id.
     */
    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 库别ID
     */
    private Long storageId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 批次ID
     */
    private Long batchId;

    /**
     * 实际货位ID
     */
    private Long locationId;

    /**
     * 推荐货位ID
     */
    private Long recommendLocationId;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 取消单处理状态
     */
    private String cancelOrderStatus;

    /**
     * 上架人
     */
    private String shelfUser;

    /**
     * 上架时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date shelfDate;

    /**
     * 仓库ID
     */
    private Long branchId;
}
