/*
 * Declares the service for BusinSpotCheckRecord records on top of MyBatis-Plus IService. It offers
 * a Result-wrapped query, a batch save-or-update, and a void step that takes in-billing lines and
 * their header.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinSpotCheckRecordBo;
import com.melrelia.wms.bo.BusinSpotCheckRecordEditBo;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinSpotCheckRecord;
import com.melrelia.wms.vo.BusinSpotCheckRecordVo;

import java.util.List;

public interface IBusinSpotCheckRecordService extends IService<BusinSpotCheckRecord> {


    /**
     * The parameter is named businInBillingDBo although its type is BusinSpotCheckRecordBo.
     */
    Result<List<BusinSpotCheckRecordVo>> querySpotCheckRecords(BusinSpotCheckRecordBo businInBillingDBo);

    /**
     * Takes a plain List of edit objects, not a ValidList.
     */
    Result<Boolean> saveOrUpdateSpotCheckRecordlist(List<BusinSpotCheckRecordEditBo> list);

    /**
     * Receives the in-billing line list together with its BusinInBillingS header and returns
     * nothing.
     */
    void updateAfterConfirm(List<BusinInBillingD> batchStandardQuantity, BusinInBillingS businInBillingS);
}
