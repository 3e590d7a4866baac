package com.alrilia.ylx.database;

import com.alrilia.ylx.bean.DatabaseBean;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Offline copy of the home and master screens' JSON, kept in Realm as DatabaseBean rows keyed by
 * id (the screen) and uid. Each call opens and closes its own Realm, so it may run on any thread.
 */
public class MainDataBase {

    /**
     * Gives the stored JSON, or null when there is none. A null uid matches any uid.
     */
    public String getMainData(String id, String uid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<DatabaseBean> query = realm.where(DatabaseBean.class).equalTo("id", id);
            if (uid != null) {
                query = query.equalTo("uid", uid);
            }
            DatabaseBean bean = query.findFirst();
            return bean == null ? null : bean.getData();
        } finally {
            realm.close();
        }
    }

    /**
     * Stores the row, replacing the one with the same id.
     */
    public void insertAndUpdate(DatabaseBean bean) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(bean);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
