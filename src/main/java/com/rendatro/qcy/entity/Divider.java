/*
 * Empty marker type with no fields or methods.
 */
package com.rendatro.qcy.entity;

public class Divider {
}
