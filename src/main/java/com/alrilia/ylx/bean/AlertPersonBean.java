package com.alrilia.ylx.bean;

import java.io.Serializable;

/**
 * Holder of MasterBean, a master that can be @-named in a post.
 */
public class AlertPersonBean {

    /**
     * A master: UID and display name.
     */
    public static class MasterBean implements Serializable {
        private String UID;
        private String ByName;

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getByName() {
            return ByName;
        }

        public void setByName(String ByName) {
            this.ByName = ByName;
        }
    }
}
