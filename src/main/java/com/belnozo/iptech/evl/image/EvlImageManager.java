/*
 * Java handle for native image acquisition. Create obtains the instance from native code, since
 * the constructor is private and no Java code in this class calls it. Each instance method
 * forwards its arguments to a native method and returns that int as is. RequestImage hands over a
 * caller-owned ByteBuffer, a length and an EvlImageMetadata object; RegisterImageNotification and
 * UnregisterImageNotification are a matching pair of calls.
 */
package com.belnozo.iptech.evl.image;

import com.belnozo.iptech.evl.utils.EVLException;

import java.nio.ByteBuffer;

public class EvlImageManager {

    /**
     * Set only by the constructor and read only by GetID; 0 unless a value is passed in.
     */
    private long evlID = 0;

    private EvlImageManager(long alphan)
    {
        this.evlID = alphan;
    }

    public static EvlImageManager Create() throws EVLException
    {
      return nativeCreateImageManager();
    }

    public long GetID( )
    {
        return this.evlID;
    }

    /**
     * No Java-side checks happen here: imgLength is not compared with the buffer's capacity, and
     * the buffer, length and metadata go to native code unchanged.
     */
    public int RequestImage( ByteBuffer imgBuffer, int imgLength, EvlImageMetadata imgMetadata ) throws EVLException
    {
        return nativeRequestImage(imgBuffer, imgLength, imgMetadata);
    }

    /**
     * Returns the native result directly; nothing on the Java side caches it.
     */
    public int GetMaxProcessedImageSize( ) throws EVLException
    {
        return nativeGetMaxProcessedImageSize();
    }

    /**
     * Pairs with UnregisterImageNotification; both forward straight to native code.
     */
    public int RegisterImageNotification( ) throws EVLException
    {
        return nativeRegisterImageNotification();
    }

    public int UnregisterImageNotification( ) throws EVLException
    {
        return nativeUnregisterImageNotification();
    }

    public int QueryLostImages( ) throws EVLException
    {
        return nativeQueryLostImages();
    }
    
    // JNI Methods
    private static native EvlImageManager nativeCreateImageManager();

    private native int nativeRequestImage(ByteBuffer imgBuffer, int imgLength, EvlImageMetadata imgMetadata);

    private native int nativeGetMaxProcessedImageSize();

    private native int nativeRegisterImageNotification();

    private native int nativeUnregisterImageNotification();

    private native int nativeQueryLostImages();
}
