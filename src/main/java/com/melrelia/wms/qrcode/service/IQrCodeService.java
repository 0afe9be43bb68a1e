/*
 * Service contract over QrCode entities that extends MyBatis-Plus IService for generic CRUD. It
 * adds lookups by container and product code, by single QR code and by out-order number, a string
 * listing built from a code, deletion returning an AjaxResult, and binding a code to an out-order
 * number. QrCodeInfoInServiceImpl uses only its inherited save, once for each code in a received
 * batch.
 */
package com.melrelia.wms.qrcode.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.wms.qrcode.QrCodeInfo;
import com.melrelia.wms.qrcode.SendQrCodeInfo;
import com.melrelia.wms.qrcode.SendQrCodeInfoBo;
import com.melrelia.wms.qrcode.entity.QrCode;
import com.melrelia.wms.qrcode.entity.QrCodeOutInfo;
import com.melrelia.wms.qrcode.entity.bo.DelQrCodeBo;

import java.util.List;

public interface IQrCodeService extends IService<QrCode> {


    List<QrCodeInfo> getListByBoxIdAndProductCode(String containerCode,String productCode);

    SendQrCodeInfoBo getQrInfo(SendQrCodeInfo sendQrCodeInfo);

    List<String> getListTreeByCode(String code);

    List<QrCodeOutInfo> listQrCodeOutInfo(String orderNo);

    QrCode getInfoByQrCode(String qrCode);

    AjaxResult delQrCodeInfo(DelQrCodeBo bo);

    List<QrCode> listQrCodeByOutOrderNo(String qrCodeOutOrderNo);

    void qrCodeBeTreeBindOutOrderNo(String beTreeQrCode, String outOrderNo);

}
