/*
 * Wraps GET and POST calls to the label service. Each call joins the configured host with the
 * given path, sends the configured token as the Authorization header, and parses the response body
 * into a fastjson JSONObject. When the call throws a UnirestException or yields no body, the
 * method returns a parsed AjaxResult.error() instead of throwing.
 */
package com.melrelia.wms.qrcode.unirest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
public class QrCodeClient {

    private static final Logger log = LoggerFactory.getLogger(QrCodeClient.class);

    @Resource
    private QrCodeConfig qrCodeConfig;

    public JSONObject doGet(String url) {
        // Headers are rebuilt on every call from the current config values.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", qrCodeConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");

        HttpResponse<JsonNode> jsonResponse = null;
        try {
            jsonResponse =
                    Unirest.get(qrCodeConfig.getHost()+url)
                            .headers(headMap)
                            .asJson();
        } catch (UnirestException e) {
            e.printStackTrace();
        }

        // A failed request leaves jsonResponse null, and the serialized error result is parsed in
        // place of a body.
        return JSONObject.parseObject(jsonResponse==null||jsonResponse.getBody()==null?JSON.toJSONString(AjaxResult.error()):jsonResponse.getBody().toString());
    }

    public JSONObject doPost(String url, String json) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", qrCodeConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");

        HttpResponse<JsonNode> jsonResponse = null;
        String res=null;
        try {
            // The caller's JSON string is wrapped as a JsonNode, so it is sent as a JSON body.
            JsonNode jsonNode = new JsonNode(json);
            jsonResponse =
                    Unirest.post(qrCodeConfig.getHost() + url)
                            .body(jsonNode)
                            .headers(headMap)
                            .asJson();
            // The body is captured as text before logging, so the parse at the end works on that
            // string.
            res = jsonResponse.getBody()==null?null:jsonResponse.getBody().toString();
            log.info("string==============>"+res);
        } catch (UnirestException e) {
            e.printStackTrace();
        }

        // The string stays null when the call threw or returned no body, and the error result is
        // substituted in that case.
        return JSONObject.parseObject(res==null?JSON.toJSONString(AjaxResult.error()):res);
    }
}
