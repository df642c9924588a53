/*
 * Holds an angle as unsigned degrees, minutes and seconds, plus a sign flag and the signed
 * decimal-degree value, and converts it to and from text. Every parser in fromStr feeds into
 * either fromDSpotMS (the d.mmss form) or fromD (decimal degrees), and on success each keeps d, m,
 * s, negative and srcD consistent. toDMS rounds the seconds and carries into minutes and degrees.
 * It then prints one of five styles, with an optional hemisphere letter taken from angleType. The
 * companion methods read the style and digit count from UnitSystem and parse into throwaway
 * instances.
 */
package com.garnovex.ui.unitsystem.units

import com.garnovex.ui.unitsystem.UnitSystem
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs

//°,′,″
class AngleData {

    private val tag = "Angle"

    /**
     * The parsers store degrees without a sign; negative carries the sign.
     */
    public var d: Int = 0
        private set//度
    public var m: Int = 0
        private set//分
    public var s: Double = 0.0
        private set//秒
    /**
     * Signed decimal degrees, which toDMS reads directly for DecimalDegree and RAD output, so it
     * must be rebuilt by calSrcD or fromD whenever d, m or s change.
     */
    public var srcD: Double = 0.0//原始十进制数
        private set

    /**
     * When true, toDMS strips trailing zeros from the seconds text, and then any bare decimal
     * point left behind.
     */
    public var trimEndZero = false

    /**
     * Set by fromDSpotMS from a trailing N, S, E or W, and read by toDMS to choose the hemisphere
     * letter.
     */
    public var angleType = AngleType.NONE
    public var negative = false
        private set


    enum class AngleType(var type: Int) {
        NONE(0), LAT(1), LON(2);

        fun toValue(): Int {
            return type
        }

        companion object {

            /**
             * Linear lookup by stored code; an unknown code yields NONE.
             */
            fun fromType(type: Int): AngleType {
                for (e in values()) {
                    if (e.type == type) {
                        return e
                    }
                }
                return NONE
            }
        }
    }

    enum class AngleStyle(var type: Int) {
        DSpotMMSS(0),       /// d.mmss 和未知角度符号 22.234343
        DMSColon(1),        /// d：mm：ss
        DMSMathSymbol(2),   ///° ′ ″
        DecimalDegree(3),   ///十进制度
        RAD(4);             ///弧度

        fun toValue(): Int {
            return type
        }

        companion object {

            /**
             * Linear lookup by stored code; an unknown code yields DSpotMMSS.
             */
            fun fromType(type: Int): AngleStyle {
                for (e in values()) {
                    if (e.type == type) {
                        return e
                    }
                }
                return DSpotMMSS
            }
        }
    }

    constructor()

    /**
     * @brief 使用系统角度格式，从字符串转角度值
     * @param dms 角度字符串
     */
    constructor(dms: String) {
        // Parses with the UnitSystem style into a temporary instance and keeps only its decimal
        // value, so angleType stays NONE here even for text ending in a hemisphere letter.
        fromD(fromSysFormat(dms, false))
    }

    constructor(degree: Int, minute: Int, second: Double) {
        fromDDMMSS(degree, minute, second)
    }

    constructor(value: Double, type: AngleType) {
        fromD(value)
        angleType = type
    }

    private fun calSrcD() {
        // Example: 30, 15 and 36.0 give 30 + 0.25 + 0.01 = 30.26. The absolute value is then
        // negated when negative is set, so srcD follows the flag.
        srcD = d.toDouble() + m / 60.0 + s / 3600
        if (negative) {
            srcD = 0 - abs(srcD)
        }
    }

    /**
     * Splits decimal degrees by taking the integer part, then multiplying the remainder by 60
     * twice; for example, -22.5 gives d 22, m 30, s 0 and negative true.
     */
    private fun fromD(value: Double) {
        srcD = value
        val absValue = abs(value)
        d = abs(absValue.toInt())
        var m = absValue - d
        m *= 60
        this.m = m.toInt()
        s = (m - this.m) * 60
        // Floating-point leftovers such as 59.9999999 seconds are snapped into a carry to the
        // minutes, and a minute count of 60 then carries into the degrees.
        if (abs(s - 60) < 1.0e-5) {
            s = 0.0
            this.m++
        }
        if (abs(this.m - 60) < 1.0e-5) {
            this.m = 0
            d++
        }
        negative = false
        if (srcD < 0) {
            negative = true
        }
    }

    /**
     * Minutes and seconds are stored as given, without normalising; only the degree sign sets
     * negative.
     */
    fun fromDDMMSS(degree: Int, minute: Int, second: Double) {
        d = abs(degree)
        negative = degree < 0
        m = minute
        s = second

        calSrcD()
    }

