/*
 * Lock states init, lock and unLock, whose codes repeat the constant names exactly, including the
 * camel-case unLock.
 */
package com.melrelia.wms.enums;

public enum LockStatusEnum {

    init("init","初始化"),
    lock("lock","锁定"),
    unLock("unLock","解锁"),
   ;

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    LockStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
