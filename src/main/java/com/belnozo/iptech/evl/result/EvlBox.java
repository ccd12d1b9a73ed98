/*
 * Holds the four corner points of a box exactly as they are passed to the constructor.
 */
package com.belnozo.iptech.evl.result;

public class EvlBox
{
    public EvlPoint dwLx;
    public EvlPoint dwRx;
    public EvlPoint upLx;
    public EvlPoint upRx;
    
    public EvlBox(EvlPoint dwLx, EvlPoint dwRx, EvlPoint upLx, EvlPoint upRx)
    {
        this.dwLx = dwLx;
        this.dwRx = dwRx;
        this.upLx = upLx;
        this.upRx = upRx;
    }
    public String toString()
    {
        String ERvalue = ""; 
        // Corners are printed down-left, down-right, up-right, up-left, which differs from the
        // constructor's order; each point uses its own toString, and a null corner prints as null.
        ERvalue = "DwLx " + dwLx + " DwRx " + dwRx + " UpRx " + upRx + " UpLx " + upLx;
        return ERvalue;
    }
}
