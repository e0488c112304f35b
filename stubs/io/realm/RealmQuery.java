// Stand-in for Realm: a query that filters stored objects by reading their fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Conditions are joined by AND unless or() stands between them, and are evaluated left to right;
 * beginGroup() and endGroup() bracket a part that is evaluated first.
 */
public class RealmQuery<E extends RealmObject> {

    private static final int CONDITION = 0;
    private static final int OR = 1;
    private static final int BEGIN_GROUP = 2;
    private static final int END_GROUP = 3;

    private interface Test {
        boolean matches(Object fieldValue);
    }

    private static final class Token {
        final int kind;
        final Field field;
        final Test test;

        Token(int kind, Field field, Test test) {
            this.kind = kind;
            this.field = field;
            this.test = test;
        }
    }

    /** Result of one level of brackets while an object is evaluated. */
    private static final class Group {
        Boolean value;
        boolean or;

        void add(boolean next) {
            if (value == null) {
                value = next;
            } else if (or) {
                value = value || next;
            } else {
                value = value && next;
            }
            or = false;
        }

        boolean result() {
            return value == null || value;
        }
    }

    private final Class<E> clazz;
    private final RealmStore store;
    private final List<E> rows;
    private final List<Token> tokens = new ArrayList<>();
    private int openGroups;

    /** Queries either every stored object of the class (store) or a given list of them (rows). */
    RealmQuery(Class<E> clazz, RealmStore store, List<E> rows) {
        this.clazz = clazz;
        this.store = store;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    /**
     * The field's type is not checked, so a String value tested against a number field just fails
     * to match (or, ignoring case, is compared with its text), whereas Realm rejects such a type
     * mismatch with IllegalArgumentException.
     */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return addCondition(fieldName, fieldValue -> {
            if (value == null || fieldValue == null) {
                return value == fieldValue;
            }
            if (casing == Case.INSENSITIVE) {
                return value.equalsIgnoreCase(fieldValue.toString());
            }
            return value.equals(fieldValue);
        });
    }

    public RealmQuery<E> or() {
        int last = lastKind();
        if (last != CONDITION && last != END_GROUP) {
            throw new IllegalStateException("or() needs a condition before it");
        }
        tokens.add(new Token(OR, null, null));
        return this;
    }

    public RealmQuery<E> beginGroup() {
        tokens.add(new Token(BEGIN_GROUP, null, null));
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (openGroups == 0) {
            throw new IllegalStateException("endGroup() without beginGroup()");
        }
        if (lastKind() == OR) {
            throw new IllegalStateException("or() needs a condition after it");
        }
        tokens.add(new Token(END_GROUP, null, null));
        openGroups--;
        return this;
    }

    /**
     * The matches are gathered once into a fixed list, so later writes leave these results
     * unchanged, unlike Realm, whose query results stay live and follow the data.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, matchingRows());
    }

    /** Like findAll, ordered by the named field ascending; null values come first. */
    public RealmResults<E> findAllSorted(String fieldName) {
        Field field = findField(fieldName);
        List<E> found = matchingRows();
        Collections.sort(found, (a, b) -> compareValues(read(field, a), read(field, b)));
        return new RealmResults<>(clazz, found);
    }

    /** The first matching object, or null when none matches. */
    public E findFirst() {
        List<E> found = matchingRows();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return matchingRows().size();
    }

    private RealmQuery<E> addCondition(String fieldName, Test test) {
        tokens.add(new Token(CONDITION, findField(fieldName), test));
        return this;
    }

    private int lastKind() {
        return tokens.isEmpty() ? -1 : tokens.get(tokens.size() - 1).kind;
    }

    /**
     * Whether the Realm has been closed is not checked here, so a query built before close() still
     * runs afterwards, while Realm throws IllegalStateException on a closed instance.
     */
    private List<E> matchingRows() {
        if (openGroups != 0) {
            throw new IllegalStateException("beginGroup() without endGroup()");
        }
        if (lastKind() == OR) {
            throw new IllegalStateException("or() needs a condition after it");
        }
        List<E> candidates = rows != null ? rows : store.rows(clazz);
        List<E> found = new ArrayList<>();
        for (E object : candidates) {
            if (object.isValid() && matches(object)) {
                found.add(object);
            }
        }
        return found;
    }

    private boolean matches(E object) {
        Deque<Group> outer = new ArrayDeque<>();
        Group group = new Group();
        for (Token token : tokens) {
            switch (token.kind) {
                case CONDITION:
                    group.add(token.test.matches(read(token.field, object)));
                    break;
                case OR:
                    group.or = true;
                    break;
                case BEGIN_GROUP:
                    outer.push(group);
                    group = new Group();
                    break;
                case END_GROUP:
                    boolean inner = group.result();
                    group = outer.pop();
                    group.add(inner);
                    break;
            }
        }
        return group.result();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return ((Comparable) x).compareTo(y);
    }

    private Field findField(String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field '" + fieldName + "' in " + clazz.getName());
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
