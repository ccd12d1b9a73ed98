package com.belnozo.iptech.evl.utils;

/**
 * <p>
 * This class maps the EVL native codes to a corresponding exception.
 * </p>
 */
public class EVLException extends NativeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor takes an informative string.
	 * 
	 * @param info
	 *            informative string to identify the exception to the programmer.
	 */
	public EVLException(String info)
	{
		super(QuoteString(info));
	}

	/**
	 * The constructor takes a EVL error code to construct the corresponding exception.
	 * 
	 * @param info
	 *            informative string to identify the exception to the programmer.
	 * @param EVLErrorCode
	 *            the error code to be converted to the string.
	 */
	public EVLException(String info, int EVLErrorCode)
	{
		// The message is built as "<code name>" "<info>", with each part in double quotes, so 1
		// and "x" give "EVL_SUCCESS" "x".
		super(QuoteString(MapCode2Error(EVLErrorCode)) + ' ' + QuoteString(info));

		// Only constructors that take a code set it; the others leave the -1 default from the
		// field initializer.
		errorNumber = EVLErrorCode;
	}

	/**
	 * The constructor takes a stack trace component (native method, declaring file, declaring line number)
	 * and the EVL error code to describes the exception cause.
	 * 
	 * @param info
	 *            informative string to identify the exception to the programmer.
	 * @param EVLErrorCode
	 *            the error code to be converted to the string.
	 * @param nativeMethodName
	 *            method name where the exception was thrown
	 * @param declaringFile
	 *            the file where the native method is declared
	 * @param declaringLine
	 *            the line number in declaringFile where the method is defined
	 */
	public EVLException(String info, int EVLErrorCode, String nativeMethodName, String declaringFile, int declaringLine)
	{
		// The native frame is added by the superclass after the message is fixed, so it sits at
		// the top of the stack trace.
		super(QuoteString(MapCode2Error(EVLErrorCode)) + ' ' + QuoteString(info), nativeMethodName, declaringFile,
				declaringLine);
		errorNumber = EVLErrorCode;
	}

	/**
	 * The constructor takes a stack trace component (native method, declaring file, declaring line number)
	 * describing the exception cause.
	 * 
	 * @param info
	 *            informative string to identify the exception to the programmer.
	 * @param nativeMethodName
	 *            method name where the exception was thrown
	 * @param declaringFile
	 *            the file where the native method is declared
	 * @param declaringLine
	 *            the line number in declaringFile where the method is defined
	 */
	public EVLException(String info, String nativeMethodName, String declaringFile, int declaringLine)
	{
		super(QuoteString(info), nativeMethodName, declaringFile, declaringLine);
	}

	/**
	 * This methods returns the EVL error code. Returns -1 if the error code was not defined during exception
	 * creation time.
	 */
	public int GetErrorCode()
	{
		return errorNumber;
	}

	static private String QuoteString(String inputStr)
	{
		// A null info becomes the text "null" inside quotes, because string concatenation turns
		// null into that word.
		return '"' + inputStr + '"';
	}

	/**
	 * -1 is also the code for EVL_FAILURE, so a caller can't tell a stored -1 from an unset code
	 * by this value alone.
	 */
	private int errorNumber = -1;

	/**
	 * Every value not listed below, including positive numbers other than 1, maps to
	 * EVL_UNKNOWN_ERROR_CODE, so this method never returns null.
	 */
	private static String MapCode2Error(int i_errorCode)
	{
		String ErrorCode = null;
		switch (i_errorCode)
		{
		// The -100 to -105 range is separate from the -1 to -19 range, so new codes must avoid
		// both.
		case -100:
			ErrorCode = "EVL_NATIVE_INTERFACE_NOT_FOUND";
			break;
		case -101:
			ErrorCode = "EVL_NATIVE_CLASS_NOT_FOUND";
			break;
		case -102:
			ErrorCode = "EVL_NATIVE_METHOD_NOT_FOUND";
			break;
		case -103:
			ErrorCode = "EVL_NATIVE_FIELD_NOT_FOUND";
			break;
		case -104:
			ErrorCode = "EVL_NATIVE_PARAM_NULL";
			break;
		case -105:
			ErrorCode = "EVL_NATIVE_ALLOCATION_FAILURE";
			break;
		// A positive 1 and a zero are mapped as well, so a success or no-result code passed here
		// still yields a named message.
		case 1:
			ErrorCode = "EVL_SUCCESS";
			break;
		case -1:
			ErrorCode = "EVL_FAILURE";
			break;
		case 0:
			ErrorCode = "EVL_NO_RESULT";
			break;
		case -2:
			ErrorCode = "EVL_BAD_THREAD";
			break;
		case -3:
			ErrorCode = "EVL_INTIALIZATION_FAIL";
			break;
		case -4:
			ErrorCode = "EVL_CALLED_TWICE";
			break;
		case -5:
			ErrorCode = "EVL_NOT_INIT";
			break;
		case -6:
			ErrorCode = "EVL_ALREADY_STARTED";
			break;
		case -7:
			ErrorCode = "EVL_NO_ROOM";
			break;
		case -8:
			ErrorCode = "EVL_WRONG_INPUT";
			break;
		case -9:
			ErrorCode = "EVL_INVALID_HANDLE";
			break;
		case -10:
			ErrorCode = "EVL_INVALID_FIELD";
			break;
		case -11:
			ErrorCode = "EVL_COMMUNICATION_TIMEOUT";
			break;
		case -12:
			ErrorCode = "EVL_BAD_API_CALL";
			break;
		case -13:
			ErrorCode = "EVL_PARAMETER_CHECK_FAILURE";
			break;
		case -14:
			ErrorCode = "EVL_COMMAND_TIMEOUT";
			break;
		case -15:
			ErrorCode = "EVL_BAD_CONNECTED_COMPONENTS";
			break;
		case -16:
			ErrorCode = "EVL_BAD_VERSION";
			break;
		case -17:
			ErrorCode = "EVL_ALLOCATION_ERROR";
			break;
		case -18:
			ErrorCode = "EVL_NOT_SUPPORTED";
			break;
		case -19:
			ErrorCode = "EVL_CORRUPTED_CONFIGURATION";
			break;
		default:
			ErrorCode = "EVL_UNKNOWN_ERROR_CODE";
			break;
		}
		return ErrorCode;
	}
}
