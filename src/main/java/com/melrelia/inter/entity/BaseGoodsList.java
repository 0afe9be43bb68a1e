/*
 * Wraps a list of BaseGoods in one serializable object, with Lombok's @Data generating accessors,
 * equals and hashCode.
 */
package com.melrelia.inter.entity;

import com.melrelia.wms.domain.BaseGoods;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BaseGoodsList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<BaseGoods> baseGoodsList;

}
