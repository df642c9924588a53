package com.garnovex.moudleCollect.wire;

/**
 * 数字处理类
 *
 */
public class NumberFormatUtil {
    private static final String[] units = new String[]{"", "十", "百", "千",
            "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    private static final char[] numArray = new char[]{'零', '一', '二', '三', '四',
            '五', '六', '七', '八', '九'};

    /**
     * 整数形式
     */
    public static String formatInteger(int num) {
        // Each digit takes the unit of its place, indexed by the count of digits to its right.
        // Zeros collapse: 105 gives 一百零五, and 100 gives 一百零, whose trailing 零 is then dropped to
        // give 一百.
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String m = val[i] + "";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {
                if ('0' == val[i - 1]) {
                    continue;
                } else {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        String result = sb.toString();
        // A leading 一 before 十 is dropped: 12 gives 一十二, which becomes 十二.
        if (result.startsWith("一十")) {
            result = result.substring(1, result.length());
        }
        if (result.endsWith("零")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
