/*
 * Handles the handheld-terminal login POST: it rejects requests without a usable warehouse branch
 * id, otherwise passes the credentials, captcha fields and branch id to the login service and
 * returns the issued token together with the license verifier's not-after value.
 */
package com.melrelia.web.controller.system.pda;

import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.model.LoginBody;
import com.melrelia.framework.license.controller.LicenseVerify;
import com.melrelia.framework.web.service.SysLoginService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录验证
 *
 */
@RestController
@RequestMapping("/pda")
public class PdaSysLoginController {
    /**
     * Injected by Spring; performs credential checking and token creation.
     */
    @Autowired
    private SysLoginService loginService;

    /**
     * 登录方法
     *
     * @param loginBody 登录信息
     * @return 结果
     */
    @PostMapping("/login")
    public AjaxResult login(@RequestBody LoginBody loginBody) {
        // A null branch id and 0 are both treated as no selection, so a body with branchId 0 goes
        // straight to the error response without calling the login service.
        if (null != loginBody.getBranchId() && !loginBody.getBranchId().equals(0L)) {
            AjaxResult ajax = AjaxResult.success();
            // 生成令牌
            String token = loginService.login(loginBody.getUsername(), loginBody.getPassword(), loginBody.getCode(),
                    loginBody.getUuid(), loginBody.getBranchId(), true);
            ajax.put("token", token);
            // Sent under the key "message", so clients read the license not-after value from that
            // field and the token from "token".
            ajax.put("message", LicenseVerify.getNotAfter());
            return ajax;
        } else {
            return AjaxResult.error("请选择仓库");
        }
    }
}
