/*
 * Groups fixed int constants into nested holder classes by kind, with no state or methods. The
 * styleable holder also pairs int arrays with index constants that name positions in them. Every
 * holder has a private constructor, so none can be instantiated and the constants are reached only
 * as static fields such as R2.id.idFieldA.
 */
package resources;

/**
 * Every int field below is a compile-time constant, so code that reads one gets the value copied
 * in when it is compiled, and changing a value here means rebuilding those users too; the int[]
 * fields are not constants and are read at run time.
 */
public final class R2 {

    /**
     * Blocks instantiation; with every member static, the class serves only as a namespace.
     */
    private R2() {
        
    }    

   /**
    * Values rise strictly from attrFieldA to attrFieldU with no duplicates, and many of them
    * reappear inside the styleable arrays, so a change here must be matched there.
    */
   public static final class attr {
        
        public static final int attrFieldA = 2130968624;
        public static final int attrFieldB = 2130968920;
        public static final int attrFieldC = 2130969094;
        public static final int attrFieldD = 2130969096;
        public static final int attrFieldE = 2130969097;
        public static final int attrFieldF = 2130969098;
        public static final int attrFieldG = 2130969099;
        public static final int attrFieldH = 2130969100;
        public static final int attrFieldI = 2130969101;
        public static final int attrFieldJ = 2130969103;
        public static final int attrFieldK = 2130969104;
        public static final int attrFieldL = 2130969105;
        public static final int attrFieldM = 2130969198;
        public static final int attrFieldN = 2130969209;
        public static final int attrFieldO = 2130969210;
        public static final int attrFieldP = 2130969211;
        public static final int attrFieldQ = 2130969260;
        public static final int attrFieldR = 2130969270;
        public static final int attrFieldS = 2130969271;
        public static final int attrFieldT = 2130969595;
        public static final int attrFieldU = 2130969791;
    
        
        private attr() {}
    }

    /**
     * Four distinct ascending values; none of them occurs in the styleable arrays.
     */
    public static final class bool {
        
        public static final int boolFieldA = 2131100473;
        public static final int boolFieldB = 2131100474;
        public static final int boolFieldC = 2131100485;
        public static final int boolFieldD = 2131100487;

        private bool() {}
    }
    
    /**
     * colorFieldA to colorFieldG and colorFieldH to colorFieldV each form a run of consecutive
     * values, with a gap between the runs: colorFieldG is 2131165308, while colorFieldH jumps to
     * 2131166013.
     */
    public static final class color {

        public static final int colorFieldA = 2131165302;
        public static final int colorFieldB = 2131165303;
        public static final int colorFieldC = 2131165304;
        public static final int colorFieldD = 2131165305;
        public static final int colorFieldE = 2131165306;
        public static final int colorFieldF = 2131165307;
        public static final int colorFieldG = 2131165308;
        public static final int colorFieldH = 2131166013;
        public static final int colorFieldI = 2131166014;
        public static final int colorFieldJ = 2131166015;
        public static final int colorFieldK = 2131166016;
        public static final int colorFieldL = 2131166017;
        public static final int colorFieldM = 2131166018;
        public static final int colorFieldN = 2131166019;
        public static final int colorFieldO = 2131166020;
        public static final int colorFieldP = 2131166021;
        public static final int colorFieldQ = 2131166022;
        public static final int colorFieldR = 2131166023;
        public static final int colorFieldS = 2131166024;
        public static final int colorFieldT = 2131166025;
        public static final int colorFieldU = 2131166026;
        public static final int colorFieldV = 2131166027;
        
        private color() {}
    }

    /**
     * Twelve consecutive values, drawableFieldA 2131231037 through drawableFieldL 2131231048, so
     * each equals drawableFieldA plus its letter's offset; for example drawableFieldC is A plus 2.
     */
    public static final class drawable {
        
