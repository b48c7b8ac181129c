/*
 * Holds the program's integer identifiers as compile-time constants, sorted by kind into final
 * nested holder classes for views, layouts, strings, integers, drawables, colors, dimensions,
 * menus, attributes and styleables. None of these classes can be instantiated, so code reads the
 * constants as static fields such as Resources2.ViewIds.viewA. Each scalar is a static final int
 * with a literal initializer, so javac copies its value into every class that reads it. A changed
 * number here therefore takes effect only after those classes are recompiled. StyleableIds alone
 * adds int arrays, some of whose entries repeat AttrIds values, plus small index constants that
 * count up from zero.
 */
package app.resource;

public final class Resources2 {

    /**
     * Private, so the outer class is never instantiated; with final, the nested holders are its
     * only use.
     */
    private Resources2() {
    }

    /**
     * All 28 view values are distinct, but declaration order is not numeric order: viewBigA and
     * viewBigB sit between viewB and viewC yet are the largest. No code may rely on an ordering
     * between these fields.
     */
    public final static class ViewIds {

        public static final int viewA = 2131296331;
        public static final int viewB = 2131296333;
        public static final int viewBigA = 2131296984;
        public static final int viewBigB = 2131296985;
        public static final int viewC = 2131296334;
        public static final int viewD = 2131296340;
        public static final int viewE = 2131296341;
        public static final int viewF = 2131296358;
        public static final int viewG = 2131296375;
        public static final int viewH = 2131296443;
        public static final int viewI = 2131296559;
        public static final int viewJ = 2131296579;
        public static final int viewK = 2131296580;
        public static final int viewL = 2131296594;
        public static final int viewM = 2131296599;
        public static final int viewN = 2131296638;
        public static final int viewO = 2131296639;
        public static final int viewP = 2131296773;
        public static final int viewQ = 2131296775;
        public static final int viewR = 2131296776;
        public static final int viewS = 2131296777;
        public static final int viewT = 2131296839;
        public static final int viewU = 2131296840;
        public static final int viewV = 2131296962;
        public static final int viewW = 2131296963;
        public static final int viewX = 2131296964;
        public static final int viewY = 2131296966;
        public static final int viewZ = 2131296967;

        private ViewIds() {
        }
    }

    /**
     * Six layout values in three pairs (A/B, C/D, E/F), each pair differing by one.
     */
    public final static class LayoutIds {

        public static final int layoutA = 2131493035;

        public static final int layoutB = 2131493036;

        public static final int layoutC = 2131493043;

        public static final int layoutD = 2131493044;

        public static final int layoutE = 2131493048;

        public static final int layoutF = 2131493049;

        private LayoutIds() {
        }
    }

    public final static class StringIds {

        public static final int stringA = 2131952149;
        public static final int stringB = 2131952150;
        public static final int stringC = 2131952152;
        public static final int stringD = 2131952155;
        public static final int stringE = 2131952157;
        public static final int stringF = 2131952513;
        public static final int stringG = 2131952514;

        private StringIds() {
        }
    }

    public final static class IntegerIds {

        public static final int integerA = 2131361859;
        private IntegerIds() {
        }
    }

    /**
     * Twelve drawable values, drawableA through drawableL, each one more than the one before.
     */
    public final static class DrawableIds {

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
        private DrawableIds() {
        }
    }

    public final static class ColorIds {

        public static final int colorA = 2131100473;
        public static final int colorB = 2131100474;
        public static final int colorC = 2131100485;
        public static final int colorD = 2131100487;
        private ColorIds() {
        }
    }

    /**
     * Two consecutive runs: dimenA to dimenG step by one from 2131165302, and dimenH to dimenV
     * step by one from 2131166013.
     */
    public final static class DimenIds {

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

        private DimenIds() {
        }
    }

    public final static class MenuIds {

        public static final int menuA = 2131886362;

        private MenuIds() {
        }
    }

