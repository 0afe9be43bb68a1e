/*
 * Holds a company's number, name, address and type code; Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.melrelia.inter.entity.jindie;

import lombok.Data;

@Data
public class ReceiveCustomInfoBo {

    private String companyNo;
    private String companyName;
    private String address;
    private String fmaterialid;
    /**
     * 主体类型：C 客户，V 供应商
     */
    private String type;
}
