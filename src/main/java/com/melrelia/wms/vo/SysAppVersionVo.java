/*
 * Extends SysAppVersion with an Integer isUpdate field, whose accessors @Data generates.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.SysAppVersion;
import lombok.Data;

/**                      
 * Description: app版本管理Vo
 */
@Data
public class SysAppVersionVo extends SysAppVersion{

	private static final long serialVersionUID = 1L;
	
	/** 是否要升级 */
	private Integer isUpdate;

}
