/*
 * Carries only a goods id, with Lombok @Data supplying its accessors.
 */
package com.melrelia.wms.bo;

import lombok.Data;

@Data
public class BasePackageChooseBo {
    private Long goodId;
}
