package com.garnovex.moudleCollect.wirecover;

/**
 * 数字转中文
 */
public class NumberFormatUtil {

    //单位
    private final static String[] units = {
            "", "十", "百", "千", "万",
            "十万", "百万", "千万", "亿", "十亿",
            "百亿", "千亿", "万亿"
    };
    //数字
    private final static char[] numArray = {
            '零', '一', '二', '三', '四',
            '五', '六', '七', '八', '九'
    };

    /**
     * Writes the decimal digits of num as Chinese numerals. Each nonzero digit gets its place unit
     * and a run of zeros becomes one 零: 105 gives 一百零五, and 100 gives 一百零, which is trimmed to 一百.
     */
    public static String formatInteger(int num) {
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            int m = Integer.valueOf(val[i] + "");
            boolean isZero = (m == 0 ? true : false);
            String unit = units[(len - 1) - i];
            if (isZero) {
                if ('0' == val[i - 1]) {
                    continue;
                } else {
                    sb.append(numArray[m]);
                }
            } else {
                sb.append(numArray[m]);
                sb.append(unit);
            }
        }

        String result = sb.toString();
        // Drops the leading 一, so 12 reads 十二 rather than 一十二.
        if (result.startsWith("一十")) {
            result = result.substring(1, result.length());
        }

        // Removes a trailing zero; for example 10 goes 一十零, then 十零, then 十.
        if (result.endsWith("零")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

}
