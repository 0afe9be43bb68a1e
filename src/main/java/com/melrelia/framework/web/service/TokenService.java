package com.melrelia.framework.web.service;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.core.domain.model.LoginUser;
import com.melrelia.common.core.redis.RedisCache;
import com.melrelia.common.utils.StringUtils;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 令牌处理: a token is a random id; the login user is kept in Redis under "login_tokens:" + token
 * for token.expire-time minutes. Requests carry it as "Authorization: Bearer &lt;token&gt;".
 */
@Component
public class TokenService {
    /**
     * Read by getLoginUser. The header value may carry TOKEN_PREFIX or be the bare token.
     */
    public static final String HEADER = "Authorization";

    public static final String TOKEN_PREFIX = "Bearer ";

    /**
     * Every stored login user lives under this prefix plus its token. A different prefix means
     * tokens issued under the old one are no longer found.
     */
    public static final String LOGIN_TOKEN_KEY = "login_tokens:";

    /**
     * 令牌有效期（分钟）
     */
    @Value("${token.expire-time:720}")
    private int expireTime;

    @Autowired
    private RedisCache redisCache;

    /**
     * 创建令牌 and store the login user under it
     */
    public String createToken(LoginUser loginUser) {
        // This is a random UUID with its four dashes removed, so every token is 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        loginUser.setToken(token);
        // The token is set before serializing so the stored JSON carries it. The entry expires
        // expireTime minutes after login, which is 720 minutes, or 12 hours, by default.
        redisCache.setCacheObject(LOGIN_TOKEN_KEY + token, JSON.toJSONString(loginUser), expireTime, TimeUnit.MINUTES);
        return token;
    }

    /**
     * 获取请求的登录用户, null without a valid token
     */
    public LoginUser getLoginUser(HttpServletRequest request) {
        String token = request.getHeader(HEADER);
        if (StringUtils.isBlank(token)) {
            return null;
        }
        // The prefix match is case-sensitive. Any other header value is used whole as the token.
        if (token.startsWith(TOKEN_PREFIX)) {
            token = token.substring(TOKEN_PREFIX.length()).trim();
        }
        String text = redisCache.getCacheObject(LOGIN_TOKEN_KEY + token);
        return StringUtils.isBlank(text) ? null : JSON.parseObject(text, LoginUser.class);
    }
}