        public static final int drawableFieldA = 2131231037;
        public static final int drawableFieldB = 2131231038;
        public static final int drawableFieldC = 2131231039;
        public static final int drawableFieldD = 2131231040;
        public static final int drawableFieldE = 2131231041;
        public static final int drawableFieldF = 2131231042;
        public static final int drawableFieldG = 2131231043;
        public static final int drawableFieldH = 2131231044;
        public static final int drawableFieldI = 2131231045;
        public static final int drawableFieldJ = 2131231046;
        public static final int drawableFieldK = 2131231047;
        public static final int drawableFieldL = 2131231048;

        private drawable() {}
    }

    /**
     * Blank lines split the ids into groups; values ascend within and across groups but are not
     * consecutive, so no id can be derived from another.
     */
    public static final class id {

        public static final int idFieldA = 2131296331;
        public static final int idFieldB = 2131296333;
        public static final int idFieldC = 2131296334;
        public static final int idFieldD = 2131296340;
        public static final int idFieldE = 2131296341;
        public static final int idFieldF = 2131296358;
        public static final int idFieldG = 2131296375;
        public static final int idFieldH = 2131296377;

        public static final int idFieldI = 2131296443;
        public static final int idFieldJ = 2131296525;
        public static final int idFieldK = 2131296559;

        public static final int idFieldL = 2131296579;
        public static final int idFieldM = 2131296580;
        public static final int idFieldN = 2131296594;
        public static final int idFieldO = 2131296599;
        public static final int idFieldP = 2131296634;
        public static final int idFieldQ = 2131296638;
        public static final int idFieldR = 2131296639;

        public static final int idFieldS = 2131296772;
        public static final int idFieldT = 2131296773;
        public static final int idFieldU = 2131296775;
        public static final int idFieldV = 2131296776;
        public static final int idFieldW = 2131296777;

        public static final int idFieldX = 2131296837;
        public static final int idFieldY = 2131296839;
        public static final int idFieldZ = 2131296840;

        /**
         * The letter sequence continues past idFieldZ with an Upper prefix, and idFieldUpperA
         * follows idFieldZ in value order as well.
         */
        public static final int idFieldUpperA = 2131296929;
        public static final int idFieldUpperB = 2131296962;
        public static final int idFieldUpperC = 2131296963;
        public static final int idFieldUpperD = 2131296964;

        public static final int idFieldUpperE = 2131296966;
        public static final int idFieldUpperF = 2131296967;
        public static final int idFieldUpperG = 2131296984;
        public static final int idFieldUpperH = 2131296985;

        public static final int idFieldUpperI = 2131296992;

        private id() {}
        
    }

    /**
     * A single constant; it does not occur in the styleable arrays.
     */
    public static final class layout {
        
        public static final int layoutFieldA = 2131361859;

        private layout() {}
    }

    /**
     * Values come in consecutive pairs: A and B, C and D, E and F.
     */
    public static final class menu {

        public static final int menuFieldA = 2131493035;
        public static final int menuFieldB = 2131493036;
        public static final int menuFieldC = 2131493043;
        public static final int menuFieldD = 2131493044;
        public static final int menuFieldE = 2131493048;
        public static final int menuFieldF = 2131493049;

        private menu() {}
    }

    public static final class raw {
        
        public static final int rawFieldA = 2131886362;

        private raw() {}
    }

    /**
     * stringFieldA through stringFieldH ascend with gaps, and none of them appears in a styleable
     * array.
     */
    public static final class string {
        
        public static final int stringFieldA = 2131952149;
        public static final int stringFieldB = 2131952150;
        public static final int stringFieldC = 2131952152;
        public static final int stringFieldD = 2131952155;
        public static final int stringFieldE = 2131952157;
        public static final int stringFieldF = 2131952513;
        public static final int stringFieldG = 2131952514;
        public static final int stringFieldH = 2131952813;
        
        private string() {}     
    }

    /**
     * Each int[] here is followed by a run of index constants counting up from 0 that name
     * positions in it. The run's length equals the array's length, so an index is valid only for
     * the array it follows. Inserting or removing a value shifts every later index. Each array is
     * kept in ascending order.
     */
    public static final class styleable {
        
        /**
         * Five entries, read through styleableIndexB (0) to styleableIndexF (4); the entry at
         * position 3, 2130968624, equals attr.attrFieldA, so styleableIndexE reads that value.
         */
        public static final int[] styleableArrayA = {
        	16843173, 16843551, 16844359, 2130968624, 2130969199
        };

