package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInReceivingDAddBo;
import com.melrelia.wms.bo.BusinInReceivingDEditBo;
import com.melrelia.wms.bo.BusinInReceivingDQueryBo;
import com.melrelia.wms.bo.InventoryTrackingBo;
import com.melrelia.wms.bo.SelectReceivingTaskBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.vo.BillingTaskVo;
import com.melrelia.wms.vo.BusinInReceivingDVo;
import com.melrelia.wms.vo.InventoryTrackingVo;
import com.melrelia.wms.vo.SelectReceivingTaskVo;
import com.melrelia.wms.vo.WorkloadVo;

import java.util.Date;
import java.util.List;

/**
 * 入库收货明细Service接口
 *
 */
public interface IBusinInReceivingDService extends IService<BusinInReceivingD> {

    /**
     * 查询入库收货明细
     *
     * @param id 主键
     * @return 入库收货明细
     */
    public Result<BusinInReceivingDVo> queryById(Long id);

    /**
     * 入库收货明细分页拆单数据列表
     *
     * @param queryBo 查询条件
     * @return 入库收货明细集合
     */
    public List<BusinInReceivingDVo> pageReceivingD(BusinInReceivingDQueryBo queryBo);

    /**
     * 查询入库收货明细列表
     *
     * @param queryBo 查询条件
     * @return 入库收货明细集合
     */
    public List<BusinInReceivingDVo> queryList(BusinInReceivingDQueryBo queryBo);

    /**
     * 新增入库收货明细
     *
     * @param addBo 新增信息
     * @return 结果
     */
    public Result<Boolean> insertByAddBo(BusinInReceivingDAddBo addBo);

    /**
     * 修改入库收货明细
     *
     * @param editBo 修改信息
     * @return 结果
     */
    public Result<Boolean> updateByEditBo(BusinInReceivingDEditBo editBo);


    /**
     * 启停入库收货明细
     *
     * @param statusEntity
     * @return
     */
    public Result<Boolean> switchStatus(SwitchStatusEntity statusEntity);


    /**
     * 批量保存或修改入库收拆单
     *
     * @param lists
     * @return
     */
    public Result<Boolean> updateReceivingDlist(Long receivingId, List<BusinInReceivingDEditBo> lists);


    /**
     * 入库收货明细拆单
     *
     * @param editBos
     * @return
     */
    public Result<List<BusinInReceivingDVo>> receivingDSplit(List<BusinInReceivingDEditBo> editBos);


    /**
     * 删除入库--检测是否存在有效数据，防止重复删除
     *
     * @param ids
     * @param isValid 是否校验
     * @return
     */
    public Result<Boolean> deleteWithValidById(ValidList<Long> ids, Boolean isValid);


    /**
     * Overload of queryList that takes an ID list instead of a query object and returns entities.
     * The flag changes what is selected, so callers must pass it explicitly and never as null when
     * it is unboxed.
     */
    public List<BusinInReceivingD> queryList(ValidList<Long> ids, Boolean flag);


    /**
     * 叫根据入库id查询入库明细
     *
     * @param sid
     * @return
     */
    public List<BusinInReceivingD> queryListBySid(Long sid);


    /**
     * 根据订单号查询入库单数据
     * @param orderNo
     * @return
     */
    public List<BusinInReceivingD> getListByOrderNo(String orderNo);


    /**
     * 根据商品货号获取批次
     * @param ledgerBizNo
     * @param arrivedTime
     * @param productionTime
     * @param goodId
     * @param userId
     * @param basePackage
     * @return
     */
    public SysBatch getBatch(String ledgerBizNo,Date arrivedTime,Date productionTime,Long goodId,Long branchId,Long userId,BasePackage basePackage);

    /**
     * 根据商品货号获取批次
     * @param ledgerBizNo
     * @param arrivedTime
     * @param productionTime
     * @param goodId
     * @param userId
     * @return
     */
    public SysBatch getBatchV2(String ledgerBizNo,Date arrivedTime,Date productionTime,Long goodId,Long branchId,Long userId);


    /**
     * Lists billing container tasks for the caller described by the BaseEntity. The list is
     * wrapped in a Result, so an empty task list and a failure can be told apart.
     */
    public Result<List<BillingTaskVo>> queryContainerTask(BaseEntity entity);


    /**
     * @params * @param taskBo
     * @return java.util.List<com.melrelia.wms.vo.SelectReceivingTaskVo>
     * @Description 根据订单或单据编号查询入库物品明细
     **/
    List<SelectReceivingTaskVo> selectReceivingTask(SelectReceivingTaskBo taskBo);


    /**
     * @params * @param trackingBo
     * @return java.util.List<com.melrelia.wms.vo.InventoryTrackingVo>
     * @Description 入库单追溯，根据导入的单据编号查询追溯信息
     **/
    List<InventoryTrackingVo> InventoryTracking(InventoryTrackingBo trackingBo);


    /**
     * @Description 员工出入库周、月及年工作量分析，查询当前用户累计任务完成量及订单完成数量
     * @params **
     * @return java.util.List<com.melrelia.wms.vo.WorkloadVo>
     **/

    List<WorkloadVo> workload();


    /**
     * Finds one receiving detail by order number, item ID and branch. Returns a single entity, so
     * callers must handle no match. If several rows match, how the implementation treats them is
     * not fixed here.
     */
    BusinInReceivingD selectListByOrderNoAndGoodNoV2(String orderNo, Long goodId,Long branchId);
}
