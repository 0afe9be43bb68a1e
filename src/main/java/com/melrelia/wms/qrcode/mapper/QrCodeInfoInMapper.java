/*
 * MyBatis-Plus mapper giving generic BaseMapper CRUD for QrCodeInfoIn, with no custom queries.
 */
package com.melrelia.wms.qrcode.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.qrcode.entity.QrCodeInfoIn;

public interface QrCodeInfoInMapper extends BaseMapper<QrCodeInfoIn> {
}
