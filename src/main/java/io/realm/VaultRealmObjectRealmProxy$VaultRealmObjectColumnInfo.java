/*
 * Resolves the index of the imgPath column in the VaultRealmObject table and registers that
 * name-to-index pair, in a one-entry map, with the ColumnInfo base class.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

final class VaultRealmObjectRealmProxy$VaultRealmObjectColumnInfo extends ColumnInfo {
    public final long imgPathIndex;

    VaultRealmObjectRealmProxy$VaultRealmObjectColumnInfo(String path, Table table) {
        Map hashmap = new HashMap(1);
        imgPathIndex = getValidColumnIndex(path, table, "VaultRealmObject", "imgPath");
        hashmap.put("imgPath", imgPathIndex);
        setIndicesMap(hashmap);
    }
}
