/*
 * Data access for inventory-count records (BusinInventory): MyBatis-Plus BaseMapper supplies
 * generic CRUD, and one extra query returns count VOs filtered by a query object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinInventoryQueryBo;
import com.melrelia.wms.domain.BusinInventory;
import com.melrelia.wms.vo.BusinInventoryVo;

import java.util.List;

public interface BusinInventoryMapper extends BaseMapper<BusinInventory> {


    /**
     * 根据货主关联查询所属盘点
     * @param queryBo
     * @return
     */
    List<BusinInventoryVo> queryBusinInventoryListByUser(BusinInventoryQueryBo queryBo);

}
