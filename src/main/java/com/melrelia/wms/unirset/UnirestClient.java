/*
 * Client for the order system: it sends GET and POST requests to the OmsConfig host with its token
 * in the Authorization header. Both methods return a JSONObject. When a request throws or returns
 * no body, they return the JSON form of AjaxResult.error(), so callers get an object rather than
 * an exception. CallBackOMS uses doPost for status changes.
 */
package com.melrelia.wms.unirset;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.config.OmsConfig;
import com.melrelia.common.core.domain.AjaxResult;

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
public class UnirestClient {

    private static final Logger log = LoggerFactory.getLogger(UnirestClient.class);

    @Resource
    private OmsConfig omsConfig;

    public JSONObject doGet(String url) {
        Map<String, String> headMap = new HashMap<>();
        // Each request carries the configured token as the Authorization value, read anew on every
        // call.
        headMap.put("Authorization", omsConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        try {
            jsonResponse = Unirest.get(omsConfig.getHost() + url).headers(headMap).asJson();
        } catch (UnirestException e) {
            log.error("GET request failed: " + url, e);
        }
        // A null response covers a failed call and a null body covers an empty reply. Either way
        // the caller gets the parsed AjaxResult.error() JSON instead.
        return JSONObject.parseObject(jsonResponse == null || jsonResponse.getBody() == null ? JSON.toJSONString(AjaxResult.error()) : jsonResponse.getBody().toString());
    }

    public JSONObject doPost(String url, String json) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", omsConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        String res = null;
        try {
            JsonNode jsonNode = new JsonNode(json);
            jsonResponse = Unirest.post(omsConfig.getHost() + url).body(jsonNode).headers(headMap).asJson();
            // res is set only after a response arrives, and is logged so the raw reply shows up in
            // the log.
            res = jsonResponse.getBody() == null ? null : jsonResponse.getBody().toString();
            log.info("string==============>" + res);
        } catch (UnirestException e) {
            e.printStackTrace();
        }
        // Falls back to the error JSON when the call threw or the body was empty, as in doGet.
        return JSONObject.parseObject(res == null ? JSON.toJSONString(AjaxResult.error()) :res);
    }

}
