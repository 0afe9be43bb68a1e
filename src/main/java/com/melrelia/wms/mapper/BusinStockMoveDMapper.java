/*
 * Data access for stock-move detail rows: BaseMapper supplies CRUD, and moveTheLibrary reads the
 * properties of a BusinStockMoveDBo.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinStockMoveDBo;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.vo.BusinStockMoveDFLVo;

import java.util.List;

public interface BusinStockMoveDMapper extends BaseMapper<BusinStockMoveD> {
   List<BusinStockMoveDFLVo> moveTheLibrary(BusinStockMoveDBo businStockMoveDBo);

}
