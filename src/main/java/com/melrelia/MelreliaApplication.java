package com.melrelia;

import java.util.TimeZone;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 启动程序: classes of one simple name in two packages are both beans, named by their full class name
 */
@SpringBootApplication(scanBasePackages = "com.melrelia", exclude = DataSourceAutoConfiguration.class,
        nameGenerator = FullyQualifiedAnnotationBeanNameGenerator.class)
@MapperScan(basePackages = "com.melrelia.**.mapper", nameGenerator = FullyQualifiedAnnotationBeanNameGenerator.class)
@EnableScheduling
@EnableAsync
public class MelreliaApplication {
    static {
        // 程序时区: the zone that the JSON formats name (GMT+8), for dates in JSON, JDBC and Excel alike
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    /**
     * The static block runs when this class loads, before run, so every bean sees GMT+8 as the
     * default zone.
     */
    public static void main(String[] args) {
        SpringApplication.run(MelreliaApplication.class, args);
    }
}
