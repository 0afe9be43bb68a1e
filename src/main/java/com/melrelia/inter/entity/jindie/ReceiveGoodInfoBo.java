/*
 * Holds string-only goods details; Lombok @Data generates getters, setters, equals, hashCode and
 * toString for every field.
 */
package com.melrelia.inter.entity.jindie;

import lombok.Data;

@Data
public class ReceiveGoodInfoBo {

    private String goodNo;
    private String goodName;
    private String specifications;
    private String mnemonic;
    private String classify;
    private String fmaterialid;
}
