package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.vo.SysBatchVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 批次Mapper接口
 *
 */
public interface SysBatchMapper extends BaseMapper<SysBatch> {


    /**
     * 货品主页查询批次维度的相关数据，只要3个参数.
     *
     */
    List<SysBatchVo> selectBatchGroup(@Param("goodId") Integer goodId, @Param("consingorId") Integer consingorId);


    /**
     * 批次单据入库，发现批次号不在批次这边时候用这个去查询排除
     *
     */
    SysBatchVo selectBatchNoOut(@Param("goodId")Integer goodId,@Param("consingorId") Integer consingorId,@Param("batchNo") String batchNo);
}
