/*
 * Registers two MyBatis-Plus hooks: a pagination interceptor for MariaDB, and a handler that fills
 * audit fields on insert and update. The handler takes the user name from SecurityUtils, so rows
 * written without a login get null in createBy and updateBy.
 */
package com.melrelia.framework.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.melrelia.common.utils.SecurityUtils;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Mybatis Plus 配置: paging of IPage queries, and the fields marked @TableField(fill = ...)
 * (createTime, updateTime: now; createBy, updateBy: the login user's name) when left empty
 */
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MariaDB dialect decides the paging clause and count query that the interceptor
        // generates.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler metaObjectHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                Date now = new Date();
                // The strict fill methods set a field only if the entity has that property with a
                // matching type and a null value, so a createTime set by the caller is kept. One
                // now value serves both times, so a new row starts with equal create and update
                // times.
                strictInsertFill(metaObject, "createTime", Date.class, now);
                strictInsertFill(metaObject, "updateTime", Date.class, now);
                strictInsertFill(metaObject, "createBy", String.class, SecurityUtils.getUsername());
                strictInsertFill(metaObject, "updateBy", String.class, SecurityUtils.getUsername());
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                // An update touches only updateTime and updateBy; the create fields are never
                // filled here.
                strictUpdateFill(metaObject, "updateTime", Date.class, new Date());
                strictUpdateFill(metaObject, "updateBy", String.class, SecurityUtils.getUsername());
            }
        };
    }
}
