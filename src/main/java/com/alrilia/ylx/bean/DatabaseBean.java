/*
 * Realm-persisted record that stores a string payload, data, and a uid under a unique string id.
 */
package com.alrilia.ylx.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DatabaseBean extends RealmObject {
    /**
     * As the primary key, id identifies at most one stored object for each value within a Realm.
     */
    @PrimaryKey
    private String id;

    private String data;

    private String uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
