/*
 * Declares the MyBatis data-access methods for shelving-detail rows (BusinInShelfD). It covers
 * paged and single detail lookups, container tasks, ERP return and audit lists, and ERP send data,
 * plus status updates by order number or by id list. Generic insert, select, update and delete
 * come from MyBatis-Plus BaseMapper. Each method here is bound by name to a MyBatis mapped
 * statement with the same id. Parameters marked @Param are seen in that statement under the
 * annotation name, not the Java parameter name.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinInShelfDQueryBo;
import com.melrelia.wms.bo.BusinInShelfDetailQueryBo;
import com.melrelia.wms.bo.ErpAuditBo;
import com.melrelia.wms.bo.OrderEntriesBo;
import com.melrelia.wms.bo.QueryShelfBo;
import com.melrelia.wms.bo.SendNewCGRKOrder;
import com.melrelia.wms.controller.msgforward.send.entity.in.EntityOrderBos;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.vo.BusinInShelfDVo;
import com.melrelia.wms.vo.QueryReturnErpListVo;
import com.melrelia.wms.vo.QueryReturnErpShelfsListVo;
import com.melrelia.wms.vo.QueryShelfVo;
import com.melrelia.wms.vo.ShelfDetailVoForTask;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinInShelfDMapper extends BaseMapper<BusinInShelfD> {
    /**
     * 条件查询上架单明细
     * @param bo
     * @return
     */
    List<BusinInShelfDVo> pageShelfD(BusinInShelfDQueryBo bo);

    /**
     * The ids are bound under the name ids, which is the name the mapped statement must use for
     * the list.
     */
    List<BusinInShelfDVo> pageShelfDByIds(@Param("ids") List<Long> ids);

    BusinInShelfDVo getShelfDetail(BusinInShelfDetailQueryBo o);

    List<ShelfDetailVoForTask> queryContainerTask();

    /**
     * Returns one entity, so MyBatis gives null when no row matches and throws when more than one
     * row comes back.
     */
    BusinInShelfD queryBusinInShelfDByOrderNo(String sourceBillNo);

    List<QueryShelfVo> queryShelfDList(QueryShelfBo queryShelfBo);

    /**
     * The Java names differ from the bound names: sourceOrderNo is bound as orderNo, and
     * fDocumentStatus as FDocumentStatus. The statement sees only the bound names. The int result
     * is the affected row count.
     */
    int updateByOrderNo(@Param("orderNo") String sourceOrderNo, @Param("lineId") String lineId,@Param("FDocumentStatus")  String fDocumentStatus);

    /**
     * Returns a single VO, so a statement yielding several rows makes MyBatis throw rather than
     * pick one.
     */
    QueryReturnErpListVo queryReturnErp(@Param("sId") Long sId);
    List<QueryReturnErpShelfsListVo> queryReturnErpShelfsList(ErpAuditBo bo);

    List<SendNewCGRKOrder> selectSendErpNewDataByIds(@Param("ids") List<Long> ids,@Param("orderType") String orderType);

    List<SendNewCGRKOrder> selectAddStorageByNoAndEntryId(@Param("sourceOrderNo") String sourceOrderNo,@Param("entryId")  String entryId);

    /**
     * Returns void, so the affected row count is discarded and callers cannot tell from the result
     * whether any id matched.
     */
    void updateShelfDerpStatus(@Param("ids") List<Long> ids, @Param("erpStatus") String erpStatus, @Param("userName") String userName);

    List<OrderEntriesBo> selectEntryCountByIds(List<Long> list);

    /**
     * Takes only an id list, bound as ids; no order number or entry id is passed.
     */
    List<EntityOrderBos> selectStorageByNoAndEntryId(@Param("ids") List<Long> ids);
}
