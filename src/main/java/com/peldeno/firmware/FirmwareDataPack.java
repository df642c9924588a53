/*
 * Builds one firmware transfer frame around a payload chunk in the constructor and stores it in
 * data_pack. The frame holds three '#' markers, a zero byte, a length, the chunk index, the total
 * chunk count and a fixed 1, followed by the payload and a trailing XOR checksum. Header numbers
 * are written little-endian through CommonTools.intToBytes, and each header byte is logged in hex.
 */
package com.peldeno.firmware;

import android.util.Log;

public class FirmwareDataPack {


    private static final String TAG = "Data_Pack";
    public byte[] data_pack;

    public FirmwareDataPack(byte[] data,int package_offset,int sum_pack){

        // The frame is 16 bytes longer than the payload, 15 header bytes plus one checksum byte,
        // so 100 payload bytes give 116.
        data_pack = new byte[data.length+16];
            Log.d(TAG,"数据体长度: "+data_pack.length);


        Log.d(TAG,"每个数据分包长度: "+data.length);

        // Each multi-byte field is written when i reaches its last index, with k starting at the
        // field's first index; the loop breaks at i == 14, which leaves index 15 onward for the
        // payload.
        for(int i = 0;i<data_pack.length;i++){
            if(i<3){//byte前3个为#
                data_pack[i] = '#';
                Log.d(TAG,"data_pack["+i+"]:"+"0x"+CommonTools.toHexString(data_pack[i]));
            }else if(i<4){// byte 第4个为0
                data_pack[i] = 0;
                Log.d(TAG,"data_pack["+i+"]:"+"0x"+CommonTools.toHexString(data_pack[i]));
            }else if(i==5){//byte 4-5 指令体长度
                // The stored value is the payload length plus 11, so a 100-byte payload gives 111,
                // stored as {0x6F, 0x00}.
                byte[] byt_len = CommonTools.intToBytes(data.length+11,2);
                int k = i -1;
                for(byte byt_l : byt_len){
                    data_pack[k]  = byt_l;
                    Log.d(TAG,"data_pack["+k+"]:"+"0x"+CommonTools.toHexString(data_pack[k]));
                    k++;
                }
                Log.d(TAG,"===data_pack[4-5]====");

            }else if(i==9){//byte 6-9 第N包
                byte[] byte_package_offset = CommonTools.intToBytes(package_offset,4);
                int k = i - 3;
                for(byte byte_offset:byte_package_offset){
                    data_pack[k] = byte_offset;
                    Log.d(TAG,"data_pack["+k+"]:"+"0x"+CommonTools.toHexString(data_pack[k]));
                    k++;
                }
                Log.d(TAG,"===data_pack[6-9]====");

            }else if(i==13){//byte 10-13 总包数
                byte[] byte_sum_pack = CommonTools.intToBytes(sum_pack,4);
                int k = i -3 ;
                for(byte byte_package:byte_sum_pack){
                    data_pack[k] = byte_package;
                    Log.d(TAG,"data_pack["+k+"]:"+"0x"+CommonTools.toHexString(data_pack[k]));
                    k++;
                }
                Log.d(TAG,"===data_pack[10-13]====");

            }else if(i==14){//byte 14
                data_pack[i] = 1;
                Log.d(TAG,"data_pack["+i+"]:"+"0x"+CommonTools.toHexString(data_pack[i]));
                break;
            }
        }

        System.arraycopy(data,0,data_pack,15,data.length);

        // The checksum XORs bytes 3 through the second-to-last byte, so it covers the zero byte,
        // the header fields and the payload, but not the three '#' markers or itself.
        data_pack[data_pack.length-1] = doXor(data_pack,data_pack.length-1);
        Log.d(TAG,"data_pack["+(data_pack.length-1)+"]:"+"0x"+CommonTools.toHexString(data_pack[data_pack.length-1]));
    }
    //计算异或
    private byte doXor(byte[] data, int len) {
        byte check = 0;
        int begin = 3;
        for (int i = begin; i < len; i++) {
            check ^= data[i];
        }
        return check;
    }


}
