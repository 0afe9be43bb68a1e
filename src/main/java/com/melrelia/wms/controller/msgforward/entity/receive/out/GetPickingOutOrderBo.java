/*
 * Holds one production picking outbound row read from JSON. Jackson fills each String field
 * through its alias key, and Lombok supplies the accessors, equals, hashCode and toString. Every
 * value, including quantities and dates, stays the raw text it arrived as.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.out;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 生产领料出库入参类
 *
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class GetPickingOutOrderBo implements Serializable {

    /*
        FBillNo 单据编号  FCreatorId_fname  创建人  FModifierId_fname  修改人  FCreateDate  创建日期
        FModifyDate  修改日期  FMaterialId_fnumber  物料代码  FLot_fname  批号:批号  FAppQty  实发数量
        FStockUnitId  单位  fStockActualQty  实发数量（基本单位）  FProjectNO  项目号  fid  FID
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
     * Both quantity fields are Strings, so any numeric check or arithmetic on them needs an
     * explicit parse where it is used.
     */
    @JsonAlias("FAppQty")
    private String FAppQty;

    @JsonAlias("FStockUnitId")
    private String FStockUnitId;

    @JsonAlias("fStockActualQty")
    private String fStockActualQty;

    @JsonAlias("FProjectNO")
    private String FProjectNO;

    @JsonAlias("fid")
    private String fid;

    /**
     * The key list above does not describe this key, but it is read like every other field and
     * also counts in the generated equality.
     */
    @JsonAlias("FEntity9FEntryID")
    private String FEntity9FEntryID;

}
