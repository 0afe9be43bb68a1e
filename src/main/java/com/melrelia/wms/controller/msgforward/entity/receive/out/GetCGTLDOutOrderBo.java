/*
 * Holds one bill line that Jackson reads from JSON, with every value kept as text, dates and
 * quantities included; Lombok generates the accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.out;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GetCGTLDOutOrderBo {
    /**
     * Jackson would name this property in lower case from its Lombok getter, so the alias is what
     * lets the capitalized JSON key bind here.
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
    @JsonAlias("FMaterialId")
    private String FMaterialId;
    @JsonAlias("FLot_fname")
    private String FLot_fname;
    @JsonAlias("FRMREALQTY")
    private String FRMREALQTY;
    /**
     * With no alias, only the JSON key fid fills this field.
     */
    private String fid;
    @JsonAlias("FPURMRBENTRY9FEntryID")
    private String FPURMRBENTRY9FEntryID;
    @JsonAlias("F9HDC9XMH")
    private String F9HDC9XMH;
}
