/*
 * Carries an edit to one stock-count detail, found by id, with the counted quantity, case count
 * and loose-piece count. The id and all three amounts must be non-null, while type is not
 * validated. Chained accessors let setters be strung together.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 库存盘点修改对象
 */
@NoArgsConstructor
@Data
@Accessors(chain = true)
public class BusinStockInvEditBo implements Serializable {

  /**
   * Fixed serial version, so serialized forms stay readable while the fields are unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * 盘点明细ID
   */
  @NotNull(message = "ID不得为空")
  private Long id;

  /**
   * 盘点数量
   */
  @NotNull(message = "盘点数量不得为空")
  private BigDecimal invQty;

  /**
   * 盘点件数
   */
  @NotNull(message = "盘点件数不得为空")
  private BigDecimal invCase;

  /**
   * 盘点零散数
   */
  @NotNull(message = "盘点零散数不得为空")
  private BigDecimal invPiece;

  /**
   * 类型
   */
  private String type;


}
