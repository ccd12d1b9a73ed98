/*
 * Java handle for device events that the native layer produces. Create passes its registration
 * settings to native code, which returns the instance; the constructor is private and nothing in
 * this class calls it. GetEvent returns the next event code unchanged from the native call, and
 * callers compare it with the EVL_EVENT_ constants below.
 */
package com.belnozo.iptech.evl.event;

import com.belnozo.iptech.evl.utils.EVLException;

public class EvlEventManager {

    /**
     * Set only by the constructor and read only by GetID; it stays 0 unless a value is passed in.
     */
    private long evlID = 0;

    private EvlEventManager(long alphan)
    {
        this.evlID = alphan;
    }
    
    /**
     * Event codes to compare with GetEvent's result; the numbers are sparse, 0, 3, 4 and 14 to 18,
     * so they are not consecutive indices.
     */
    public final static int EVL_EVENT_NO_EVENT = 0;
    public final static int EVL_EVENT_TRIGGER_PHASE_ON_REQUESTED = 3;
    public final static int EVL_EVENT_TRIGGER_PHASE_OFF_REQUESTED = 4;
    public final static int EVL_EVENT_HARDWARE_FAILURE = 14;
    public final static int EVL_EVENT_ACQUISITION_RUNNING = 15;
    public final static int EVL_EVENT_ACQUISITION_TERMINATED = 16;
    public final static int EVL_EVENT_PROCESSING_RUNNING = 17;
    public final static int EVL_EVENT_PROCESSING_TERMINATED = 18;
    
    public static EvlEventManager Create( EvlEventRegistrationParams params ) throws EVLException
    {
      return nativeCreateEventManager(params);
    }

    public long GetID( )
    {
        return this.evlID;
    }

    public int GetEvent() throws EVLException
    {
        return nativeGetEvent();
    }

    // JNI Methods
    private static native EvlEventManager nativeCreateEventManager( EvlEventRegistrationParams params );

    private native int nativeGetEvent();
}
