package com.rscja.utility;

import com.rscja.cwq.decodeapi.Logger;

/**
 * The SDK's log helper under the name its callers use: the same as the decoders' {@link Logger}
 * (isDebug, myLogDebug, myLogInfo, myLogErr, myLogV).
 */
public class LogUtility extends Logger {
}
