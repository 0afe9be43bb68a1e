/*
 * Batch-number management flag, "1" when goods are batch-managed and "0" when not, stored as
 * strings.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 批号管理标识
 **/
public enum LotnoManaEnum {

    NOBATCH("0","非批号管理"),
    BATCH("1","批号管理");
    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    LotnoManaEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
