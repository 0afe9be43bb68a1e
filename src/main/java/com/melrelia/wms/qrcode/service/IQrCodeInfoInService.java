/*
 * Service contract for QrCodeInfoIn records: saving a received QR code batch, and listing records
 * that match a container code and product code pair.
 */
package com.melrelia.wms.qrcode.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.qrcode.ReceiveQrCodeInfoBo;
import com.melrelia.wms.qrcode.entity.QrCodeInfoIn;

import java.util.List;

public interface IQrCodeInfoInService extends IService<QrCodeInfoIn> {

    boolean saveQrInfo(ReceiveQrCodeInfoBo bo);

    List<QrCodeInfoIn> getByInBillCode(String containerCode,String productCode);

}
