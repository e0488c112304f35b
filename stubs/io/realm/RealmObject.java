// Stand-in for Realm: base class of stored model objects.
package io.realm;

public abstract class RealmObject {

    private RealmStore realmStore;
    private boolean realmDeleted;

    void attachTo(RealmStore store) {
        this.realmStore = store;
    }

    /** False once the object has been deleted from its store. */
    public boolean isValid() {
        return !realmDeleted;
    }

    public void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object has already been deleted");
        }
        // Needs no open transaction, unlike Realm, which throws outside one.
        realmStore.remove(this);
        realmDeleted = true;
    }

    /** Older name of deleteFromRealm. */
    public void removeFromRealm() {
        deleteFromRealm();
    }
}
