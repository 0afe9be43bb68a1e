/*
 * Carries the request to create a stock-count order: a count type, a count method and the IDs of
 * the stock records to count. Validation rejects a blank type or method and a null or empty ID
 * list, and the type also carries a Dict check against inv_type_dict.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 创建盘点单对象
 */
@NoArgsConstructor
@Data
@Accessors(chain = true)
public class BusinStockInvAddBo implements Serializable {

    /**
     * Fixed serial version, so serialized forms stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 盘点类别
     */
    @NotBlank(message = "盘点类型不得为空")
    @Dict(type = "inv_type_dict", message = "盘点类型与数据字典值不匹配")
    private String invType;

    /**
     * 盘点方式
     */
    @NotBlank(message = "盘点方式不得为空")
    private String invWay;

    /**
     * 库存ID集合
     */
    @NotEmpty(message = "库存id集合不得为空")
    private List<Long> stockIds;


}
