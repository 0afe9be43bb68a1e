/*
 * A flat record of String fields filled from JSON by Jackson, with Lombok's @Data supplying
 * accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.in;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;

import java.io.Serializable;

@Data
public class GetSCTLDOrderBo implements Serializable {
    @JsonAlias("FPrdOrgId_fname")
    private String FPrdOrgId_fname;

    @JsonAlias("FBillNo")
    private String FBillNo;

    @JsonAlias("FMaterialId_fnumber")
    private String FMaterialId_fnumber;

    @JsonAlias("FMaterialId")
    private String FMaterialId;

    @JsonAlias("FMaterialName")
    private String FMaterialName;

    @JsonAlias("FCreatorId_fname")
    private String FCreatorId_fname;

    @JsonAlias("FModifierId_fname")
    private String FModifierId_fname;

    @JsonAlias("FDescription")
    private String FDescription;

    /**
     * FQty is kept as text, so any numeric parsing is left to the code that reads it.
     */
    @JsonAlias("FQty")
    private String FQty;

    @JsonAlias("FLot_fname")
    private String FLot_fname;

    @JsonAlias("FSpecification")
    private String FSpecification;

    /**
     * fid has no alias and binds under the name Jackson derives from its accessor, fid.
     */
    private String fid;

    @JsonAlias("FEntity9FEntryID")
    private String FEntity9FEntryID;

    @JsonAlias("FStockId")
    private String FStockId;


}
