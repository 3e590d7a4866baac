// Stand-in for Realm 1.x RealmConfiguration: names the store file in the app's files dir.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(dir, name));
        }
    }
}
