/*
 * Declares four MyBatis operations for BuSinLnBillingGL. Each takes no parameters and returns
 * void.
 */
package com.melrelia.wms.mapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BuSinLnBillingGLMapper {
    /**
     * 修改BuSinLnBillingGL
     */
   void updateBuSinLnBillingGL();

    /**
     * 查询BuSinLnBillingGL
     */
   void selectBuSinLnBillingGL();

    /**
     * 删除BuSinLnBillingGL
     */
   void delBuSinLnBillingGL();

    /**
     * 新增BuSinLnBillingGL
     */
   void insertBuSinLnBillingGL();
}
