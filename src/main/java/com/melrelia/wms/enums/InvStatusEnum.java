/*
 * Inventory count states with lowercase constant names equal to their codes, running from init to
 * end.
 */
package com.melrelia.wms.enums;

public enum InvStatusEnum {



    /**
     * Several labels end with a trailing space that getDesc() returns unchanged, so compare or
     * display them with that in mind.
     */
    init("init","初始化 "),
    entry("entry","已录入 "),
    cancel("cancel","取消 "),

    difference("difference","差异 "),
    audit("audit","审核 "),
    approved("approved","审核通过"),
    unapproved("unapproved","审核没通过")

,
     end("end","结束")


    ;

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    InvStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
