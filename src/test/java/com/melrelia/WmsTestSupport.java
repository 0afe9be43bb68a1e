package com.melrelia;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.interfe.OutsideStandIn;
import com.melrelia.wms.unirset.WMSUnirestClient;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Calls the program over HTTP as its users do: /wms/** with the PDA login token of the seeded admin.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class WmsTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    /** the WCS client, to see what the jobs send to WCS; one spy for every job test, so they share one program */
    @SpyBean
    protected WMSUnirestClient wcs;

    /**
     * Static, so one login is shared by every test class that runs in this JVM.
     */
    private static String token;

    /** the outside systems' stand-in, which the jobs call out to */
    @BeforeAll
    static void outsideSystems() throws Exception {
        // Runs before the Spring context's jobs are exercised, so their calls out find a listener.
        OutsideStandIn.ensure();
    }

    protected String token() throws Exception {
        // Lazy and unsynchronized; tests that run in parallel may each log in once.
        if (token == null) {
            // Sent without a token, since this call is what obtains it; admin in branch 1.
            JSONObject login = call(post("/pda/login"), "{\"username\":\"admin\",\"password\":\"admin123\",\"branchId\":1}", false);
            token = login.getString("token");
        }
        return token;
    }

    /** GET with the login token; params as "k=v&k2=v2" in the url */
    protected JSONObject getJson(String url) throws Exception {
        return call(get(url), null, true);
    }

    /** POST a JSON body with the login token */
    protected JSONObject postJson(String url, Object body) throws Exception {
        // A String body goes out as written, so hand-built JSON is not quoted again.
        return call(post(url), body instanceof String ? (String) body : JSON.toJSONString(body), true);
    }

    /** asserts the answer's code is 200 */
    protected JSONObject ok(JSONObject answer) {
        assertEquals(200, answer.getIntValue("code"), answer.toJSONString());
        return answer;
    }

    /** the element of arr whose key equals value */
    protected JSONObject find(JSONArray arr, String key, Object value) {
        for (int i = 0; i < arr.size(); i++) {
            // Compares string forms, so a numeric value matches a field sent as text; the first
            // match wins.
            if (String.valueOf(value).equals(arr.getJSONObject(i).getString(key))) {
                return arr.getJSONObject(i);
            }
        }
        // The message lists the whole array so a failure shows what was there.
        throw new AssertionError(key + "=" + value + " not in " + arr);
    }

    protected JSONObject call(MockHttpServletRequestBuilder request, String body, boolean withToken) throws Exception {
        if (withToken) {
            // May log in first, through a nested call made without a token.
            request.header("Authorization", "Bearer " + token());
        }
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(body);
        }
        // Decoded as UTF-8 so the Chinese messages compare correctly; the HTTP status is not
        // checked, only the body's code field.
        String answer = mockMvc.perform(request).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        return JSON.parseObject(answer);
    }
}
