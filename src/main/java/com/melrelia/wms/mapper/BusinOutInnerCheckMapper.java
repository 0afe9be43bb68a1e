/*
 * Declares MyBatis queries for internal check-and-pick records (BusinOutInnerCheck). They return
 * header task lists by filter or by id list, task views by filter or by order, an unfinished-order
 * count, and a review report. A picking call is paired with a pre-query on the same order and
 * position keys. CRUD comes from MyBatis-Plus BaseMapper.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinOutInnerCheckBo;
import com.melrelia.wms.bo.BusinOutInnerCheckPickBo;
import com.melrelia.wms.bo.BusinOutInnerCheckViewTaskBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.ReviewTheReportBo;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.vo.BusinOutBarcodeOrderVo;
import com.melrelia.wms.vo.BusinOutInnerCheckVo;
import com.melrelia.wms.vo.ReviewTheReportVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinOutInnerCheckMapper extends BaseMapper<BusinOutInnerCheck> {
    /**
     * 按条件查询内部复合拣单头列表
     * @param bo
     * @return
     */
    List<BusinOutInnerCheckVo> getInnerCheckPickTask(BusinOutInnerCheckBo bo);

    List<BusinOutBarcodeOrderVo> viewCheckPickTask(BusinOutInnerCheckViewTaskBo businOutInnerCheckViewTaskBo);

    /**
     * The id list is bound as ids; the result uses the same VO type as getInnerCheckPickTask.
     */
    List<BusinOutInnerCheckVo> getInnerCheckPickTaskByIds(@Param("ids") List<Long> ids);

    List<BusinOutBarcodeOrderVo> viewCheckPickTaskByOrder(BusinOutInnerCheckPickBo businOutInnerCheckPickBo);

    Integer statisticsNoFinishOrderNumber(BusinOutOrderSQueryBoV2 bo);

    /**
     * pickOrderNo is bound as orderNo and receiveWHPosition as goodNo, the same two bindings
     * pickingBeforeQuery uses.
     */
    Integer picking(@Param("orderNo") String pickOrderNo, @Param("goodNo") String receiveWHPosition);

    /**
     * Returns entities, not VOs, for the same order and position keys that picking takes.
     */
    List<BusinOutInnerCheck> pickingBeforeQuery(@Param("orderNo") String pickOrderNo,@Param("goodNo") String receiveWHPosition);

    /**
     * The method name starts with a capital letter, and MyBatis matches the statement id to it
     * exactly, case included.
     */
    List<ReviewTheReportVo> ReviewTheReport(ReviewTheReportBo reviewTheReportBo);
}
