/*
 * A stand-alone main method that runs the MyBatis-Plus code generator against a MySQL schema. It
 * writes Freemarker-built sources into a local folder under the com.melrelia.wcs package,
 * overwriting any earlier output. It covers only the single table named in the strategy.
 */
package com.melrelia.wms.utils;

import com.baomidou.mybatisplus.generator.FastAutoGenerator;
import com.baomidou.mybatisplus.generator.engine.FreemarkerTemplateEngine;

public class CodeGenerator {
    public static void main(String[] args) {
        // A system property named codegen.db.url takes priority over the built-in JDBC URL, so the
        // target database can change without editing code.
        FastAutoGenerator.create(System.getProperty("codegen.db.url", "jdbc:mysql://203.0.113.10:33086/ars-wms?useUnicode=true&characterEncoding=utf8&zeroDateTimeBehavior=convertToNull&useSSL=true&serverTimezone=GMT%2B8"), "root", "<DB_PASSWORD>")
                .globalConfig(builder -> {
                    builder.author("sample-author") // 设置作者
                            .fileOverride() // 覆盖已生成文件
                            .outputDir("D:\\example\\mybatis-plus-create-code"); // 指定输出目录
                })
                .packageConfig(builder -> {
                    // Generated classes go under com.melrelia.wcs and only cover the single table
                    // listed below.
                    builder.parent("com.melrelia.wcs");
                })
                .strategyConfig(builder -> {
                    // Only this table is generated. Add more names here to cover others.
                    builder.addInclude("wcs_base_container_info_flow");
                })
                .templateEngine(new FreemarkerTemplateEngine())
                .execute();
    }

}
