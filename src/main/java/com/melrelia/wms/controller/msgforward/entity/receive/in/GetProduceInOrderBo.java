/*
 * A serializable data holder whose fields Jackson fills from JSON keys matching each alias, with
 * every value kept as a string and no validation or conversion.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.in;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString from all fields listed
 * below.
 */
@Data
public class GetProduceInOrderBo implements Serializable {


    @JsonAlias("FPrdOrgId_fname")
    private  String FPrdOrgId_fname;

    @JsonAlias("FBillNo")
    private  String FBillNo ;

    @JsonAlias("FMaterialId_fnumber")
    private  String FMaterialId_fnumber;

    @JsonAlias("FMaterialName")
    private  String FMaterialName;

    @JsonAlias("FCreatorId_fname")
    private  String FCreatorId_fname;

    @JsonAlias("FModifierId_fname")
    private  String FModifierId_fname;

    @JsonAlias("FDescription")
    private  String FDescription;

    /**
     * A string, not a number, so a quantity such as "12.5" arrives unparsed and callers must
     * convert it.
     */
    @JsonAlias("FQty")
    private  String FQty;

    @JsonAlias("FLot_fname")
    private  String FLot_fname;

    @JsonAlias("FSpecification")
    private  String FSpecification;

    @JsonAlias("F9HDC9XMBH")
    private  String F9HDC9XMBH;


    @JsonAlias("fid")
    private  String fid;


    /**
     * Stored separately from entryId below, with no link kept between the two.
     */
    @JsonAlias("FPOOrderEntry9FEntryID")
    private  String FPOOrderEntry9FEntryID;

    @JsonAlias("entryId")
    private  String entryId;

    @JsonAlias("FWorkShopId1")
    private  String FWorkShopId1;

    @JsonAlias("FStockId")
    private  String FStockId;


}
