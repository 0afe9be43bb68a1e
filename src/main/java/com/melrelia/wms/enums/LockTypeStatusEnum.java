/*
 * Scope of a lock: by batch number and location, by batch number alone, or by product; each code
 * equals its constant name.
 */
package com.melrelia.wms.enums;

public enum LockTypeStatusEnum {

      batchNoLocation("batchNoLocation","批号货位"),
      batchNo("batchNo","批号"),
      goods("goods","产品"),
    ;

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    LockTypeStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
