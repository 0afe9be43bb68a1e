/*
 * Names the two picking task kinds by string codes, "0" for picking and "1" for replenishment,
 * with display labels.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 拣选任务类型
 **/
public enum TaskPickTypeEnum {

    PICK("0","拣货"),
    REPLENISH("1","补货");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    TaskPickTypeEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
