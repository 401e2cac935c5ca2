package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertTrue;

import com.pelvalix.wlkt.util.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Objects;

import org.junit.Test;

/** J42: usage logs and the logger, in the background of the other jobs. */
public class UsageLogTest extends StudentTest {

    /** A class event's usage line goes to the class server; the logger writes its file. */
    @Test
    public void usageLinesAndLogFiles() throws Exception {
        login("zhangsan", "123456");
        until(() -> servers.classroom.transcript.toString().contains("userlogin"), 10000);
        servers.classroom.command("start_exercise");
        until(() -> servers.classroom.transcript.toString().contains("RecieveTest"), 10000);
        String line = servers.classroom.transcript.stream().filter(s -> s.startsWith("log from")).findFirst().get();
        assertTrue(line, line.contains("\\\"Event\\\":\\\"RecieveTest\\\",\\\"UserId\\\":1001"));

        File[] xlogs = Objects.requireNonNull(new File(StorageUtils.getLogDir()).listFiles());
        assertTrue(xlogs.length == 1 && xlogs[0].getName().startsWith("wlkt_"));
        String xlog = new String(Files.readAllBytes(xlogs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(xlog, xlog.contains("初始化数据 end"));
    }
}
