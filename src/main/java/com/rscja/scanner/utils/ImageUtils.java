/*
 * Saves a bitmap to disk as a JPEG and deletes files or directory trees, reporting success by
 * checking the file system afterwards rather than trusting the individual calls.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Creates the directory if needed and removes any file of the same name first, so the result
	 * never mixes old and new bytes. Returns true only if the file exists and is non-empty
	 * afterwards, so a failed compress or write yields false instead of an exception.
	 */
	public static boolean saveImage(Context context, Bitmap bitmap, String path, String fileName){
		File dir = new File(path);
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if(file.exists() && file.length() > 0){
			return true;
		}else{
			return false;
		}
	}


	/**
	 * Recurses depth-first, so children are removed before their parent. A directory is deleted
	 * only once it is empty. Returns false for an empty path, on any exception (such as a null
	 * listing), or when the path still exists, which includes every existing path when
	 * deleteThisPath is false.
	 */
	public static boolean deleteFolderFile(String filePath, boolean deleteThisPath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file;
			try {
				file = new File(filePath);
				if (file.isDirectory()) {// 处理目录
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFolderFile(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {// 如果是文件，删除
						file.delete();
					} else {// 目录
						if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			
			 if (!(file.exists())){
			     return true;
			 }
		}
		return false;
	}

}
