/*
 * Holds a single binary blob with no key or index, so any number of rows can exist.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;

public class HomeNearRm extends RealmObject {

    private byte[] homeByte;

    public byte[] getHomeByte() {
        return homeByte;
    }

    public void setHomeByte(byte[] homeByte) {
        this.homeByte = homeByte;
    }
}
