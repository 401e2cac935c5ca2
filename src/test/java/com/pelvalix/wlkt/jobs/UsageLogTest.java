package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertTrue;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.util.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Objects;

import org.junit.Test;

/** Usage logs and the logger, in the background of the other jobs. */
public class UsageLogTest extends AppTest {

    /** A class event's usage line goes to the class server; the logger writes its file. */
    @Test
    public void usageLinesAndLogFiles() throws Exception {
        login("zhangsan", "123456");
        until(() -> servers.classroom.transcript.toString().contains("userlogin"), 10000);
        servers.classroom.command("start_exercise");
        String event = "\\\"Event\\\":\\\"RecieveTest\\\"";
        until(() -> servers.classroom.transcript.stream().anyMatch(s -> s.startsWith("log from") && s.contains(event)), 10000);
        String line = servers.classroom.transcript.stream().filter(s -> s.startsWith("log from") && s.contains(event)).findFirst().get();
        assertTrue(line, line.contains(event + ",\\\"UserId\\\":1001"));

        // one file a day: a run across midnight leaves two
        String xlog = "";
        for (File f : Objects.requireNonNull(new File(StorageUtils.getLogDir()).listFiles())) {
            assertTrue(f.getName(), f.getName().startsWith("wlkt_"));
            xlog += new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(xlog, xlog.contains("初始化数据 end"));
    }
}
