/*
 * Stores a binary global config blob keyed by its integer version number.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GlobalConfig extends RealmObject {

    /**
     * Different versions coexist as separate rows, while rewriting the same version replaces its
     * row.
     */
    @PrimaryKey
    private int version;
    private byte[] pbConfig;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public byte[] getPbConfig() {
        return pbConfig;
    }

    public void setPbConfig(byte[] pbConfig) {
        this.pbConfig = pbConfig;
    }
}
