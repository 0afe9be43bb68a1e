/*
 * Mapper for inbound receiving detail lines. It adds to BaseMapper's CRUD paged and id-list detail
 * queries, container tasks, lookups by order number with goods, container and batch, receiving
 * tasks, inventory tracking and workload figures.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.wms.bo.BusinInReceivingDQueryBo;
import com.melrelia.wms.bo.InventoryTrackingBo;
import com.melrelia.wms.bo.SelectReceivingTaskBo;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.vo.BillingDetailVoForTask;
import com.melrelia.wms.vo.BusinInReceivingDVo;
import com.melrelia.wms.vo.InventoryTrackingVo;
import com.melrelia.wms.vo.SelectReceivingTaskVo;
import com.melrelia.wms.vo.WorkloadVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description BusinInReceivingDMapper
 */
public interface BusinInReceivingDMapper extends BaseMapper<BusinInReceivingD> {

    /**
     * Takes the query object directly; pageReceivingDByIds below takes an id list bound as "ids"
     * instead.
     */
    List<BusinInReceivingDVo> pageReceivingD(BusinInReceivingDQueryBo businInReceivingDQueryBo);

    List<BusinInReceivingDVo> pageReceivingDByIds(@Param("ids") List<Long> ids);
    /**
     * 查询容器任务
     *
     * @param baseEntity
     * @return
     */
    List<BillingDetailVoForTask> queryContainerTask(BaseEntity baseEntity);

    /**
     * 根据入库单号获取入库收货详情
     * @param orderNo
     * @return
     */
    BusinInReceivingD queryReceivingDByOrderNo(@Param("orderNo") String orderNo);

    /**
     * 根据入库单号和货号查询从表
     * @param orderNo
     * @param goodId
     * @return
     */
    BusinInReceivingD selectListByOrderNoAndGoodNo(@Param("orderNo") String orderNo,@Param("godoId") Long goodId);

    /**
     * Extends the order-and-goods lookup with a container id and a batch number. The goods id is
     * bound under the name "godoId", as in the method above, so the statement must use that name.
     */
    BusinInReceivingD selectListByOrderNoAndGoodNoV2(@Param("orderNo") String orderNo,@Param("godoId") Long goodId, @Param("containerId") Long containerId, @Param("batchNo") String batchNo);

    /**
     * Takes the receiving task query object and returns task rows.
     */
    List<SelectReceivingTaskVo> selectReceivingTask(SelectReceivingTaskBo receivingTaskBo);

    /**
     * The method name starts with a capital letter, and callers must use it exactly as written.
     */
    List<InventoryTrackingVo> InventoryTracking(InventoryTrackingBo inventoryTrackingBo);

    /**
     * Takes no parameters and returns workload rows.
     */
    List<WorkloadVo> workload();
}
