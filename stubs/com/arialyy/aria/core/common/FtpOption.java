// Stand-in for com.arialyy.aria.core.common.FtpOption (Aria download library, not served here): FTP
// login settings of a download. The field names are read and written by reflection by the app.
package com.arialyy.aria.core.common;

public class FtpOption {
    private String userName;
    private String password;
    private boolean isNeedLogin;

    public FtpOption() {
    }

    public FtpOption login(String userName, String password) {
        this.userName = userName;
        this.password = password;
        this.isNeedLogin = true;
        return this;
    }

    /** User name to log in with, or null when no login is needed. */
    public String getUserName() {
        return isNeedLogin ? userName : null;
    }

    public String getPassword() {
        return isNeedLogin ? password : null;
    }
}
