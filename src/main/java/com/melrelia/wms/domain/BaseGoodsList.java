/*
 * Serializable wrapper that carries a list of BaseGoods under the baseGoodsList property.
 */
package com.melrelia.wms.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class BaseGoodsList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<BaseGoods> baseGoodsList;
}
