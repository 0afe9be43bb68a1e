/*
 * Carries the criteria for querying detail lines: paging (page size and number), a sort column
 * with its direction, and one optional filter value per line field, such as order and line ids,
 * quantities, batch, dates, statuses, users and five extension strings. The class holds data only
 * and has no logic of its own. Jackson reads and writes both date fields with the pattern
 * yyyy-MM-dd HH:mm:ss in GMT+8, so a value of 2024-01-05 08:00:00 is taken as midnight UTC.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates the getters, setters and toString. Because callSuper is true, equals and
 * hashCode also compare the BaseEntity fields, so two queries with identical filters but different
 * inherited values are not equal.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class InterfaceInUploadDQueryBo extends BaseEntity {

	/**
	 * 每页显示记录数
	 */
	private Integer pageSize;

	/**
	 * 当前页数
	 */
	private Integer pageNum;

	/** 排序列 */
	private String orderByColumn;

	/** 排序的方向desc或者asc */
	private String isAsc;

	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 行号
	 */
	private String lineId;
	/**
	 * 货主编码
	 */
	private String consignorCode;
	/**
	 * 物品编码
	 */
	private String goodCode;
	/**
	 * 总件数
	 */
	private BigDecimal qty;
	/**
	 * 整件数
	 */
	private BigDecimal caseQty;
	/**
	 * 零头数
	 */
	private BigDecimal pieceQty;
	/**
	 * 包装代码
	 */
	private String packageCode;
	/**
	 * 实收总件数
	 */
	private BigDecimal actualQty;
	/**
	 * 实收整件数
	 */
	private BigDecimal actualCaseQty;
	/**
	 * 实收零头数
	 */
	private BigDecimal actualPieceQty;
	/**
	 * 批次代码
	 */
	private String batchCode;
	/**
	 * 批次
	 */
	private String batchNo;
	/**
	 * 生产日期
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date productionDate;
	/**
	 * 过期日期
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date expiredDate;
	/**
	 * 容器代码
	 */
	private String containerCode;
	/**
	 * 库存状态
	 */
	private String stockStatus;
	/**
	 * 结算状态
	 */
	private String billingStatus;
	/**
	 * 原因
	 */
	private String reason;
	/**
	 * 存储类型
	 */
	private String storageType;
	/**
	 * 收货人
	 */
	private String receivingUser;
	/**
	 * 结算完成人
	 */
	private String billingUser;
	/**
	 * 上架完成人
	 */
	private String shelfUser;
	/**
	 * 行状态（收货/退货订单）
	 */
	private String lineStatus;
	/**
	 * 次数
	 */
	private Long times;
	/**
	 * 原始单号
	 */
	private String sourceOrderNo;
	/**
	 * 原始单行号
	 */
	private String sourceLineId;
	/**
	 * 上游单号
	 */
	private String upperOrderNo;
	/**
	 * 上游单行号
	 */
	private String upperLineId;
	/**
	 * 分支机构
	 */
	private String branchCode;
	/**
	 * 扩展1
	 */
	private String extend1;
	/**
	 * 扩展2
	 */
	private String extend2;
	/**
	 * 扩展3
	 */
	private String extend3;
	/**
	 * 扩展4
	 */
	private String extend4;
	/**
	 * 扩展5
	 */
	private String extend5;
}
