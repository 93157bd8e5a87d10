/*
 * Empty holder class: one static instance field, never assigned in this file.
 */
package com.ls.audio2text.utils.idealrecorder.utils;

public class BytesTransUtil {

	public static BytesTransUtil instance;

}
