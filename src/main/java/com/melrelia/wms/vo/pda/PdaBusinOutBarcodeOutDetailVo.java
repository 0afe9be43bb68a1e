/*
 * Describes one outbound barcode on the PDA by extending BusinOutBarcode with goods, batch,
 * consignor, customer and packing-check fields. Lombok @Data generates accessors, equals, hashCode
 * and toString for the fields declared here. Fields marked @Excel map to export columns of width
 * 20. Jackson writes production and expiry dates as yyyy-MM-dd in GMT+8, so a timestamp late on
 * one UTC day can appear as the next day.
 */
package com.melrelia.wms.vo.pda;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutBarcode;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * pda出库条码 视图
 * </p>
 *
 */
@Data
public class PdaBusinOutBarcodeOutDetailVo extends BusinOutBarcode {

    /**
     * This fixed value only matters if BusinOutBarcode is Serializable; it then stops Java from
     * deriving a version from the class shape when fields change.
     */
    private static final long serialVersionUID = 1L;

    /**商品编码    */
    private String goodNo;

    /**商品名称    */
    private String goodName;

    /**规格    */
    @Excel(name = "规格", width = 20)
    private String specifications;

    /**生产地    */
    @Excel(name = "生产地", width = 20)
    private String waster;

    /**厂家    */
    @Excel(name = "厂家", width = 20)
    private String factory;

    /**件装量    */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;

    /**单位    */
    @Excel(name = "单位", width = 20)
    private String unit;

    /**批号    */
    @Excel(name = "批号", width = 20)
    private String batchNo;

    /**生产日期    */
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    private Date productionDate;

    /**过期日期    */
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    private Date expiredDate;

    /**货主编码    */
    private String consignorCode;

    /**货主名称    */
    private String consignorName;

    /**客户编号    */
    @Excel(name = "客户编号", width = 20)
    private String companyNo;

    /**客户名称    */
    @Excel(name = "客户名称", width = 20)
    private String companyName;

    /**总箱数    */
    private Integer totalPackage;

    /**已验货箱数    */
    private Integer checkedTotalPackage;

    /**整箱数量    */
    private Integer caseQty;

    /**已验货整箱数量    */
    private Integer checkedCaseQty;

    /**已验货拼箱号    */
    private Integer checkedCaseNumSeq;
}
