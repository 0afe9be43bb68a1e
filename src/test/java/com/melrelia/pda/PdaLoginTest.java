/*
 * Exercises the PDA login route through the shared MockMvc support: a good login whose token opens
 * a WMS list, three refused cases read from the answer body, and two users stored under one name
 * who must still sign in apart.
 */
package com.melrelia.pda;

import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import javax.sql.DataSource;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.password.PasswordEncoder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** the PDA login and the token that every /wms call rests on */
class PdaLoginTest extends WmsTestSupport {

    @Autowired
    private DataSource dataSource;
    /**
     * Encodes passwords the way the application checks them, so users inserted directly can sign
     * in.
     */
    @Autowired
    private PasswordEncoder passwordEncoder;

    @Test
    void loginAnswersTokenThatOpensWms() throws Exception {
        // token() logs in once and keeps the token in a static field that every test of the run
        // shares.
        assertNotNull(token());
        JSONObject list = getJson("/wms/consignor/list");
        assertEquals(200, list.getIntValue("code"), list.toJSONString());
    }

    @Test
    void refusedLogins() throws Exception {
        JSONObject wrongPassword = call(post("/pda/login"), "{\"username\":\"admin\",\"password\":\"nope\",\"branchId\":1}", false);
        // The refusal shows in the body's code field, 500 here; the HTTP status itself is not
        // checked.
        assertEquals(500, wrongPassword.getIntValue("code"));
        JSONObject noBranch = call(post("/pda/login"), "{\"username\":\"admin\",\"password\":\"admin123\",\"branchId\":0}", false);
        assertEquals("请选择仓库", noBranch.getString("msg"));
        JSONObject noToken = call(get("/wms/consignor/list"), null, false);
        assertEquals(401, noToken.getIntValue("code"));
    }

    @Test
    void sameNamedUserSignsInWithOwnPassword() throws Exception {
        // The nanoTime suffix makes the name new on each run.
        String name = "twin" + System.nanoTime();
        JdbcTemplate db = new JdbcTemplate(dataSource);
        // Two rows under one user name, each with its own hashed password.
        for (String password : new String[]{"first1", "second2"}) {
            db.update("insert into sys_user (user_name, password) values (?, ?)", name, passwordEncoder.encode(password));
        }
        // The insert-select grants branch 1 to both rows at once.
        db.update("insert into sys_user_branch (user_id, branch_id) select user_id, 1 from sys_user where user_name = ?", name);
        // This passes only if login finds the row whose password matches, not just any row of that
        // name.
        JSONObject login = call(post("/pda/login"), "{\"username\":\"" + name + "\",\"password\":\"second2\",\"branchId\":1}", false);
        assertNotNull(login.getString("token"), login.toJSONString());
    }
}
