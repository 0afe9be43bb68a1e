/*
 * Carries a lock or unlock request: the status to set and the IDs it applies to. A null or empty
 * ID list or a blank status fails validation.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 库存锁定和解锁对象
 */
@NoArgsConstructor
@Data
@Accessors(chain = true)
public class BusinStockLockEditBo implements Serializable {

  /**
   * Fixed serial version, so serialized forms stay readable while the fields are unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * 主键ID
   */
  @NotEmpty(message = "主键ID不得为空")
  private List<Long> ids;

  /**
   * 锁定和解锁
   */
  @NotBlank(message = "锁定和解锁不得不得为空")
  private String orderStatus;


}
