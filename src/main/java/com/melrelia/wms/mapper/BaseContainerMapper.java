package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseContainerQueryListBo;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.vo.BaseContainerHoldingVo;
import com.melrelia.wms.vo.BaseContainerVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description baseContainerMapper
 */
public interface BaseContainerMapper extends BaseMapper<BaseContainer> {

    /**
     * Filters by the id list bound as ids.
     */
    List<BaseContainer> queryNoUserContainer(@Param("ids") List<Long> ids);

    /**
     * Takes the same ids parameter as queryNoUserContainer.
     */
    List<BaseContainer> queryNoUserContainerV2(@Param("ids") List<Long> ids);

    /**
     * Returns view rows for the filter fields carried in the query object.
     */
    List<BaseContainerVo> queryBaseContainerList(BaseContainerQueryListBo baseContainerQueryListBo);

    /**
     * 修改容器状态
     * @param id
     * @param status
     * @return
     */
    int updateContainerById(@Param("id") String id,@Param("status") String status);

    /**
     * 修改容器状态
     * @param status 状态
     * @param containerCode 容器条码
     * @param branchId 机构id
     * @return
     */
    int updateContainerByCode(@Param("status") String status, @Param("containerCode") String containerCode,@Param("branchId")Long branchId);

    /**
     * 查询拥有容器列表
     *
     * @param containerQueryListBo 参数
     * @return 结果
     */
    List<BaseContainerHoldingVo> holdingContainers(BaseContainerQueryListBo containerQueryListBo);
}
