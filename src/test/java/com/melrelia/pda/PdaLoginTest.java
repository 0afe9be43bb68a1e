package com.melrelia.pda;

import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** J1: the PDA login and the token that every /wms call rests on */
class PdaLoginTest extends WmsTestSupport {

    @Test
    void loginAnswersTokenThatOpensWms() throws Exception {
        assertNotNull(token());
        JSONObject list = getJson("/wms/consignor/list");
        assertEquals(200, list.getIntValue("code"), list.toJSONString());
    }

    @Test
    void refusedLogins() throws Exception {
        JSONObject wrongPassword = call(post("/pda/login"), "{\"username\":\"admin\",\"password\":\"nope\",\"branchId\":1}", false);
        assertEquals(500, wrongPassword.getIntValue("code"));
        JSONObject noBranch = call(post("/pda/login"), "{\"username\":\"admin\",\"password\":\"admin123\",\"branchId\":0}", false);
        assertEquals("请选择仓库", noBranch.getString("msg"));
        JSONObject noToken = call(get("/wms/consignor/list"), null, false);
        assertEquals(401, noToken.getIntValue("code"));
    }
}
