/*
 * Sends GET and POST requests to the host in TagsConfig, with its token in the Authorization
 * header. Each method returns the reply body parsed as a JSONObject. Request failures are printed
 * and then rethrown, so callers must handle them.
 */
package com.melrelia.wms.unirset;

import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.config.TagsConfig;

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
public class TagsClient {

    private static final Logger log = LoggerFactory.getLogger(TagsClient.class);

    @Resource
    private TagsConfig tagsConfig;

    public JSONObject doGet(String url) {
        Map<String, String> headMap = new HashMap<>();
        // The token is read from TagsConfig on every call, so a changed config value applies to
        // the next request.
        headMap.put("Authorization", tagsConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        try {
            jsonResponse = Unirest.get(tagsConfig.getHost() + url).headers(headMap).asJson();
        } catch (UnirestException e) {
            e.printStackTrace();
            // The exception is rethrown after printing, so no fallback object is built here,
            // unlike the DPS and OMS clients.
            throw e;
        }
        return JSONObject.parseObject(jsonResponse.getBody().toString());
    }

    public JSONObject doPost(String url, String json) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", tagsConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        // The log line holds the full target address, joined from the configured host and the
        // given path.
        log.info("tagsConfig.getHost()+url===>"+tagsConfig.getHost()+url);
        try {
            JsonNode jsonNode = new JsonNode(json);
            jsonResponse = Unirest.post(tagsConfig.getHost() + url).body(jsonNode).headers(headMap).asJson();
        } catch (UnirestException e) {
            e.printStackTrace();
            throw e;
        }
        jsonResponse.getBody().toString();
        // The body is reparsed from its string form, so the caller gets a fastjson object, not the
        // Unirest node.
        return JSONObject.parseObject(jsonResponse.getBody().toString());
    }


}
