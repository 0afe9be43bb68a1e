package com.melrelia.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 文件配置 (ycxk.*): where generated report pages are written and the URL prefix they are served under
 */
@Component
@ConfigurationProperties(prefix = "ycxk")
public class YcxkConfig {
    /**
     * 上传路径
     */
    private static String uploadPath;

    /**
     * 文件访问地址前缀
     */
    private static String urlPre;

    /**
     * Static fields are filled through Spring binding the instance setters; they read null until
     * this bean is bound.
     */
    public static String getUploadPath() {
        return uploadPath;
    }

    /**
     * The instance setter writes the static field, so static getters see the bound value.
     */
    public void setUploadPath(String uploadPath) {
        YcxkConfig.uploadPath = uploadPath;
    }

    public static String getUrlPre() {
        return urlPre;
    }

    public void setUrlPre(String urlPre) {
        YcxkConfig.urlPre = urlPre;
    }
}
