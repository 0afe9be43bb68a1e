/*
 * Manages QR code rows linked into a packaging tree, where each row names its parent through
 * qrCodeParent and carries a package level, a scan flag and a bound outbound order number. The
 * read methods start from one code and walk its children recursively through the private tree
 * walkers, which recurse only into level-2 rows and skip rows that name themselves as parent.
 * Deleting a scan resets the code and its descendants, lowers the scan count on the order detail
 * row, and returns the codes still bound to the order. getQrInfo builds the outbound message by
 * expanding each scanned code bound to an order into its own subtree list.
 */
package com.melrelia.wms.qrcode.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wcs.service.IWcsBaseOutTaskInfoService;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.qrcode.OutQrProductInfo;
import com.melrelia.wms.qrcode.QrCodeInfo;
import com.melrelia.wms.qrcode.SendQrCodeInfo;
import com.melrelia.wms.qrcode.SendQrCodeInfoBo;
import com.melrelia.wms.qrcode.entity.QrCode;
import com.melrelia.wms.qrcode.entity.QrCodeOutInfo;
import com.melrelia.wms.qrcode.entity.bo.DelQrCodeBo;
import com.melrelia.wms.qrcode.enums.ScanFlagEnum;
import com.melrelia.wms.qrcode.mapper.QrCodeMapper;
import com.melrelia.wms.qrcode.service.IQrCodeService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 二维码Service业务层处理
 *
 */
@Service
public class QrCodeServiceImpl extends ServiceImpl<QrCodeMapper, QrCode> implements IQrCodeService {

    @Resource
    private IBusinOutOrderSService businOutOrderSService;

    @Resource
    private IBusinOutOrderDService businOutOrderDService;

    @Resource
    private IWcsBaseOutTaskInfoService baseOutTaskInfoService;

    public final static int Delete_ScanQty = -1;

    @Override
    public List<QrCodeInfo> getListByBoxIdAndProductCode(String boxId, String productCode) {
        // Matches both container code and product code; only the parent and the code itself are
        // copied out, and no match gives an empty list.
        List<QrCode> list = this.list(new LambdaQueryWrapper<QrCode>().eq(QrCode::getContainerCode, boxId)
                .eq(QrCode::getProductCode,productCode));
        ArrayList<QrCodeInfo> objects = new ArrayList<>();
        for (QrCode qrCode : list) {
            QrCodeInfo qrCodeInfo = new QrCodeInfo();
            qrCodeInfo.setQrcodeParent(qrCode.getQrCodeParent());
            qrCodeInfo.setQrcode(qrCode.getQrCode());
            objects.add(qrCodeInfo);
        }
        return objects;
    }

    @Override
    public List<String> getListTreeByCode(String code) {
        ArrayList<String> objects = new ArrayList<>();
        // The code must be in the scanned state. The result starts with the code itself, then adds
        // level-1 and level-2 descendants depth first, with siblings in query order; for example,
        // box A with cases B and C, where B holds b1 and b2, gives A, B, b1, b2, C and C's items.
        QrCode byId = this.getOne(new LambdaQueryWrapper<QrCode>().eq(QrCode::getQrCode, code)
                .eq(QrCode::getScanFlag, ScanFlagEnum.SCANED.getFlag()));
        objects.add(byId.getQrCode());
        qrCodeBeTreeBox(objects, byId.getQrCode());
        return objects;
    }

    @Override
    public List<QrCodeOutInfo> listQrCodeOutInfo(String orderNo) {
        // Delegates entirely to the outbound order service.
        return businOutOrderSService.listQrCodeOutInfo(orderNo);
    }

