/*
 * Extends TableHeader with a single String fileList, whose accessors @Data generates.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.TableHeader;
import lombok.Data;

/**                      
 * Description: 表头Vo                    
 */

@Data
public class TableHeaderVo extends TableHeader {

	private static final long serialVersionUID = 1L;
	
	private String fileList;


}
