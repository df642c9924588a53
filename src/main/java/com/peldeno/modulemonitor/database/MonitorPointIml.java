/*
 * Names its table monitorLearnPoint and creates it through the inherited createTable only when the
 * GeoPackage does not already have that table.
 */
package com.peldeno.modulemonitor.database;

public class MonitorPointIml  extends MonitorAttributeDaoIml {
    @Override
    public boolean createTable(){

        if(this.geoPackage.isTable(tablename()) ){
            return true;
        }else{
            return super.createTable();
        }
    }
    @Override
    public String tablename() {
        return "monitorLearnPoint";
    }
}
