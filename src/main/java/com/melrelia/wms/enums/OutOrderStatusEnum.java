/*
 * Holds the single-character status codes an outbound order can take, from initial state and wave
 * creation through picking and inner and outer review, plus an abnormal state.
 */
package com.melrelia.wms.enums;

public enum OutOrderStatusEnum {
    INIT("0", "初始状态；"),
    WAVE("1","生成波次；"),
    ABNORMAL("2","异常状态；"),
    RWKSQ("3","任务可索取；"),
    RWYSQ("4","任务已索取；"),
    JHQR("5","拣货确认；"),
    NFHSQ("6","内复核索取；"),
    NFHWC("7","内复核完成；"),
    JHWC("8","集货完成；"),
    WFHSQ("9","外复核索取；"),
    WFHWC("A","外复核完成；"),
    /**
     * After "9" the codes switch to letters ("A", then "R" for a fully reversed order), so they
     * are compared as strings, not numbers.
     */
    RED("R","整单冲红了"),

    ;


    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    OutOrderStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
