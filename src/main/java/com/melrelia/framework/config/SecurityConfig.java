/*
 * Builds the single filter chain. The token filter runs before the username/password filter and
 * sets the login from the request's token through TokenService. The path rules then decide which
 * requests need that login, and refuse turns each failure into a JSON body. prePostEnabled also
 * switches on @PreAuthorize checks on methods.
 */
package com.melrelia.framework.config;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.framework.security.TokenAuthenticationFilter;
import com.melrelia.framework.web.service.TokenService;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * spring security配置: stateless, token in the Authorization header. Open: /pda/login; the
 * outside-system paths /interface/**, /qrCode/**, /jindie/** (TokenInterceptor guards them),
 * /msg/**, /wcscallback/**, /yimo/**. Every other request needs a login token, else it gets
 * {"code":401,...} with HTTP status 401; a missing permission gets code 403.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, TokenService tokenService,
            @Value("${ycxk.upload-path}") String uploadPath) throws Exception {
        // Without a session or CSRF token, each request is authenticated on its own from its
        // token, and no cookie carries a login.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and()
                .exceptionHandling()
                .authenticationEntryPoint((request, response, e) -> refuse(response, HttpServletResponse.SC_UNAUTHORIZED,
                        "请求访问：" + request.getRequestURI() + "，认证失败，无法访问系统资源"))
                .accessDeniedHandler((request, response, e) -> refuse(response, HttpServletResponse.SC_FORBIDDEN,
                        "没有权限，请联系管理员授权"))
                .and()
                .authorizeRequests()
                .antMatchers("/pda/login", "/error").permitAll()
                .antMatchers("/interface/**", "/qrCode/**", "/jindie/**").permitAll()
                .antMatchers("/msg/**", "/wcscallback/**", "/yimo/**").permitAll()
                .antMatchers(uploadPath + "/**").permitAll()
                .anyRequest().authenticated()
                .and()
                .addFilterBefore(new TokenAuthenticationFilter(tokenService), UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }

    /**
     * 强散列哈希加密 (BCrypt) for the passwords of sys_user
     */
    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt salts each hash, so one password gives a different stored string each time;
        // compare passwords with matches, not by string equality.
        return new BCryptPasswordEncoder();
    }

    private static void refuse(HttpServletResponse response, int code, String msg) throws IOException {
        // The HTTP status and the code in the body always carry the same number, 401 or 403.
        response.setStatus(code);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("utf-8");
        response.getWriter().print(JSON.toJSONString(AjaxResult.error(code, msg)));
    }
}
