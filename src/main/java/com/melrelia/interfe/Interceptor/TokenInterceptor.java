/*
 * Guards the external interface with one shared token from the settings. The Authorization header,
 * after an optional "Bearer " prefix is stripped, must equal interface.token exactly. Otherwise
 * the request is stopped with HTTP 401 and an AjaxResult body carrying code 401.
 */
package com.melrelia.interfe.Interceptor;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.core.domain.AjaxResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 外部系统接口令牌校验: a request must carry the token of the settings (interface.token) in its
 * Authorization header, as is or after "Bearer "; otherwise it is refused with code 401
 */
@Component
public class TokenInterceptor implements HandlerInterceptor {

    private static final String HEADER = "Authorization";

    private static final String BEARER = "Bearer ";

    @Value("${interface.token}")
    private String token;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String value = request.getHeader(HEADER);
        // A header without the prefix is compared as it is. A missing header stays null and never
        // matches.
        if (value != null && value.startsWith(BEARER)) {
            value = value.substring(BEARER.length()).trim();
        }
        // An empty configured token refuses every request instead of matching an empty header.
        if (token != null && !token.isEmpty() && token.equals(value)) {
            return true;
        }
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("utf-8");
        response.getWriter().print(JSON.toJSONString(AjaxResult.error(HttpServletResponse.SC_UNAUTHORIZED, "接口令牌无效")));
        return false;
    }
}
