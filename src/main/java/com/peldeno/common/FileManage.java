/*
 * Keeps the app's storage folders and a few file helpers. GetInstance builds one shared instance
 * on its first call and creates the software folder under external storage, then its CoordSys,
 * debug and Log subfolders. The directory getters and writeLog build their paths from that
 * instance. Static helpers copy assets or files and list the files of a folder by name suffix.
 * Each instance can also hold one output stream, opened by Create, fed by Write and released by
 * Close.
 */
package com.peldeno.common;

import android.content.res.AssetManager;
import android.os.Environment;

import com.garnovex.project.ProjectManage;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileManage {
    /**
     * Set only by GetInstance, so an instance made with new returns "" from getFilePathString.
     */
    String mstrFilePathString = ""; // 软件文件的路径名称
    /**
     * Null whenever no file is open. IsOpen and Write both test it.
     */
    FileOutputStream moutStream = null;

    private static FileManage mDebugFile;

    public static FileManage GetInstance() {
        // Runs only on the first call. Later calls return the same object without touching the
        // disk, so folders deleted afterwards are not recreated.
        if (mDebugFile == null) {
            mDebugFile = new FileManage();
            mDebugFile.mstrFilePathString = Environment.getExternalStorageDirectory().getPath() + "/" + ProjectManage.strSoftwareDirectoryName;
            File FilePath = new File(mDebugFile.mstrFilePathString);
            if (!FilePath.exists()) {
                // mkdir creates one level only, so the storage directory must already exist. The
                // root is made first because the three subfolders need it as their parent. mkdir
                // results are not checked.
                FilePath.mkdir();
            }

            File FilePathCoord = new File(mDebugFile.mstrFilePathString + "/CoordSys");
            if (!FilePathCoord.exists()) {
                FilePathCoord.mkdir();
            }

            File FilePathDebug = new File(mDebugFile.mstrFilePathString + "/debug");
            if (!FilePathDebug.exists()) {
                FilePathDebug.mkdir();
            }

            File FilePathLog = new File(mDebugFile.mstrFilePathString + "/Log");
            if (!FilePathLog.exists()) {
                FilePathLog.mkdir();
            }

        }
        return mDebugFile;
    }

   public static void copyAssetsFiletoDirectory(AssetManager assetManager, String assetsDirectoryName, String sdCardStorDirectoryName){
         try{
             String[] filArr = assetManager.list(assetsDirectoryName);
             // Each asset is copied to a file of the same name in the target folder. copyFile
             // skips names already present, so files already there are never overwritten. An
             // IOException from list or open stops the loop and leaves the remaining assets
             // uncopied.
             for(int i=0; i < filArr.length; i++) {
                  InputStream input = assetManager.open(assetsDirectoryName + "/" + filArr[i]);
                  copyFile(input,  sdCardStorDirectoryName+"/"+filArr[i]);
                  input.close();
             }
         }catch(IOException e){
              e.printStackTrace();
         }
    }

   public static boolean copyFile(InputStream input, String outFile){
        File file = new File(outFile);
        // Returns false without writing when input is null or the target already exists. The input
        // stream is left open for the caller to close.
        if (input == null || file.exists()){
            return false;
        }
        OutputStream output = null;
        try{
            output = new FileOutputStream(file);
            byte[] buffers = new byte[1024];
            int nn = 0;
            // Copies in 1024-byte chunks until read returns -1.
            while((nn = input.read(buffers)) != -1)
                 output.write(buffers, 0, nn);
            output.close();
            return true;
        }catch (Exception e){
          // On any failure the partly written target is deleted, so no truncated copy remains, and
          // false is returned.
          closeQuietly(output);
          file.delete();
          return false;
        }

    }
    //**复制文件**/
    public static void copyNio(String srcPath, String destPath) {
        copyNio(new File(srcPath), new File(destPath));
    }

    //**复制文件**/
    public static void copyNio(File src, File dest) {
        // With the same path, opening the output would truncate the source before anything was
        // transferred, so the copy is skipped.
        if (src.equals(dest)) {
            return;
        }
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(src);
            FileChannel in = fi.getChannel();
            // Opening the output truncates an existing destination. transferFrom then copies from
            // position 0 up to the source size.
            fo = new FileOutputStream(dest);
            FileChannel out = fo.getChannel();
            out.transferFrom(in, 0, in.size());
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the exception path. Closing a stream that is already
            // closed has no effect.
            closeQuietly(fi);
            closeQuietly(fo);
        }
    }

    /**
     * Swallows close errors so that cleanup never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    public static String getChildFilePathName(String pathName, String fileType){
        List<File> list = new ArrayList<File>();
        File[] files = new File(pathName).listFiles();
        // A missing folder, where listFiles returns null, or an empty fileType gives no matches. A
        // null fileType throws NullPointerException.
        if (files!=null && fileType.length()!=0){
            for (int i = 0; i < files.length; i++){
                if (files[i].isFile()){
                    String strallname = files[i].getName();
                    int nlen = strallname.length();
                    // Takes the last fileType.length() characters and compares them ignoring case.
                    // For ".txt" and "A.TXT" the length is 5 and substring(1) is ".TXT", a match.
                    // Names shorter than the suffix become "" and never match.
                    String tmp = nlen-fileType.length() >= 0 ? strallname.substring(nlen - fileType.length()):"";
                    if (tmp.compareToIgnoreCase(fileType) == 0){
                        list.add(files[i]);
                    }
                }
            }
        }
        if (list.size() > 0) {
            // Returns the first match in listFiles order, which File does not define, or null when
            // nothing matched.
            return list.get(0).getPath();
        }
        return null;
    }

    public static File[] getChildFiles(String pathName, String fileType){
        List<File> list = new ArrayList<File>();
        File[] files = new File(pathName).listFiles();
        if (files!=null && fileType.length()!=0){
            for (File file : files) {
                if (file.isFile()) {
                    String strallname = file.getName();
                    int nlen = strallname.length();
                    String tmp = nlen-fileType.length() >= 0 ? strallname.substring(nlen - fileType.length()):"";
                    if (tmp.compareToIgnoreCase(fileType) == 0) {
                        list.add(file);
                    }
                }
            }
        }
        // Returns an empty array, not null, when nothing matched.
        File[] outFiles = new File[list.size()];
        for (int i = 0; i < list.size(); i++){
            outFiles[i] = list.get(i);
        }
        return outFiles;
    }

    /**
     * Uses the same suffix filter and returns the matches as a list, empty when there are none.
     */
    public static ArrayList<File> getFilePathName(String pathName, String fileType){
        ArrayList<File> list = new ArrayList<File>();
        File[] files = new File(pathName).listFiles();
        if (files!=null && fileType.length()!=0){
            for (int i = 0; i < files.length; i++){
                if (files[i].isFile()){
                    String strallname = files[i].getName();
                    int nlen = strallname.length();
                    String tmp = nlen-fileType.length() >= 0 ? strallname.substring(nlen - fileType.length()):"";
                    if (tmp.compareToIgnoreCase(fileType) == 0){
                        list.add(files[i]);
                    }
                }
            }
        }
        return list;
    }

    public void Close() {
        if (moutStream != null) {
            try {
                moutStream.close();
            } catch (IOException e) {
            }
            // The field is cleared even if close failed, so IsOpen is false afterwards.
            moutStream = null;
        }
    }

    public void Create(String szFullFileName) {
        // Closing first releases any earlier file, so an instance writes to at most one file at a
        // time.
        Close();
        File fFp = new File(szFullFileName);
        try {
            // Truncates an existing file. If the open fails, the error is ignored and moutStream
            // stays null, so Write does nothing.
            moutStream = new FileOutputStream(fFp);
        } catch (FileNotFoundException e1) {
        }
    }

    public String GetCoordSysDataDirectory() {
        // Reads the singleton's path, not this instance's. GetInstance must have run first, or
        // these getters throw NullPointerException.
        return mDebugFile.mstrFilePathString + "/CoordSys";
    }

    public String GetDebugDirectory() {
        return mDebugFile.mstrFilePathString + "/debug";
    }

    public String GetLogDirectory() {
        return mDebugFile.mstrFilePathString + "/Log";
    }

    public boolean IsOpen() {
        return moutStream != null ? true : false;
    }

    public void Write(byte[] buffer, int length) {
        if (!IsOpen())
            return;
        try {
            // Writes the first length bytes of buffer. A write error is dropped.
            moutStream.write(buffer, 0, length);
        } catch (IOException e) {
        }

    }

    public String getFilePathString() {
        return mstrFilePathString;
    }
    
    public void writeLog(String fileName, String content){
    	// Builds the path from this instance's field, so on the singleton the file lands in its
    	// Log folder.
    	String file = getFilePathString()+"/Log/"+fileName;
    	FileWriter fileWriter = null;
		try {
			// true makes each call append to the end of the file. The writer is opened and closed
			// on every call, and write and close errors are ignored.
			fileWriter = new FileWriter(file,true);
		} catch (IOException e) {
			e.printStackTrace();
		}
        if(fileWriter != null){
        	try {
				fileWriter.write(content);
			} catch (IOException e) {
			}
        	try {
				fileWriter.close();
			} catch (IOException e) {
			}
        }
    }
}
