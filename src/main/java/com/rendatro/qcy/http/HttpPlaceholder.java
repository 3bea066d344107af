/*
 * Declares an empty public class with no fields or methods.
 */
package com.rendatro.qcy.http;

public class HttpPlaceholder {
}
