package com.melrelia.common.utils.bean;

/**
 * Bean 工具类: Spring's BeanUtils (copyProperties copies properties of the same name)
 */
public class BeanUtils extends org.springframework.beans.BeanUtils {
}
