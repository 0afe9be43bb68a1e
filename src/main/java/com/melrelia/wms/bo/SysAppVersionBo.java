package com.melrelia.wms.bo;

import lombok.Data;

/**
 * APP版本检查：客户端当前版本号
 */
@Data
public class SysAppVersionBo {
    /** 版本号 */
    private String code;
}