    /**
     * @brief 从字符串转角度原始值
     * @param dms 以小数点隔开的
     * @return true 解析成功 false 失败
     */
    fun fromStr(dms: String, angleStyle: AngleStyle): Boolean {
        // Each DMS style is rewritten into the d.mmss form for fromDSpotMS, while decimal degrees
        // and radians go through fromD.
        return when (angleStyle) {
            AngleStyle.DSpotMMSS -> fromDSpotMS(dms)
            AngleStyle.DMSColon -> {
                val ss = dms.split(":")
                if (ss.count() < 3) {
                    fromDSpotMS("00:00:00")
                } else {
                    // Example: 22:51:34.12 becomes 22.513412, with dots in the seconds dropped
                    // because fromDSpotMS re-inserts one after two seconds digits. With fewer than
                    // three parts, the fallback string has no dot and fails integer parsing, so
                    // the result is false.
                    fromDSpotMS("${ss[0]}.${ss[1]}${ss[2].replace(".", "")}")
                }
            }
            AngleStyle.DMSMathSymbol -> {
                if (dms.isEmpty()) {
                    // Empty input zeroes the angle but still reports failure.
                    fromDSpotMS("0.0000")
                    false
                } else {
                    // Example: 22°51′34.12″ loses its dots, the degree sign becomes the dot and
                    // the prime marks vanish, giving 22.513412.
                    fromDSpotMS(
                        dms.replace(".", "").replace("°", ".").replace("′", "").replace("″", "")
                    )
                }
            }
            AngleStyle.DecimalDegree -> {
                if (dms.isEmpty()) {
                    fromD(0.0)
                    return false
                }
                // Unparsable text returns false and leaves the previous value untouched.
                fromD(dms.toDoubleOrNull() ?: return false)
                true
            }
            AngleStyle.RAD -> {
                if (dms.isEmpty()) {
                    fromD(0.0)
                    return false
                }
                // Radians are converted to degrees, so 1.0 gives about 57.2958.
                fromD((dms.toDoubleOrNull() ?: return false) * 180 / PI)
                true
            }
            else -> false
        }
    }

