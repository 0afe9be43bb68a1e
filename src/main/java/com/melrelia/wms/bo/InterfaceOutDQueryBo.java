/*
 * Holds the paging, sorting and filter values for a search over outbound work-order line details,
 * as plain fields with no logic of their own. Lombok's @Data generates the getters, setters and
 * toString. @EqualsAndHashCode(callSuper = true) makes equality also compare the fields inherited
 * from BaseEntity. The status, priority and quantity-type filters are free Strings whose allowed
 * codes are given only in their comments.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * 出库作业单明细查询实体类对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterfaceOutDQueryBo extends BaseEntity {

    /**
     * 每页数量
     */
    private Integer pageSize;
    /**
     * 页码
     */
    private Integer pageNum;
    /**
     * 排序的列
     */
    private String orderByColumn;
    /**
     * 排序的方向desc或者asc
     */
    private String isAsc;

    /**
     * 出库单号
     */
    private String orderNo;
    /**
     * 行id
     */
    private Long lineId;
    /**
     * 货主ID
     */
    private Long consignorId;
    /**
     * 仓库ID
     */
    private Long storageId;
    /**
     * 货品ID
     */
    private Long goodId;
    /**
     * 作业数量（计量单位）
     */
    private BigDecimal qty;
    /**
     * 整件/数量
     */
    private BigDecimal caseQty;
    /**
     * 零散/数量
     */
    private BigDecimal pieceQty;
    /**
     * 数量类型：M计量单位数量 C整件包装单位数量 P中包装单位数量 O外包装单位数量
     */
    private String qtyType;
    /**
     * 拣货人
     */
    private String pickUser;
    /**
     * 复核人
     */
    private String checkUser;
    /**
     * 出库操作人
     */
    private String checkOutUser;
    /**
     * 作业明细状态：10-等待/01-批准/05拣货中/08复核中/09分拣中/20-完成/90-取消
     */
    private String lineStatus;
    /**
     * 优先级：1低 2一般 3高
     */
    private String priority;
    /**
     * 源单号
     */
    private String sourceOrderNo;
    /**
     * 源单行号
     */
    private String sourceLineId;
    /**
     * 公司id
     */
    private Long branchId;

    /**
     * extend1 through extend5 are untyped String slots whose meaning is not fixed here; like every
     * other field they get Lombok accessors and take part in equals and hashCode.
     */
    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;


}
