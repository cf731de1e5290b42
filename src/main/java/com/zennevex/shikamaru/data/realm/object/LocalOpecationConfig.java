/*
 * Has the same shape as the global config table, with a binary operation config blob keyed by a
 * unique int version.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocalOpecationConfig extends RealmObject {

    /**
     * An int key defaults to 0, so two rows saved without setting it collide on the same key.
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
