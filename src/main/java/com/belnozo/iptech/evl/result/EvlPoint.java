/*
 * A mutable pixel coordinate pair; toString prints it as "(x,y)", for example (12,40).
 */
package com.belnozo.iptech.evl.result;

/**
 * One corner of an EvlBox, in image pixels.
 */
public class EvlPoint
{
    public int x;
    public int y;

    public EvlPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public String toString()
    {
        return "(" + x + "," + y + ")";
    }
}
