/*
 * MyBatis-Plus mapper giving generic BaseMapper CRUD for QrCode, with no custom queries.
 */
package com.melrelia.wms.qrcode.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.qrcode.entity.QrCode;

public interface QrCodeMapper extends BaseMapper<QrCode> {
}
