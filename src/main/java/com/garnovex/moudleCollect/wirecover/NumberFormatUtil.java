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
     * Writes the decimal digits of num as Chinese numerals. Each nonzero digit gets its unit within its
     * group of four, each nonempty group above the lowest ends with 万 or 亿,
     * and a run of zeros becomes one 零: 105 gives 一百零五, and 100 gives 一百零, which is trimmed to 一百.
     */
    public static String formatInteger(int num) {
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            int m = Integer.valueOf(val[i] + "");
            boolean isZero = (m == 0 ? true : false);
            int pos = (len - 1) - i;
            String unit = units[pos % 4];
            if (isZero) {
                if (i == 0 || '0' != val[i - 1]) {
                    sb.append(numArray[m]);
                }
            } else {
                sb.append(numArray[m]);
                sb.append(unit);
            }
            if (pos % 4 == 0 && pos > 0) {
                boolean groupHasDigit = false;
                for (int j = Math.max(0, i - 3); j <= i; j++) {
                    if (val[j] != '0') {
                        groupHasDigit = true;
                    }
                }
                if (groupHasDigit) {
                    boolean endsWithZero = sb.length() > 0 && sb.charAt(sb.length() - 1) == '零';
                    if (endsWithZero) {
                        sb.setLength(sb.length() - 1);
                    }
                    sb.append(units[pos]);
                    if (endsWithZero) {
                        sb.append('零');
                    }
                }
            }
        }

        String result = sb.toString();
        // Drops the leading 一, so 12 reads 十二 rather than 一十二.
        if (result.startsWith("一十")) {
            result = result.substring(1, result.length());
        }

        // Removes a trailing zero; for example 10 goes 一十零, then 十零, then 十.
        if (result.length() > 1 && result.endsWith("零")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

}
