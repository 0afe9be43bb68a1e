/*
 * Lists the upload states toward the ERP, each pairing a stored status code string with a readable
 * description that Lombok getters expose.
 */
package com.melrelia.wms.controller.msgforward.send.enums;

import lombok.Getter;

@Getter
public enum ErpStatusEnums {
    //状态
    NOT_UPLOADED("0","未上传"),
    UPLOADED("2","已上传"),
    FAILED("3","失败");


    /**
     * The codes are strings and leave out "1", so compare stored values with getStatus() rather
     * than ordinal().
     */
    private final String status;
    private final String desc;
    ErpStatusEnums(String status,String desc){
        this.status=status;
        this.desc = desc;

    }
}
