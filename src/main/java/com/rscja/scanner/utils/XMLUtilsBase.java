/*
 * Reads and writes small flat XML files made of one root element holding named text elements,
 * treating each file as a string key-value store. getXMLData and getXMLNodeData stream the file
 * with a pull parser, and createXML serializes a whole map into the file. setXMLData and
 * deleteElement load the file into a DOM, change one element and write the entire document back
 * over the same path. Every method is static synchronized, so all of them share the class lock and
 * calls from different threads in one process run one at a time.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

class XMLUtilsBase {

    /**
     * Log tag shared by every method of the class.
     */
    static String TAG = "XMLUtilsBase";

    /**
     * Returns every tag except root mapped to its text, for example <root><a>1</a><b>2</b></root>
     * gives {a=1, b=2}, and a tag seen twice keeps its last text. Returns null when the file is
     * missing or on any parse error, including an element that holds child elements, since
     * nextText only accepts text-only content.
     */
    public static synchronized HashMap<String, String> getXMLData(String xmlPath) {
        HashMap<String, String> hashMap = null;
        InputStream inputStream = null;
        try {
            File file = new File(xmlPath);
            if (!file.exists()) {
                Debug.logD(TAG, "getXMLData xml路径不存在　path=" + xmlPath);
                return hashMap;
            }
            inputStream = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The first pull event is START_DOCUMENT, so the map exists before any
                        // START_TAG is handled; a readable file with no data tags yields an empty
                        // map rather than null.
                        hashMap = new HashMap<String, String>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // The wrapper is skipped by name, so a data key literally named root can
                        // never be read back through this method.
                        if (!name.equals("root")) {
                            String name2 = name;
                            // nextText leaves the parser on the matching end tag, so the following
                            // next() continues with the sibling element.
                            String value2 = parser.nextText();
                            if (hashMap != null) {
                                hashMap.put(name2, value2);
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            return hashMap;

        } catch (Exception e) {
            Debug.logD(TAG, "-------getXMLData()------excepion=" + e.getMessage());
            return null;
        } finally {
            // Runs on every path, including the early return for a missing file, where the stream
            // is still null.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Debug.logD(TAG, "-------getXMLData() close------excepion=" + e.getMessage());
                }
            }
        }
    }

    /**
     * Sets the text of the first element named key anywhere below the root, or appends a new child
     * to the root when none exists, then rewrites the whole file. A missing file is logged and
     * returns without throwing; parse and write failures are rethrown wrapped in a new Exception.
     */
    public static synchronized void setXMLData(Context ctx, String path, String key, String val) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            Debug.logD(TAG, "setXMLData xml路径不存在　path=" + path);
            return;
        }
        try {
            Document doc = null;

            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setIgnoringElementContentWhitespace(true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                doc = builder.parse(file);
            } catch (Exception e) {
                Log.d(TAG, "-------加载xml异常----------");
                throw new Exception(e);
            }

            Element rootElement = doc.getDocumentElement();

            Element root = doc.getDocumentElement();
            // getElementsByTagName searches all descendants in document order, so with duplicate
            // keys only the first match is updated.
            NodeList nodes = root.getElementsByTagName(key);
            if (nodes != null && nodes.getLength() > 0) {
                Element element = (Element) nodes.item(0);
                element.setTextContent(val);
            } else {
                Element element = doc.createElement(key);
                element.setTextContent(val);
                root.appendChild(element);
            }

            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            // The identity transformer serializes the changed DOM straight over the source file,
            // replacing all of its previous content.
            transformer.transform(new DOMSource(doc), new StreamResult(file));
        } catch (Exception e) {
            Debug.logE(TAG, String.format("-----------写入xml异常 ---------OK, key=%s,value=%s, exception=%s", key, val, e.getMessage()));
            throw new Exception(e);
        }
    }

    /**
     * Does nothing when the file is absent and reports nothing either way.
     */
    public static synchronized void deleteXMLFile(String xmlFullPath) {
        File killXml = new File(xmlFullPath);
        if (killXml.exists()) {
            killXml.delete();
        }
    }

    /**
     * 创建xml
     */
    public static synchronized boolean createXML(HashMap<String, String> hashMap, String xmlFullPath) {

        // Builds the file from scratch and returns true only once the bytes are written. A null or
        // empty path returns false at once, and a null or empty map still produces a file holding
        // just an empty root element.
        if (TextUtils.isEmpty(xmlFullPath)) {
            Debug.logD(TAG, "xml文件路径为空");
            return false;
        }
        // The folder is derived by cutting the file name out of the path, e.g.
        // /sdcard/cfg/keys.xml gives /sdcard/cfg/.
        String f = xmlFullPath.replace(new File(xmlFullPath).getName(), "");
        File folder = new File(f);
        Debug.logD(TAG, "xml文件夹路径=" + f);

        if (!folder.exists()) {
            // mkdirs also creates any missing intermediate directories; if it fails, the
            // createNewFile below throws and the method returns false.
            folder.mkdirs();
        }

        File xmlFile = new File(xmlFullPath);
        if (!xmlFile.exists()) {
            try {
                xmlFile.createNewFile();
            } catch (IOException ex) {
                Debug.logD(TAG, String.format("创建xml文件发生异常! IOException=%s, path=%s", ex.getMessage(), xmlFile.toString()));
                return false;
            }
        }

        // Checked again because createNewFile can return false without throwing.
        if (!xmlFile.exists()) {
            Debug.logD(TAG, String.format("没有创建xml文件直接返回!"));
            return false;
        }

        Debug.logD(TAG, "---------------开始创建xml文件----------------------");
        // The document is built in memory first, so a serialization error returns false before an
        // existing file is overwritten.
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            xmlSerializer.setOutput(writer);

            xmlSerializer.startDocument("utf-8", true);
            xmlSerializer.startTag(null, "root");

            Debug.logI(TAG, "键盘助手参数 hashMap.size()=" + (hashMap == null ? 0 : hashMap.size()));
            if (hashMap != null && hashMap.size() > 0) {
                // HashMap iteration order is unspecified, so the order of child elements can
                // differ between runs with the same data.
                Iterator entries = hashMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    String key = (String) entry.getKey();
                    String val = (String) entry.getValue();
                    xmlSerializer.startTag(null, key);
                    xmlSerializer.text(val);
                    xmlSerializer.endTag(null, key);
                    Debug.logI(TAG, String.format("键盘助手参数 key=%s,val=%s", key, val));
                }
            }
            xmlSerializer.endTag(null, "root");
            xmlSerializer.endDocument();
        } catch (Exception ex) {
            Debug.logD(TAG, String.format("写入xml记录数据发生异常!"));
            return false;
        }

        String xmlData = writer.toString();
        Debug.logI(TAG, String.format("键盘助手参数数据：%s", xmlData));

        try {
            // FileOutputStream truncates the file, so the previous content is fully replaced by
            // the new document.
            FileOutputStream fileOutputStream = new FileOutputStream(xmlFile);
            fileOutputStream.write(xmlData.getBytes());
            fileOutputStream.close();
            Debug.logD(TAG, "---------------创建xml文件成功----------------------file=" + xmlFile);
            return true;
        } catch (Exception ex) {
            Debug.logD(TAG, String.format("创建xml发生异常!"));
        }
        return false;
    }

    /**
     * Removes the first element named key and rewrites the file, returning true only in that case.
     * Returns false when the file is missing or no element matches, and throws on parse or write
     * errors; val appears only in the log messages.
     */
    public static synchronized boolean deleteElement(String path, String key, String val) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            Debug.logD(TAG, "setXMLData xml路径不存在　path=" + path);
            return false;
        }
        try {
            Document doc = null;

            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setIgnoringElementContentWhitespace(true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                doc = builder.parse(file);
            } catch (Exception e) {
                Log.d(TAG, "-------加载xml异常----------");
                throw new Exception(e);
            }

            Element rootElement = doc.getDocumentElement();

            Element root = doc.getDocumentElement();
            NodeList nodes = root.getElementsByTagName(key);
            if (nodes != null && nodes.getLength() > 0) {
                Element element = (Element) nodes.item(0);
                // removeChild is called on the root, so the match must be a direct child of it; a
                // deeper match makes the DOM throw, which is rethrown below.
                root.removeChild(element);

                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer();
                transformer.transform(new DOMSource(doc), new StreamResult(file));

                Debug.logD(TAG, String.format("-----------deleteElement ---------OK, key=%s,value=%s", key, val));
                return true;
            } else {
                Debug.logD(TAG, String.format("-----------deleteElement 要删除的节点不存在---------fail, key=%s,value=%s", key, val));
            }
        } catch (Exception e) {
            Debug.logE(TAG, String.format("-----------deleteElement xml异常 ---------fail, key=%s,value=%s, exception=%s", key, val, e.getMessage()));
            throw new Exception(e);
        }

        return false;
    }

    /**
     * Streams the file and returns the text of the tag called name, or null when the file is
     * missing, no tag matches or parsing fails. Scanning runs to the end of the document, so the
     * last match wins: two <k> tags holding 1 then 2 return 2.
     */
    public static synchronized String getXMLNodeData(String xmlPath, String name) {
        String result = null;
        try {
            File file = new File(xmlPath);
            if (!file.exists()) {
                Debug.logD(TAG, "getXMLData xml路径不存在　xmlPath=" + xmlPath);
                return null;
            }
            InputStream inputStream = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (tagName.equals(name)) {
                            result = parser.nextText();
                            Debug.logD(TAG, "XmlPullParser.START_TAG  name=" + tagName + "   Text=" + result);
                        }
                        break;
                }
                eventType = parser.next();
            }
            inputStream.close();
            return result;
        } catch (Exception e) {
            Debug.logD(TAG, "-------getXMLData()------excepion=" + e.getMessage());
            return null;
        }
    }
}
