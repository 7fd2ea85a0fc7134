/*
 * Empty public class with no fields, methods or constructors declared.
 */
package com.jaldano.interfaces;

@SuppressWarnings("unused")
public class aa {
}
