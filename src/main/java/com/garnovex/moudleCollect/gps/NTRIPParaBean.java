/*
 * Holds one NTRIP connection setting (name, host, port, accept point, auto-connect flag) and keeps
 * the user name and password in a shifted form. The constructor and setters encode those two
 * values, and the getters decode them, so callers see plain text. The fields themselves, and
 * anything that serializes the fields directly, hold the shifted text.
 */
package com.garnovex.moudleCollect.gps;

public class NTRIPParaBean {
    private String ip;
    private int port;
    private String userName;
    private String password;
    private String acceptPoint;
    private String paraName;
    private boolean autoConnect;

    public NTRIPParaBean() {
    }

    public NTRIPParaBean(String paraName, String ip, int port, String user, String psw, String point, boolean autoConnect) {
        this.paraName = paraName;
        this.ip = ip;
        this.port = port;
        this.userName = builder2Encode(user);
        this.password = builder2Encode(psw);
        this.acceptPoint = point;
        this.autoConnect = autoConnect;
    }

    /**
     * Adds a shift to each character based on its distance from the end of the string: (length -
     * index) % 5, with 0 replaced by 3, so shifts run from 1 to 4. For "abc" the shifts are 3, 2,
     * 1, which gives "ddd". A null argument throws on length().
     */
    private String builder2Encode(String password) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = password.length();
        for (int index = 0; index < length; ++index) {
            long shift = length - index;
            shift %= 5;
            if (shift == 0) {
                shift = 3;
            }

            stringBuilder.append(((char) (password.charAt(index) + shift)));
        }

        return stringBuilder.toString();
    }

    /**
     * Exact inverse of builder2Encode, subtracting the same per-position shift, so "ddd" decodes
     * back to "abc". Encoding does not change the length, which keeps the shifts aligned.
     */
    private String getEString(String password) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = password.length();
        for (int index = 0; index < length; ++index) {
            long shift = length - index;
            shift %= 5;
            if (shift == 0) {
                shift = 3;
            }

            stringBuilder.append(((char) (password.charAt(index) - shift)));
        }

        return stringBuilder.toString();
    }

    public String getAcceptPoint() {
        return acceptPoint;
    }

    public String getIp() {
        return ip;
    }

    public String getParaName() {
        return paraName;
    }

    /**
     * A bean built with the no-argument constructor and never given a password has a null field
     * here, and decoding it throws.
     */
    public String getPassword() {
        return this.getEString(password);
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return this.getEString(userName);
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAcceptPoint(String acceptPoint) {
        this.acceptPoint = acceptPoint;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setParaName(String paraName) {
        this.paraName = paraName;
    }

    public void setPassword(String password) {
        this.password = builder2Encode(password);
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUserName(String userName) {
        this.userName = builder2Encode(userName);
    }
}
