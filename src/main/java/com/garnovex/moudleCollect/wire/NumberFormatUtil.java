/*
 * Spells a non-negative int in Chinese numerals. It walks the digits from the most significant and
 * uses one table for the units within a group of four and for the 万 and 亿 group markers.
 */
package com.garnovex.moudleCollect.wire;

/**
 * 数字处理类
 *
 */
public class NumberFormatUtil {
    /**
     * Indexed by place: pos % 4 gives the unit within the group, and pos itself gives the marker
     * at pos 4 or 8. An int has at most ten digits, so pos stays inside the table.
     */
    private static final String[] units = new String[]{"", "十", "百", "千",
            "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    private static final char[] numArray = new char[]{'零', '一', '二', '三', '四',
            '五', '六', '七', '八', '九'};

    /**
     * 整数形式
     */
    public static String formatInteger(int num) {
        // Each nonzero digit takes its unit within its group of four, and each nonempty group above
        // the lowest ends with 万 or 亿. Zeros collapse: 105 gives 一百零五, and 100 gives 一百零,
        // whose trailing 零 is then dropped to give 一百.
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // num must be non-negative: a minus sign would be parsed here as a digit and throw
            // NumberFormatException.
            String m = val[i] + "";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            int pos = (len - 1) - i;
            String unit = units[pos % 4];
            if (isZero) {
                // A zero is written only when it follows a nonzero digit, so a run of zeros yields
                // a single 零.
                if (i == 0 || '0' != val[i - 1]) {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
            if (pos % 4 == 0 && pos > 0) {
                boolean groupHasDigit = false;
                // Scans the four digits that end at this place; a group of all zeros gets no
                // marker.
                for (int j = Math.max(0, i - 3); j <= i; j++) {
                    if (val[j] != '0') {
                        groupHasDigit = true;
                    }
                }
                if (groupHasDigit) {
                    // A 零 written just before the marker is moved after it. For 100000 the text
                    // 一十零 becomes 一十万零, and the final trims turn it into 十万.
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
        // Drops the leading 一 before 十, so 15 gives 十五 rather than 一十五.
        if (result.startsWith("一十")) {
            result = result.substring(1, result.length());
        }
        // The length check keeps 0 as 零.
        if (result.endsWith("零") && result.length() > 1) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
