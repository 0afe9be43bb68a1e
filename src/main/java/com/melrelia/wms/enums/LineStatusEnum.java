/*
 * Line-item work states from initial "0" through pending "1" to finished "2", held as string codes
 * with labels.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 行状态
 **/
public enum LineStatusEnum {

    WAIT("0","初始化"),
    DOING("1","待作业"),
    FINISH("2","作业完成");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    LineStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
