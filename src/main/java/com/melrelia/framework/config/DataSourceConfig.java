/*
 * Binds two Hikari pools from the spring.datasource.master and spring.datasource.slave properties
 * and runs each pool's SQL scripts as the pool is created. It then wraps both in the primary
 * DynamicDataSource, registered under the DataSourceType names. The scripts run every time these
 * beans are built, that is, on each start.
 */
package com.melrelia.framework.config;

import com.melrelia.common.enums.DataSourceType;
import com.melrelia.framework.datasource.DynamicDataSource;
import com.zaxxer.hikari.HikariDataSource;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import javax.sql.DataSource;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 主库与从库 (SLAVE) 数据源; each database and its tables are created on first start from db/main/*.sql and db/slave/*.sql
 */
@Configuration
public class DataSourceConfig {

    @Bean
    public DataSource masterDataSource(Environment environment) {
        return create(environment, "spring.datasource.master", "classpath*:db/main/*.sql");
    }

    @Bean
    public DataSource slaveDataSource(Environment environment) {
        return create(environment, "spring.datasource.slave", "classpath*:db/slave/*.sql");
    }

    @Bean
    @Primary
    public DynamicDataSource dataSource(DataSource masterDataSource, DataSource slaveDataSource) {
        Map<Object, Object> targetDataSources = new HashMap<>();
        // The keys are the enum names, the same strings DataSourceAspect places in the context
        // holder, for example SLAVE.
        targetDataSources.put(DataSourceType.MASTER.name(), masterDataSource);
        targetDataSources.put(DataSourceType.SLAVE.name(), slaveDataSource);
        return new DynamicDataSource(masterDataSource, targetDataSources);
    }

    private static DataSource create(Environment environment, String prefix, String scripts) {
        // Binder maps the properties under the prefix onto HikariDataSource setters, for example
        // spring.datasource.master.jdbc-url onto jdbcUrl. get() throws when nothing is bound under
        // the prefix.
        HikariDataSource dataSource = Binder.get(environment).bind(prefix, HikariDataSource.class).get();
        // Scripts run before the bean is returned, so the tables exist before any other bean can
        // use the pool.
        populate(dataSource, scripts);
        return dataSource;
    }

    private static void populate(DataSource dataSource, String scripts) {
        try {
            Resource[] resources = new PathMatchingResourcePatternResolver().getResources(scripts);
            // classpath* gives no fixed order across directories and jars, so the scripts are
            // sorted by file name. Because the order is by string, 10_a.sql runs before 2_b.sql.
            Arrays.sort(resources, Comparator.comparing(Resource::getFilename));
            // With the populator's defaults, the first failing statement throws, which stops
            // startup.
            ResourceDatabasePopulator populator = new ResourceDatabasePopulator(resources);
            populator.setSqlScriptEncoding("UTF-8");
            DatabasePopulatorUtils.execute(populator, dataSource);
        } catch (IOException e) {
            // Only errors resolving the script pattern arrive here; SQL failures come from execute
            // as unchecked exceptions.
            throw new IllegalStateException("schema scripts " + scripts, e);
        }
    }
}
