/*
 * Holds fixed branch, consignor, department, company and bill-type values as public static fields
 * for ERP-related code.
 */
package com.melrelia.wms.utils;

import lombok.Data;

@Data
public class ErpTempId {

    //分公司
    public static Long branchId = 42L;
    //货主
    public static Long consignorId = 107L;
    //采购信息
    public static Long CGdeptId = 251L;
    public static Long SCdeptId = 251L;
    //业务信息
    public static Long CCdeptId = 232L;
    public static Long deptId = 232L;
    public static Long companyId = 86L;
    //出库类型
    public static String SCLLfbillType = "SCLLD01_SYS";

    public static String XSCKfbillType = "XSCKD01_SYS";


}
