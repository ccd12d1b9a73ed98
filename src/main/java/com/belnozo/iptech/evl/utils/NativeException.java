package com.belnozo.iptech.evl.utils;

/**
 * <p>
 * This exception is used to describe an exceptional condition in the EVL or a lower layer.
 * </p>
 * 
 */
public class NativeException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Takes an informative string.
	 * 
	 * @param info
	 *            describing the exception
	 */
	public NativeException(String info)
	{
		super(info);
	}

	/**
	 * Enables to add one stack trace element to identify the native method the exception was thrown.
	 * 
	 * @param info
	 *            Text describing the raised exception
	 * @param nativeMethodName
	 *            native method where the exception was thrown
	 * @param declaringFile
	 *            the file where the native method is declared
	 * @param declaringLine
	 *            the line number in declaringFile where the method is defined
	 */
	public NativeException(String info, String nativeMethodName, String declaringFile, int declaringLine)
	{
		super(info);

		// This runs after the super constructor has filled in the Java stack trace, so the native
		// frame is added on top of those frames.
		addStackTraceElement(this, nativeMethodName, declaringFile, declaringLine);

	}

	/**
	 * This works on any Throwable, and each call adds one more frame at index 0, so calling it
	 * twice gives two native frames.
	 */
	public static void addStackTraceElement(Throwable exceptionRef, String nativeMethodName, String declaringFile,
											int declaringLine)
	{
		StackTraceElement[] stackTrace = exceptionRef.getStackTrace();

		// copy existing stack trace
		StackTraceElement[] newStackTrace = new StackTraceElement[stackTrace.length + 1];
		// Existing frames move up one slot so index 0 is free for the native frame, which then
		// shows as the innermost call.
		System.arraycopy(stackTrace, 0, newStackTrace, 1, stackTrace.length);

		// add native stack trace element
		newStackTrace[0] = new StackTraceElement("<native>", nativeMethodName, declaringFile, declaringLine);

		// update stack trace of the exception
		exceptionRef.setStackTrace(newStackTrace);
	}

}
