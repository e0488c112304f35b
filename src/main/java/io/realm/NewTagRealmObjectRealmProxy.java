/*
 * Stands in for a NewTagRealmObject and keeps its two fields, name and colorRes, in a table row
 * instead of Java fields. The static methods work at table level: a creates the
 * "class_NewTagRealmObject" table when it is absent, and b checks an existing table and returns
 * the column indices that a proxy instance is built with. Each accessor calls b.a().f() first and
 * then reads or writes the row through b.b() at an index from the column info. The copy methods
 * turn a plain object into a new realm-backed proxy.
 */
package io.realm;

import com.cynetor.focus.realm.NewTagRealmObject;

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

public class NewTagRealmObjectRealmProxy extends NewTagRealmObject
        implements RealmObjectProxy, NewTagRealmObjectRealmProxyInterface {

    /**
     * Column indices used by every accessor; the constructor casts its argument to this type, so
     * any other ColumnInfo subclass fails there with ClassCastException.
     */
    private final NewTagRealmObjectRealmProxy$NewTagRealmObjectColumnInfo a;
    private final ProxyState b;
    /**
     * Field names in declaration order, "name" then "colorRes", wrapped so the list cannot be
     * modified.
     */
    private static final List<String> c;
    static {
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("name");
        fieldNamesList.add("colorRes");
        c = Collections.unmodifiableList(fieldNamesList);
    }

    NewTagRealmObjectRealmProxy(ColumnInfo columnInfo) {
        this.a = (NewTagRealmObjectRealmProxy$NewTagRealmObjectColumnInfo)columnInfo;
        this.b = new ProxyState(NewTagRealmObject.class, this);
    }

    @SuppressWarnings("cast")
    public static String e() {
        // The same literal is used by a and b, so a change here must be made there as well.
        return "class_NewTagRealmObject";
    }

    @SuppressWarnings("cast")
    public static Table a(ImplicitTransaction transaction) {
        if(!transaction.a("class_NewTagRealmObject")) {
            Table table = transaction.c("class_NewTagRealmObject");
            table.a(RealmFieldType.STRING, "name", false);
            table.a(RealmFieldType.INTEGER, "colorRes", false);
            table.b("");
            return table;
        }
        // An existing table is returned without looking at its columns; b does that check.
        return transaction.c("class_NewTagRealmObject");
    }

    @SuppressWarnings("cast")
    public static NewTagRealmObjectRealmProxy$NewTagRealmObjectColumnInfo b(ImplicitTransaction transaction) {
        if(transaction.a("class_NewTagRealmObject")) {
            Table table = transaction.c("class_NewTagRealmObject");
            if(table.c() != 2) {
                throw new RealmMigrationNeededException(transaction.f(), "Field count does not match - expected 2 but was " + table.c());
            }

            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Reading columns 0 and 1 covers the whole table only because the count check above
            // has already thrown for any count other than 2, such as 3.
            for(long i = 0; i < 2; i++) {
                columnTypes.put(table.c(i), table.d(i));
            }

            // Built before the per-field checks because the nullability checks need its column
            // indices.
            final NewTagRealmObjectRealmProxy$NewTagRealmObjectColumnInfo columnInfo = new NewTagRealmObjectRealmProxy$NewTagRealmObjectColumnInfo(transaction.f(), table);

            if(!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(transaction.f(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'name' in existing Realm file.");
            }
            // A nullable column is rejected because the field is declared non-null here.
            if(table.b(columnInfo.a)) {
                throw new RealmMigrationNeededException(transaction.f(), "Field 'name' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'name' or migrate using RealmObjectSchema.setNullable().");
            }

            if(!columnTypes.containsKey("colorRes")) {
                throw new RealmMigrationNeededException(transaction.f(), "Missing field 'colorRes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("colorRes") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'colorRes' in existing Realm file.");
            }
            if(table.b(columnInfo.b)) {
                throw new RealmMigrationNeededException(transaction.f(), "Field 'colorRes' does support null values in the existing Realm file. Use corresponding boxed type for field 'colorRes' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            throw new RealmMigrationNeededException(transaction.f(), "The NewTagRealmObject class is missing from the schema for this Realm.");
        }
    }

    public String c() {
        b.a().f();
        // Reads the string at column a.a of the row returned by b.b().
        return (java.lang.String) b.b().h(a.a);
    }

    public void b(String value) {
        b.a().f();
        // Null is refused before the write, because the column was created non-nullable.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field name to null.");
        }
        b.b().a(a.a, value);
    }

    public int d() {
        b.a().f();
        // The column is read as a long and cast to int, so a stored value outside the int range
        // would be truncated.
        return (int) b.b().c(a.b);
    }

    public void b(int value) {
        b.a().f();
        b.b().a(a.b, value);
    }

    public static NewTagRealmObject a(Realm realm, NewTagRealmObject object, boolean update, Map cache) {
        // Throws when the object belongs to a Realm whose c differs from this realm's c, which the
        // message describes as a Realm on another thread.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).h_().a() != null && ((RealmObjectProxy)object).h_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already held by a Realm with the same g() is returned as it is, without a
        // copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).h_().a() != null && ((RealmObjectProxy)object).h_().a().g().equals(realm.g())) {
            return object;
        }
        NewTagRealmObject realmObject = b(realm, object, update, cache);
        return realmObject;
    }

    public static NewTagRealmObject b(Realm realm, NewTagRealmObject newObject, boolean update, Map cache) {
        // Creates a new realm-backed object and copies name, then colorRes, into it from the
        // source; a null name in the source makes the name setter throw.
        NewTagRealmObject realmObject = (NewTagRealmObject) realm.a(NewTagRealmObject.class);
        // The source object is added to the cache as the key for its copy before any field is
        // copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((NewTagRealmObjectRealmProxyInterface) realmObject).b(((NewTagRealmObjectRealmProxyInterface) newObject).c());
        ((NewTagRealmObjectRealmProxyInterface) realmObject).b(((NewTagRealmObjectRealmProxyInterface) newObject).d());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Fields are not read from an object that RealmObject.b reports as invalid; a valid tag
        // prints as "NewTagRealmObject = [{name:Work},{colorRes:3}]".
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NewTagRealmObject = [");
        stringBuilder.append("{name:");
        stringBuilder.append(c());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorRes:");
        stringBuilder.append(d());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState h_() {
        return b;
    }

    @Override
    public int hashCode() {
        // The hash is based on where the row is (realm name, table name and row index), not on
        // field values, so it stays consistent with equals.
        String realmName = b.a().g();
        String tableName = b.b().b().k();
        long index = b.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; an index of 5
        // adds 5.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality requires the exact same class, so a plain NewTagRealmObject is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        NewTagRealmObjectRealmProxy aNewTagRealmObject = (NewTagRealmObjectRealmProxy)o;

        String realmName = b.a().g();
        String otherRealmName = aNewTagRealmObject.b.a().g();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = b.b().b().k();
        String otherTableName = aNewTagRealmObject.b.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when they point at the same row index of the same table in
        // the same realm; field values are never compared.
        if (b.b().c() != aNewTagRealmObject.b.b().c()) return false;

        return true;
    }

}
