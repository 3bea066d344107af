/*
 * Declares no methods; implementing it only tags a type.
 */
package com.briterel.tab;

public interface TabMarker {
}
