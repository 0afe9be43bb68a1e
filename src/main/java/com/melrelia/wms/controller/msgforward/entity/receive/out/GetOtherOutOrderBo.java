/*
 * Holds one bill line bound from JSON through Jackson aliases, with every value kept as text; it
 * is Serializable, so Java serialization can also write instances, and Lombok generates the
 * accessors and toString.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.out;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
public class GetOtherOutOrderBo implements Serializable {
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
     * The quantity stays a string, so a value that is not a number is not rejected here and
     * callers must parse it themselves.
     */
    @JsonAlias("FQty")
    private String FQty;
    @JsonAlias("FCustId_fnumber")
    private String FCustId_fnumber;
    @JsonAlias("F9HDC9XMBH")
    private String F9HDC9XMBH;
    /**
     * This alias matches the name Jackson already derives from the getter, so it adds no new key.
     */
    @JsonAlias("fid")
    private String fid;
    @JsonAlias("FEntity9FEntryID")
    private String FEntity9FEntryID;
}
