/*
 * Lazily builds one DbHelper on first request and gives that same helper to every later caller.
 */
package com.example.geeklibrary.Db;

import com.example.geeklibrary.base.BaseApplication;

public enum  DbCenter {
    INSTANCE;
    private DbHelper dbHelper;
    public DbHelper getDbHelper(){
        if (dbHelper == null){
            dbHelper = new DbHelper(BaseApplication.appContext);
        }
        return dbHelper;
    }
}
