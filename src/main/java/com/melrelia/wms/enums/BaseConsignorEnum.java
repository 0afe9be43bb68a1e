/*
 * Maps a consignor constant to a numeric internal code kept as a string.
 */
package com.melrelia.wms.enums;

public enum BaseConsignorEnum {
    PT001("107");
    private final String internalCode;
    /**
     * Parses the string on every call, so "107" yields 107L.
     */
    public long getInternalCode(){
        return Long.parseLong(this.internalCode);
    }
    BaseConsignorEnum(String internalCode){
        this.internalCode = internalCode;
    }
}