        /**
         * Holds attr.attrFieldM and attr.attrFieldT, which styleableIndexH (0) and styleableIndexI
         * (1) read in that order.
         */
        public static final int[] styleableArrayG = {
            2130969198, 2130969595
        };

        public static final int styleableIndexB = 0;
        public static final int styleableIndexC = 1;
        public static final int styleableIndexD = 2;
        public static final int styleableIndexE = 3;
        public static final int styleableIndexF = 4;

        public static final int styleableIndexH = 0;
        public static final int styleableIndexI = 1;

        /**
         * Seven entries matched by styleableIndexK (0) to styleableIndexQ (6); positions 1 to 6
         * hold attr.attrFieldN, O, P, Q, R and S, so styleableIndexM, which is 2, reads
         * attrFieldO.
         */
        public static final int[] styleableArrayJ = {
            16842931, 2130969209, 2130969210, 2130969211, 2130969260,
            2130969270, 2130969271
        };

        public static final int styleableIndexK = 0;
        public static final int styleableIndexL = 1;
        public static final int styleableIndexM = 2;
        public static final int styleableIndexN = 3;
        public static final int styleableIndexO = 4;
        public static final int styleableIndexP = 5;
        public static final int styleableIndexQ = 6;
        
        /**
         * Seven entries for styleableIndexS (0) to styleableIndexY (6); the first six equal
         * attr.attrFieldD through attr.attrFieldI, so styleableIndexW (4) yields attrFieldH's
         * value.
         */
        public static final int[] styleableArrayR = {
            2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969101, 2130969102
        };

        public static final int styleableIndexS = 0;
        public static final int styleableIndexT = 1;
        public static final int styleableIndexU = 2;
        public static final int styleableIndexV = 3;
        public static final int styleableIndexW = 4;
        public static final int styleableIndexX = 5;
        public static final int styleableIndexY = 6;

        /**
         * Twelve entries, none of them an attr value, read by styleableIndexUpperL (0) through
         * styleableIndexUpperW (11).
         */
        public static final int[] styleableArrayUpperK = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };

        public static final int styleableIndexUpperL = 0;
        public static final int styleableIndexUpperM = 1;
        public static final int styleableIndexUpperN = 2;
        public static final int styleableIndexUpperO = 3;
        public static final int styleableIndexUpperP = 4;
        public static final int styleableIndexUpperQ = 5;
        public static final int styleableIndexUpperR = 6;
        public static final int styleableIndexUpperS = 7;
        public static final int styleableIndexUpperT = 8;
        public static final int styleableIndexUpperU = 9;
        public static final int styleableIndexUpperV = 10;
        public static final int styleableIndexUpperW = 11;

        /**
         * Two entries: styleableIndexUpperY reads the first and styleableIndexUpperZ the second;
         * the first also opens styleableArrayA.
         */
        public static final int[] styleableArrayUpperX = {
            16843173, 16844052
        };

        public static final int styleableIndexUpperY = 0;
        public static final int styleableIndexUpperZ = 1;

        /**
         * Indices pair by position, not by letter: this ten-entry array is read by
         * styleableIndexUpperA (0) to styleableIndexUpperJ (9), declared right after it. Positions
         * 5 to 9 hold attr.attrFieldC, J, K, L and U, so styleableIndexUpperF, which is 5, reads
         * attrFieldC.
         */
        public static final int[] styleableArrayZ = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969094,
            2130969103, 2130969104, 2130969105, 2130969791
        };

        public static final int styleableIndexUpperA = 0;
        public static final int styleableIndexUpperB = 1;
        public static final int styleableIndexUpperC = 2;
        public static final int styleableIndexUpperD = 3;
        public static final int styleableIndexUpperE = 4;
        public static final int styleableIndexUpperF = 5;
        public static final int styleableIndexUpperG = 6;
        public static final int styleableIndexUpperH = 7;
        public static final int styleableIndexUpperI = 8;
        public static final int styleableIndexUpperJ = 9;

        private styleable() {}
    }
}
