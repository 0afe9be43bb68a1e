/*
 * Carries the filter, paging and sort parameters for querying outbound barcode records. Lombok
 * generates the accessors, and equality also compares the inherited BaseEntity fields.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutBarcodeQueryBo extends BaseEntity {

	/**
	 * Paging and sort values are plain fields, and nothing here checks whether they are present or
	 * in range.
	 */
	private Integer pageSize;

	private Integer pageNum;

	private String orderByColumn;

	private String isAsc;

	private String barcodeCode;
	private String orderNo;
	private String printSeq;
	private Long consignorId;
	private Long caseNumSeq;
	private String sourceOrderNo;
	private String sourceLineId;
	private String upperOrderNo;
	private String upperLineId;
	private Long branchId;
	private String checkOutUser;
	/**
	 * Both check-out bounds are read and written as yyyy-MM-dd HH:mm:ss in GMT+8, so a caller in
	 * another zone must send times in that zone.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date checkOutTimeStart;
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date checkOutTimeEnd;
	private String extend1;
	private String extend2;
	private String extend3;


}
