// Stand-in for Realm: a plain list of model objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;
}
