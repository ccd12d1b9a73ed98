/*
 * Java handle for decode results. Create passes the registration settings to native code, which
 * returns the instance, and GetResult returns whatever EvlResult the native call produces.
 */
package com.belnozo.iptech.evl.result;

import com.belnozo.iptech.evl.utils.EVLException;

public class EvlResultManager {

    private long evlID = 0;

    private EvlResultManager(long aLphan)
    {
        this.evlID = aLphan;
    }
    
    public static EvlResultManager Create( EvlResultRegistrationParams params ) throws EVLException
    {
      return nativeCreateResultManager(params);
    }

    public long GetID( )
    {
        return this.evlID;
    }

    /**
     * Nothing waits or retries on the Java side; the result object comes back from nativeGetResult
     * as is.
     */
    public EvlResult GetResult() throws EVLException
    {
        return nativeGetResult();
    }

    // JNI Methods
    private static native EvlResultManager nativeCreateResultManager( EvlResultRegistrationParams params );

    private native EvlResult nativeGetResult();
}
