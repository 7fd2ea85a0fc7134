/*
 * Empty public class with no fields, methods or constructors declared.
 */
package com.jaldano.net.request;

public class test {
}
