package com.melrelia.wms.bo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * @description 入库收货（编辑）extBo
 */
@Data
@Accessors(chain = true)
public class BusinInReceivingDEditExtBo {
    /**
     * 收货表id
     */
    @NotNull(message = "sid不得为空")
    private Long sid;

    /**
     * 收货记录集合
     */
    private List<BusinInReceivingDEditBo> listBo;
}
