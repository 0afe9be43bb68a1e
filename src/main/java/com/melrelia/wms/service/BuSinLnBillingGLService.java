package com.melrelia.wms.service;

/**
 *   计费服务
 */

public interface BuSinLnBillingGLService {
    /**
     * 查询所有
     */
    void getAllList();

    /**
     * 新增
     */
    void addBuSinLnBillingGL();

    /**
     * 修改
     */
    void updateBuSinLnBillingGL();

    /**
     * 删除
     */
    void delBuSinLnBillingGL(Long id);

}