    /**
     * @brief 字符串格式角度值转double
     * @param dms 角度，以小数点隔开的
     * @return true 解析成功 false 失败
     */
    private fun fromDSpotMS(dms: String): Boolean {
        try {
            var d = dms.trim()
            // Pads the fraction to an even digit count so that minutes and seconds come in pairs:
            // 22. becomes 22.00, and 22.5N becomes 22.50N, meaning 50 minutes rather than half a
            // degree.
            if (d.contains(".")) {
                if (d.endsWith(".")) {
                    d += "00"
                } else {
                    val dd = d.split(".")
                    val frac = dd[1].trimEnd('S', 'N', 'E', 'W')
                    val flag = dd[1].substring(frac.length)
                    if (frac.count() == 1 || frac.count() == 3) {
                        d = dd[0] + "." + frac + "0" + flag
                    }
                }
            }
            if (d.isEmpty()) {
                return false
            }

            //原始角度写法d.mmsscs 22 51' 34.12″
            //先判断是否有经纬度标识
            if (d.endsWith("S") || d.endsWith("N")) {
                angleType = AngleType.LAT
            } else if (d.endsWith("E") || d.endsWith("W")) {
                angleType = AngleType.LON
            } else {
                angleType = AngleType.NONE
            }
            //标识符去掉
            if (d.endsWith("S") || d.endsWith("W")) {
                // South and west become a leading minus before the letters are removed; every N,
                // S, E and W anywhere in the text is then deleted.
                d = "-" + d
            }
            d = d.replace("S", "").replace("W", "").replace("N", "").replace("E", "")
            negative = false

            //负数标识
            if (d[0] == '-') {
                negative = true
                d = d.substring(1)
            } else if (d[0] == '+') {
                d = d.substring(1)
            }
            //度分秒
            if (d.contains(".")) {
                //先去掉度的小数点处理
                val dot = d.indexOf(".")
                val degreSub = d.substring(0, dot)
                this.d = Integer.parseInt(degreSub)

                // Minutes are the two digits after the dot; fewer than two throws, and the catch
                // returns false.
                val minStr = d.substring(dot + 1, dot + 3)
                m = Integer.parseInt(minStr)

                val sec = d.substring(dot + 3, d.length)
                // The rest is seconds with an implied dot after two digits, so 3412 becomes 34.12;
                // a single digit stays as is, and no digits means 0.
                val seconds = insert(sec, ".", 1)
                this.s = (if (seconds.isEmpty()) "0.0" else seconds).toDouble()
                if (abs(this.s - 60) < 1.0e-5) {
                    this.s = 0.0
                    m++
                }
                if (abs(m - 60) < 1.0e-5) {
                    this.m = 0
                    this.d++
                }
                //秒、分超过60时进位
                if (this.s - 60 > 1.0e-5) {
                    m += (this.s / 60).toInt()
                    this.s %= 60.0
                }
                if (m - 60 > 1.0e-5) {
                    this.d += m / 60
                    m %= 60
                }
            } else {
                this.d = Integer.parseInt(d)
                m = 0
                s = 0.0
                if (this.d < 0) {
                    negative = true
                }
            }
            // srcD is rebuilt only on success; fields set before an exception keep their new
            // values.
            calSrcD()
            return true
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        return false
    }

    /**
     * Adds symbol after the character at index, so 3412 with index 1 gives 34.12; if index is at
     * or past the last character, nothing is added.
     */
    private fun insert(str: String, symbol: String, index: Int): String {
        var target = ""
        for (i in str.indices) {
            target += str[i]
            if (i == index) {
                target += symbol
            }
        }
        return target
    }

    /**
     * Copies s with the character at pos replaced by the whole string c; a pos outside the string
     * returns an unchanged copy.
     */
    private fun replaceCharAt(s: String, pos: Int, c: String): String {
        var target = ""
        for (i in s.indices) {
            if (i == pos) {
                target += c
            } else {
                target += s[i] 
            }
        }
        return target 
    }

    /**
     * @brief 判断是否为0°0′0″
     * @return true 是 false 不是
     */
    fun isZero(): Boolean {
        // The sign is ignored, and seconds within 1e-5 of zero count as zero.
        return d == 0 && m == 0 && abs(s - 0) < 1.0e-5
    }

    /**
     * @brief 按指定格式输出角度字符串
     */
    fun toDMS(style: AngleStyle, needFlag: Boolean, digit: Int = 3): String {
        //秒的格式模板
        var format = "00."
        //按位数补0
        for (i in 1..digit) {
            // A digit of 3 builds the pattern 00.000; a digit of 0 or less leaves 00., which is
            // trimmed to 00 below.
            format += "0"
        }
        //先处理进位
        var sTemp = s
        var dTemp = d
        var mTemp = m
        // Rounding happens first so that carries follow the printed value: 59.9996 seconds at 3
        // digits becomes 60.000, printed as 00.000 with the minute raised. Only the local copies
        // change.
        sTemp = BigDecimal(sTemp).setScale(digit, BigDecimal.ROUND_HALF_UP).toDouble()
        if (abs(sTemp - 60) < 1.0e-5) {
            sTemp = 0.0
            mTemp++
        }
        if (abs(mTemp - 60) < 1.0e-5) {
            dTemp++
            mTemp = 0
        }

        if (format.endsWith(".")) {
            format = format.replace(".", "")
        }
        //使用DecimalFormat格式化秒
        val df = DecimalFormat(format)
        val sMStr = df.format(sTemp)
        // DecimalFormat follows the default locale, so a comma decimal separator is turned back
        // into a dot.
        var sM = sMStr.replace(",", ".")
        if (trimEndZero && sM.contains(".")) {
            // Example: 05.100 becomes 05.1, and 05.000 becomes 05.
            sM = sM.replace("0+?$".toRegex(), "")
            sM = sM.replace("[.]$".toRegex(), "")
        }
        var sRet: String
        sRet = when (style) {
            AngleStyle.DecimalDegree -> {
                // Fewer than five requested digits fall back to eight decimals; the magnitude is
                // printed here and the sign is added below.
                val digitLegal = if (digit > 4) { digit } else { 8 }
                String.format(Locale.ENGLISH, "%1.${digitLegal}f", abs(srcD))
            }
            AngleStyle.RAD -> {
                val rad = srcD * PI / 180
                val digitLegal = if (digit > 4) { digit } else { 8 }
                String.format(Locale.ENGLISH, "%1.${digitLegal}f", abs(rad))
            }
            AngleStyle.DSpotMMSS -> {
                // The seconds lose their dot, so 22, 51 and 34.120 print as 22.5134120, the same
                // layout that fromDSpotMS reads.
                String.format(Locale.ENGLISH, "%d.%02d%s", dTemp, mTemp, sM.replace(".", ""))
            }
            AngleStyle.DMSColon -> {
                String.format(Locale.ENGLISH, "%d:%02d:%s", dTemp, mTemp, sM)
            }
            AngleStyle.DMSMathSymbol -> {
                String.format(Locale.ENGLISH, "%d°%02d′%s″", dTemp, mTemp, sM)
            }
        }
        var sFlag = ""
        // Only the colon and symbol styles take the hemisphere letter, which replaces the minus,
        // and a NONE type keeps the minus. In every other case a minus is prefixed when negative
        // is set.
        if (needFlag && (style == AngleStyle.DMSColon || style == AngleStyle.DMSMathSymbol)) {
            sFlag = when (angleType) {
                AngleType.LAT -> {
                    if (negative) "S" else "N"
                }
                AngleType.LON -> {
                    if (negative) "W" else "E"
                }
                else -> {
                    if (negative) "-" else ""
                }
            }
            sRet = sFlag + sRet
        } else if (negative) {
            sRet = "-" + sRet
        }
        return sRet
    }

    override fun toString(): String {
        return toDMS(AngleStyle.DMSMathSymbol, true, 4)
    }

    fun toSysFormat(needFlag: Boolean): String {
        val angleStyle = UnitSystem.angleStyle
        val digit = UnitSystem.angleDigit
        // needFlag is passed positionally as true, and this method's own argument goes to
        // sentenceParse.
        return toDMS(angleStyle, true, digit, needFlag)
    }

    fun toDMS(style: AngleStyle, needFlag: Boolean, digit: Int = 3, sentenceParse: Boolean): String {
        // With sentenceParse set, the colon and symbol styles are printed in d.mmss form instead.
        return if (sentenceParse && (style == AngleStyle.DMSColon || style == AngleStyle.DMSMathSymbol)) {
            toDMS(AngleStyle.DSpotMMSS, needFlag, digit)
        } else {
            toDMS(style, needFlag, digit)
        }
    }

    companion object {

        /**
         * Repeats unit UnitSystem.angleDigit times; a digit count of zero or less yields an empty
         * string.
         */
        private fun formatDigitS(unit: String): String {
            val digit = UnitSystem.angleDigit
            var inputFormat = ""
            for (i in 1..digit) {
                inputFormat += unit
            }
            return inputFormat
        }

        /**
         * @brief 判断字符串合法性
         * @param dms 角度，以小数点隔开的
         * @return true 是 false 不是
         */
        fun checkAngleLegal(dms: String, style: AngleStyle): Boolean {
            // Parses into a fresh instance, so checking changes no existing angle.
            val angle = AngleData()
            return angle.fromStr(dms, style)
        }

        fun fromSysFormat(sentence: String, sentenceParse: Boolean): Double {
            val angleStyle = UnitSystem.angleStyle
            return fromAppointFormat(sentence, angleStyle, sentenceParse)
        }

        /**
         * A failed parse leaves the fresh instance's srcD at 0.0, so a failure and a zero angle
         * return the same value. With sentenceParse set, the colon and symbol styles are read as
         * d.mmss, matching the toDMS overload.
         */
        fun fromAppointFormat(sentence: String, style: AngleStyle, sentenceParse: Boolean): Double {
            return if (sentenceParse && (style == AngleStyle.DMSColon || style == AngleStyle.DMSMathSymbol)) {
                val angle = AngleData()
                angle.fromStr(sentence, AngleStyle.DSpotMMSS)
                angle.srcD
            } else {
                val angle = AngleData()
                angle.fromStr(sentence, style)
                angle.srcD
            }
        }

        fun getAngleInputPrompt(type: AngleStyle): String {
            // With angleDigit 3, this gives d.mmsssss and d.ddd; with 0, the decimal prompt ends
            // in a dot, which is removed below. RAD gets an empty prompt.
            val dspotDefault = "d.mmss" + formatDigitS("s")
            val decimalDefault = "d." + formatDigitS("d")
            var dms = ""
            when (type) {
                AngleStyle.DSpotMMSS, AngleStyle.DMSColon, AngleStyle.DMSMathSymbol -> {
                    dms = dspotDefault
                }
                AngleStyle.DecimalDegree -> {
                    dms = decimalDefault
                }
                else -> {}
            }
            //没有小数位时去掉末尾的点
            if (dms.endsWith(".")) {
                dms = dms.replace(".", "")
            }
            return dms
        }

        fun processAngleDigitIllegal(itemPostion: Int, digit: Int): Int {
            var itemPostionFilter = itemPostion
            // Only position 0 is remapped, according to digit: 2 or less gives 4, 3 gives 8 and 4
            // gives 9. Other positions and larger digits pass through unchanged.
            if (itemPostion == 0) {
                if (digit <= 2) {
                    itemPostionFilter = 4
                } else if (digit == 3) {
                    itemPostionFilter = 8
                } else if (digit == 4) {
                    itemPostionFilter = 9
                }
            }
            return itemPostionFilter
        }

    }


}
