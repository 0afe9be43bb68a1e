/*
 * Declares MyBatis queries for shelving-order headers (BusinInShelfS). It covers a filtered header
 * list, a paged header-and-detail view for the PDA, an ERP return list, the detail rows of one
 * header, and a status update by order number. Basic CRUD comes from MyBatis-Plus BaseMapper.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinInShelfSDForPdaQueryBo;
import com.melrelia.wms.bo.BusinInShelfSQueryBo;
import com.melrelia.wms.bo.ErpAuditBo;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.vo.BusinInShelfDVo;
import com.melrelia.wms.vo.BusinInShelfSForPdaVo;
import com.melrelia.wms.vo.BusinInShelfSVo;
import com.melrelia.wms.vo.pda.QueryShelfDsListVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinInShelfSMapper extends BaseMapper<BusinInShelfS> {
    /**
     * 根据条件查询上架单头列表
     *
     * @param bo 查询条件
     * @return List<BusinInShelfSVo>
     */
    List<BusinInShelfSVo> queryInShelfSdList(BusinInShelfSQueryBo bo);

    /**
     *
     * @param bo 查询条件
     * @return List<BusinInShelfSForPdaVo>
     * pda 查询采购入库单 条件分页
     */
    List<BusinInShelfSForPdaVo> pageShelfSAndDForPda(BusinInShelfSDForPdaQueryBo bo);

    List<QueryShelfDsListVo> queryReturnErpShelf(ErpAuditBo bo);

    List<BusinInShelfDVo> queryShelfDForPda(Long id);

    /**
     * Binds orderNo and FDocumentStatus by their annotation names and returns the number of rows
     * updated.
     */
    int updateByOrderNo(@Param("orderNo") String orderNo,@Param("FDocumentStatus") String fDocumentStatus);
}
