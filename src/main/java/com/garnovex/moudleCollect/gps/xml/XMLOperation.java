/*
 * Reads and writes a small systeminfo XML file under the Android folder of external storage, and
 * copies asset files there. Code parses that file with XMLContentHandler and passes its code value
 * to RegisterManage. New writes a SystemInfo out as the file, and copyFromAssets copies an asset
 * to that folder once.
 */
package com.garnovex.moudleCollect.gps.xml;

import android.content.Context;
import android.os.Environment;
import android.util.Xml;
import android.widget.Toast;

import com.garnovex.register.RegisterManage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * xml创建，解析
 */
public class XMLOperation {
	/**
	 * xml文件进行校验
	 */
	public static void Code(Context context,String name){
		// Every path here is <external storage>/Android/<name>, the same location New writes to.
		String path1 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Android";
		String path = path1 +"/"+name;
		if(path.length() == 0){
			return;		
		}
		File file = new File(path);
		// A missing file is not an error: nothing is registered and the method returns quietly.
		if(!file.exists()) return;
		InputStream inStream = null;
		try {
			inStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser = null;
		try {
			parser = factory.newSAXParser();
			XMLContentHandler xmlHandler = new XMLContentHandler();
			// The parse fills the handler's SystemInfo; only its code value is used afterwards.
			parser.parse(inStream, xmlHandler);
			inStream.close();
			String deviceID =xmlHandler.getHandlerCode();
            RegisterManage.GetInstance(context).Register(deviceID);
            // The file is deleted only after parsing and Register both return; a SAX or IO
            // exception jumps to the catch blocks and leaves the file in place.
            file.delete();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    public static void New(Context context,String name,SystemInfo systemInfo){
		XmlSerializer serializer = Xml.newSerializer();
		String path1 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Android";
		String path = path1 +"/"+name;
		// Shows the full target path to the user before writing.
		Toast.makeText(context, path, Toast.LENGTH_SHORT).show();
		File file =new File(path);
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// FileOutputStream truncates an existing file, so earlier content is replaced;
		// try-with-resources closes the stream on success or failure.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			serializer.setOutput(fos,"UTF-8");
			serializer.startDocument("UTF-8", null);
			// The newline and tab text nodes only indent the output, giving one tab-prefixed child
			// element per line.
			serializer.text("\n");
			
			serializer.startTag(null, "systeminfo");
			serializer.text("\n");
			
			serializer.text("\t");
			serializer.startTag(null, "sn");
			serializer.text(systemInfo.getSn());
			serializer.endTag(null, "sn");
			serializer.text("\n");
			
			serializer.text("\t");
			serializer.startTag(null, "MotherBoardSN");
			serializer.text(systemInfo.getMotherBoardSN());
			serializer.endTag(null, "MotherBoardSN");
			serializer.text("\n");
			
			serializer.text("\t");
			serializer.startTag(null, "code");
			serializer.text(systemInfo.getCode());
			serializer.endTag(null, "code");
			serializer.text("\n");
			
			serializer.endTag(null,"systeminfo");
			
			serializer.endDocument();
			Toast.makeText(context, "成功生成config,xml", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
     public static void copyFromAssets(Context context,String name,String path,String sPath){
    	 String root = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Android";
    	 File file =new File(path);
    	 // mkdir creates only the last level of path; the copy itself goes to root/sPath.
    	 if(!file.exists()){
    		 file.mkdir();
    	 }
    	 InputStream is = null;
    	 FileOutputStream fos = null;
    	 try {
	    	 File tempfile = new File(root + "/" + sPath);
	    	 // An existing destination is kept as is, so each asset is copied at most once.
	    	 if(tempfile.exists()) return;
			is = context.getResources().getAssets().open(name);
			String filePath = root + "/" + sPath;
			fos = new FileOutputStream(filePath);
			byte[] buffer = new byte[7168];
			int count = 0;
			// Copies in 7168-byte chunks until read returns -1 at end of stream; writing count
			// bytes keeps a short last chunk exact.
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
