/*
 * Declares an empty public class that has no declared fields or methods.
 */
package com.vellara.android.utils.http.api;

public class ReservedHttpOne {
}
