/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dravenex.fwd.tool;

public class DateTools {
}
