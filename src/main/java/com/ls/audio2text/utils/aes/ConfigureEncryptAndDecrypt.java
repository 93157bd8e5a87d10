/*
 * Declares an empty class with no fields or methods.
 */
package com.ls.audio2text.utils.aes;

public class ConfigureEncryptAndDecrypt {
}
