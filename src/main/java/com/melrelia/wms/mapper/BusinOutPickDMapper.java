/*
 * Declares MyBatis queries for pick-task detail rows (BusinOutPickD). They return supplement lines
 * already in a wave, and pick tasks by tunnel, order, area list and task type. The PDA gets
 * area-grouped task counts and tasks by type. V2 task queries are driven by a
 * PickCasePieceTaskV2Bo. Further lookups go by pick order id or order number. Generic CRUD comes
 * from MyBatis-Plus BaseMapper.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.PickCasePieceTaskV2Bo;
import com.melrelia.wms.bo.SelectOutPickTaskBo;
import com.melrelia.wms.bo.pda.PdaOutTaskBo;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.vo.BusinOutOrderDSupplementVo;
import com.melrelia.wms.vo.BusinOutPickDDetailVo;
import com.melrelia.wms.vo.BusinOutPickDTaskVo;
import com.melrelia.wms.vo.ListByPickOrderIdVo;
import com.melrelia.wms.vo.SelectOutPickTask;
import com.melrelia.wms.vo.pda.BusinOutPickDAreaVo;
import com.melrelia.wms.vo.pda.PdaBusinReplenishVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinOutPickDMapper extends BaseMapper<BusinOutPickD> {
    /**
     * 获取分拣任务中当前波次已存在的订单明细以及总数
     * @param ids
     * @param orderNo
     * @param consignorId
     * @param storageId
     * @return
     */
    List<BusinOutOrderDSupplementVo> getSupplementPickDList(@Param("ids") List<Long> ids, @Param("orderNo") String orderNo,
                                                   @Param("consignorId") Long consignorId, @Param("storageId") Long storageId);

    List<BusinOutPickDTaskVo> queryBusinOutPickDTaskVo(@Param("tunnel") String tunnel, @Param("orderNo") String orderNo,
                                        @Param("areaIds") List<Long> areaIds, @Param("taskType") String taskType);

    List<PdaBusinReplenishVo> queryTaskNumberGroupByArea(BusinReplenishQueryBo bo);

    List<BusinOutPickDAreaVo> queryTaskByType(PdaOutTaskBo outTaskBo);

    /**
     * Keyed by tunnel, user name, task type and branch, instead of order and areas as in
     * queryBusinOutPickDTaskVo, but returns the same VO type.
     */
    List<BusinOutPickDTaskVo> checkQueryBusinOutPickDTaskVo(@Param("tunnel") String tunnel, @Param("userName") String userName, @Param("taskType") String taskType, @Param("branchId") Long branchId);

    /**
     * The query object is bound as bos, so the statement reads its fields through the bos. prefix
     * rather than as bare property names.
     */
    List<BusinOutPickDTaskVo> checkQueryBusinOutPickDTaskVoV2(@Param("userName") String userName, @Param("bos") PickCasePieceTaskV2Bo bos);

    List<BusinOutPickDTaskVo> queryBusinOutPickDTaskVoV2(@Param("pickOrderId") String pickOrderId, @Param("areaIds") List<Long> areaIds, @Param("taskType") String taskType, @Param("bos") PickCasePieceTaskV2Bo bos);

    /**
     * pickOrderId is a String here, as in queryBusinOutPickDTaskVoV2.
     */
    List<ListByPickOrderIdVo> listByPickOrderId(@Param("pickOrderId") String pickOrderId);

    List<BusinOutPickDDetailVo> getListByOrderNo(@Param("orderNo") String orderNo);

    /**
     * A single unannotated object, so the statement refers to its properties directly by name.
     */
    List<SelectOutPickTask> selectOutboundTask(SelectOutPickTaskBo bo);

    /**
     * Binds orderNo and id by name and returns the same task VO type as the other task queries.
     */
    List<BusinOutPickDTaskVo> getContainerOrOrderNo(@Param("orderNo") String orderNo,@Param("id") Long id);

}
