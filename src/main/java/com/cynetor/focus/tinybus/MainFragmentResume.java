/*
 * Stateless type with an empty constructor; its class alone carries meaning.
 */
package com.cynetor.focus.tinybus;

public class MainFragmentResume {

    public MainFragmentResume() {}
}
