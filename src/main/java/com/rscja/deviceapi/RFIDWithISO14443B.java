/*
 * Reads ISO 14443 type B tags through the shared DeviceAPI: a UID as text or bytes, the reply to a
 * raw command, and a reset reply. All four readers decode the same reply layout: element 0 is a
 * status that must be 0, element 1 is a length, and that many values follow from index 2. Those
 * values are copied into their own array and converted through StringUtility; on failure the
 * method logs the status and returns null.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

public class RFIDWithISO14443B extends  RFIDBase {
    private final static String TAG="RFIDWithISO14443B";
    private static RFIDWithISO14443B single=null;

    /**
     * Lazily creates one shared instance; a ConfigurationException declared by the constructor
     * reaches the caller, and no instance is stored.
     */
    public static synchronized RFIDWithISO14443B getInstance() throws ConfigurationException {
        if (single == null) {
            synchronized (RFIDWithISO14443B.class) {
                if (single == null) {
                    single = new RFIDWithISO14443B();
                }
            }
        }
        return single;
    }
    protected RFIDWithISO14443B() throws ConfigurationException {
        super();
    }

    /**
     * 读标签UID
     * @return UID
     */
    public String getUID(){
        char[] buffer= getDeviceAPI().ISO14443B_UID();
        // Example: a reply of {0, 4, 0x12, 0x34, 0x56, 0x78} gives four values taken from indexes
        // 2 to 5, while a null reply or a non-zero status is logged and yields null.
        if(buffer!=null && buffer[0]==0){
            char[] data=new char[buffer[1]];
            for(int i=0;i<data.length;i++){
                data[i]=buffer[i+2];
            }
            return StringUtility.chars2HexString(data,data.length);
        }else{
            Log.e(TAG, "getUID() err:" + (buffer==null? "null":buffer[0]));
        }
        return null;
    }

    /**
     * Decodes the reply the same way as getUID but converts it with charsTobytes; its error log
     * still names getUID().
     */
    public byte[] getUIDBytes(){
        char[] buffer= getDeviceAPI().ISO14443B_UID();
        if(buffer!=null && buffer[0]==0){
            char[] data=new char[buffer[1]];
            for(int i=0;i<data.length;i++){
                data[i]=buffer[i+2];
            }
            return StringUtility.charsTobytes(data,data.length);
        }else{
            Log.e(TAG, "getUID() err:" + (buffer==null? "null":buffer[0]));
        }
        return null;
    }

    /**
     * 发送APDU命令
     * @param cmd 如：00A40000020008
     * @return 如：返回值：14443100030400010538<br>
     * 14 表示数据长度<br>
     * 4431 表示CRC校验<br>
     * 0003 表示数据部分<br>
     * 0400 Result os data<br>
     * 01 Number of sector<br>
     * 05 Type<br>
     * 3 Sub type<br>
     * 8 the Length of de response type<br>
     * 参加ISO 14443-4<br>
     */
    public String sendCommand(String cmd){
        // Empty text, or text that fails the hex check, returns null before any device call.
        if(StringUtility.isEmpty(cmd)){
            Log.e(TAG, "sendCommand() err:cmd  is empty");
            return null;
        }
        if(!StringUtility.isHexNumberRex(cmd)){
            Log.e(TAG, "sendCommand() err:cmd  not hex");
            return null;
        }
        char[] chs=StringUtility.hexString2Chars(cmd);
        char[] buffer=getDeviceAPI().ISO14443B_cpu_command(chs, chs.length);
        // Besides a zero status, the reply length must be non-zero, so an empty reply also counts
        // as failure and returns null.
        if(buffer!=null && buffer[0]==0 && buffer[1]!=0){
            char[] data=new char[buffer[1]];
            for(int i=0;i<data.length;i++){
                data[i]=buffer[i+2];
            }
            return StringUtility.chars2HexString(data,data.length);
        }else{
            Log.e(TAG, "sendCommand() err:" + (buffer==null? "null":buffer[0]));
        }
        return null;
    }

    /**
     * Applies the same checks as sendCommand, a zero status and a non-zero length, before
     * converting the values from index 2 with chars2HexString.
     */
    public String reset(){
        char[] buffer= getDeviceAPI().ISO14443B_cpu_reset();
        if(buffer!=null && buffer[0]==0 && buffer[1]!=0){
            char[] data=new char[buffer[1]];
            for(int i=0;i<data.length;i++){
                data[i]=buffer[i+2];
            }
            return StringUtility.chars2HexString(data,data.length);
        }else{
            Log.e(TAG, "reset() err:" + (buffer==null? "null":buffer[0]));
        }
        return null;
    }
}
