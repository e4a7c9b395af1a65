/*
 * Declares PageFragment, an empty class with no members or behavior.
 */
package com.bravorix.yitui.fragment;

public class PageFragment {
}
