/*
 * MyBatis-Plus mapper for WmsErpOut rows. It adds a list query, a quantity update and a lookup by
 * order number and action status, all annotated for SLAVE.
 */
package com.melrelia.interfe.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.inter.entity.jindie.WmsErpOut;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WmsErpOutMapper extends BaseMapper<WmsErpOut> {

    @DataSource(value = DataSourceType.SLAVE)
    List<WmsErpOut> selectWmsErpOutList();

    /**
     * The Java argument qty is bound under the name quant3, so the mapped SQL must refer to
     * #{quant3}.
     */
    @DataSource(value = DataSourceType.SLAVE)
    void updateWmsErpOutData(@Param("id") Long id,@Param("quant3") Integer qty);

    @DataSource(value = DataSourceType.SLAVE)
    List<WmsErpOut> getListByOrderNoAndActionStatus(@Param("orderNo") String orderNo, @Param("actionStatus") String actionStatus);
}
