/*
 * Contract for a holder exposing a single no-argument play action.
 */
package com.brarario.launcher.adapter_and_fragments.adapter.holders;

public interface ViewHolder {
    public void play();
}
