/*
 * Upgrades the on-disk schema of the local Realm cache one version at a time. Realm calls this
 * with the file's stored version and the configured target. Each step raises oldVersion so that
 * the next step runs in the same call.
 */
package com.zennevex.shikamaru.data.realm;

import com.zennevex.shikamaru.data.realm.object.ChatUserInfoRm;
import com.zennevex.shikamaru.data.realm.object.UnitGalleryInfoRm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmDataMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();
        // Migrate to version 1: add the "state" field to ChatUserInfoRm
         if (oldVersion == 0) {
             // schema.get yields null when the class is absent from the old schema, and in that
             // case the field is not added.
             RealmObjectSchema chatUserInfoRm = schema.get(ChatUserInfoRm.class.getSimpleName());
             if (chatUserInfoRm != null) {
                 chatUserInfoRm.addField("state", int.class);
             }
             // The increment is what carries a version-0 file into the version-1 step below, so
             // upgrading from 0 to 2 runs both steps.
             oldVersion++;
         }
        // Migrate to version 2: create the UnitGalleryInfoRm schema
        if (oldVersion == 1) {
            RealmObjectSchema galleryInfoRm = schema.create(UnitGalleryInfoRm.class.getSimpleName());
            if (galleryInfoRm != null) {
                // houseId is the primary key, which lets RealmManager upsert gallery rows with
                // copyToRealmOrUpdate and look them up by houseId.
                galleryInfoRm.addField("houseId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED)
                        .addField("picList", byte[].class);
            }
        }
    }
}
