/*
 * Declares three setters, one taking a long and two taking a String, and three getters of the same
 * types.
 */
package io.realm;

public interface TagRealmObjectRealmProxyInterface {

    void b(long value);
    void c(String value);
    void d(String value);
    long c();
    String d();
    String e();
}
