/*
 * Carries the filters of a shelving-record query: material, shelving order, operator, batch,
 * location, warehouse, source order, project, company and container, plus a start and end time and
 * the shelving time, which Jackson formats as text in the GMT+8 zone.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.enums.ReportDictTypeEnum;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString; both dictionary type fields start
 * at their ReportDictTypeEnum values, so a new instance holds them until a setter replaces them.
 */
@Data
public class QueryShelfBo {

	/**
	 * 物料编码
	 */
	private String goodNo;
	/**
	 * 物料名称
	 */
	private String goodName;
	/**
	 * 上架单单号
	 */
	private String orderNo;
	/**
	 * 操作人
	 */
	private String shelfUser;
	/**
	 * 上架时间（精确到秒）
	 */
	@JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date shelfDate;
	/**
	 * 批次号
	 */
	private String batchNo;

	/**
	 * 开始时间
	 */
	@JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date startTime;
	/**
	 * 结束时间
	 */
	@JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date endTime;
	/**
	 * 货架编号
	 */
	private String locationName;
	/**
	 * 仓库名称
	 */
	private String storageName;
	/**
	 * 源单号
	 */
	private String sourceOrderNo;
	/**
	 * 项目号
	 */
	private String projectNo;
	/**
	 * 公司代码
	 */
	private String companyNo;
	/**
	 * 公司名
	 */
	private String companyName;
	/**
	 * 容器编号
	 */
	private String containerCode;
	/**
	 * 数据字典头编码（上架）
	 */
	private String dictType = ReportDictTypeEnum.SHELF_D.getValue();
	/**
	 * 数据字典头编码（物料单位）
	 */
	private String goodsDictType = ReportDictTypeEnum.GOODS_UNIT.getValue();
}
