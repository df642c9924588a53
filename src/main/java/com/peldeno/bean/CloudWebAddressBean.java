/*
 * Holds a module name with the host address and port used to reach it. Every field is read and
 * written through a plain getter and setter.
 */
package com.peldeno.bean;

public class CloudWebAddressBean {

    private String moduleName;
    private String Ip;
    /**
     * The no-argument constructor leaves the port at -1, so -1 means no port has been set yet.
     */
    private int port = -1;

    public CloudWebAddressBean() {
    }

    public CloudWebAddressBean(String name, String ip, int port) {
        this.moduleName = name;
        this.Ip = ip;
        this.port = port;
    }

    public String getIp() {
        return Ip;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getPort() {
        return port;
    }

    public void setIp(String Ip) {
        this.Ip = Ip;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
