/*
 * Wraps each request whose Content-Type is JSON in a CachedBodyRequestWrapper before the rest of
 * the chain runs. Both RepeatSubmitInterceptor and the controller can then read the body. Other
 * requests pass as they are.
 */
package com.melrelia.framework.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * JSON 请求体可重复读取, so that RepeatSubmitInterceptor can read the body before the controller does
 */
@Component
public class CachedBodyFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // A case-insensitive prefix match also accepts "application/json;charset=UTF-8". A missing
        // content type gives false.
        boolean json = StringUtils.startsWithIgnoreCase(request.getContentType(), MediaType.APPLICATION_JSON_VALUE);
        chain.doFilter(json ? new CachedBodyRequestWrapper(request) : request, response);
    }
}
