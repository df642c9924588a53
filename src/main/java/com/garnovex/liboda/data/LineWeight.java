package com.garnovex.liboda.data;

/**
 * Line weights in hundredths of a millimetre. For example, kLnWt053 = 53 is 0.53 mm. Negative
 * values are modes, not widths.
 */
public class LineWeight {
	public final static int kLnWt000    = 0;   //!< Line weight is zero width
	public final static int kLnWt005    = 5;   //!< Line weight is 0.05mm (0.002")
	public final static int kLnWt009    = 9;   //!< Line weight is 0.09mm (0.0035")
	public final static int kLnWt013    = 13;  //!< Line weight is 0.13mm (0.005")
	public final static int kLnWt015    = 15;  //!< Line weight is 0.15mm (0.006")
	public final static int kLnWt018    = 18;  //!< Line weight is 0.18mm (0.007")
	public final static int kLnWt020    = 20;  //!< Line weight is 0.20mm (0.008")
	public final static int kLnWt025    = 25;  //!< Line weight is 0.25mm (0.010")
	public final static int kLnWt030    = 30;  //!< Line weight is 0.30mm (0.012")
	public final static int kLnWt035    = 35;  //!< Line weight is 0.35mm (0.014")
	public final static int kLnWt040    = 40;  //!< Line weight is 0.40mm (0.016")
	public final static int kLnWt050    = 50;  //!< Line weight is 0.50mm (0.020")
	public final static int kLnWt053    = 53;  //!< Line weight is 0.53mm (0.021")
	public final static int kLnWt060    = 60;  //!< Line weight is 0.60mm (0.024")
	public final static int kLnWt070    = 70;  //!< Line weight is 0.70mm (0.028")
	public final static int kLnWt080    = 80;  //!< Line weight is 0.80mm (0.031")
	public final static int kLnWt090    = 90;  //!< Line weight is 0.90mm (0.035")
	public final static int kLnWt100    = 100; //!< Line weight is 1.00mm (0.039")
	public final static int kLnWt106    = 106; //!< Line weight is 1.06mm (0.041")
	public final static int kLnWt120    = 120; //!< Line weight is 1.20mm (0.047")
	public final static int kLnWt140    = 140; //!< Line weight is 1.40mm (0.055")
	public final static int kLnWt158    = 158; //!< Line weight is 1.58mm (0.062")
	public final static int kLnWt200    = 200; //!< Line weight is 2.00mm (0.079")
	public final static int kLnWt211    = 211; //!< Line weight is 2.11mm (0.083")
	/**
	 * Non-positive values are not scaled. Only the positive constants map to millimetres.
	 */
	public final static int kLnWtByLayer      = -1;  //!< Line weight is BYLAYER
	public final static int kLnWtByBlock      = -2;  //!< Line weight is BYBLOCK
	public final static int kLnWtByLwDefault  = -3;  //!< Line weight is the specified LINEWEIGHT system variable
}
