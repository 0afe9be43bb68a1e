/*
 * Declares the service for BusinOutPickD records. It adds to the generic MyBatis-Plus CRUD
 * inherited from IService a set of operations that create these records from BusinOutPickDTemp
 * rows, lot temps or replenishment input, list pick tasks, confirm them and link them to
 * containers. Task queries return Result-wrapped lists of BusinOutPickDTaskVo. Web-side confirms
 * take lists of request objects, while PDA confirms take a single request from the pda package,
 * and every confirm returns Result<Boolean>. The creation methods return void, so they give the
 * caller no status value.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.model.LoginBody;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.DpsInterfacebo;
import com.melrelia.wms.bo.PickCasePieceTaskBo;
import com.melrelia.wms.bo.PickCasePieceTaskConfirmBo;
import com.melrelia.wms.bo.PickCasePieceTaskV2Bo;
import com.melrelia.wms.bo.PickCaseTaskBo;
import com.melrelia.wms.bo.PickCaseTaskConfirmBo;
import com.melrelia.wms.bo.PickPieceTaskBo;
import com.melrelia.wms.bo.PickPieceTaskConfirmBo;
import com.melrelia.wms.bo.RelatePickTaskContainerBo;
import com.melrelia.wms.bo.SelectOutPickTaskBo;
import com.melrelia.wms.bo.pda.CheckPlatformBo;
import com.melrelia.wms.bo.pda.PdaBusinOutPickDRedBo;
import com.melrelia.wms.bo.pda.PdaOutTaskBo;
import com.melrelia.wms.bo.pda.PdaPickCasePieceTaskConfirmBo;
import com.melrelia.wms.bo.pda.PdaPickCaseTaskConfirmBo;
import com.melrelia.wms.bo.pda.PdaPickPieceTaskConfirmBo;
import com.melrelia.wms.bo.pda.PickCheckOutBo;
import com.melrelia.wms.bo.pda.RelatePickTaskContainerPdaBo;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.vo.BusinOutOrderDSupplementVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutPickDDetailVo;
import com.melrelia.wms.vo.BusinOutPickDTaskForCheckVo;
import com.melrelia.wms.vo.BusinOutPickDTaskVo;
import com.melrelia.wms.vo.BusinReplenishVo;
import com.melrelia.wms.vo.ListByPickOrderIdVo;
import com.melrelia.wms.vo.SelectOutPickTask;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.pda.PdaBusinReplenishVo;
import com.melrelia.wms.vo.pda.PdaContainerAndCheckPlatFormVo;
import com.melrelia.wms.vo.pda.PdaOutTaskStaticVo;

import java.util.List;

@SuppressWarnings("ALL")
public interface IBusinOutPickDService extends IService<BusinOutPickD> {

    /**
     * Takes a list of order numbers even though the parameter name is singular. Returns bare
     * BusinOutPickD entities with no Result wrapper.
     */
    List<BusinOutPickD> getPickDListByOrderNos(List<String> orderNo);

    void addPickDByTemp(List<BusinOutPickDTemp> upperPickDTempVoList, BusinOutOrderSVo orderSVo);

    /**
     * The V2 variant takes the same temp list and order header plus shItem and a boxed accountId,
     * so a null accountId can be passed here.
     */
    void addPickDByTempV2(List<BusinOutPickDTemp> upperPickDTempVoList, BusinOutOrderSVo orderSVo,String shItem,Long accountId);

    /**
     * Unlike the temp-list variants, this takes one order line, its StockLotTempVo list and a
     * single upper StockLotVo.
     */
    void addPickDByStockLotTempVo(BusinOutOrderDVo orderD, List<StockLotTempVo> lotTempVoList, StockLotVo upperLot);

    /**
     * Pairs an upper StockLotVo with a BusinReplenishVo and returns nothing.
     */
    void addReplenishPickD(StockLotVo upperStockLot, BusinReplenishVo businReplenish);

    /**
     * Filters by order-line ids together with the order number, branch id and user id, and returns
     * supplement view objects.
     */
    List<BusinOutOrderDSupplementVo> getSupplementPickDList(List<Long> orderD,String orderNo,Long branchId,Long userId);

    /**
     * Takes the bill id as a String and returns a Result-wrapped list of strings.
     */
    Result<List<String>> getPickTaskArea(String billId);

    Result<List<BusinOutPickDTaskVo>> pickCaseTask(PickCaseTaskBo bo);

    /**
     * The PDA confirm takes one request object, whereas pickCaseTaskConfirm takes a list of
     * confirm objects.
     */
    Result<Boolean> pdaPickCaseTaskConfirm(PdaPickCaseTaskConfirmBo bo);

    Result<Boolean> pickCaseTaskConfirm(List<PickCaseTaskConfirmBo> bo);

    Result<List<BusinOutPickDTaskVo>> pickPieceTask(PickPieceTaskBo bo);

    /**
     * Takes the same PickPieceTaskBo and returns the same result type as pickPieceTask.
     */
    Result<List<BusinOutPickDTaskVo>> pdaPickPieceTask(PickPieceTaskBo bo);

    Result<Boolean> pickPieceTaskConfirm(List<PickPieceTaskConfirmBo> bo);

    Result<Boolean> pdaPickPieceTaskConfirm(PdaPickPieceTaskConfirmBo bo);

    Result<Boolean> relatePickTaskAndContainer(List<RelatePickTaskContainerBo> bo);

    /**
     * The PDA form takes a list of RelatePickTaskContainerPdaBo in place of
     * RelatePickTaskContainerBo.
     */
    Result<Boolean> pdaRelatePickTaskAndContainer(List<RelatePickTaskContainerPdaBo> bo);

    Result<List<BusinOutPickDTaskVo>> pickCasePieceTask(PickCasePieceTaskBo bo);

    /**
     * Takes the same PickCasePieceTaskBo as pickCasePieceTask and returns the same result type.
     */
    Result<List<BusinOutPickDTaskVo>> pickCasePieceTaskRFV2(PickCasePieceTaskBo bo);

    Result<Boolean> pickCasePieceTaskConfirm(List<PickCasePieceTaskConfirmBo> bo);


    Result<Boolean> pdaPickCasePieceTaskConfirm(PdaPickCasePieceTaskConfirmBo bo);

    List<PdaBusinReplenishVo> queryTaskNumberGroupByArea(BusinReplenishQueryBo businReplenishQueryBo);

    Result<List<PdaOutTaskStaticVo>> queryTaskStatic(PdaOutTaskBo pdaOutTaskBo);

    Result<BusinOutPickDTaskForCheckVo> checkOutPick(PickCheckOutBo bo);

    Result<List<PdaContainerAndCheckPlatFormVo>> pdaCheckPlatformBo(CheckPlatformBo bo);

    Result<Boolean> pdaPickTaskRed(PdaBusinOutPickDRedBo bo);

    /**
     * Returns AjaxResult rather than the Result wrapper that most methods here use.
     */
    AjaxResult loginConfirm(LoginBody loginBody);

    /**
     * The only method here that declares throws Exception, so callers must catch or rethrow a
     * checked exception.
     */
    Result<List<BusinOutPickDTaskVo>> pickCasePieceTaskV2(PickCasePieceTaskV2Bo bo) throws Exception;

    Result<List<ListByPickOrderIdVo>> listByPickOrderId(String pickOrderId);

    Result<Boolean> printPdf(Long id);

    Result<List<BusinOutPickDDetailVo>> getListByOrderNo(String orderNo);

    /**
     * Takes the same DpsInterfacebo and returns the same type as
     * IBusinOutPickSService.updateTagsState.
     */
    Result<Boolean> updateTagsState(DpsInterfacebo bo);

    List<SelectOutPickTask> selectOutboundTask(SelectOutPickTaskBo bo);

    /**
     * Reuses the PickCaseTaskBo request and the result type of pickCaseTask.
     */
    Result<List<BusinOutPickDTaskVo>> getContainerOrOrderNo(PickCaseTaskBo bo);

    /**
     * Reuses PdaPickCasePieceTaskConfirmBo, the same request type as pdaPickCasePieceTaskConfirm.
     */
    Result<Boolean> pdaPickContainerOrOrderNoTask(PdaPickCasePieceTaskConfirmBo bo);
}
