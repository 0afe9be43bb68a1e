/*
 * Persists a received batch of QR codes for one container and product, then writes one
 * QrCodeInfoIn record pointing at the batch's top-level code. saveQrInfo first calls
 * getByInBillCode, and only when no record exists for that container and product pair does it save
 * each code through IQrCodeService and then the record through the inherited save. All of these
 * writes run inside one Spring transaction. A repeat call for a pair already recorded saves
 * nothing and still returns true.
 */
package com.melrelia.wms.qrcode.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.qrcode.QrCodeInfo;
import com.melrelia.wms.qrcode.ReceiveQrCodeInfoBo;
import com.melrelia.wms.qrcode.entity.QrCode;
import com.melrelia.wms.qrcode.entity.QrCodeInfoIn;
import com.melrelia.wms.qrcode.mapper.QrCodeInfoInMapper;
import com.melrelia.wms.qrcode.service.IQrCodeInfoInService;
import com.melrelia.wms.qrcode.service.IQrCodeService;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class QrCodeInfoInServiceImpl extends ServiceImpl<QrCodeInfoInMapper, QrCodeInfoIn> implements IQrCodeInfoInService {


    /**
     * Used here only to save each QrCode row inside saveQrInfo.
     */
    @Autowired
    private IQrCodeService qrCodeService;


    /**
     * The catch below marks the transaction for rollback and returns false without
     * rethrowing.
     */
    @Transactional
    @Override
    public boolean saveQrInfo(ReceiveQrCodeInfoBo bo) {
        try{
            List<QrCodeInfoIn> byInBillCode = getByInBillCode(bo.getContainerCode(),bo.getProductCode());
            // An existing record for this pair skips every write, so a repeated submission changes
            // nothing yet still returns true.
            if (byInBillCode.size() == 0) {
                List<QrCodeInfo> qrcodelist = bo.getQrcodelist();
                // Ends as the last code in the list whose parent is blank, or stays null if no
                // code qualifies.
                QrCode qrParentCode = null;
                // A null list throws here and lands in the catch, so the call returns false.
                for (QrCodeInfo qrCodeInfo : qrcodelist) {
                    QrCode qrInfo = new QrCode();
                    qrInfo.setQrCode(qrCodeInfo.getQrcode());
                    qrInfo.setQrCodeParent(qrCodeInfo.getQrcodeParent());
                    qrInfo.setContainerCode(bo.getContainerCode());
                    qrInfo.setProductCode(bo.getProductCode());
                    qrInfo.setCreateTime(LocalDateTime.now());
                    qrInfo.setUpdateTime(LocalDateTime.now());
                    qrInfo.setPackagelevel(qrCodeInfo.getPackagelevel());
                    // The record built below reads getId from whichever saved QrCode became the
                    // parent.
                    qrCodeService.save(qrInfo);
                    // 不存在父条码就是箱级别
                    if (StringUtils.isBlank(qrCodeInfo.getQrcodeParent())) {
                        qrParentCode = qrInfo;
                    }
                }
                QrCodeInfoIn qrCodeInfoIn = new QrCodeInfoIn();
                qrCodeInfoIn.setContainerCode(bo.getContainerCode());
                qrCodeInfoIn.setCreateTime(LocalDateTime.now());
                qrCodeInfoIn.setInBillCode(bo.getInBillCode());
                // A local instance keeps the non-thread-safe SimpleDateFormat unshared between
                // concurrent calls.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Cuts a yyyy-MM-ddTHH:mm:ss value with any trailing fraction or offset down to 19
                // characters and swaps T for a space to fit the pattern; shorter, null or
                // malformed input throws into the catch.
                Date parse = simpleDateFormat.parse(bo.getInBillDate().substring(0,19).replaceAll("T"," "));
                qrCodeInfoIn.setInBillDate(parse);
                qrCodeInfoIn.setUpdateTime(LocalDateTime.now());
                qrCodeInfoIn.setProductCode(bo.getProductCode());
                // 0 stands for a batch in which no code had a blank parent.
                qrCodeInfoIn.setQrCodeId(qrParentCode != null ?(long)qrParentCode.getId():0);
                save(qrCodeInfoIn);
            }

        }catch (Exception e){
            e.printStackTrace();
            // Without this, returning normally would let Spring commit the QrCode rows already
            // saved before the failure.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }

        return true;
    }

    @Override
    public List<QrCodeInfoIn> getByInBillCode(String containerCode, String productCode) {
        // Returns every row matching both codes by equality; saveQrInfo only checks whether the
        // list is empty.
        return this.list(
                new LambdaQueryWrapper<QrCodeInfoIn>()
                        .eq(QrCodeInfoIn::getContainerCode,containerCode)
                        .eq(QrCodeInfoIn::getProductCode,productCode));
    }
}
