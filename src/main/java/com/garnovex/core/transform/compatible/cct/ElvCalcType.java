/*
 * Lists the height calculation methods with the int codes 0 to 3 and 999 for ECT_NULL. enumof and
 * typeOf give the same code for a constant, and valueOf(int) maps a code back to its constant.
 */
package com.garnovex.core.transform.compatible.cct;

public enum ElvCalcType {

	ECT_NULL(999), ECT_BILINEAR(0), ECT_QUADRATIC(1), ECT_SPLINE(2), ECT_WEIGHT_SP(
			3);
	private int value = 1;

	ElvCalcType(int i) {
		this.value = i;
	}

	public static int enumof(ElvCalcType type) {
		// A null type makes this switch throw NullPointerException.
		switch (type) {

		case ECT_BILINEAR:
			return 0;
		case ECT_QUADRATIC:
			return 1;
		case ECT_SPLINE:
			return 2;
		case ECT_WEIGHT_SP:
			return 3;
		case ECT_NULL:
			return 999;

		}
		return 0;
	}

	public static int typeOf(ElvCalcType type) {
		switch (type) {

		case ECT_BILINEAR:
			return 0;
		case ECT_QUADRATIC:
			return 1;
		case ECT_SPLINE:
			return 2;
		case ECT_WEIGHT_SP:
			return 3;
		case ECT_NULL:
			return 999;

		}
		return 0;
	}

	/**
	 * Any code other than 0 to 3 and 999 falls back to ECT_BILINEAR, so valueOf(5) returns
	 * ECT_BILINEAR rather than raising an error.
	 */
	public static ElvCalcType valueOf(int i) {
		switch (i) {

		case 0:
			return ECT_BILINEAR;
		case 1:
			return ECT_QUADRATIC;
		case 2:
			return ECT_SPLINE;
		case 3:
			return ECT_WEIGHT_SP;

		case 999:
			return ECT_NULL;

		}
		return ECT_BILINEAR;
	}

}
