/*
 * Names a receiving header, which validation requires, and optionally the selected detail ids to
 * move into billing. Without detail ids, every detail is taken.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 收货单转入计费传参对象；不传明细id时取全部明细
 */
@Data
public class BusinInReceivingSEditBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 收货汇总id
     */
    @NotNull(message = "收货单不得为空")
    private Long id;

    /**
     * 选中的收货明细id
     */
    private List<Long> dids;
}
