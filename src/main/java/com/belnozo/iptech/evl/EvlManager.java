/*
 * A lazily created singleton that loads the native "EVL" library when the class is initialised and
 * passes its lifecycle calls to two native methods. EVLCreate hands an observer to native
 * initialisation, and EVLDestroy calls native teardown; both return the native int unchanged. The
 * remaining methods forward to static factories of the result, event, image and command managers
 * without keeping the objects. The int constants form one status scale: 1 is success, 0 is no
 * data, and negative values are failures.
 */
package com.belnozo.iptech.evl;

import com.belnozo.iptech.evl.command.EvlCommandManager;
import com.belnozo.iptech.evl.event.EvlEventManager;
import com.belnozo.iptech.evl.event.EvlEventRegistrationParams;
import com.belnozo.iptech.evl.image.EvlImageManager;
import com.belnozo.iptech.evl.result.EvlResultManager;
import com.belnozo.iptech.evl.result.EvlResultRegistrationParams;
import com.belnozo.iptech.evl.utils.EVLException;

public class EvlManager {
    /**
     * Filled on the first getEvlInstance call and returned by every later call.
     */
    private static EvlManager instance = null;
    public static final int EVL_SUCCESS = 1;
    public static final int EVL_NO_DATA = 0;
    public static final int EVL_FAILURE = -1;
    public static final int EVL_BAD_THREAD = -2;
    public static final int EVL_INTIALIZATION_FAIL = -3;
    public static final int EVL_CALLED_TWICE = -4;
    public static final int EVL_NOT_INIT = -5;
    public static final int EVL_ALREADY_STARTED = -6;
    public static final int EVL_NO_ROOM = -7;
    public static final int EVL_WRONG_INPUT = -8;
    public static final int EVL_INVALID_HANDLE = -9;
    public static final int EVL_INVALID_FIELD = -10;
    public static final int EVL_COMMUNICATION_TIMEOUT = -11;
    public static final int EVL_BAD_API_CALL = -12;
    public static final int EVL_PARAMETER_CHECK_FAILURE = -13;
    public static final int EVL_COMMAND_TIMEOUT = -14;
    public static final int EVL_BAD_CONNECTED_COMPONENTS = -15;
    public static final int EVL_BAD_VERSION = -16;
    public static final int EVL_ALLOCATION_ERROR = -17;
    public static final int EVL_NOT_SUPPORTED = -18;
    public static final int EVL_CORRUPTED_CONFIGURATION = -19;
    public static final int EVL_NOTIFICATION_NOT_ENABLED = -20;
    /**
     * Codes from -100 downward are named after failures to find JNI interfaces, classes, methods
     * and fields, or to allocate, and sit apart from the -1 to -20 range.
     */
    public static final int EVL_NATIVE_INTERFACE_NOT_FOUND = -100;
    public static final int EVL_NATIVE_CLASS_NOT_FOUND = -101;
    public static final int EVL_NATIVE_METHOD_NOT_FOUND = -102;
    public static final int EVL_NATIVE_FIELD_NOT_FOUND = -103;
    public static final int EVL_NATIVE_PARAM_NULL = -104;
    public static final int EVL_NATIVE_ALLOCATION_FAILURE = -105;

    private native int nativeInitEvl(IEvlObserver observer);

    private native int nativeDestroyEvl();

    /**
     * Private, so the only instance comes from getEvlInstance.
     */
    private EvlManager() {
    }

    public static EvlManager getEvlInstance() {
        if (instance == null) {
            instance = new EvlManager();
        }

        return instance;
    }

    /**
     * The declared NoSuchFieldError, NoSuchMethodError and NoClassDefFoundError are the errors the
     * JVM raises when a lookup cannot be resolved, so callers may catch them beside EVLException.
     */
    public int EVLCreate(IEvlObserver iEVLManagerObserver) throws EVLException, NoSuchFieldError, NoSuchMethodError, NoClassDefFoundError {
        return this.nativeInitEvl(iEVLManagerObserver);
    }

    public int EVLDestroy() throws EVLException {
        return this.nativeDestroyEvl();
    }

    /**
     * Each call builds a new manager through the static factory, and no reference is kept here.
     */
    public EvlResultManager CreateResultManager(EvlResultRegistrationParams registrationParams) throws EVLException {
        return EvlResultManager.Create(registrationParams);
    }

    public EvlEventManager CreateEventManager(EvlEventRegistrationParams registrationParams) throws EVLException {
        return EvlEventManager.Create(registrationParams);
    }

    public EvlImageManager CreateImageManager() throws EVLException {
        return EvlImageManager.Create();
    }

    public EvlCommandManager GetCommandManager() throws EVLException {
        return EvlCommandManager.Get();
    }

    static {
        // Runs once when the class is initialised, before any native method can be bound; if the
        // library is not found, loadLibrary throws UnsatisfiedLinkError and the class fails to
        // initialise.
        System.loadLibrary("EVL");
    }
}
