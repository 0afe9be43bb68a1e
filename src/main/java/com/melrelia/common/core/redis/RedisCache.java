package com.melrelia.common.core.redis;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 缓存: values are kept as text; a value that is not a String is kept as its JSON text
 */
@Component
public class RedisCache {
    @Autowired
    private StringRedisTemplate redisTemplate;

    public <T> void setCacheObject(final String key, final T value) {
        redisTemplate.opsForValue().set(key, toText(value));
    }

    public <T> void setCacheObject(final String key, final T value, final Integer timeout, final TimeUnit timeUnit) {
        redisTemplate.opsForValue().set(key, toText(value), timeout, timeUnit);
    }

    /**
     * 缓存不存在时才写入, true when it was written
     */
    public <T> boolean setCacheObjectIfAbsent(final String key, final T value, final Integer timeout, final TimeUnit timeUnit) {
        // setIfAbsent may return null, for example inside a pipeline or transaction, and that
        // counts as not written.
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, toText(value), timeout, timeUnit));
    }

    /**
     * 获得缓存的文本, null when the key is absent
     */
    @SuppressWarnings("unchecked")
    public <T> T getCacheObject(final String key) {
        // The stored text comes back unparsed. An object written as JSON returns as a String, so
        // asking for any other T fails with a cast error at the caller.
        return (T) redisTemplate.opsForValue().get(key);
    }

    public boolean deleteObject(final String key) {
        return Boolean.TRUE.equals(redisTemplate.delete(key));
    }

    private static String toText(Object value) {
        // Strings are stored as they are, without JSON quotes.
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}
