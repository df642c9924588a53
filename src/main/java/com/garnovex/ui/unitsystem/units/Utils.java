/*
 * Text formatting for numbers used by the unit formatters.
 */
package com.garnovex.ui.unitsystem.units;

import java.text.DecimalFormat;
import java.util.Locale;

public class Utils {
        /**
         * '#' digits with up to 17 decimals drop trailing zeros and a bare point, so 2.50 prints
         * as "2.5".
         */
        private static DecimalFormat defaultFormat = new DecimalFormat("###############.#################");

public static String getSubZeroValue(double input){
        String result = defaultFormat.format(input);
        // Converts a comma decimal separator, produced in some default locales, into a point.
        if(result.contains(",")){
        result = result.replace(",",".");
        }

        return  result;
        }

public static String getValueString(double value,int precision){
        String result = "";
        if(precision < 0){
        return "";
        }

        try{
        // Precision 2 builds "%1.2f", turning 3.14159 into "3.14"; Locale.ENGLISH keeps a point as
        // the separator.
        String pattern = "%1." + precision + "f";

        result = String.format(Locale.ENGLISH,pattern,value);

        }catch (Exception ex){
        }
        return result;
        }
        }
