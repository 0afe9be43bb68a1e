/*
 * Holds one goods record (code, name, specification, ERP id, store and base units) as a
 * serializable bean. Lombok's @Data generates its accessors, and each string field is labelled
 * with an Excel column name.
 */
package com.melrelia.wms.controller.msgforward.entity.receive;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

@Data
public class JDPTBaseGOOD implements Serializable {

    /**
     * This is the only field with a Jackson alias, so a JSON key spelled exactly FStoreUnitID
     * binds here; it carries no Excel label.
     */
    @JsonAlias("FStoreUnitID")
    private String FStoreUnitID;

    @Excel(name = "产品编码")
    private String goodNo;

    @Excel(name = "产品名称")
    private String goodName;

    @Excel(name = "规格")
    private String specifications;

    @Excel(name = "erpId")
    private String fid;

    @Excel(name = "基本单位")
    private String FBaseUnitId;
}
