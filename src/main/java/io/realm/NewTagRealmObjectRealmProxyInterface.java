/*
 * Getters and setters for name and colorRes; the two b setters are told apart by parameter type.
 */
package io.realm;

public interface NewTagRealmObjectRealmProxyInterface {

    void b(int colorRes);

    void b(String name);
    String c();
    int d();
}