    @Override
    public QrCode getInfoByQrCode(String code) {
        QrCode one = this.getOne(new LambdaQueryWrapper<QrCode>().eq(QrCode::getQrCode, code));

        // Levels are compared by their string form. A top-level level-3 code gets codeNum equal to
        // the number of level-2 rows beneath it, so a pallet holding 4 cases of 6 items gives 4. A
        // level-2 code gets 1, and any other level keeps its stored codeNum.
        if (one.getPackagelevel().toString().equals("3") && StringUtils.isBlank(one.getQrCodeParent())) {
            ArrayList<String> objects = new ArrayList<>();
            qrCodeBeTree(objects, one.getQrCode());
            one.setCodeNum(objects.size());
        } else if (one.getPackagelevel().toString().equals("2")) {
            one.setCodeNum(1);
        }
        return one;
    }

    @Override
    public AjaxResult delQrCodeInfo(DelQrCodeBo bo) {

         // Goes through getInfoByQrCode, so a top-level pallet also has its codeNum recomputed
         // here.
         QrCode qrCodeInfo = getInfoByQrCode(bo.getQrCode());
        // A code that is already unscanned returns an error, and no row is changed.
        if(qrCodeInfo.getScanFlag()==ScanFlagEnum.NOSCAN.getFlag()){
            return AjaxResult.error("已删除");
        }

        // 获取单据号
        String outOrderNo = qrCodeInfo.getOutOrderNo();

        qrCodeInfo.setScanFlag(ScanFlagEnum.NOSCAN.getFlag());
        qrCodeInfo.setOutOrderNo("null");
        qrCodeInfo.setUpdateTime(LocalDateTime.now());
        this.updateById(qrCodeInfo);
        // Descendants are reset only after the top code's own row is saved.
        delByTopCode(qrCodeInfo.getQrCode());
        // 更改单据明细表数据
        BusinOutOrderD outOrderD = businOutOrderDService.selectOutTaskByQrOrderNo(bo.getOrderNo(), qrCodeInfo.getProductCode());
        outOrderD.setScanQty(outOrderD.getScanQty()-1);
        outOrderD.setUpdateTime(new Date());
        businOutOrderDService.updateById(outOrderD);

        // The deleted code and its descendants no longer carry this order number, so only codes
        // still bound to the order are returned.
        List<String> collect = this.list(new LambdaQueryWrapper<QrCode>().eq(QrCode::getOutOrderNo, outOrderNo))
                .stream().map(QrCode::getQrCode).collect(Collectors.toList());

        return AjaxResult.success(collect);
    }

    @Override
    public List<QrCode> listQrCodeByOutOrderNo(String orderNo) {
        // Unscanned rows are excluded even if they still carry the order number.
        return this.list(new LambdaQueryWrapper<QrCode>().eq(QrCode::getOutOrderNo, orderNo)
                .eq(QrCode::getScanFlag,ScanFlagEnum.SCANED.getFlag()));
    }

    @Override
    public void qrCodeBeTreeBindOutOrderNo(String qrCode,String orderNo) {
        // Only descendants are marked scanned and bound; the row for qrCode itself is not changed
        // here. The recursion continues only below level-2 rows.
        List<QrCode> list = this.list(new LambdaQueryWrapper<QrCode>().eq(QrCode::getQrCodeParent, qrCode));
        list = list.stream().filter(x -> !x.getQrCode().equals(qrCode)).collect(Collectors.toList());
        for (QrCode code : list) {
            code.setOutOrderNo(orderNo);
            code.setUpdateTime(LocalDateTime.now());
            code.setScanFlag(ScanFlagEnum.SCANED.getFlag());
            this.updateById(code);

            if (code.getPackagelevel().toString().equals("2")) {
                qrCodeBeTreeBindOutOrderNo(code.getQrCode(),orderNo);
            }

        }
    }

