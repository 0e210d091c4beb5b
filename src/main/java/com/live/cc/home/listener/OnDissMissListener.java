/*
 * Single-method callback; implementers put their reaction in setDissMiss, which takes no
 * arguments.
 */
package com.live.cc.home.listener;

public interface OnDissMissListener {
    void setDissMiss();
}
