package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * wms商品库存逻辑业务对象 base_good_logic_s
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseGoodLogicSQueryBo extends BaseEntity {

    /**
     * 页面数据量
     */
    private Integer pageSize;

    /**
     * 当前页数
     */
    private Integer pageNum;

    /**
     * 排列关键词
     */
    private String orderByColumn;

    /**
     * 排列方式
     */
    private String isAsc;

    /**
     * 商品id
     */
    private Long goodId;

    /**
     * 库位id
     */
    private Long storageId;

    /**
     * 货主id
     */
    private Long consignorId;

    /**
     * 扩展字段1
     */
    private String extend1;

    /**
     * 扩展字段2
     */
    private String extend2;

    /**
     * 分支id
     */
    private Long branchId;

    /**
     * 是否删除
     */
    private String isDel;


}
