package com.melrelia.framework.config;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 服务相关配置: this server's own address, for calls it makes to itself
 */
@Component
public class ServerConfig {

    @Value("${server.port:8080}")
    private int port;

    @Value("${server.servlet.context-path:}")
    private String contextPath;

    /** 报表引擎地址 (jmreport.server-url); when set, getUrl returns it */
    @Value("${jmreport.server-url:}")
    private String jmreportServerUrl;

    /**
     * 本服务地址, e.g. http://127.0.0.1:8080 (the port the current request came in on, else server.port)
     */
    public String getUrl() {
        // A configured jmreport.server-url overrides both other sources; its default "" means
        // unset.
        if (!jmreportServerUrl.isEmpty()) {
            return jmreportServerUrl;
        }
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Outside a request, as in scheduled or async work, there are no request attributes, so
        // server.port and the context path are used.
        if (attributes instanceof ServletRequestAttributes) {
            HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
            return "http://127.0.0.1:" + request.getLocalPort() + request.getContextPath();
        }
        return "http://127.0.0.1:" + port + contextPath;
    }
}
