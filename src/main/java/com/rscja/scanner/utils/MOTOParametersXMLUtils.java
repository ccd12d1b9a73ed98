/*
 * Stores scanner parameters as "paramNum_N" elements in the ZebraParameters.xml file, using the
 * inherited XMLUtilsBase helpers. Reads return a list of small maps, each holding a parameter
 * number and its value. All public methods are static synchronized, so they lock the class and run
 * one at a time within the process.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOTOParametersXMLUtils extends XMLUtilsBase{
	/**
	 * Key names used in each map returned by getMotoParmeter.
	 */
	public static final String keyParamNum="paramNum";  //项目
	public static final String valueParamVal ="paramVal";			//类型
	private static final String fileName = Environment.getExternalStorageDirectory()
			+ File.separator + "Scanner"+ File.separator + "data" + File.separator + "ZebraParameters.xml";
	private static String  TAG="MOTOPa...XMLUtils";
	
	/**
	 * Turns each "paramNum_N" element into its own map. For example, entry "paramNum_12"="1"
	 * becomes {paramNum="12", paramVal="1"}. The list follows HashMap iteration order, so no order
	 * is guaranteed. Returns an empty list when the file yields nothing.
	 */
	public synchronized static List<HashMap<String, String>> getMotoParmeter(){

		HashMap<String, String> dataMap= getXMLData(fileName);
		if(Debug.DEBUG)Debug.logD(TAG, dataMap == null? "HashMap==null":"HashMap.size="+ dataMap.size());
	
		List<HashMap<String, String>> mlist= new ArrayList<HashMap<String, String>>();
		if(dataMap!=null  && dataMap.size()>0){
			for (Map.Entry<String, String> entry : dataMap.entrySet()) {
				HashMap<String, String> singleDataMap= new HashMap<String,String>();
				singleDataMap.put(keyParamNum, entry.getKey().replace("paramNum_", ""));
				singleDataMap.put(valueParamVal, entry.getValue());
				mlist.add(singleDataMap);
			}
		}
		if(Debug.DEBUG)Debug.logD(TAG, " List<HashMap<String,String>> size" + mlist.size());
		return  mlist;     
	}


	/**
	 * A missing file is created holding only this one parameter. Otherwise the matching element is
	 * updated, and any exception from the update is ignored, so the caller gets no sign of
	 * failure.
	 */
	public synchronized static void setXMLData(Context mContext ,int paramNum ,int paramVal) {
		File file= new File(fileName);

		if(!file.exists()){
			HashMap<String, String> dataMap= new HashMap<String, String>();
			dataMap.put("paramNum_" + paramNum, String.valueOf(paramVal));
			createXML(dataMap);
		}else{
			String tagName = "paramNum_" + paramNum ;
			String content = String.valueOf(paramVal);
			try {
				setXMLData(mContext, fileName, tagName, content);
			}catch (Exception ex){

			}
		}
	}

	/** 利用hashMap创建xml
	 */
	public synchronized static void createXML(HashMap<String, String> dataMap) {
		createXML(dataMap, fileName);
	}


	/**
	 * Adds the same "paramNum_" prefix used on writes, so callers pass the bare number. Any
	 * exception becomes false.
	 */
	public synchronized static boolean deleteElement(String name,String content) {
		try {
			return deleteElement(fileName,"paramNum_" + name,content);
		}catch (Exception e){
			return false;
		}
	}

	public synchronized static void deleteXMLFile(){
		deleteXMLFile(fileName);
	}
	
}
