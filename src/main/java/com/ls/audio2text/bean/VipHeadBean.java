/*
 * An empty class with no fields or methods; an instance is told apart only by its type.
 */
package com.ls.audio2text.bean;

public class VipHeadBean {
}
