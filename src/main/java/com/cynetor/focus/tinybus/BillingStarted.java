/*
 * Empty type with no fields or behavior; its class alone carries meaning.
 */
package com.cynetor.focus.tinybus;

public class BillingStarted {
}
