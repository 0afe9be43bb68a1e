/*
 * Declares MyBatis queries for stock-count detail rows (BusinStockInv). The same query object
 * drives both a filtered list and a grouped PDA list. A count order number selects option strings,
 * lot details, and the entities used to check completion. An inventory report has its own query
 * object. Generic CRUD comes from MyBatis-Plus BaseMapper.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinStockInvQueryBo;
import com.melrelia.wms.bo.InventoryCheckReportBo;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.vo.BusinStockInvVo;
import com.melrelia.wms.vo.InventoryCheckReportVo;
import com.melrelia.wms.vo.pda.PdaBusinStockInvVo;
import com.melrelia.wms.vo.pda.PdaStockLotInvVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinStockInvMapper extends BaseMapper<BusinStockInv> {
    /**
     * 条件查询盘点明细列表
     * @param bo
     * @return
     */
    List<BusinStockInvVo> queryList(BusinStockInvQueryBo bo);

    /**
     * Takes the same BusinStockInvQueryBo as queryList but returns the PDA VO type.
     */
    List<PdaBusinStockInvVo> listStockInvGroupNo(BusinStockInvQueryBo bo);

    /**
     * Returns one String per result row for the count order number bound as invOrderNo.
     */
    List<String> optionByInvOrderNo(@Param("invOrderNo") String invOrderNo);

    List<PdaStockLotInvVo> queryDetailStockInv(@Param("invOrderNo")String invOrderNo);

    /**
     * 库存盘点报告
     * @param bo
     * @return
     */
    List<InventoryCheckReportVo> selectInventoryReport(InventoryCheckReportBo bo);

    /**
     * Returns entities for one count order number; MyBatis gives an empty list, not null, when no
     * row matches.
     */
    List<BusinStockInv> checkIsEndInvs(@Param("invOrderNo") String invOrderNo);
}
