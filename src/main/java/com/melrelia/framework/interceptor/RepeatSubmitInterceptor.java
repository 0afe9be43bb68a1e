/*
 * For handlers annotated @RepeatSubmit, builds a fingerprint from the request parameters, the JSON
 * body cached by CachedBodyFilter and any uploaded files. It then tries to store a Redis key for
 * the current user, the URI and that fingerprint, with the annotation's interval as expiry. If the
 * key is newly stored, the request proceeds; if not, an identical one came within the interval and
 * the request is answered with an error. Requests to unannotated handlers pass untouched.
 */
package com.melrelia.framework.interceptor;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.redis.RedisCache;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.framework.web.filter.CachedBodyRequestWrapper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.util.WebUtils;

/**
 * 防止重复提交: a handler marked @RepeatSubmit refuses the same user's request to the same URL with
 * the same parameters and body (JSON body, uploaded files) sent again within its interval; the
 * refusal answers {"code":500,"msg":message} as the program's errors do
 */
@Component
public class RepeatSubmitInterceptor implements HandlerInterceptor {

    private static final String REPEAT_SUBMIT_KEY = "repeat_submit:";

    @Autowired
    private RedisCache redisCache;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Static resources and other handlers that are not controller methods carry no annotation
        // and pass.
        RepeatSubmit repeatSubmit = handler instanceof HandlerMethod ? ((HandlerMethod) handler).getMethodAnnotation(RepeatSubmit.class) : null;
        if (repeatSubmit == null) {
            return true;
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        content.write(JSON.toJSONString(request.getParameterMap()).getBytes(StandardCharsets.UTF_8));
        // getNativeRequest unwraps request wrappers to find the cached body. Non-JSON requests
        // have none, so only their parameters and files count.
        CachedBodyRequestWrapper cached = WebUtils.getNativeRequest(request, CachedBodyRequestWrapper.class);
        if (cached != null) {
            content.write(cached.getBody());
        }
        if (request instanceof MultipartHttpServletRequest) {
            for (MultipartFile file : ((MultipartHttpServletRequest) request).getFileMap().values()) {
                content.write(file.getBytes());
            }
        }
        // The key is the prefix, then the user id, then the URI, then the MD5 hex of the collected
        // bytes. For example, user 7 posting to /wms/order/add gives
        // repeat_submit:7:/wms/order/add: followed by 32 hex characters. A different user or a
        // changed body gives a different key.
        String key = REPEAT_SUBMIT_KEY + SecurityUtils.getUserId() + ":" + request.getRequestURI() + ":" + DigestUtils.md5DigestAsHex(content.toByteArray());
        // The expiry is in milliseconds, so an interval of 5000 lets the same submission through
        // again after five seconds.
        if (redisCache.setCacheObjectIfAbsent(key, "1", repeatSubmit.interval(), TimeUnit.MILLISECONDS)) {
            return true;
        }
        // Returning false stops the chain, so this body is the whole response. The HTTP status is
        // left as it is.
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("utf-8");
        response.getWriter().print(JSON.toJSONString(AjaxResult.error(repeatSubmit.message())));
        return false;
    }
}
