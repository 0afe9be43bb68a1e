/*
 * Wraps GET and POST calls to a host taken from DpsConfig and returns each reply as a fastjson
 * JSONObject. When the offopen switch is 1, both methods skip the network and return a fixed OK
 * object. Failed calls are turned into the JSON form of AjaxResult.error() rather than thrown.
 */
package com.melrelia.wms.unirset;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.config.DpsConfig;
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
public class DpsClient {

    private static final Logger log = LoggerFactory.getLogger(DpsClient.class);

    @Resource
    private DpsConfig dpsConfig;

    public JSONObject doGet(String url) {
        // With offopen set to 1, no request is sent. Callers get code "200" as a string and msg
        // "OK".
        if (dpsConfig.getOffopen() == 1)
        {
            return JSONObject.parseObject("{\"code\":\"200\",\"msg\":\"OK\"}");
        }
        Map<String, String> headMap = new HashMap<>();
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        try {
            jsonResponse = Unirest.get(dpsConfig.getHost() + url).headers(headMap).asJson();
        } catch (UnirestException e) {
            e.printStackTrace();
        }
        // Both a caught exception and an empty body fall back to AjaxResult.error(). It is
        // serialized and then parsed, so the caller always gets a JSONObject of the same kind.
        return JSONObject.parseObject(jsonResponse == null || jsonResponse.getBody() == null ? JSON.toJSONString(AjaxResult.error()) : jsonResponse.getBody().toString());
    }

    public JSONObject doPost(String url, String json) {
        if (dpsConfig.getOffopen() == 1)
        {
            return JSONObject.parseObject("{\"code\":\"200\",\"msg\":\"OK\"}");
        }
        Map<String, String> headMap = new HashMap<>();
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        String res = null;
        try {
            // The body string is parsed into a JsonNode before sending, so the json argument must
            // be valid JSON text.
            JsonNode jsonNode = new JsonNode(json);
            jsonResponse = Unirest.post(dpsConfig.getHost() + url).body(jsonNode).headers(headMap).asJson();
            res = jsonResponse.getBody() == null ? null : jsonResponse.getBody().toString();
            log.info("string==============>" + res);
        } catch (UnirestException e) {
            e.printStackTrace();
        }
        // res stays null when the call throws or the body is empty. In both cases the error result
        // is returned in place of a reply.
        return JSONObject.parseObject(res == null ? JSON.toJSONString(AjaxResult.error()) :res);
    }

}
