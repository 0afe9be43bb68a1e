/*
 * Sends HTTP requests to a remote message-forwarding host through Unirest, taking the host and
 * Authorization token from the injected MessageForwardConfig. doGet adds a relative url to the
 * host, and the two doPost overloads take either an enum path or a raw relative path plus a JSON
 * body. Each method builds the same headers and catches UnirestException by printing its stack
 * trace. It then parses either the response body or a serialized AjaxResult.error() into a
 * fastjson JSONObject. So a caught request failure reaches callers as an error object, not an
 * exception.
 */
package com.melrelia.wms.controller.msgforward.send.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.wms.controller.msgforward.send.config.MessageForwardConfig;
import com.melrelia.wms.controller.msgforward.send.enums.MessageForwardMethodEnums;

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
public class MessageForwardClient {

    private static final Logger log= LoggerFactory.getLogger(MessageForwardClient.class);

    @Resource
    private MessageForwardConfig messageForwardConfig;

    /**
     * 地址url,获取数据
     */
    public JSONObject doGet(String url) {
        // Headers are rebuilt on every call, and the token goes into Authorization exactly as the
        // config returns it, with no prefix added.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", messageForwardConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        try {
            jsonResponse = Unirest.get(messageForwardConfig.getHost() + url)
                    .headers(headMap)
                    .asJson();
        } catch (UnirestException e) {
            e.printStackTrace();
        }

        // jsonResponse stays null only when the request threw, so the fallback is the JSON of
        // AjaxResult.error(), parsed back to keep one return type.
        return JSONObject.parseObject(jsonResponse == null ? JSON.toJSONString(AjaxResult.error()) : jsonResponse.getBody().toString());
    }

    /**
     * 推送数据,物流中心
     */
    public JSONObject doPost(MessageForwardMethodEnums url, String json) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", messageForwardConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");
        HttpResponse<JsonNode> jsonResponse = null;
        String res = null;
        try {
            // The json string is turned into a JsonNode inside the try, before the URL is logged
            // and before the request is sent.
            JsonNode jsonNode = new JsonNode(json);
            // Host and enum path are joined with no separator, so any slash between them must
            // already be part of the configured host.
            log.info("post url : {}",messageForwardConfig.getHost() + url.getPath());
            jsonResponse = Unirest.post(messageForwardConfig.getHost() + url.getPath())
                    .body(jsonNode)
                    .headers(headMap)
                    .asJson();
            // res is set only after a response comes back; if the post throws, it stays null and
            // the return falls back to the error object.
            res = jsonResponse.getBody().toString();
            log.info("string==============>" + res);
        } catch (UnirestException e) {
            e.printStackTrace();
        }
        return JSONObject.parseObject(res == null ? JSON.toJSONString(AjaxResult.error()):res);
    }

    /**
     * 推送数据到给定的相对地址（如 MessageForwardMethod 的 url），返回对方的 JSON 响应。
     * A failed request yields a parsed AjaxResult.error(), as in the enum variant above.
     */
    public JSONObject doPost(String url, String json) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", messageForwardConfig.getToken());
        headMap.put("content-type", "application/json;charset=UTF-8");
        String res = null;
        try {
            log.info("post url : {}", messageForwardConfig.getHost() + url);
            // This follows the same flow as the enum overload, except that url is appended to the
            // host as given and the response variable is local to the try.
            HttpResponse<JsonNode> jsonResponse = Unirest.post(messageForwardConfig.getHost() + url)
                    .body(new JsonNode(json))
                    .headers(headMap)
                    .asJson();
            res = jsonResponse.getBody().toString();
            log.info("string==============>" + res);
        } catch (UnirestException e) {
            e.printStackTrace();
        }
        return JSONObject.parseObject(res == null ? JSON.toJSONString(AjaxResult.error()) : res);
    }
}
