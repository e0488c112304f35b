/*
 * Holds a private query string, set once and read only through getQuery.
 */
package com.cynetor.focus.bus;

public class QueryNavTablet {

    private String query;

    public QueryNavTablet(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
