/*
 * Builds red records, each cancelling a quantity against an outbound line, from three kinds of
 * source line and from a whole order head. Each setBusinOutRed overload only fills a new record
 * from its source and returns it without saving, so the caller must persist it. addByWholeOrder
 * builds and saves its record itself. Every variant writes the same user and the same time as both
 * the red and the check values.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.wms.bo.BusinOutRedAddBo;
import com.melrelia.wms.constants.BusinessConstants;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutRed;
import com.melrelia.wms.mapper.BusinOutRedMapper;
import com.melrelia.wms.service.IBusinOutRedService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class BusinOutRedServiceImpl extends ServiceImpl<BusinOutRedMapper, BusinOutRed> implements IBusinOutRedService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutRedServiceImpl.class);

    @Override
    public BusinOutRed setBusinOutRed(BusinOutOrderD businOutOrderD, BusinOutRedAddBo addBo, String userName, Date date) {
        BusinOutRed outRed = new BusinOutRed();
        outRed.setOrderNo(businOutOrderD.getOrderNo());
        outRed.setConsignorId(businOutOrderD.getConsignorId());
        outRed.setRedQty(addBo.getRedQty());
        outRed.setGoodId(businOutOrderD.getGoodId());
        // A random UUID without its dashes gives a 32-character line id for each record; the other
        // two overloads leave the line id unset.
        outRed.setLineId(UUID.randomUUID().toString().replace("-", ""));
        // Task line id takes the order line's source line id and upper line id takes its own id,
        // linking the record back to the line it cancels.
        outRed.setTaskLineId(businOutOrderD.getSourceLineId());
        outRed.setUpperLineId(businOutOrderD.getId());
        outRed.setReason(addBo.getReason());
        // 红单类型，这里需要示调度红单，还是非调度红单
        outRed.setRedType("调度冲红");
        outRed.setRedUser(userName);
        outRed.setRedTime(date);
        outRed.setCheckUser(userName);
        outRed.setCheckTime(date);
        outRed.setBranchId(businOutOrderD.getBranchId());
        return outRed;
    }

    @Override
    public BusinOutRed setBusinOutRed(BusinOutPickD outPickD, BigDecimal redQty, String reason, String redType, String userName, Date date) {
        BusinOutRed outRed = new BusinOutRed();
        outRed.setOrderNo(outPickD.getOrderNo());
        outRed.setConsignorId(outPickD.getConsignorId());
        outRed.setRedQty(redQty);
        outRed.setGoodId(outPickD.getGoodId());
        outRed.setTaskLineId(outPickD.getSourceLineId());
        outRed.setUpperLineId(outPickD.getId());
        outRed.setReason(reason);
        // Here the red type comes from the caller, unlike the order line overload, which always
        // writes "调度冲红".
        outRed.setRedType(redType);
        outRed.setRedUser(userName);
        outRed.setRedTime(date);
        outRed.setCheckUser(userName);
        outRed.setCheckTime(date);
        outRed.setBranchId(outPickD.getBranchId());
        return outRed;
    }

    @Override
    public BusinOutRed setBusinOutRed(BusinOutInnerCheck innerCheck, BigDecimal redQty, String reason, String redType, String userName, Date date) {
        BusinOutRed outRed = new BusinOutRed();
        outRed.setOrderNo(innerCheck.getOrderNo());
        outRed.setConsignorId(innerCheck.getConsignorId());
        outRed.setRedQty(redQty);
        outRed.setGoodId(innerCheck.getGoodId());
        outRed.setTaskLineId(innerCheck.getSourceLineId());
        // The inner check row's own id becomes the upper line id, so the record points at the
        // check row rather than at an order or pick line.
        outRed.setUpperLineId(innerCheck.getId());
        outRed.setReason(reason);
        outRed.setRedType(redType);
        outRed.setRedUser(userName);
        outRed.setRedTime(date);
        outRed.setCheckUser(userName);
        outRed.setCheckTime(date);
        outRed.setBranchId(innerCheck.getBranchId());
        return outRed;
    }

    @Override
    public void addByWholeOrder(String userName, BusinOutOrderS businOutOrderS) {
        Date date = new Date();
        BusinOutRed outRed = new BusinOutRed();
        outRed.setOrderNo(businOutOrderS.getOrderNo());
        outRed.setConsignorId(businOutOrderS.getConsignorId());
        // A whole-order record carries the fixed zero quantity and uses the head id for line, task
        // line and upper line id, with the line id stored as its text form.
        outRed.setRedQty(BusinessConstants.ZERO);
        outRed.setLineId(businOutOrderS.getId().toString());
        outRed.setTaskLineId(businOutOrderS.getId());
        outRed.setUpperLineId(businOutOrderS.getId());
        outRed.setReason("整单冲红");
        outRed.setRedType("调度冲红");
        outRed.setRedUser(userName);
        outRed.setRedTime(date);
        outRed.setCheckUser(userName);
        outRed.setCheckTime(date);
        outRed.setBranchId(businOutOrderS.getBranchId());
        // Saved here directly, unlike the overloads above, which leave saving to their caller.
        this.save(outRed);
    }
}
