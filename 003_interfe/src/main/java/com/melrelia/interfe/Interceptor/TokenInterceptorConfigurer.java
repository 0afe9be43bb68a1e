package com.melrelia.interfe.Interceptor;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 拦截器配置类
 */
@Configuration
public class TokenInterceptorConfigurer implements WebMvcConfigurer {

    @Resource
    private TokenInterceptor tokenInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The same interceptor is registered once per prefix, so only requests under these three
        // paths pass through it; any other path is not token-checked.
        registry.addInterceptor(tokenInterceptor).addPathPatterns("/interface/**");
        registry.addInterceptor(tokenInterceptor).addPathPatterns("/qrCode/**");
        registry.addInterceptor(tokenInterceptor).addPathPatterns("/jindie/**");
    }
}
