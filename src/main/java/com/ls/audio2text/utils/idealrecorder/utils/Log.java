/*
 * Empty class declaring no fields or methods.
 */
package com.ls.audio2text.utils.idealrecorder.utils;

public class Log {
}
