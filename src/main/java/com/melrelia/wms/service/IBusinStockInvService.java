package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinStockInvAddBo;
import com.melrelia.wms.bo.BusinStockInvEditBo;
import com.melrelia.wms.bo.BusinStockInvQueryBo;
import com.melrelia.wms.bo.BusinStockLockAuditBo;
import com.melrelia.wms.bo.BusinStockLockUserBo;
import com.melrelia.wms.bo.InventoryCheckReportBo;
import com.melrelia.wms.bo.pda.PdaBusinStockInvDetailBo;
import com.melrelia.wms.controller.msgforward.entity.receive.inventory.GetInventoryOrderBo;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.vo.BusinStockInvVo;
import com.melrelia.wms.vo.InventoryCheckReportVo;
import com.melrelia.wms.vo.pda.PdaBusinStockInvVo;
import com.melrelia.wms.vo.pda.PdaStockLotInvVo;

import java.util.List;

/**
 * 库存盘点信息Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinStockInvService extends IService<BusinStockInv> {

    /**
     * 查询符合条件的列表
     */
    List<BusinStockInvVo> queryList(BusinStockInvQueryBo bo);

    /**
     * 新增
     */
    Result<Boolean> insertByAddBo(BusinStockInvAddBo bo);

    /**
     * 取消
     *
     * @param ids id
     */
    Result<Boolean> cancel(List<Long> ids);

    /**
     * Saves entered inventory counts for several records.
     */
    Result<Boolean> entrySave(List<BusinStockInvEditBo> bos);

    /**
     * 盘点确认
     *
     * @param bo data
     * @return result
     */
    Result<Boolean> confirm(BusinStockLockUserBo bo);

    /**
     * 生成清点盘点单
     *
     * @param bo bo
     * @return result
     */
    Result<Boolean> generatorCheckInv(BusinStockLockUserBo bo);

    /**
     * 审核确认盘点单
     *
     * @param bo          data
     * @param isTwoInv    是否是复盘
     * @return result
     */
    Result<Boolean> auditConfirm(BusinStockLockAuditBo bo, Boolean isTwoInv);

    /**
     * pda查询
     * @param bo bo
     * @return List
     */
    List<PdaBusinStockInvVo> listStockInvGroupNo(BusinStockInvQueryBo bo);

    /**
     * pda根据盘点单号操作
     * @param invOrderNo 盘点单号
     * @return String
     */
    Result<String> optionByInvOrderNo(String invOrderNo);

    /**
     * pda查询盘点明细
     * @param bo 查询信息
     * @return result
     */
    Result<PdaStockLotInvVo> queryDetailStockInv(PdaBusinStockInvDetailBo bo);

    /**
     * pda盘点
     * @param editBo 修改实体
     * @return result
     */
    Result<Boolean> pdaEntrySave(BusinStockInvEditBo editBo);

    /**
     * Builds the inventory check report rows.
     */
    List<InventoryCheckReportVo> selectInventoryReport(InventoryCheckReportBo checkReportBo);

    /**
     * Saves a batch of inventory orders received from the Kingdee (JinDie) interface; returns
     * AjaxResult.
     */
    AjaxResult saveBatchListByJinDie(List<GetInventoryOrderBo> getInventoryOrderBo);

    /**
     * Takes the same edit requests as entrySave.
     */
    Result<Boolean> toLTKPD(List<BusinStockInvEditBo> bos);

    /**
     * Returns the inventory records under the given order number, used to check whether counting
     * has ended.
     */
    List<BusinStockInv> checkIsEndInvs(String invOrderNo);
}
