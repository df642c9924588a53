/*
 * Lists eighteen projection types and converts between them and integer codes 0 to 17. Typeof maps
 * a constant to its code and valueOf maps a code back. The two switch tables agree, so passing
 * Typeof's result to valueOf returns the same constant for every member.
 */
package com.garnovex.core.transform.compatible.cct;

public enum ProjectType {
	PT_NULL(0), PT_GAUSS(1),
    PT_UTM(2),
    PT_MKT_TANG(3),
    PT_MKT_CUT(4),
    PT_OLIQUE_MERCATOR_RSO(5),
    PT_OBLIQUE_MERCATOR_TWO(6),
    PT_STEREO_GRAPHIC(7),
    PT_DUAL_STEREO(8),
    PT_LAMBERT(9),
    PT_LAMBERT_DUAL_LAT(10),
    PT_STEREO_GRAPHIC_70(11),
    PT_STEREO_GRAPHIC_30(12),
    PT_OBLIQUE_MERCATOR(13),
    PT_OBLIQUE_MERCATOR_HOTINE(14),
    PT_CASSINI(15),
    PT_OLD_CASSINI(16),
    PT_CASSINI_TO_RSO(17);
	
	// Note: the numeric codes of the two oblique Mercator types are swapped relative to the constructor values
	public static int Typeof(ProjectType mode) { 
        switch(mode) {
            case PT_NULL:
                return 0; 
            case PT_GAUSS:
                return 1; 
            case PT_UTM:
                return 2; 
            case PT_MKT_TANG:
                return 3; 
            case PT_MKT_CUT: 
                return 4; 
            case PT_OBLIQUE_MERCATOR_TWO:
                return 5; 
            case PT_OLIQUE_MERCATOR_RSO:
                return 6; 
             
            case PT_STEREO_GRAPHIC: 
                return 7;
            case PT_DUAL_STEREO:
            	return 8;
            case PT_LAMBERT: 
                return 9;
            case PT_LAMBERT_DUAL_LAT: 
                return 10;
             
             
            case PT_STEREO_GRAPHIC_70: 
                return 11;
            case PT_STEREO_GRAPHIC_30: 
                return 12;
            case PT_OBLIQUE_MERCATOR: 
                return 13;  
            case PT_OBLIQUE_MERCATOR_HOTINE: 
                return 14;   
            case PT_CASSINI: 
                return 15;     
             
            case PT_OLD_CASSINI: 
                return 16;     
            case PT_CASSINI_TO_RSO: 
                return 17;        
            // Every constant has its own case above, so this branch is reached only if a constant
            // is added without a case, and it then reports 1.
            default: 
                return 1; 
        }
    }

	 private int value = 1;

	ProjectType(int value) {
		this.value = value;
	}

	/**
	 * Overloads the enum's built-in valueOf(String) with an integer lookup that mirrors Typeof:
	 * code 5 yields PT_OBLIQUE_MERCATOR_TWO and code 6 yields PT_OLIQUE_MERCATOR_RSO.
	 */
	public static ProjectType valueOf(int tag) {
		switch (tag) {
		case 0:
            return PT_NULL; 
        case 1:
            return PT_GAUSS; 
        case 2:
            return PT_UTM; 
        case 3:
            return PT_MKT_TANG; 
        case 4:
            return PT_MKT_CUT; 
        case 5:
            return PT_OBLIQUE_MERCATOR_TWO; 
        case 6:
            return PT_OLIQUE_MERCATOR_RSO; 
         
        case 7: 
            return PT_STEREO_GRAPHIC;
        case 8:
        	return PT_DUAL_STEREO;
        case 9: 
            return PT_LAMBERT;
        case 10: 
            return PT_LAMBERT_DUAL_LAT;
         
         
        case 11: 
            return PT_STEREO_GRAPHIC_70;
        case 12: 
            return PT_STEREO_GRAPHIC_30;
        case 13: 
            return PT_OBLIQUE_MERCATOR;  
        case 14: 
            return PT_OBLIQUE_MERCATOR_HOTINE;   
        case 15: 
            return PT_CASSINI;        
             
        case 16: 
            return PT_OLD_CASSINI;     
        case 17: 
            return PT_CASSINI_TO_RSO; 
        // Any code outside 0 to 17, such as -1 or 18, becomes PT_GAUSS instead of failing, so a
        // bad stored code reads back as Gauss.
        default:
            return PT_GAUSS; 
		}
	}
}
