package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.wms.validator.Dict;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 站台列表查询参数实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BasePlatformQueryListBo extends BaseEntity {

    /**
     * 客户
     */
    private Long consignorId;

    /**
     * 业务类型(base_platform_business_type)
     */
    @Dict(type = "base_platform_business_type", message = "业务类型与数据字典值不匹配")
    private String businessType;

    /**
     * 配送方向(line_name_type)
     */
    @Dict(type = "line_name_type", message = "配送方向与数据字典值不匹配")
    private String lineno;

    /**
     * 暂存区类型(platform_type)
     */
    @Dict(type = "platform_type", message = "暂存区类型与数据字典值不匹配")
    private String platformType;

    /**
     *  提货方式(deliver_mode_dict)
     */
    @Dict(type = "deliver_mode_dict", message = "提货方式与数据字典值不匹配")
    private String deliveryType;

    /**
     * 分支ID
     */
    private Long branchId;

    /**
     * 暂存区编码
     */
    private String platformCode;

}
