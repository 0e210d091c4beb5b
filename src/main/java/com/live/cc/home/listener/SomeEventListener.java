/*
 * Single-method callback that hands the implementer an int event id.
 */
package com.live.cc.home.listener;

public interface SomeEventListener {

    void onSomeEvent(int eventID);
}
