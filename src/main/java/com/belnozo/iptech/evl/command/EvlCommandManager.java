package com.belnozo.iptech.evl.command;

import com.belnozo.iptech.evl.utils.EVLException;

/**
 * This class is the Java entry point for the EVL_Command functions.
 */
public class EvlCommandManager 
{
	/**
	 * The int value of each constant is what is passed to the native layer, so renumbering a
	 * constant changes the command sent.
	 */
	public static enum PhaseOnMode
	{
		/**
		 * The phase is turn on immediately
		 */
		PhaseOn (0);
		
		private final int value;
		PhaseOnMode(int value) { this.value = value; }
	}
	
	/**
	 * Values 0 and 1 are passed unchanged to nativePhaseOff; the native layer decides how each
	 * mode behaves.
	 */
	public static enum PhaseOffMode
	{
		/**
		 * In case of ongoing image acquisition, abort and return an acquisition failure
		 */
		Immediate (0),
		/**
		 * If image acquisition is in progress, wait before turn off the phase
		 */
		Deferred (1);
		
		private final int value;
		PhaseOffMode(int value) { this.value = value; }
	}
	
	/**
	 * Private so that instances come only from Get(), which returns the object built by the native
	 * side.
	 */
	private EvlCommandManager()
	{
	}
	
	/**
	 * Allocate an instance of the EvlCommand manager.  
	 * @return : The EvlCommandManager object
	 */
	public static EvlCommandManager Get() throws EVLException
	{
	    // The native call creates or looks up the manager; every command method here is static
	    // native, so the returned object holds no state of its own.
	    return nativeGetCommandManager();
	}
	    
	/**
	 * Turns the phase on.
	 * @return 0, if the turn on command was successfully sent, -1 otherwise 
	 */
	public int PhaseOn() throws EVLException
	{
		// The no-argument form always sends PhaseOnMode.PhaseOn, value 0.
		return nativePhaseOn(PhaseOnMode.PhaseOn.value);
	}
	
	/**
	 * Sets the phase turn on mode and turns the phase on.
	 * @param mode : Turn on mode 
	 * @return 0, if the turn on command was successfully sent, -1 otherwise
	 */
	public int PhaseOn(PhaseOnMode mode) throws EVLException
	{
		// A null mode throws NullPointerException here, before any native call.
		return nativePhaseOn(mode.value);
	}
	
	/**
	 * Turns the phase off immediately.
	 */
	public int PhaseOff() throws EVLException
	{
		// The no-argument form always sends Immediate, value 0, never Deferred.
		return nativePhaseOff(PhaseOffMode.Immediate.value);
	}
	
	/**
	 * Set the phase turn off mode and turns the phase off.
	 * @param mode : Turn off mode
	 */
	public int PhaseOff(PhaseOffMode mode) throws EVLException
	{
		// A null mode throws NullPointerException before the native call.
		return nativePhaseOff(mode.value);
	}
	
	/**
	 * This function is used to allow updating properties in a session. Calling a CloseConfig()
	 * at the end of the session will reflect all property modifications in a configuration file.
	 */
	public int OpenConfig() throws EVLException
	{
		return nativeOpenConfig();
	}
	
	/**
	 * Writes the given EvlProperty to non-volatile memory. Changes made between
	 * OpenConfig() and CloseConfig() will only effective after the next power-up.
	 * To set values permanently to RAM, use SetRamOnlyProperty instead. 
	 * @param prop The property and its value to be set
	 * @return 0 if the property is written successfully, -1 otherwise 
	 */
	public int SetProperty(EvlProperty prop) throws EVLException
	{
		// The same object is handed to native code; whatever the native side reads from it depends
		// on the id, type and instance fields set in Java.
		return nativeSetProperty(prop);
	}
	
	/**
	 * Writes the given EvlProperties to non-volatile memory. Changes made between
	 * OpenConfig() and CloseConfig() will only effective after the next power-up.
	 * To set values permanently to RAM, use SetRamOnlyProperties instead. 
	 * @param props The array of properties and their values to be set
	 * @return Number of successfully written properties. This might differ
	 * from the input array size if a property is <b>not supported</b> or <b>erroneously</b>.
	 */
	public int SetProperties(EvlProperty[] props) throws EVLException
	{
		// The return is a count, not a status, so a partial success gives a value between 0 and
		// props.length.
		return nativeSetProperties(props);
	}
	
	/**
	 * Writes the given EvlProperty to ACC's internal RAM memory. Settings will
	 * take place immediately. The settings will be lost after the next
	 * power off. Call CloseRamOnlyConfig() to end the RAM configuration session.
	 * To set properties to remain stored after shutdown, use SetProperty instead. 
	 * @param prop The property and its value to be set
	 * @return 0 if the property is written successfully, -1 otherwise 
	 */
	public int SetRamOnlyProperty(EvlProperty prop) throws EVLException
	{
		return nativeSetRamOnlyProperty(prop);
	}
	
