package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinNoReplenishTaskConfirmBo;
import com.melrelia.wms.bo.BusinNoReplenishTaskQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.bo.BusinOutPickOutCheckBo;
import com.melrelia.wms.bo.OutCheckConfirmBo;
import com.melrelia.wms.bo.pda.PdaBusinNoReplenishTaskBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckConfirmBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckDetailBo;
import com.melrelia.wms.domain.BusinOutBarcode;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.vo.BusinOutBarcodeOutVo;
import com.melrelia.wms.vo.BusinOutBarcodeReplenishVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutDetailVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeReplenishVo;

import java.util.List;

/**
 * 拣货生成条码Service接口
 *
 *
 */
public interface IBusinOutBarcodeService extends IService<BusinOutBarcode> {

    /**
     * 添加条码
     * @param pickDs 拣货明细
     */
    void addBarCode(List<BusinOutPickD> pickDs);

    /**
     * 添加pt条码
     * @param pickDs 拣货明细数据
     */
    void addBarCodePT(List<BusinOutPickD> pickDs);

    /**
     * 获取出库复核任务，根据批次取整托信息
     * @param bo 出库复核查询条件
     * @return 出库复核信息
     */
    Result<List<BusinOutBarcodeOutVo>> getOutCheckTask(BusinOutOutCheckBo bo);


    /**
     * 确定下架，生成条码
     * @param bos 下架复核参数
     * @return 是否添加成功
     */
    Result<Boolean> toPickOutTask(List<BusinOutPickOutCheckBo> bos);

    /**
     * 获取出库复核明细
     * @param bo 出库复核查询条件
     * @return 出库复核信息明细
     */
    Result<List<BusinOutBarcodeOutVo>> getOutCheckDetail(BusinOutOutCheckBo bo);

    /**
     * 获取出库复核明细
     * @param bo 出库复核查询条件
     * @return 出库复核信息明细
     */
    Result<List<BusinOutBarcodeOutVo>> getOutCheckDetailToErp(BusinOutOutCheckBo bo);


    /**
     * 出库复核确定
     * @param bo 出库复核确定条件
     * @param isComplete
     * @return 是否确定成功
     */
    Result<Boolean> outCheckConfirm(List<OutCheckConfirmBo> bo, boolean isComplete);

    /**
     * 批量出库复核
     * @param bos
     * @return
     */
    Result<Boolean> outCheckConfirmToErp(List<OutCheckConfirmBo> bos);

    /**
     * 添加条码
     * @param innerChecks 标签数据
     */
    void addBarCodeByInnerCheck(List<BusinOutInnerCheck> innerChecks);

    /**
     * 根据标签查询最新的一条条码
     *
     * @param innerCheck
     * @param isOutCheck true时只需要查询非出库状态的数据  默认为false
     * @return
     */
    BusinOutBarcode getMaxCaseNumSeq(BusinOutInnerCheck innerCheck, Boolean isOutCheck);

    /**
     * 获取单个箱子
     * @param dpsInnerCode dps箱号
     * @param caseNum 序号
     * @return 箱子
     */
    BusinOutBarcode getBarCode(String dpsInnerCode, Integer caseNum);

    /**
     * 查询补货任务
     * @param queryBo 补货任务列表查询
     * @return 补货任务列表
     */
    List<BusinOutBarcodeReplenishVo> listNoReplenishTask(BusinNoReplenishTaskQueryBo queryBo);


    /**
     * 确认补货
     * @param queryBo 确定补货条件
     * @return 是否补货成功
     */
    Result<Boolean> replenishShelfConfirm(BusinNoReplenishTaskConfirmBo queryBo);

    /**
     * 统计未完成订单数量
     *
     * @param bo
     * @return
     */
    Integer statisticsNoFinishOrderNumber(BusinOutOrderSQueryBo bo);

    /**
     * pda 根据缬包条码查询筐
     * @param bo
     * @return
     */
    Result<PdaBusinOutBarcodeReplenishVo> queryReplenishTaskByBarCode(PdaBusinNoReplenishTaskBo bo);

    /**
     * pda 根据筐信息查询信息
     * @param bo
     * @return
     */
    List<PdaBusinOutBarcodeOutVo> getNoEndOutCheckTask(PdaBusinOutOutCheckBo bo);

    /**
     * pda 查询明细
     * @param bo
     * @return
     */
    Result<PdaBusinOutBarcodeOutDetailVo> getOutCheckDetailByBarCode(PdaBusinOutOutCheckDetailBo bo);

    /**
     * pda 复核确认
     * @param bo
     * @return
     */
    Result<Boolean> outCheckConfirmById(PdaBusinOutOutCheckConfirmBo bo);
}
