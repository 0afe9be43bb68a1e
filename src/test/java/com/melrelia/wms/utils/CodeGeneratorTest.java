package com.melrelia.wms.utils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * CodeGenerator.main against a scratch database on the local MariaDB. Its output directory is
 * relative on Linux, so it runs in a child JVM whose working directory is a temp dir.
 */
class CodeGeneratorTest {
    private static final String SERVER = "jdbc:mariadb://127.0.0.1:3306/";

    private static final String DB = "melrelia_codegen_test";

    @Test
    @Timeout(120)
    void generatesTheFlowTableClasses(@TempDir Path dir) throws Exception {
        sql("CREATE DATABASE IF NOT EXISTS " + DB,
                "CREATE TABLE IF NOT EXISTS " + DB + ".wcs_base_container_info_flow (id BIGINT AUTO_INCREMENT"
                        + " PRIMARY KEY, container_code VARCHAR(64), create_time DATETIME)");
        try {
            generate(dir);
            File wcs = dir.resolve("D:\\example\\mybatis-plus-create-code/com/melrelia/wcs").toFile();
            String entity = new String(Files.readAllBytes(new File(wcs, "entity/WcsBaseContainerInfoFlow.java").toPath()));
            assertTrue(entity.contains("private String containerCode;"), entity);
            assertTrue(new File(wcs, "mapper/WcsBaseContainerInfoFlowMapper.java").isFile());
            assertTrue(new File(wcs, "mapper/xml/WcsBaseContainerInfoFlowMapper.xml").isFile());
            assertTrue(new File(wcs, "service/impl/WcsBaseContainerInfoFlowServiceImpl.java").isFile());
            assertTrue(new File(wcs, "controller/WcsBaseContainerInfoFlowController.java").isFile());

            // a second run refreshes the files it wrote (fileOverride)
            sql("ALTER TABLE " + DB + ".wcs_base_container_info_flow ADD COLUMN box_id VARCHAR(64)");
            generate(dir);
            entity = new String(Files.readAllBytes(new File(wcs, "entity/WcsBaseContainerInfoFlow.java").toPath()));
            assertTrue(entity.contains("private String boxId;"), entity);
        } finally {
            sql("DROP DATABASE IF EXISTS " + DB);
        }
    }

    private static void generate(Path dir) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dcodegen.db.url=" + SERVER + DB + "?password=", "-cp", System.getProperty("java.class.path"),
                CodeGenerator.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("log").toFile())
                .start();
        assertTrue(p.waitFor(90, TimeUnit.SECONDS), "CodeGenerator did not end");
        assertEquals(0, p.exitValue(), new String(Files.readAllBytes(dir.resolve("log"))));
    }

    private static void sql(String... statements) throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER, "root", ""); Statement s = c.createStatement()) {
            for (String statement : statements) {
                s.execute(statement);
            }
        }
    }
}
