/*
 * Holds a static countdown that starts at 4 and is decremented by CountTimerAnimationListener.
 */
package com.ls.audio2text.utils;

public class CountTimerUtil {
    public static int countdown = 4;

    public interface AnimationState {
    }

}
