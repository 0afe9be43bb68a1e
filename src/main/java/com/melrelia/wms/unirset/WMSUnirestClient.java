/*
 * Sends GET and POST requests to the host in WcsConfig with a JSON content type and returns the
 * reply parsed as a JSONObject. Unlike the OMS client, it sends no Authorization header. Request
 * errors are logged with the path and then rethrown, so no error fallback is built.
 */
package com.melrelia.wms.unirset;

import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.config.WcsConfig;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import kong.unirest.HttpResponse;
import kong.unirest.JsonNode;
import kong.unirest.Unirest;
import kong.unirest.UnirestException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class WMSUnirestClient {

    private static final Logger log = LoggerFactory.getLogger(WMSUnirestClient.class);

    @Resource
    private WcsConfig wcsConfig;

    public JSONObject doGet(String url)
    {
        Map<String, String> headMap = new HashMap<>();

        // Only the content type is set here. The WCS calls carry no token.
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        try {
            jsonResponse = Unirest.get(wcsConfig.getHost() + url).headers(headMap).asJson();
        } catch (UnirestException e) {
            log.error("WCS GET request failed: " + url, e);
            // The exception is rethrown after logging, so callers see the failure directly.
            throw e;
        }
        return JSONObject.parseObject(jsonResponse.getBody().toString());
    }

    public JSONObject doPost(String url, String json) {
        Map<String, String> headMap = new HashMap<>();

        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;

        try {
            JsonNode jsonNode = new JsonNode(json);
            jsonResponse = Unirest.post(wcsConfig.getHost() + url).body(jsonNode).headers(headMap).asJson();
        } catch (UnirestException e) {
            log.error("WCS POST request failed: " + url, e);
            throw e;
        }
        // String.valueOf turns a null body into "null". Parsing "null" with fastjson is expected
        // to yield null rather than an object.
        String string = String.valueOf(jsonResponse.getBody());
        log.info("string==============>" + string);
        return JSONObject.parseObject(string);
    }
}