    @Override
    public SendQrCodeInfoBo getQrInfo(SendQrCodeInfo bo) {
        // Each scanned code bound to the order becomes one entry, at whatever level it sits.
        List<QrCode> QrCodes = this.list(new LambdaQueryWrapper<QrCode>().eq(QrCode::getOutOrderNo, bo.getOutOrderNo())
                .eq(QrCode::getScanFlag,ScanFlagEnum.SCANED.getFlag()));

        SendQrCodeInfoBo sendQrCodeInfoBo = new SendQrCodeInfoBo();
        sendQrCodeInfoBo.setOutBillCode(bo.getOutOrderNo());
        sendQrCodeInfoBo.setDealerCode(bo.getDealerCode());
        sendQrCodeInfoBo.setDealerName(bo.getDealerName());
        // The bill date is the time the message is built, not a stored value.
        sendQrCodeInfoBo.setOutBillDate(LocalDateTime.now());
        sendQrCodeInfoBo.setFromWarehouseCode("示例仓库");
        sendQrCodeInfoBo.setFromWarehouseName("示例仓库");

        // 遍历二维码集合 生成集合报文
        List<OutQrProductInfo> productInfos = new ArrayList<>();
        OutQrProductInfo outQrProductInfo = null;
        for (QrCode qrcode : QrCodes) {
            outQrProductInfo = new OutQrProductInfo();
            outQrProductInfo.setProductCode(qrcode.getProductCode());
            // 查找改二维码下的所有二维码
            outQrProductInfo.setQrcodelist(getListTreeByCode(qrcode.getQrCode()));
            productInfos.add(outQrProductInfo);
        }
        sendQrCodeInfoBo.setList(productInfos);
        return sendQrCodeInfoBo;
    }


    /**
     * Only level-2 rows are fetched, and the walk recurses only into them, so level-1 items are
     * never added and the list size is a count of cases.
     */
    void qrCodeBeTree(List<String> qrCodeInfos, String code) {
        LambdaQueryWrapper<QrCode> queryWrapper = new LambdaQueryWrapper<QrCode>()
                .eq(QrCode::getQrCodeParent, code)
                .in(QrCode::getPackagelevel, 2);
        List<QrCode> list = this.list(queryWrapper);

        list = list.stream().filter(x -> !x.getQrCode().equals(code)).collect(Collectors.toList());

        for (QrCode qrCode : list) {
            qrCodeInfos.add(qrCode.getQrCode());
            if (qrCode.getPackagelevel().toString().equals("2")) {
                qrCodeBeTree(qrCodeInfos, qrCode.getQrCode());
            }
        }
    }


    /**
     * Level-1 rows are added as leaves; the walk recurses only into level-2 rows.
     */
    void qrCodeBeTreeBox(List<String> qrCodeInfos, String code) {
        LambdaQueryWrapper<QrCode> queryWrapper = new LambdaQueryWrapper<QrCode>()
                .eq(QrCode::getQrCodeParent, code)
                .in(QrCode::getPackagelevel, 2,1);
        List<QrCode> list = this.list(queryWrapper);

        // Dropping a row that is its own parent keeps the recursion from looping on it.
        list = list.stream().filter(x -> !x.getQrCode().equals(code)).collect(Collectors.toList());

        for (QrCode qrCode : list) {
            qrCodeInfos.add(qrCode.getQrCode());
            if (qrCode.getPackagelevel().toString().equals("2")) {
                qrCodeBeTreeBox(qrCodeInfos, qrCode.getQrCode());
            }
        }
    }

    /**
     * Resets every descendant to unscanned and unbound, depth first. Rows that name themselves as
     * their own parent are skipped so the recursion stops.
     */
    void delByTopCode(String code) {
        // Unlike the bind walk, this recurses into every child whatever its package level.
        List<QrCode> list = this.list(new LambdaQueryWrapper<QrCode>().eq(QrCode::getQrCodeParent, code));
        list = list.stream().filter(x -> !x.getQrCode().equals(code)).collect(Collectors.toList());
        if (!list.isEmpty()) {
            for (QrCode qrCode : list) {
                qrCode.setScanFlag(ScanFlagEnum.NOSCAN.getFlag());
                qrCode.setUpdateTime(LocalDateTime.now());
                qrCode.setOutOrderNo("");
                this.updateById(qrCode);
                delByTopCode(qrCode.getQrCode());
            }
        }
    }
}
