/*
 * Holds an optional pick code and container code with chained setters. Neither field carries a
 * constraint, and equality ignores the inherited BaseEntity fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class BusinOutInnerCheckViewTaskBo extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pickCode;
	private String containerCode;
}
