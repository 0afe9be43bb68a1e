/*
 * Reads the whole body into a byte array once, at construction. Every getInputStream or getReader
 * call then gets a fresh stream over those bytes, so the body can be read any number of times.
 * getBody hands out the bytes directly.
 */
package com.melrelia.framework.web.filter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.StreamUtils;

/**
 * 可重复读取请求体: the body is read once when wrapped and served again to every reader
 */
public class CachedBodyRequestWrapper extends HttpServletRequestWrapper {
    private final byte[] body;

    public CachedBodyRequestWrapper(HttpServletRequest request) throws IOException {
        super(request);
        // This consumes the original stream, so the wrapper must be created before anything else
        // reads the body. An empty body gives an empty array.
        body = StreamUtils.copyToByteArray(request.getInputStream());
    }

    /**
     * Returns the array itself, not a copy.
     */
    public byte[] getBody() {
        return body;
    }

    @Override
    public BufferedReader getReader() {
        // Always decodes as UTF-8, whatever charset the request declares.
        return new BufferedReader(new InputStreamReader(getInputStream(), StandardCharsets.UTF_8));
    }

    @Override
    public ServletInputStream getInputStream() {
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public int read() {
                return in.read();
            }

            @Override
            public boolean isFinished() {
                // The stream counts as finished once all bytes are read. Only blocking reads work:
                // registering a ReadListener throws.
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener listener) {
                throw new UnsupportedOperationException();
            }
        };
    }
}
