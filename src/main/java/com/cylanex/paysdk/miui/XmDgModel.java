/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.cylanex.paysdk.miui;

public class XmDgModel {
}
