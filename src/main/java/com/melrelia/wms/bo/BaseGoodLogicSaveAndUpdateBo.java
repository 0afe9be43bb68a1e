/*
 * Holds one goods logic-area limit record for saving or updating; validation requires goods,
 * storage, logic area and both limits, and the Lombok setters return this so calls can be chained.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BaseGoodLogicSaveAndUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long goodslogicId;

    private Long logicSeq;

    @NotNull(message = "商品ID不得为空")
    private Long goodId;

    @NotNull(message = "库别不得为空")
    private Long storageId;

    @NotNull(message = "逻辑区域ID不得为空")
    @Dict(type = "bgld_logic_id", message = "逻辑区域与数据字典值不匹配")
    private String logicId;

    @NotNull(message = "下限不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "下限格式异常")
    private String limitMin;

    @NotNull(message = "上限不得为空")
    @Pattern(regexp = "^\\+?[1-9][0-9]*$", message = "上限格式异常")
    private String limitMax;

    private String remark;

}
