/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.open.ad.polyunion;

public final class BackportHelper {
}
