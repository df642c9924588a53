/*
 * Wraps one SQL statement string. It is set only in the constructor and read through getSql.
 */
package com.peldeno.bean;

public class InsertBean {
    String sql ;

    public InsertBean(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
