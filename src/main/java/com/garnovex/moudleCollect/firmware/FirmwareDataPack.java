/*
 * Builds one framed upload packet into data_pack: a 15-byte header, the payload, and a trailing
 * XOR checksum, so the frame is always the payload length plus 16. The header holds three 0x23
 * bytes, a 0x00 byte, a 2-byte length, the packet index and total count as 4-byte little-endian
 * values, and command code 0x01. The constructor fills the header in a loop, copies the payload in
 * from offset 15, and then doXor computes the last byte.
 */
package com.garnovex.moudleCollect.firmware;

import android.util.Log;

public class FirmwareDataPack {
    private static final String TAG = "Data_Pack";
    public byte[] data_pack;

    /**
     * The Data pack.
     * 数据分包：### + 0x00 + 数据长度(2字节) + 第几包(4字节) + 总包数(4字节) + 命令码 + 数据 + 校验
     *
     * @param bInput   需要拆分的内容 data 数据
     * @param index    第几包 index  index
     * @param maxIndex 总包数数    maxIndex
     */
    public FirmwareDataPack(byte[] bInput, int index, int maxIndex) {
        // For example, a 100-byte payload gives a 116-byte frame with the length field 111 (0x6F,
        // 0x00) at offsets 4 and 5, which is the frame length minus 5.
        int dataPackLenOrg = bInput.length + 16;
        data_pack = new byte[dataPackLenOrg];
        Log.d(TAG, "数据体长度: " + data_pack.length);
        Log.d(TAG, "每个数据分包长度: " + bInput.length);
        int ndatapack_index = 0;
        //    发送数据包， ### + 数据长度 + 序号 + 包数 + 类型 + 包数据 + 校验
        for (; ndatapack_index < data_pack.length; ndatapack_index++) {
            if (ndatapack_index < 3) {
                data_pack[ndatapack_index] = 0x23;
                Log.d(TAG, "data_pack[" + ndatapack_index + "]" + ":" + "0x" + CommonTools.toHexString(data_pack[ndatapack_index]));
            } else if (ndatapack_index < 4) {
                data_pack[ndatapack_index] = 0x00;
                Log.d(TAG, "data_pack[" + ndatapack_index + "]" + ":" + "0x" + CommonTools.toHexString(data_pack[ndatapack_index]));
            } else if (ndatapack_index == 5) { //填充数据体长度
                //数据包长度 = 数据本身的长度 + 11
                int ndatapack_index_tmp = ndatapack_index - 1;
                int nSendLength = bInput.length + 11;
                byte[] bLengthBufer = CommonTools.intToBytes(nSendLength, 2);
                for (byte temp : bLengthBufer) {
                    data_pack[ndatapack_index_tmp] = temp;
                    Log.d(TAG, "data_pack[" + ndatapack_index_tmp + "]" + ":" + "0x" + CommonTools.toHexString(data_pack[ndatapack_index_tmp]));
                    ndatapack_index_tmp++;
                }
                Log.d(TAG, "===data_pack[4-5]====");
            }
            /*    6,7,8,9 顺序id 32位,4字节    10 11 12 13 总包数 4字节*/
            else if (ndatapack_index == 9) {
                int ndatapack_index_tmp = ndatapack_index - 3;
                byte[] bLengthBufer = CommonTools.intToBytes(index, 4);
                for (byte temp : bLengthBufer) {
                    data_pack[ndatapack_index_tmp] = temp;
                    Log.d(TAG, "data_pack[" + ndatapack_index_tmp + "]" + ":" + "0x" + CommonTools.toHexString(data_pack[ndatapack_index_tmp]));
                    ndatapack_index_tmp++;
                }
                Log.d(TAG, "===data_pack[6-9]====");
            } else if (ndatapack_index == 13) {
                int ndatapack_index_tmp = ndatapack_index - 3;
                byte[] bLengthBufer = CommonTools.intToBytes(maxIndex, 4);
                for (byte temp : bLengthBufer) {
                    data_pack[ndatapack_index_tmp] = temp;
                    Log.d(TAG, "data_pack[" + ndatapack_index_tmp + "]" + ":" + "0x" + CommonTools.toHexString(data_pack[ndatapack_index_tmp]));
                    ndatapack_index_tmp++;
                }
                Log.d(TAG, "===data_pack[10-13]====");
            }
            /*命令码*/
            else if (ndatapack_index == 14) {
                data_pack[ndatapack_index] = 0x01;
                Log.d(TAG, "data_pack[" + ndatapack_index + "]" + ":" + "0x" + CommonTools.toHexString(data_pack[ndatapack_index]));
                break;
            }
        }
        System.arraycopy(bInput, 0, data_pack, 15, bInput.length);
        // The checksum slot is left out of its own XOR. An empty payload still gives a 16-byte
        // frame, checksummed over offsets 3 to 14.
        data_pack[data_pack.length - 1] = doXor(data_pack, data_pack.length - 1);
        int len = data_pack.length - 1;
        Log.d(TAG, "data_pack[" + len + "]" + ":" + "0x" + CommonTools.toHexString(data_pack[data_pack.length - 1]));
    }

    //对数组求异或，从第 3 位开始，到第 nend 位，不包括  nend位，即：[3,nend）
    private byte doXor(byte[] by, int nend) {
        int nStart = 3;
        byte bSum = 0;
        for (int i = nStart; i < nend; i++) {
            bSum ^= by[i];
        }
        return bSum;
    }
}
