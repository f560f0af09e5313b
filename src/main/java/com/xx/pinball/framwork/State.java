/*
 * Four lifecycle states, matching the pause, resume and dispose hooks.
 */
package com.xx.pinball.framwork;

public enum State {
    Running, Paused, Resumed,Disposed;
}
