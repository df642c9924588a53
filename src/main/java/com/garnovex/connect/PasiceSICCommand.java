/*
 * Gathers text from received byte chunks into one upper-cased buffer and picks out lines that
 * begin with "@SIC", passing each to DeviceParManage's ParseSicBackCommand. A line leaves the
 * buffer only when that call returns 0, so a line that is cut off or gets another result stays and
 * is tried again with later data. Short non-@SIC lines that hold symbols are dropped as noise, and
 * the whole buffer is emptied once it passes 4024 characters.
 */
package com.garnovex.connect;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasiceSICCommand {
	
	private static volatile  PasiceSICCommand pasic = null;

	private String recieve = "";

	public static PasiceSICCommand getInstance(){
		if(pasic == null){
			synchronized (PasiceSICCommand.class) {
				if(pasic == null){
					pasic = new PasiceSICCommand();
				}
			}
		}
		return pasic;
	}

	public synchronized void Pasice(byte[] mBuffer, int start, int count){
		if(mBuffer == null){
			return;
		}
		String linedata = new String(mBuffer, start, count).toUpperCase(Locale.ENGLISH);
		recieve += linedata;
		if(recieve.toUpperCase().contains("@SIC")){
			int index = recieve.indexOf("@SIC");
			// Everything before the first "@SIC" is discarded: "XX@SICA*1\r\n@SICB" keeps
			// "@SICA*1\r\n@SICB", which splits into "@SICA*1", sent as "@SICA", and "@SICB", sent
			// whole.
			recieve = recieve.substring(index);
			String []splits = recieve.split("\r\n");
			for(String str : splits){
				String ret = str.toUpperCase();

				if(ret.contains("@SIC")){
					int i = ret.indexOf("@SIC");
					ret = ret.substring(i);
				}else if(ret.length() < 30 && isMessyCode(ret)){
					recieve = recieve.replace(str, "");
					continue;
				}

				if(ret.startsWith("@SIC") && ret.contains("*")){
					int i = ret.indexOf("@SIC");
					int j = ret.indexOf("*");
					ret = ret.substring(i, j);
					int code = DeviceParManage.GetInstance().ParseSicBackCommand(ret);
					if(code == 0){
						recieve = recieve.replace(str, "");
					}
				}
				else if(ret.startsWith("@SIC")){
					int code = DeviceParManage.GetInstance().ParseSicBackCommand(ret);
					if(code == 0){
						recieve = recieve.replace(str, "");
					}
				}
			}
		}
		if(recieve.length() > 4024){
			recieve = "";
		}

	}

	/**
	 * After whitespace and punctuation are removed, returns true if any character left is not a
	 * letter, a digit or a CJK ideograph: "OK+1" gives true, "OK,1" gives false.
	 */
	public boolean isMessyCode(String strName) {
		String ret = strName;
		String[] splits = ret.split("\r\n");
		int len1 = splits.length;
		if(len1 > 0){
			for(int i = 0; i < len1; i++){
				String strMesssyCode = estimateString(strName);
				char[] charArry = strMesssyCode.trim().toCharArray();
				int length = charArry!=null ? charArry.length : 0;
				for (int j = 0; j < length; j++) {
					char c = charArry[j];
					if((!Character.isLetterOrDigit(c)) && (c + "").compareTo("*") != 0 && !(charArry[j] + "").matches("[\u4e00-\u9fa5]+")){
						return true;
					}
				}
			}
		}
		return false;
	}
	private String estimateString(String messyCode) {
		Pattern pat = Pattern.compile("\\s*|\t*|\r*|\n*");
		Matcher mat = pat.matcher(messyCode.trim());
		return mat.replaceAll("").replaceAll("\\p{P}","").trim();
	}
}