    /**
     * These values reappear inside the StyleableIds arrays: attrA in styleableArrayA, attrC to
     * attrH in styleableArrayG, and attrB plus attrI to attrL in styleableArrayO. The arrays hold
     * literal copies rather than references, so changing a value on one side leaves the other
     * unchanged.
     */
    public final static class AttrIds {

        public static final int attrA = 2130968624;
        public static final int attrB = 2130969094;
        public static final int attrC = 2130969096;
        public static final int attrD = 2130969097;
        public static final int attrE = 2130969098;
        public static final int attrF = 2130969099;
        public static final int attrG = 2130969100;
        public static final int attrH = 2130969101;
        public static final int attrI = 2130969103;
        public static final int attrJ = 2130969104;
        public static final int attrK = 2130969105;
        public static final int attrL = 2130969791;

        private AttrIds() {
        }
    }

    /**
     * The arrays are public static final, which fixes only the reference: any code can still
     * assign an element, and that write is seen by every reader.
     */
    public final static class StyleableIds {

        /**
         * Five ascending entries; the fourth equals attrA, and the fifth matches no AttrIds
         * constant.
         */
        public static final int[] styleableArrayA = {
                16843173,
                16843551,
                16844359,
                2130968624,
                2130969199
        };

        public static final int styleableA = 0;
        public static final int styleableB = 1;
        public static final int styleableC = 2;
        public static final int styleableD = 3;
        public static final int styleableE = 4;
        public static final int styleableF = 5;
        public static final int styleableG = 6;
        public static final int styleableH = 7;
        public static final int styleableI = 8;
        public static final int styleableJ = 9;
        public static final int styleableK = 10;
        public static final int styleableL = 11;

        /**
         * Seven consecutive values: the first six equal attrC to attrH, and the seventh,
         * 2130969102, falls between attrH and attrI with no AttrIds constant of its own.
         */
        public static final int[] styleableArrayG = {
                2130969096,
                2130969097,
                2130969098,
                2130969099,
                2130969100,
                2130969101,
                2130969102
        };
        public static final int styleableN = 0;
        public static final int styleableO = 1;
        /**
         * Ten ascending entries: the five small values, then five that equal attrB, attrI, attrJ,
         * attrK and attrL.
         */
        public static final int[] styleableArrayO = {
                // android:
                16844082, 16844083, 16844095, 16844143, 16844144,
                2130969094, 2130969103, 2130969104, 2130969105,
                2130969791
        };

        /**
         * Twelve ascending entries, none of them matching an AttrIds constant.
         */
        public static final int[] styleableArrayZ = {
                // android:
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
        };

        /**
         * Three runs restart at zero: B to F cover 0 to 4, H to N cover 0 to 6, and P to Y cover 0
         * to 9. These counts of 5, 7 and 10 equal the lengths of styleableArrayA, styleableArrayG
         * and styleableArrayO. Any value used to index an array must stay below that array's
         * length, or Java throws ArrayIndexOutOfBoundsException.
         */
        public static final int styleableLowerB = 0;
        public static final int styleableLowerC = 1;
        public static final int styleableLowerD = 2;
        public static final int styleableLowerE = 3;
        public static final int styleableLowerF = 4;
        public static final int styleableLowerH = 0;
        public static final int styleableLowerI = 1;
        public static final int styleableLowerJ = 2;
        public static final int styleableLowerK = 3;
        public static final int styleableLowerL = 4;
        public static final int styleableLowerM = 5;
        public static final int styleableLowerN = 6;
        public static final int styleableLowerP = 0;
        public static final int styleableLowerQ = 1;
        public static final int styleableLowerR = 2;
        public static final int styleableLowerS = 3;
        public static final int styleableLowerT = 4;
        public static final int styleableLowerU = 5;
        public static final int styleableLowerV = 6;
        public static final int styleableLowerW = 7;
        public static final int styleableLowerX = 8;
        public static final int styleableLowerY = 9;

        /**
         * Two ascending entries; the first, 16843173, is also the first entry of styleableArrayA.
         */
        public static final int[] styleableArrayM = {16843173, 16844052};

        private StyleableIds() {
        }
    }
}
