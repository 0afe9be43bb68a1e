/*
 * Registers two Spring MVC interceptors. The token interceptor is added three times, once for each
 * of /interface, /qrCode and /jindie, and the repeat-submit interceptor is added with no path
 * pattern, so it runs before every handler.
 */
package com.melrelia.interfe.Interceptor;

import com.melrelia.framework.interceptor.RepeatSubmitInterceptor;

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

    @Resource
    private RepeatSubmitInterceptor repeatSubmitInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Each addInterceptor call makes its own registration, so a request is checked once by the
        // registration whose prefix it matches.
        registry.addInterceptor(tokenInterceptor).addPathPatterns("/interface/**");
        registry.addInterceptor(tokenInterceptor).addPathPatterns("/qrCode/**");
        registry.addInterceptor(tokenInterceptor).addPathPatterns("/jindie/**");
        // @RepeatSubmit on any handler
        registry.addInterceptor(repeatSubmitInterceptor);
    }
}
