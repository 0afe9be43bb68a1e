/*
 * Holds one sales outbound row read from JSON in the same form as the picking row, with a quantity
 * and customer code in place of the issued quantities and unit. All fields are Strings set through
 * Jackson aliases, with Lombok-generated accessors and field-by-field equality.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.out;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 销售出库入参类
 *
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class GetSaleOutOrderBo implements Serializable {

    /*
        FBillNo 单据编号  FCreatorId_fname  创建人  FModifierId_fname  修改人  FCreateDate  创建日期
        FModifyDate  修改日期  FMaterialId_fnumber  物料代码  FLot_fname  批号:批号  FQty  数量  FCustId_fnumber  客户代码
        F9HDC9XMBH  项目号  fid  FID  entryId  FENTRYID
     */
    @JsonAlias("FBillNo")
    private String FBillNo;

    @JsonAlias("FCreatorId_fname")
    private String FCreatorId_fname;

    @JsonAlias("FModifierId_fname")
    private String FModifierId_fname;

    @JsonAlias("FCreateDate")
    private String FCreateDate;

    @JsonAlias("FModifyDate")
    private String FModifyDate;

    @JsonAlias("FMaterialId_fnumber")
    private String FMaterialId_fnumber;

    @JsonAlias("FLot_fname")
    private String FLot_fname;

    /**
     * Kept as text like the other fields, so a caller must parse it before comparing or summing
     * quantities.
     */
    @JsonAlias("FQty")
    private String FQty;

    @JsonAlias("FCustId_fnumber")
    private String FCustId_fnumber;

    @JsonAlias("F9HDC9XMBH")
    private String F9HDC9XMBH;

    /**
     * Both identifiers are part of the generated equals and hashCode, so two rows that differ only
     * here compare as unequal.
     */
    @JsonAlias("fid")
    private String fid;

    @JsonAlias("entryId")
    private String entryId;
}
