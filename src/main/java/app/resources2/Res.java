/*
 * Holds int identifiers as constants, grouped into nested holder classes by resource kind, each
 * with a private constructor so none is instantiated. Styleable pairs int arrays of attribute
 * identifiers with int constants that act as positions in those arrays. Many array entries repeat
 * Attr values, so reading an array at an index gives a specific Attr identifier. Each int field is
 * a static final primitive with a constant initializer, so Java copies its value into callers at
 * compile time, and a changed value only reaches code that is recompiled.
 */
package app.resources2;

// Resource identifiers generated for this module.
public final class Res {

    /**
     * Private so Res cannot be instantiated from outside; it serves only as a namespace for the
     * nested classes.
     */
    private Res() {
    }

    /**
     * Attribute identifiers. Several of these values reappear inside the Styleable arrays, which
     * is how a styleable position maps back to an attribute.
     */
    public static final class Attr {

        private Attr() {
        }

        /**
         * Its value reappears as entry 3 of Styleable.styleAttrIdsD, the position named by
         * styleIndexH.
         */
        public static final int attrA = 2130968624;

        public static final int attrB = 2130969094;

        /**
         * attrC through attrL take consecutive values, 2130969096 up to 2130969105. attrC to attrI
         * fill styleAttrIdsJ in the same order, so styleIndexK 0 gives attrC and styleIndexQ 6
         * gives attrI.
         */
        public static final int attrC = 2130969096;

        public static final int attrD = 2130969097;

        public static final int attrE = 2130969098;

        public static final int attrF = 2130969099;

        public static final int attrG = 2130969100;

        public static final int attrH = 2130969101;

        public static final int attrI = 2130969102;

        public static final int attrJ = 2130969103;

        public static final int attrK = 2130969104;

        public static final int attrL = 2130969105;

        /**
         * Repeated as entry 4 of styleAttrIdsD, which styleIndexI selects.
         */
        public static final int attrM = 2130969199;

        public static final int attrN = 2130969434;

        /**
         * attrO and attrP make up styleAttrIdsA, at positions 0 and 1, which styleIndexB and
         * styleIndexC name.
         */
        public static final int attrO = 2130969493;

        public static final int attrP = 2130969541;

        /**
         * Last entry of styleAttrIdsR, at position 9.
         */
        public static final int attrQ = 2130969791;
    }

    /**
     * Boolean resource identifiers; boolA and boolB are adjacent values, as are boolC and boolD.
     */
    public static final class Bool {

        private Bool() {
        }

        public static final int boolA = 2131099675;

        public static final int boolB = 2131099676;

        public static final int boolC = 2131100473;

        public static final int boolD = 2131100474;
    }

    /**
     * Dimension identifiers in two consecutive runs: dimenA to dimenG are 2131165302 to
     * 2131165308, and dimenH to dimenV are 2131166013 to 2131166027.
     */
    public static final class Dimen {

        private Dimen() {
        }

        public static final int dimenA = 2131165302;

        public static final int dimenB = 2131165303;

        public static final int dimenC = 2131165304;

        public static final int dimenD = 2131165305;

        public static final int dimenE = 2131165306;

        public static final int dimenF = 2131165307;

        public static final int dimenG = 2131165308;

        public static final int dimenH = 2131166013;

        public static final int dimenI = 2131166014;

        public static final int dimenJ = 2131166015;

        public static final int dimenK = 2131166016;

        public static final int dimenL = 2131166017;

        public static final int dimenM = 2131166018;

        public static final int dimenN = 2131166019;

        public static final int dimenO = 2131166020;

        public static final int dimenP = 2131166021;

        public static final int dimenQ = 2131166022;

        public static final int dimenR = 2131166023;

        public static final int dimenS = 2131166024;

        public static final int dimenT = 2131166025;

        public static final int dimenU = 2131166026;

        public static final int dimenV = 2131166027;
    }

    /**
     * Drawable identifiers; drawableA to drawableL take the twelve consecutive values 2131231037
     * to 2131231048.
     */
    public static final class Drawable2 {

        private Drawable2() {
        }

        public static final int drawableA = 2131231037;

        public static final int drawableB = 2131231038;

