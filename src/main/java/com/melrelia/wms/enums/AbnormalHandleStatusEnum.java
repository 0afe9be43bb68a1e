/*
 * Status codes of an abnormal-handling document, each pairing a stored string code "0" to "3" with
 * a Chinese label; callers compare against getValue() rather than the ordinal.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 异常处理单据状态
 **/
public enum AbnormalHandleStatusEnum {

    TO_HANDLE("0","待处理"),
    FINISHED_HANDLE("1","已处理"),
    HANDLE_RECEIVINGED("2","已上架"),
    HANDLE_BILLINGED("3","已验收");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    AbnormalHandleStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
