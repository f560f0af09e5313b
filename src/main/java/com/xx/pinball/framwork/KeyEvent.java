/*
 * Describes one key press or release, reused through KeyEventPool.
 */
package com.xx.pinball.framwork;

public class KeyEvent {
    public enum KeyEventType {
        Down, Up
    }
    
    public KeyEventType type;
    public int keyCode;
    public char character;
}