        public static final int drawableC = 2131231039;

        public static final int drawableD = 2131231040;

        public static final int drawableE = 2131231041;

        public static final int drawableF = 2131231042;

        public static final int drawableG = 2131231043;

        public static final int drawableH = 2131231044;

        public static final int drawableI = 2131231045;

        public static final int drawableJ = 2131231046;

        public static final int drawableK = 2131231047;

        public static final int drawableL = 2131231048;
    }

    /**
     * View identifiers. Names ending in 0 are separate constants from the single-letter ones, not
     * aliases, since their values differ (idA is 2131296287, idA0 is 2131296777).
     */
    public static final class Id {

        private Id() {
        }

        public static final int idCapA = 2131296313;

        public static final int idCapB = 2131296314;

        public static final int idCapC = 2131296315;

        public static final int idCapD = 2131296316;

        public static final int idCapE = 2131296317;

        public static final int idCapF = 2131296318;

        public static final int idCapG = 2131296319;

        public static final int idCapH = 2131296331;

        public static final int idCapI = 2131296333;

        public static final int idCapJ = 2131296334;

        public static final int idCapK = 2131296340;

        public static final int idCapL = 2131296341;

        public static final int idCapM = 2131296358;

        public static final int idCapN = 2131296375;

        public static final int idCapO = 2131296443;

        public static final int idCapP = 2131296495;

        public static final int idCapQ = 2131296559;

        public static final int idCapR = 2131296579;

        public static final int idCapS = 2131296580;

        public static final int idCapT = 2131296594;

        public static final int idCapU = 2131296599;

        public static final int idCapV = 2131296638;

        public static final int idCapW = 2131296639;

        public static final int idCapX = 2131296773;

        public static final int idCapY = 2131296775;

        public static final int idCapZ = 2131296776;

        /**
         * idA to idZ run consecutively from 2131296287 to 2131296312, and idCapA to idCapG
         * continue the run at 2131296313 to 2131296319.
         */
        public static final int idA = 2131296287;

        public static final int idA0 = 2131296777;

        public static final int idB = 2131296288;

        public static final int idB0 = 2131296839;

        public static final int idC = 2131296289;

        public static final int idC0 = 2131296840;

        public static final int idD = 2131296290;

        public static final int idD0 = 2131296953;

        public static final int idE = 2131296291;

        public static final int idE0 = 2131296954;

        public static final int idF = 2131296292;

        public static final int idF0 = 2131296955;

        public static final int idG = 2131296293;

        public static final int idG0 = 2131296956;

        public static final int idH = 2131296294;

        public static final int idH0 = 2131296957;

        public static final int idI = 2131296295;

        public static final int idI0 = 2131296958;

        public static final int idJ = 2131296296;

        public static final int idJ0 = 2131296959;

        public static final int idK = 2131296297;

        public static final int idK0 = 2131296960;

        public static final int idL = 2131296298;

        public static final int idL0 = 2131296961;

        public static final int idM = 2131296299;

        public static final int idM0 = 2131296962;

        public static final int idN = 2131296300;

        public static final int idN0 = 2131296963;

        public static final int idO = 2131296301;

        public static final int idO0 = 2131296964;

        public static final int idP = 2131296302;

        public static final int idP0 = 2131296965;

        public static final int idQ = 2131296303;

        public static final int idQ0 = 2131296966;

        public static final int idR = 2131296304;

        public static final int idR0 = 2131296967;

        public static final int idS = 2131296305;

        public static final int idS0 = 2131296984;

        public static final int idT = 2131296306;

        public static final int idT0 = 2131296985;

        public static final int idU = 2131296307;

        public static final int idV = 2131296308;

        public static final int idW = 2131296309;

        public static final int idX = 2131296310;

        public static final int idY = 2131296311;

        public static final int idZ = 2131296312;
    }

    /**
     * Inside Res this nested name hides java.lang.Integer, so code written within Res that needs
     * the boxed type has to spell out java.lang.Integer.
     */
    public static final class Integer {

        private Integer() {
        }

        public static final int integerA = 2131361859;
    }

