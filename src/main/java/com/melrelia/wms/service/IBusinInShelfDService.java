/*
 * Declares the inbound shelving-detail service on top of MyBatis-Plus IService<BusinInShelfD>,
 * adding operations beyond its generic CRUD. These cover listing, splitting and confirming
 * shelving detail rows, moving rows to abnormal stock, pallet checks, location recommendation and
 * exception and tray handling. They also cover the ERP side: querying, auditing, rewriting and
 * resending rows and recording their ERP status. updShelfStatus takes the header BusinInShelfS,
 * while most other methods work on detail ids, edit objects or query objects.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseLocationRecommendBo;
import com.melrelia.wms.bo.BusinInShelfDEditBo;
import com.melrelia.wms.bo.BusinInShelfDQueryBo;
import com.melrelia.wms.bo.BusinInShelfDetailQueryBo;
import com.melrelia.wms.bo.ErpAuditBo;
import com.melrelia.wms.bo.ErpRewriteBo;
import com.melrelia.wms.bo.QueryShelfBo;
import com.melrelia.wms.bo.SendNewCGRKOrder;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.bo.pda.PdaBaseDpsQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.controller.msgforward.send.entity.in.EntityOrderBos;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinInShelfDVo;
import com.melrelia.wms.vo.QueryReturnErpListVo;
import com.melrelia.wms.vo.QueryReturnErpShelfsListVo;
import com.melrelia.wms.vo.QueryShelfVo;
import com.melrelia.wms.vo.ShelfTaskVo;

import java.util.List;

/**
 * 入库上架明细Service接口
 *
 */
public interface IBusinInShelfDService extends IService<BusinInShelfD> {


    /**
     * 入库上架明细拆单数据列表
     *
     * @param queryBo 查询条件
     * @return 入库上架明细集合
     */
    List<BusinInShelfDVo> pageShelfD(BusinInShelfDQueryBo queryBo);


    /**
     * 入库上架明细分拆
     *
     * @return
     */
    Result<List<BusinInShelfDVo>> shelfDSplit(List<BusinInShelfDEditBo> editBos);


    /**
     * 入库上架明细确认上架
     *
     * @return
     */
    Result<Boolean> confirmShelfD(List<BusinInShelfDEditBo> editBos);

    /**
     * 上架到取消订单表
     */
    Result<Boolean> confirmShelfDCancelOrder(List<BusinOutCancelOrder> editBos);


    /**
     * 入库上架明细上架到异常库
     *
     * @return
     */
    Result<Boolean> shelfToAdnormalByIds(ValidList<Long> ids);


    /**
     * RF上架到异常库
     * @param ids
     * @return
     */
    Result<Boolean> shelfToAdnormalByIdsRFV2(ValidList<Long> ids);


    /**
     * 托盘号校验
     *
     * @param ids
     * @return
     */
    Result<Long> CheckShelfD(ValidList<Long> ids);


    /**
     * 根据sid查询明细
     *
     * @param sid
     * @return
     */
    List<BusinInShelfD> queryListBySid(Long sid);
    /**
     * 推荐库位
     *
     * @param recommendBo 推荐库位对象
     * @return 表格数据对象
     */
    TableDataInfo<List<BaseLocationVo>> recommendLocations(BaseLocationRecommendBo recommendBo);

    /**
     * 查询用户列表
     *
     * @param queryData
     * @return
     */
    Result<List<SysUser>> queryUser(String queryData);


    /**
     * 查询入库上架明细详情
     *
     * @return
     */
    Result<BusinInShelfDVo> getShelfDetail(BusinInShelfDetailQueryBo detailQueryBo);

    /**
     * 容器任务
     *
     * @return
     */
    public Result<List<ShelfTaskVo>> queryContainerTask();


    /**
     * 验证和更新上架主表单状态
     *
     * @param businInShelfS
     */
    void updShelfStatus(BusinInShelfS businInShelfS);

    /**
     * 查询上架数据
     * @return
     */
    List<QueryShelfVo> queryShelfDList(QueryShelfBo shelfBo);

    /**
     * 异常处理按钮列表
     */
    public AjaxResult getException(String orderNo);

    /**
     * 异常处理
     */
    public Result<Boolean>  exceptionConfirmed(WmsInventoryChangeBo tail);

    /**
     * 撤托
     */
    public Result<Boolean> removeTheTray(WmsInventoryChangeBo vo);

    /**
     * Takes three String parameters and returns an int count. Swapping mvtProcessId, orderNo or
     * status still compiles, so the argument order at each call site must match this declaration
     * exactly.
     */
    public int updateByOrderNo(String mvtProcessId,String orderNo, String status);

    /**
     * 查询信息
     * @param id
     * @return
     */
    public QueryReturnErpListVo queryReturnErp(Long id);

    /**
     * ERP批量查询信息
     * @param auditBo
     * @return
     */
    List<QueryReturnErpShelfsListVo> queryReturnErpShelfsList(ErpAuditBo auditBo);

    /**
     * Takes the detail ids to audit and reports the outcome as Result<Boolean>. The ids come as a
     * plain List, not the ValidList used by shelfToAdnormalByIds and CheckShelfD.
     */
    public Result<Boolean> erpAudit(List<Long> ids);

    /**
     * 开关库
     * @param queryBo
     * @return
     */
    public Result<Boolean> dpsOpen(PdaBaseDpsQueryBo queryBo);

    /**
     * Closes with the same PdaBaseDpsQueryBo that dpsOpen uses to open. The open/close comment
     * above dpsOpen covers this method as well.
     */
    public  Result<Boolean> dpsClose(PdaBaseDpsQueryBo queryBo);

    /**
     * 直接重写ERP表
     * @param rewriteBo
     * @return
     */
    public Result<Boolean> erpRewrite(ErpRewriteBo rewriteBo);

    /**
     *  查询重新发送ERP接口数据
     * @param ListIds
     * @return
     */
    public List<SendNewCGRKOrder> querySendErpNewDataByIds(List<Long> ListIds, String transFlag);

    /**
     * Returns the same SendNewCGRKOrder type as querySendErpNewDataByIds. It takes entryId first
     * and oldOrderNo second, the reverse of the method name. Both are Strings, so a swapped call
     * still compiles.
     */
    public List<SendNewCGRKOrder> queryAddStorageByNoAndEntryId(String entryId, String oldOrderNo);

    /**
     * 更新ERP状态
     */
    public void updateShelfDerpStatus(List<Long> ids, String erpStatus,String erpMessage);

    /**
     * 查询发送ERP接口数据
     * @param ListIds
     * @return
     */
    public List<EntityOrderBos> querySendErpDataByIds(List<Long> ListIds);

}