	/**
	 * Writes the given EvlProperties to ACC's internal RAM memory. Settings will
	 * take place immediately. The settings will be lost after the next
	 * power off. Call CloseRamOnlyConfig() to end the RAM configuration session.
	 * To set properties to remain stored after shutdown, use SetProperties instead. 
	 * @param props The array of properties and their values to be set
	 * @return Number of successfully written properties. This might differ
	 * from the input array size if a property is <b>not supported</b> or <b>erroneously</b>.
	 */
	public int SetRamOnlyProperties(EvlProperty[] props) throws EVLException
	{
		return nativeSetRamOnlyProperties(props);
	}
	
	/**
	 * Given an EvlProperty object, update the object's given variable
	 * according to the read property value.
	 * 
	 * @param prop The property to be read
	 * @return 0 if the property is read successfully, -1 otherwise 
	 */
	public int GetProperty(EvlProperty prop) throws EVLException
	{
		// The result is written back into prop, so the caller must keep the reference to read
		// intVal, stringVal and type after the call.
		return nativeGetProperty(prop);
	}
	
	/**
	 * Given an array of EvlProperty, update the array elements' given values
	 * according to the read property value.
	 * 
	 * @param props The properties to be read
	 * @return Number of successfully read properties. This might differ
	 * from the array size if a property is <b>not supported</b> or <b>erroneously</b>.
	 */
	public int GetProperties(EvlProperty[] props) throws EVLException
	{
		// Each array element is updated in place; the returned count says how many were read, not
		// which ones.
		return nativeGetProperties(props);
	}
	
	/**
	 * Ends a property update session. 
	 * @return 0 if the session ends successfully, -1 otherwise 
	 */
	public int CloseConfig() throws EVLException
	{
		return nativeCloseConfig();
	}
	
	/**
	 * Ends a RAM-only property update session.
	 * @return 0 if the session ends successfully, -1 otherwise 
	 */
	public int CloseRamOnlyConfig() throws EVLException
	{
		return nativeCloseRamOnlyConfig();
	}
	
	/**
	 * Resets all current camera settings to default values.
	 * @return 0 if successful, -1 otherwise
	 */
	public int RestoreFactoryDefault() throws EVLException
	{
		return nativeRestoreDefault();
	}

	/**
	 * Returns the native status code unchanged; the meaning of the value is set by the native
	 * side.
	 */
	public int GoLowPower() throws EVLException
	{
		return nativeGoLowPower();
	}

	public int ResumeFromLowPower() throws EVLException
	{
		return nativeResumeFromLowPower();
	}

	/**
	 * Returns the native status code unchanged, as with the low-power calls.
	 */
	public int GoToPowerDown() throws EVLException
	{
		return nativeGoToPowerDown();
	}

	public int ResumeFromPowerDown() throws EVLException
	{
		return nativeResumeFromPowerDown();
	}
	
	/**
	 * Enables the Aimer.
	 * @return 
	 * <li> 0 If the aim command was successfully executed
	 * <li> -1 If one input parameter was wrong
	 * <li> -2 If the reference to the camera device is not valid.
	 */
	public int AimStart() throws EVLException
	{
		return nativeAimStart();
	}
	
	/**
	 * Disables the Aimer.
	 * @return 
	 * <li> 0 If the aim command was successfully executed
	 * <li> -1 If one input parameter was wrong
	 * <li> -2 If the reference to the camera device is not valid.
	 */
	public int AimStop() throws EVLException
	{
		return nativeAimStop();
	}
	
	/**
	 * These natives are static and take no handle, so all command calls share one native state
	 * regardless of the object used.
	 */
	private static native EvlCommandManager nativeGetCommandManager();
	private static native int nativePhaseOn(int mode);
	private static native int nativePhaseOff(int mode);
	private static native int nativeOpenConfig();
	private static native int nativeSetProperty(EvlProperty prop);
	private static native int nativeSetProperties(EvlProperty[] props);
	private static native int nativeSetRamOnlyProperty(EvlProperty prop);
	private static native int nativeSetRamOnlyProperties(EvlProperty[] props);
	private static native int nativeGetProperty(EvlProperty prop);
	private static native int nativeGetProperties(EvlProperty[] props);
	private static native int nativeCloseConfig();
	private static native int nativeCloseRamOnlyConfig();
	private static native int nativeRestoreDefault();
	private static native int nativeGoLowPower();
	private static native int nativeResumeFromLowPower();
	private static native int nativeGoToPowerDown();
    private static native int nativeResumeFromPowerDown();
	private static native int nativeAimStart();
	private static native int nativeAimStop();
}
