/*
 * Toggle request for whether a table-header field is shown. Both id and the Boolean flag must be
 * non-null when validated, so a missing flag is rejected rather than read as false.
 */
package com.melrelia.wms.common;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 切换表头字段是否显示；与 SwitchStatusEntity 不同，状态是布尔值 istrue。
 */
@Data
@Accessors(chain = true)
public class SwitchShowEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @NotNull(message = "id不得为空")
    private Long id;
    /**
     * 是否显示
     */
    @NotNull(message = "是否显示不得为空")
    private Boolean istrue;

}
