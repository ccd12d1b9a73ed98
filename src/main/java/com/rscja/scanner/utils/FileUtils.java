/*
 * Reads and writes small text files in a Scanner folder on external storage, and creates that
 * folder when the class loads. WriterFile is the single writer behind the timestamped log helpers
 * and the debug control file. ReadFile returns only the first line of a file. The reading, writing
 * and log methods are synchronized on the class, so log writes from different threads do not
 * interleave, while the two copyFile methods stream bytes in 1 KB chunks without that lock.
 */
package com.rscja.scanner.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    static String TAG = "FileUtils";

    public final static String DEFAULT_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "Scanner" + File.separator;

    static {
        File path = new File(DEFAULT_SAVE_PATH);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    public static synchronized void WriterFile(String filepath, String content, boolean append) {
        // Empty content returns before any file is created, so writing "" never creates or
        // truncates a file.
        if (content.isEmpty()){
            return;
        }
        FileOutputStream os = null;
        File file = new File(filepath);
        if (!file.exists()) {
            try {
                file.createNewFile();
                // chmod 0666 gives every user read and write access to the new file; a failure
                // here is printed and the write still goes ahead.
                Runtime.getRuntime().exec("chmod 0666 " + file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // With append false the file is truncated first, which is how setDebug and clearLog
            // replace the contents.
            os = new FileOutputStream(file, append);
            os.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                os.close();
            } catch (Exception ee) {

            }

        }
    }

    public static synchronized String ReadFile(String filepath) {
        String str="";
        File file = new File(filepath);
        // Returns null when the file is missing or empty, since readLine then gives null, and an
        // empty string if reading throws, so callers must handle both cases.
        if (!file.exists()) {
            return null;
        }
        InputStream instream =null;
        InputStreamReader inputreader = null;
        BufferedReader buffreader = null;
        try {
            instream = new FileInputStream(file);
            inputreader = new InputStreamReader(instream);
            buffreader = new BufferedReader(inputreader);
            str = buffreader.readLine(); // 读取一行
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                instream.close();
                inputreader.close();
                buffreader.close();
            } catch (Exception ex) {

            }
        }

        return str;
    }


    public static synchronized void writerLog(String msg){
        String path=DEFAULT_SAVE_PATH+"log.txt";
        // Each entry is one line: local date and time as yyyy-MM-dd HH:mm:ss, two spaces, the
        // message, then CRLF.
        WriterFile(path,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"  "+msg+"\r\n",true);
    }

    public static synchronized void writerLogError(String msg){
        String path=DEFAULT_SAVE_PATH+"log_error.txt";
        WriterFile(path,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"  "+msg+"\r\n",true);
    }

    public static synchronized void clearLog(){
        String path=DEFAULT_SAVE_PATH+"log.txt";
        // Truncates log.txt and leaves the word clearLog in it, because WriterFile skips empty
        // content.
        WriterFile(path,"clearLog",false);
    }


    /**
     * Dest文件路径,Target文件路径
     *
     * @param Dest
     * @param Target
     */
    public static void copyFile(String Dest, String Target) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(new File(Dest));
            outputStream = new FileOutputStream(new File(Target));
            byte temp[] = new byte[1024];
            int i = 0;

            // read returns -1 at end of stream, which ends the loop; exceptions are logged through
            // Debug rather than thrown.
            while ((i = inputStream.read(temp)) > 0) {
                outputStream.write(temp, 0, i);
            }
            outputStream.flush();
        } catch (Exception ex) {
            Debug.logD(TAG, "copyFile ex=" + ex.toString());
        } finally {
            try{
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStream != null) {
                    outputStream.close();
                }
            }catch (Exception ee){
            }
        }
    }

    /**
     * inputStream输入流,Target文件路径
     *
     * @param inputStream
     * @param Target
     */
    public static boolean copyFile(InputStream inputStream, String Target) {
        // Returns true only after every chunk is written and flushed. Past the null check it
        // closes the caller's stream, so the caller should not reuse that stream.
        if (inputStream == null) {
            return false;
        }

        boolean ret = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(new File(Target));
            byte temp[] = new byte[1024];
            int i = 0;
            while ((i = inputStream.read(temp)) > 0) {
                outputStream.write(temp, 0, i);
            }
            outputStream.flush();
            ret = true;
        } catch (Exception ex) {
            Debug.logD(TAG, "copyFile ex=" + ex.toString());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {

            }
        }
        return ret;
    }

}
