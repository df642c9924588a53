/*
 * Shows a centered dialog with the device serial number as text and as a QR code image.
 * onViewInflated sends a text command through TopDeviceManage, then reads the serial from
 * DeviceParManage and renders it with createQRImage. That static helper encodes a string with
 * ZXing and converts the resulting bit matrix into an ARGB bitmap, pixel by pixel.
 */
package com.garnovex.moudleSetting.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.connect.TopDeviceManage;

import java.util.Hashtable;

public class QCodeDialog implements DialogFactory.DialogViewInflatedListener {

    private Dialog dialog;
    private Context context;

    public QCodeDialog(Context context) {
        this.context = context;

        dialog = DialogFactory.createDialog(context, com.peldeno.custombasicui.R.layout.skin_setting_qcode, this, Gravity.CENTER);
    }

    /**
     * 生成二维码
     *
     * @param data      二维码内容
     * @param QR_WIDTH  图片宽度
     * @param QR_HEIGHT 图片高度
     * @return 二维码图片，内容为空或编码失败时为 null
     */
    public static Bitmap createQRImage(String data, int QR_WIDTH, int QR_HEIGHT) {
        try {
            // 判断内容是否为空
            if (data == null || "".equals(data) || data.length() < 1) {
                return null;
            }
            // The UTF-8 hint lets content beyond ASCII be encoded into the code.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // 设置字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            com.google.zxing.common.BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // One int per pixel in row-major order; for a 400 by 400 image that is 160000 entries,
            // and pixel (x, y) sits at index y * width + x.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 逐个像素按矩阵取值生成二维码图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black, all others opaque white, with full
                        // alpha so the image is not transparent.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        // The serial shown below is whatever value DeviceParManage holds at the moment this method
        // runs.
        TopDeviceManage.GetInstance(context).SendCommand("#sic,,get,gnss.info.sn\r\n");

        ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        TextView tvSN = (TextView) view.findViewById(R.id.tvSN);
        tvSN.setText(DeviceParManage.GetInstance().getGnssSN());
        // A null or empty serial makes createQRImage return null, which leaves the ImageView
        // without an image.
        ivLogo.setImageBitmap(createQRImage(DeviceParManage.GetInstance().getGnssSN(), 400, 400));
    }

    public void show() {
        dialog.show();
    }
}
