/*
 * Wraps a query string, readable through the public field or getQuery.
 */
package com.cynetor.focus.bus;

public class ImeActionSearch {
    public String query;

    public ImeActionSearch(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
