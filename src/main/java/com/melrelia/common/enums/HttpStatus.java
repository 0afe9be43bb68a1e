package com.melrelia.common.enums;

/**
 * 返回状态码 (Result code / pick type)
 */
public enum HttpStatus {
    /**
     * 操作成功
     */
    SUCCESS(200, "操作成功"),

    /**
     * 已有未完成的任务, returned instead of claiming new ones
     */
    CONFIRM(201, "存在未完成的任务"),

    /**
     * 待处理拣货
     */
    TO_DEAL_PICK(202, "待处理拣货"),

    /**
     * 待处理关联容器
     */
    TO_DEAL_RELEATE_CONTAINER(203, "待处理关联容器");

    /**
     * code is the number sent to callers. 201 to 203 are distinct outcomes of their own and do not
     * mean SUCCESS.
     */
    private final int code;
    private final String desc;

    HttpStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
