/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravenex.fwd.utils;

public class ChannelPreferences {
}
