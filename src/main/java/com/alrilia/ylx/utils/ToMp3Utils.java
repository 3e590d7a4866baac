/*
 * Declares an empty utility class with no fields or methods.
 */
package com.alrilia.ylx.utils;

public class ToMp3Utils {

}
