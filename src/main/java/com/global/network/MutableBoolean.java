/*
 * Wraps one boolean so that a shared reference can change it.
 */
package com.global.network;

class MutableBoolean {
    public boolean value = false;

    public MutableBoolean(boolean v) {value = v;}
}
