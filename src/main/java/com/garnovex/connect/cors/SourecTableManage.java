/*
 * Parses a caster source table reply into StreamDetails entries and serves them by index. parse
 * clears the list, splits the text on each "STR;" record marker and stores one entry per record
 * holding only its mount point. The list is static, so every instance reads and writes the same
 * entries.
 */
package com.garnovex.connect.cors;

import java.util.ArrayList;
import java.util.List;

public class SourecTableManage {
    /**
     * Static, so a parse through any instance replaces what all instances see.
     */
    private static List<StreamDetails> mStreamDetailList = new ArrayList<>();

    public SourecTableManage(){

    }



    /**
     * 清空列表
     */
    public void Clear() {
        if (!mStreamDetailList.isEmpty()) {
            mStreamDetailList.clear();
        }
    }

    /**
     * 添加流信息
     *
     * @param sd
     */
    public void add(StreamDetails sd) {
        if (sd != null)
            mStreamDetailList.add(sd);
    }

    /**
     * 获取流信息个数
     *
     * @return
     */
    public int getSize() {
        return mStreamDetailList.size();
    }

    /**
     * 获取指定位置的流信息
     *
     * @param index
     * @return
     */
    public StreamDetails getStreamDetails(int index) {
        // Out-of-range indices, including negative ones, return null instead of throwing.
        if (index >= 0 && index < mStreamDetailList.size()) {
            StreamDetails sd = mStreamDetailList.get(index);
            if (sd != null)
                return sd;
        }
        return null;
    }


    /**
     * 解析Source Table消息.
     *
     * @param sourceTableText Source Table消息
     */
    public void parse(String sourceTableText) {
        //清空列表，重写添加
        Clear();

        String split = "STR;";
        // For example "header STR;MP1;a;b STR;MP2;c" splits into "header ", "MP1;a;b " and
        // "MP2;c", giving mount points MP1 and MP2 from the loop below. sourceTableText must not
        // be null, and a text with no "STR;" yields one piece, leaving the list empty.
        String streamString[] = sourceTableText.split(split);



        //第一段为首个"STR;"之前的内容，跳过
        for (int i = 1; i < streamString.length; i++) {
            StreamDetails sd = new StreamDetails();

            //挂载点元素
            String values[] = streamString[i].split(";");

            // Only the first field after the marker is kept; the other StreamDetails fields keep
            // their empty defaults.
            sd.strMountpoint = values[0];

            add(sd);
        }
    }
}