    /**
     * Layout identifiers. Apart from layoutA they come in adjacent pairs: B and C, D and E, F and
     * G.
     */
    public static final class Layout {

        private Layout() {
        }

        public static final int layoutA = 2131492907;

        public static final int layoutB = 2131493035;

        public static final int layoutC = 2131493036;

        public static final int layoutD = 2131493043;

        public static final int layoutE = 2131493044;

        public static final int layoutF = 2131493048;

        public static final int layoutG = 2131493049;
    }

    public static final class Mipmap {

        private Mipmap() {
        }

        public static final int mipmapA = 2131886362;
    }

    public static final class Text {

        private Text() {
        }

        public static final int textA = 2131952149;

        public static final int textB = 2131952150;

        public static final int textC = 2131952152;

        public static final int textD = 2131952155;

        public static final int textE = 2131952157;

        public static final int textF = 2131952513;

        public static final int textG = 2131952514;
    }

    /**
     * Each int[] here lists attribute identifiers, and the int constants that follow an array are
     * positions in it, so array[index] is the identifier for that slot. The arrays are shared
     * static instances, so callers read entries rather than change them.
     */
    public static final class Styleable {

        private Styleable() {
        }

        public static final int[] styleAttrIdsA = {
                2130969493, 2130969541
        };

        public static final int styleIndexB = 0;

        public static final int styleIndexC = 1;

        public static final int styleIndexCapA = 8;

        public static final int styleIndexCapB = 9;

        /**
         * Twelve entries, matching the positions 0 to 11 that styleIndexCapD through
         * styleIndexCapO name.
         */
        public static final int[] styleAttrIdsCapC = {
                16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049,
                16844050, 16844051
        };

        public static final int styleIndexCapD = 0;

        public static final int styleIndexCapE = 1;

        public static final int styleIndexCapF = 2;

        public static final int styleIndexCapG = 3;

        public static final int styleIndexCapH = 4;

        public static final int styleIndexCapI = 5;

        public static final int styleIndexCapJ = 6;

        public static final int styleIndexCapK = 7;

        public static final int styleIndexCapL = 8;

        public static final int styleIndexCapM = 9;

        public static final int styleIndexCapN = 10;

        public static final int styleIndexCapO = 11;

        /**
         * Two entries, reached by styleIndexCapQ 0 and styleIndexCapR 1. Its first value also
         * opens styleAttrIdsD, so one identifier can sit in more than one array.
         */
        public static final int[] styleAttrIdsCapP = {16843173, 16844052};

        public static final int styleIndexCapQ = 0;

        public static final int styleIndexCapR = 1;

        /**
         * Five entries. The last two repeat attrA and attrM, so styleIndexH 3 and styleIndexI 4
         * select them.
         */
        public static final int[] styleAttrIdsD = {
                16843173, 16843551, 16844359, 2130968624, 2130969199
        };

        public static final int styleIndexE = 0;

        public static final int styleIndexF = 1;

        public static final int styleIndexG = 2;

        public static final int styleIndexH = 3;

        public static final int styleIndexI = 4;

        public static final int[] styleAttrIdsJ = {
                2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
                2130969101, 2130969102
        };

        public static final int styleIndexK = 0;

        public static final int styleIndexL = 1;

        public static final int styleIndexM = 2;

        public static final int styleIndexN = 3;

        public static final int styleIndexO = 4;

        public static final int styleIndexP = 5;

        public static final int styleIndexQ = 6;

        /**
         * Ten entries. Positions 5 to 9 repeat attrB, attrJ, attrK, attrL and attrQ, so
         * styleIndexX 5 selects attrB and styleIndexZ 7 selects attrK.
         */
        public static final int[] styleAttrIdsR = {
                16844082, 16844083, 16844095, 16844143, 16844144,
                2130969094, 2130969103, 2130969104, 2130969105, 2130969791
        };

        public static final int styleIndexS = 0;

        public static final int styleIndexT = 1;

        public static final int styleIndexU = 2;

        public static final int styleIndexV = 3;

        public static final int styleIndexW = 4;

        public static final int styleIndexX = 5;

        public static final int styleIndexY = 6;

        public static final int styleIndexZ = 7;
    }
}
