/*
 * Both the address and the port are plain strings that stay null until set; the port is kept as
 * text, not as a number.
 */
package com.pelvalix.wlkt.bean;

/**
 * The saved class server address.
 */
public class ServerInfoBean {
    private String serverIP;
    private String serverPort;

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }
}
