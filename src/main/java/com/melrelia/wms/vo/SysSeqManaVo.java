/*
 * Subclasses SysSeqMana without adding fields and only fixes its serialization version id.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.SysSeqMana;
import lombok.Data;

/**                      
 * Description: 流水管理Vo                    
 */

@Data
public class SysSeqManaVo extends SysSeqMana {

	private static final long serialVersionUID = 1L;

}
