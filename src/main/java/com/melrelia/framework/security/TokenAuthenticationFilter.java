/*
 * Runs once per request. It resolves the login user from the token through TokenService and, when
 * one is found and nothing is authenticated yet, stores an authentication for it in the
 * SecurityContext. The chain always continues, so later access rules decide what unauthenticated
 * requests may reach.
 */
package com.melrelia.framework.security;

import com.melrelia.common.core.domain.model.LoginUser;
import com.melrelia.framework.web.service.TokenService;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * token过滤器: a request whose "Authorization: Bearer &lt;token&gt;" names a login user stored in
 * Redis is authenticated as that user; any other request passes on unauthenticated
 */
public class TokenAuthenticationFilter extends OncePerRequestFilter {
    private final TokenService tokenService;

    public TokenAuthenticationFilter(TokenService tokenService) {
        this.tokenService = tokenService;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        LoginUser loginUser = tokenService.getLoginUser(request);
        // An authentication set earlier in the chain is left in place, not overwritten.
        if (loginUser != null && SecurityContextHolder.getContext().getAuthentication() == null) {
            // The principal is the LoginUser itself, with no credentials and an empty authority
            // list. Checks based on granted authorities find nothing; the permissions travel
            // inside the LoginUser.
            UsernamePasswordAuthenticationToken authentication =
                    new UsernamePasswordAuthenticationToken(loginUser, null, Collections.emptyList());
            // The details record the remote address and session id of the request.
            authentication.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));
            SecurityContextHolder.getContext().setAuthentication(authentication);
        }
        chain.doFilter(request, response);
    }
}
