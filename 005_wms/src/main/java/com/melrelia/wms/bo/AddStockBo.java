package com.melrelia.wms.bo;

import lombok.Data;

/**
 * 增加库存（接口下发 /interface/addStock 的请求体）
 * <p>
 * The controller only logs this body and hands it on; no caller reads a field of it yet, so it
 * declares none.
 */
@Data
public class AddStockBo {
}
