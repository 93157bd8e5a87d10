/*
 * Declares a class that has no fields or methods.
 */
package com.ls.audio2text.utils;

public class ConstantUtil {
}
