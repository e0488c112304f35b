/*
 * An empty type that carries no data, so only its class tells it apart.
 */
package com.cynetor.focus.tinybus;

public class StartActionMode {
}
