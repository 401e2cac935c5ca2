package com.pelvalix.wlkt.host;

import java.io.File;
import java.io.IOException;

/** Starts the two stand-ins: the web API (with its file store) and the teacher's class server. */
public class Servers {
    public final WebApiServer web;
    public final ClassServer classroom;

    private Servers(WebApiServer web, ClassServer classroom) {
        this.web = web;
        this.classroom = classroom;
    }

    /** Port 0 takes a free port. The server list points the app at both on 127.0.0.1. */
    public static Servers start(int webPort, int classPort) throws IOException {
        File base = new File(System.getProperty("stubs.dir", "stubs/host"));
        WebApiServer web = new WebApiServer(new File(base, "seed.json"), new File(System.getProperty("server.files", "target/server-files")), webPort);
        ClassServer classroom = new ClassServer(classPort);
        classroom.web = web;
        classroom.start();
        Api.register(web, classroom.port());
        // the web modules' servers (AppModelConfig) are this machine's web API for the web view
        ShadowHtmlWebView.HOSTS.put("assessment.example:8055", "127.0.0.1:" + web.port());
        ShadowHtmlWebView.HOSTS.put("memo.example:80", "127.0.0.1:" + web.port());
        return new Servers(web.start(), classroom);
    }

    public void stop() {
        web.stop();
        classroom.stop();
    }
}
