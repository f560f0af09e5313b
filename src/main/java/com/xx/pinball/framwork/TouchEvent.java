/*
 * One touch down, release or drag, with x, y and pointer index.
 */
package com.xx.pinball.framwork;

public class TouchEvent {
    public enum TouchEventType {
        Down, Up, Dragged
    }   
    
    public TouchEventType type;
    public int x, y;
    public int pointer;
}
