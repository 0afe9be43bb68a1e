/*
 * Location-finding strategies keyed by "0" to "2"; unlike the other enums here the label is held
 * in a field named dest and read via getDest().
 */
package com.melrelia.wms.enums;

/**
 * @Description: 获取策略号
 **/
public enum GetLocationEnum {

    TPTP("0","同品同批"),
    KHW("1","空货位"),
    HHW("2","混货位");

    private String value;
    private String dest;

    public String getValue(){
        return value;
    }

    public String getDest(){
        return dest;
    }

    GetLocationEnum(String value, String dest){
        this.value = value;
        this.dest = dest;
    }
}
