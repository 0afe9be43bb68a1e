/*
 * A flat, serializable record of String fields filled from JSON by Jackson, with Lombok's @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.inventory;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;

import java.io.Serializable;

@Data
public class GetInventoryOrderBo implements Serializable {
    @JsonAlias("FBillNo")
    private String FBillNo;

    @JsonAlias("FCreatorId_fname")
    private String FCreatorId_fname;

    @JsonAlias("FModifierId_fname")
    private String FModifierId_fname;

    /**
     * FCreateDate and FModifyDate stay plain Strings, so no date format is parsed or checked here.
     */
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

    @JsonAlias("fid")
    private String fid;
}
