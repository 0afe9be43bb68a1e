/*
 * Carries filter criteria for querying stock-move detail rows: one nullable field per detail
 * attribute, plus paging and sorting inputs. Lombok's @Data generates the accessors, equals,
 * hashCode and toString. @EqualsAndHashCode(callSuper = true) makes equality also compare the
 * inherited BaseEntity state. The class holds no logic, and any field left null is simply unset.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 移位单明细查询bo
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinStockMoveDQueryBo extends BaseEntity {

   /**
    * Integer wrapper rather than int, so an absent page size stays null instead of defaulting to
    * 0. Nothing here checks that the value is positive.
    */
   private Integer pageSize;
   /**
    * Also nullable and unchecked, so zero or negative page numbers pass through exactly as given.
    */
   private Integer pageNum;
   /**
    * Column name kept as plain text exactly as supplied, and this class applies no check to it.
    */
   private String orderByColumn;
   /**
    * Sort direction held as a String rather than a boolean, so any text value is accepted here.
    */
   private String isAsc;
   /**
    *   移位订单
    */
   private java.lang.Long orderNo;
   /**
    *   单据行号
    */
   private java.lang.Long lineId;
   /**
    *   移出库位
    */
   private java.lang.Long outLocationId;
   /**
    *   移出托盘号
    */
   private java.lang.String outContainerCode;
   /**
    *   移入库位
    */
   private java.lang.Long inLocationId;
   /**
    *   移入托盘号
    */
   private java.lang.String inContainerCode;
   /**
    *   物品ID
    */
   private java.lang.Long goodId;
   /**
    *   批次ID
    */
   private java.lang.Long batchId;
   /**
    *   0-初始化  1-执行中 2-完成
    */
   private java.lang.String status;
   /**
    *   移位数量
    */
   private java.math.BigDecimal moveQty;
   /**
    *   调整总件数
    */
   private java.math.BigDecimal moveCase;
   /**
    *   调整总只数
    */
   private java.math.BigDecimal movePiece;

   /**
    *   移入时物品状态
    */
   private java.lang.String inStockStatus;

   /**
    *   移出时物品状态
    */
   private java.lang.String outStockStatus;

   /**
    *   移出人
    */
   private java.lang.String unshelfUser;

   /**
    *   移入人
    */
   private java.lang.String shelfUser;

   /**
    *   同步ERP计划数量
    */
   private java.lang.String erpPlanQty;

   /**
    *   同步ERP时原因
    */
   private java.lang.String erpReason;

   /**
    *   分支ID
    */
   private java.lang.Long branchId;

   /**
    *   来源订单号
    */
   private java.lang.String sourceOrderNo;

   /**
    *   来源行号
    */
   private java.lang.Long sourceLineId;

   /**
    *   原因
    */
   @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
   private java.util.Date reason;

   /**
    *   移位不合格原因
    */
   private java.lang.String unqualifiedReason;

   /**
    *  扩展字段1
    */
   private java.lang.String extend1;

   /**
    *   扩展字段2
    */
   private java.lang.String extend2;

   /**
    *   扩展字段3
    */
   private java.lang.String extend3;

   /**
    *   扩展字段4
    */
   private java.lang.String extend4;

   /**
    *   扩展字段5
    */
   private java.lang.String extend5;

}
