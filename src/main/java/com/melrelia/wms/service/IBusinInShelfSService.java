package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInShelfConfirmBo;
import com.melrelia.wms.bo.BusinInShelfDetailQueryBo;
import com.melrelia.wms.bo.BusinInShelfSAddBo;
import com.melrelia.wms.bo.BusinInShelfSDForPdaQueryBo;
import com.melrelia.wms.bo.BusinInShelfSEditBo;
import com.melrelia.wms.bo.BusinInShelfSQueryBo;
import com.melrelia.wms.bo.ErpAuditBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.vo.BusinInShelfSDetailForPdaVo;
import com.melrelia.wms.vo.BusinInShelfSForPdaVo;
import com.melrelia.wms.vo.BusinInShelfSVo;
import com.melrelia.wms.vo.pda.BusinInShelfDetailRFVo;
import com.melrelia.wms.vo.pda.QueryShelfDsListVo;

import java.util.List;

/**
 * 上架对接主Service接口
 *
 *
 */
public interface IBusinInShelfSService extends IService<BusinInShelfS> {

    /**
     * 查询单个
     * @return
     */
    Result<BusinInShelfSVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BusinInShelfSVo> queryList(BusinInShelfSQueryBo bo);

    /**
     * 根据新增业务对象插入上架对接主
     * @param bo 上架对接主新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BusinInShelfSAddBo bo);

    /**
     * 根据编辑业务对象修改上架对接主
     * @param bo 上架对接主编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BusinInShelfSEditBo bo);

    /**
     * 校验并删除数据
     * @param ids 主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);


    /**
     * 设置上架对接数据为未收货
     * @param detailS 信息bo
     * @return 结果数量
     */
    Result<Boolean> switchStatus(SwitchStatusEntity detailS);

    /**
     * 查询待上架列表
     * @param queryBo 请求参数
     * @return 待上架列表
     */
    List<BusinInShelfSVo> queryInShelfSdList(BusinInShelfSQueryBo queryBo);

    /**
     * 根据订单号查询
     * @param orderNo
     * @return
     */
    BusinInShelfS queryByOrderNo(String orderNo);

    /**
     * 查询待上架列表
     * @param businInShelfSQueryBo 请求参数
     * @return 待上架列表
     */
    List<BusinInShelfSForPdaVo> pageShelfSAndDForPda(BusinInShelfSDForPdaQueryBo businInShelfSQueryBo);

    /**
     * Variant of pageShelfSAndDForPda taking the same query object; both return PDA shelf rows, so
     * callers pick one and must not mix results across them.
     */
    List<BusinInShelfSForPdaVo> pageShelfSAndDForPdaV2(BusinInShelfSDForPdaQueryBo businInShelfSQueryBo);

    /**
     * 获取单订单待上架数据
     * @param queryBo 上架详情查询
     * @return 上架详情
     */
    Result<BusinInShelfSDetailForPdaVo> getShelf(BusinInShelfDetailQueryBo queryBo);

    /**
     * Variant of getShelf that returns the RF shaped detail object instead of the PDA shaped one,
     * driven by the same detail query.
     */
    Result<BusinInShelfDetailRFVo> getShelfV2(BusinInShelfDetailQueryBo queryBo);

    /**
     * 确定上架
     * @param queryBo 待上架任务参数
     * @param isRF3 true-rf上架，false-pda上架
     * @return
     */
    Result<Boolean> confirmShelf(BusinInShelfConfirmBo queryBo,boolean isRF3);

    /**
     * RF specific confirmation that takes no isRF3 flag, unlike confirmShelf where the caller
     * chooses between RF and PDA handling.
     */
    Result<Boolean> confirmShelfRFV2(BusinInShelfConfirmBo queryBo);

    /**
     * 批量更新主从单订单号
     * @param originalOrderNo
     * @param newOrderNo
     * @return
     */
    int updateByOrderNo(String originalOrderNo, String newOrderNo);

    /**
     * 查询关联的已上架的退货单
     * @param queryBo
     * @return
     */
    List<QueryShelfDsListVo> queryReturnErpShelf(ErpAuditBo queryBo);

    /**
     * 判断是否存在未收货数据
     * @param ids
     * @return
     */
    boolean isExistsUnreceivedData(List<Long> ids);
}
