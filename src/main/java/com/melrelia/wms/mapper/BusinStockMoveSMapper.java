/*
 * Stock-move header queries. BaseMapper supplies the CRUD for BusinStockMoveS, and the two added
 * methods list headers and load detail lines.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinStockMoveSQueryBo;
import com.melrelia.wms.domain.BusinStockMoveS;
import com.melrelia.wms.vo.BusinStockMoveDVo;
import com.melrelia.wms.vo.BusinStockMoveSVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinStockMoveSMapper extends BaseMapper<BusinStockMoveS> {
   List<BusinStockMoveSVo> queryList(BusinStockMoveSQueryBo businStockMoveSQueryBo);
   List<BusinStockMoveDVo> getDetail(@Param("orderNo") String orderNo, @Param("branchId") Long branchId);
}
