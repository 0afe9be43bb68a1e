package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 收货单详情表查询对象
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInReceivingDQueryBo extends BaseEntity {
    /**
     * 分页大小
     */
    private Integer pageSize;

    /**
     * 当前页数
     */
    private Integer pageNum;

    /**
     * 排序列
     */
    private String orderByColumn;

    /**
     * 排序的方向desc或者asc
     */
    private String isAsc;

    /**
     * 收货单号
     */
    private String orderNo;

    /**
     * 收货单行号
     */
    private String lineId;

    /**
     * 货主ID
     */
    private Long consignorId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 计划数量
     */
    private BigDecimal qty;

    /**
     * 计划箱数
     */
    private BigDecimal caseQty;

    /**
     * 计划零数
     */
    private BigDecimal pieceQty;

    /**
     * 实收数量
     */
    private BigDecimal actualQty;

    /**
     * 实收箱数
     */
    private BigDecimal actualCaseQty;

    /**
     * 实收零数
     */
    private BigDecimal actualPieceQty;

    /**
     * 批号
     */
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone="GMT+8")
    private Date productionDate;

    /**
     * 过期日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone="GMT+8")
    private Date expiredDate;

    /**
     * 容器ID
     */
    private Long containerId;

    /**
     * 库存状态
     */
    private String stockStatus;

    /**
     * 原因
     */
    private String reason;

    /**
     * 收货库位ID
     */
    private String storageId;

    /**
     * 收货人
     */
    private String receivingUser;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * 源单号码
     */
    private String sourceOrderNo;

    /**
     * 源单内行号
     */
    private String sourceLineId;

    /**
     * 所属企业
     */
    private Long branchId;

    /**
     * 预留字段1
     */
    private String extend1;

    /**
     * 预留字段2
     */
    private String extend2;

    /**
     * 预留字段3
     */
    private String extend3;

    /**
     * 预留字段4
     */
    private String extend4;

    /**
     * 预留字段5
     */
    private String extend5;

    /**
     * 是否删除
     */
    private String isDel;

    /**
     * 是否草稿
     */
    private String isDraft;

    /**
     * 收货状态
     */
    private String receivingStatus;

    /**
     * 商品助记符
     */
    private String goodMnemonic;

    /**
     * 单据表id
     */
    private Long sid;
    /**
     * 收货详情表id
     */
    private List<Long> dids;


}
