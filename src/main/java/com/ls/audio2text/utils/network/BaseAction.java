/*
 * Base class holding the LhttpUtil reference that subclass constructors fill in.
 */
package com.ls.audio2text.utils.network;

public class BaseAction {
    public LhttpUtil httpUtil;

    public BaseAction() {
    }

}
