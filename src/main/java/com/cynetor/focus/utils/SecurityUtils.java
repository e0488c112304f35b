/*
 * Declares a class with no fields or methods.
 */
package com.cynetor.focus.utils;

public class SecurityUtils {

}
