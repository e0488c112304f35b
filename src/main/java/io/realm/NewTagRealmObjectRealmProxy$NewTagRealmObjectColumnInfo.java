/*
 * Looks up the column indices of the "name" and "colorRes" columns once, keeps them in fields a
 * and b for the proxy's accessors, and hands the name-to-index map to ColumnInfo.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

final class NewTagRealmObjectRealmProxy$NewTagRealmObjectColumnInfo extends ColumnInfo {

    public final long a;
    public final long b;

    NewTagRealmObjectRealmProxy$NewTagRealmObjectColumnInfo(String path, Table table) {
        final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
        this.a = a(path, table, "NewTagRealmObject", "name");
        indicesMap.put("name", a);
        this.b = a(path, table, "NewTagRealmObject", "colorRes");
        indicesMap.put("colorRes", b);

        a(indicesMap);
    }
}
