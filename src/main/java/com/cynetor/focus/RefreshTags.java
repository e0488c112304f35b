/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.cynetor.focus;

public class RefreshTags {

}
