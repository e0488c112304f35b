/*
 * Carries no data, so only its class can tell it apart.
 */
package com.cynetor.focus.bus;

public class AppUnlock {
}
