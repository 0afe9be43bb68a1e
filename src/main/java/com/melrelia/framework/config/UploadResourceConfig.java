/*
 * Serves the files under the configured upload path over HTTP, mapping request paths below that
 * path to the same directory on disk.
 */
package com.melrelia.framework.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 上传目录的文件访问: a file written as {upload-path}/x.html is served at {url-pre}{upload-path}/x.html
 */
@Configuration
public class UploadResourceConfig implements WebMvcConfigurer {

    @Value("${ycxk.upload-path}")
    private String uploadPath;

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // For example, with upload-path "/data/upload" a request for /data/upload/a.html is
        // answered from the file /data/upload/a.html. The trailing "/" marks the location as a
        // directory.
        registry.addResourceHandler(uploadPath + "/**").addResourceLocations("file:" + uploadPath + "/");
    }
}
