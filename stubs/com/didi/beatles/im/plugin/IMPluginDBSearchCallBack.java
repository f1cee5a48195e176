/*
 * Stand-in for IMPluginDBSearchCallBack of the maker's IM library (absent): the answer to a query
 * of a session's stored messages around one message id, and the direction the query reads in.
 */
package com.didi.beatles.im.plugin;

import com.didi.beatles.im.module.entity.IMMessage;

import java.util.List;

public interface IMPluginDBSearchCallBack {

    /** Messages older than the given message id, or newer than it. */
    enum SEARCHMODE {
        BEFORE,
        AFTER
    }

    void onResult(List<IMMessage> messages);
}
