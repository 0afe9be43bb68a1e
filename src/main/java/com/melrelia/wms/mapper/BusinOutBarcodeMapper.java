/*
 * Declares MyBatis queries for outbound barcode tasks (BusinOutBarcode). They return split-piece
 * outbound check tasks and their order details, open replenishment tasks, and a count of
 * unfinished orders. PDA lookups fetch a replenishment task or a check detail by barcode. Two
 * writes are keyed by bill number. Generic CRUD comes from MyBatis-Plus BaseMapper.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinNoReplenishTaskQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.bo.pda.PdaBusinNoReplenishTaskBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckBo;
import com.melrelia.wms.domain.BusinOutBarcode;
import com.melrelia.wms.vo.BusinOutBarcodeOutDetailVo;
import com.melrelia.wms.vo.BusinOutBarcodeOutVo;
import com.melrelia.wms.vo.BusinOutBarcodeReplenishVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutDetailVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeReplenishVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinOutBarcodeMapper extends BaseMapper<BusinOutBarcode> {
    /**
     * 获取拆零出库复核任务
     * @param bo
     * @return
     */
    List<BusinOutBarcodeOutVo> getOutCheckTask(BusinOutOutCheckBo bo);

    /**
     * Takes the same query object as getOutCheckTask and returns the same VO type, so one
     * filled-in BusinOutOutCheckBo can drive either query.
     */
    List<BusinOutBarcodeOutVo> getOutCheckTaskToErp(BusinOutOutCheckBo bo);

    /**
     * 根据订单编号查询订单明细
     * @param orderNo
     * @return
     */
    List<BusinOutBarcodeOutDetailVo> getBarcodeOutDetail(@Param("orderNo") String orderNo, @Param("lineStatus") String lineStatus);

    /**
     * 获取未完成的补货任务列表 (已完成和已复核的任务不查询）
     * @param bo
     * @return
     */
    List<BusinOutBarcodeReplenishVo> listNoReplenishTask(BusinNoReplenishTaskQueryBo bo);

    /**
     * Returns a boxed Integer; if the statement yields no row, MyBatis gives null rather than
     * zero, so unboxing it directly would throw.
     */
    Integer statisticsNoFinishOrderNumber(BusinOutOrderSQueryBo bo);


    /**
     * 根据barCode获取补货任务  PDA
     * @param businNoReplenishTaskBo
     * @return
     */
    PdaBusinOutBarcodeReplenishVo queryReplenishTaskByBarCode(PdaBusinNoReplenishTaskBo businNoReplenishTaskBo);


    /**
     * 查询未完成的拆零出库复核任务列表
     * @param bo
     * @return
     */
    List<PdaBusinOutBarcodeOutVo> getNoEndOutCheckTask(PdaBusinOutOutCheckBo bo);

    /**
     * PDA跟过barCode获取拆零出库任务明细
     * @param barcodeCode
     * @return
     */
    PdaBusinOutBarcodeOutDetailVo getOutCheckDetailByBarCode(@Param("barcodeCode") String barcodeCode);

    /**
     * Void update keyed by bill number and line id; the Java orderNo argument is bound under the
     * name fBillNo.
     */
    void handlerReceiveOutWHFail(@Param("fBillNo") String orderNo, @Param("lineId") String lineId,@Param("lineStatus")  String lineStatus);

    /**
     * Returns the affected row count; orderNo is bound as fBillNo and the status as
     * fDocumentStatus.
     */
    int updateByOrderNo(@Param("fBillNo") String orderNo,@Param("fDocumentStatus") String fDocumentStatus);

}
