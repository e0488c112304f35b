/*
 * Backs VaultRealmObject with a row in the class_VaultRealmObject table, reading and writing its
 * single string field imgPath through the row and realm fields it inherits, at the column index
 * held in the column-info object. initTable creates that table with one non-nullable string column
 * when it is absent. validateTable checks that an existing table has exactly that shape and
 * returns the column info this class's constructor expects; any mismatch throws
 * RealmMigrationNeededException. copy creates a managed object, records the source-to-copy pair in
 * the caller's cache and transfers imgPath. Equality and hashing depend on the realm path, table
 * name and row index, not on field values.
 */
package io.realm;

import com.cynetor.focus.realm.VaultRealmObject;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VaultRealmObjectRealmProxy extends VaultRealmObject
    implements RealmObjectProxy {

    private static final List FIELD_NAMES;
    /**
     * Cast from the ColumnInfo given to the constructor, so callers must pass the subclass
     * instance that validateTable returns.
     */
    private final VaultRealmObjectRealmProxy$VaultRealmObjectColumnInfo columnInfo;

    VaultRealmObjectRealmProxy(ColumnInfo column) {
        columnInfo = (VaultRealmObjectRealmProxy$VaultRealmObjectColumnInfo) column;
    }

    @Override
    public String getPath() {
        // Checks that the owning Realm is still usable before the row is read.
        realm.checkIfValid();
        return row.getString(columnInfo.imgPathIndex);
    }

    @Override
    public void setPath(String str) {
        realm.checkIfValid();
        // The column is created non-nullable and validateTable rejects a nullable one, so null is
        // refused here instead of being written.
        if (str == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field imgPath to null.");
        } else {
            row.setString(columnInfo.imgPathIndex, str);
            return;
        }
    }

    public static Table initTable(ImplicitTransaction sharedRealm) {
        Table table;
        // Only a new table gets its column added; an existing table is returned untouched, and
        // checking its shape is left to validateTable.
        if (!sharedRealm.hasTable("class_VaultRealmObject")) {
            table = sharedRealm.getTable("class_VaultRealmObject");
            table.addColumn(io.realm.RealmFieldType.STRING, "imgPath", false);
            table.setPrimaryKey("");
        } else {
            table = sharedRealm.getTable("class_VaultRealmObject");
        }
        return table;
    }

    public static VaultRealmObjectRealmProxy$VaultRealmObjectColumnInfo validateTable(ImplicitTransaction sharedRealm) {
        if (!sharedRealm.hasTable("class_VaultRealmObject"))
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The VaultRealmObject class is missing from the schema for this Realm.");
        Table table = sharedRealm.getTable("class_VaultRealmObject");
        // Exactly one column is expected, so an added or dropped field demands migration before
        // the checks by name below run.
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), (new StringBuilder()).append("Field count does not match - expected 1 but was ").append(table.getColumnCount()).toString());
        }
        HashMap hashmap = new HashMap();
        {
            // Maps each column name to its type so the checks below can find imgPath by name
            // rather than by position.
            for (long i = 0L; i < 1L; i++) {
                hashmap.put(table.getColumnName(i), table.getColumnType(i));
            }

        }
        VaultRealmObjectRealmProxy$VaultRealmObjectColumnInfo column = new VaultRealmObjectRealmProxy$VaultRealmObjectColumnInfo(sharedRealm.getPath(), table);
        if (!hashmap.containsKey("imgPath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imgPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (hashmap.get("imgPath") != io.realm.RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imgPath' in existing Realm file.");
        }
        // Must be non-nullable to match the column initTable creates and the null check in
        // setPath.
        if (table.isColumnNullable(column.imgPathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imgPath' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'imgPath' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return column;
    }

    public static String getTableName() {
        return "class_VaultRealmObject";
    }

    // An object already managed by this Realm is returned unchanged; anything else is copied in.
    public static VaultRealmObject copyOrUpdate(Realm realm, VaultRealmObject vaultrealmobject, boolean flag, Map cache) {
        // Two Realms count as the same when their getPath strings are equal; an unmanaged object
        // has a null realm and is always copied.
        return (vaultrealmobject.realm == null || !vaultrealmobject.realm.getPath().equals(realm.getPath())) ? copy(realm, vaultrealmobject, flag, cache) : vaultrealmobject;
    }

    public static VaultRealmObject copy(Realm realm, VaultRealmObject vaultrealmobject, boolean flag, Map cache) {
        // The cache entry is written before imgPath is set, so the caller can look up the managed
        // copy for the source object.
        VaultRealmObject realmObject = realm.createObject(VaultRealmObject.class);
        cache.put(vaultrealmobject, (RealmObjectProxy) realmObject);
        realmObject.setPath(vaultrealmobject.getPath());
        return realmObject;
    }

    @Override
    public String toString() {
        // A detached or deleted object reports this fixed text instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        } else {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("VaultRealmObject").append(" = [");
            stringbuilder.append("{imgPath:");
            stringbuilder.append(getPath());
            stringbuilder.append("}");
            stringbuilder.append("]");
            return stringbuilder.toString();
        }
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        int hash;
        int i;
        int j;
        if (realmName != null) {
            hash = realmName.hashCode();
        } else {
            hash = 0;
        }
        // 527 is 17 * 31, the start of the usual 31-multiplier hash. With a null path and table
        // name the result is 16337 * 31 = 506447 plus the folded index, so row 5 gives 506452.
        i = 527 + hash;
        j = i * 31;
        if (tableName != null) {
            hash = tableName.hashCode();
        } else {
            hash = 0;
        }
        // XOR of the high and low 32 bits folds the long row index into an int.
        return (hash + j) * 31 + (int)(rowIndex ^ rowIndex >>> 32);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VaultRealmObjectRealmProxy other = (VaultRealmObjectRealmProxy) obj;
        String name = realm.getPath();
        String otherName = other.realm.getPath();
        // Null-safe comparison: two null paths match, while a null path never equals a non-null
        // one.
        if (name != null ? !name.equals(otherName) : otherName != null)
            return false;
        name = row.getTable().getName();
        otherName = other.row.getTable().getName();
        if (name != null ? !name.equals(otherName) : otherName != null) {
            return false;
        } else {
            // Within the same Realm and table, identity is decided by row index alone, matching
            // the inputs hashCode uses.
            return row.getIndex() == other.row.getIndex();
        }
    }

    static {
        // Field names in table order, wrapped so the list cannot be modified.
        ArrayList arraylist = new ArrayList();
        arraylist.add("imgPath");
        FIELD_NAMES = Collections.unmodifiableList(arraylist);
    }
}
