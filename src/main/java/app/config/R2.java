/*
 * Holds integer resource identifiers grouped by kind in static nested classes, plus attribute-id
 * arrays with matching index constants; there is no logic here, only compile-time values for other
 * code to reference. The suffix of each constant's name is its own value written in hexadecimal:
 * ATTR_7F040030 = 2130968624 because 0x7F040030 = 2130706432 + 262144 + 48. These are static final
 * primitives initialized with literals, so Java inlines them into referencing classes at compile
 * time, and a changed value reaches another class only when that class is recompiled too.
 */
package app.config;

public final class R2 {
    /**
     * The private constructor stops instantiation, so the outer class and each nested class, which
     * repeats the pattern, serve only as namespaces for constants.
     */
    private R2() {}

    /**
     * Attribute identifiers, many of which reappear as elements of the Styleable arrays below; for
     * example 0x7f040030 sits at index 3 of GROUP_010101A5_7F04026F, so renumbering one here
     * without the matching array entry leaves the two out of step.
     */
    public static final class Attr {
        private Attr() {}

        public static final int ATTR_7F040030 = 2130968624;
        public static final int ATTR_7F040158 = 2130968920;
        public static final int ATTR_7F040206 = 2130969094;
        /**
         * ATTR_7F040208 through ATTR_7F04020D equal the first six entries of
         * GROUP_7F040208_7F04020E, in the same order.
         */
        public static final int ATTR_7F040208 = 2130969096;
        public static final int ATTR_7F040209 = 2130969097;
        public static final int ATTR_7F04020A = 2130969098;
        public static final int ATTR_7F04020B = 2130969099;
        public static final int ATTR_7F04020C = 2130969100;
        public static final int ATTR_7F04020D = 2130969101;
        public static final int ATTR_7F04020F = 2130969103;
        public static final int ATTR_7F040210 = 2130969104;
        public static final int ATTR_7F040211 = 2130969105;
        /**
         * ATTR_7F04026E and ATTR_7F0403FB are exactly the two members of GROUP_7F04026E_7F0403FB.
         */
        public static final int ATTR_7F04026E = 2130969198;
        /**
         * These three, together with ATTR_7F0402AC, ATTR_7F0402B6 and ATTR_7F0402B7, are the six
         * entries after the first in GROUP_010100B3_7F0402B7.
         */
        public static final int ATTR_7F040279 = 2130969209;
        public static final int ATTR_7F04027A = 2130969210;
        public static final int ATTR_7F04027B = 2130969211;
        public static final int ATTR_7F0402AC = 2130969260;
        public static final int ATTR_7F0402B6 = 2130969270;
        public static final int ATTR_7F0402B7 = 2130969271;
        public static final int ATTR_7F0403FB = 2130969595;
        public static final int ATTR_7F0404BF = 2130969791;
    }

    /**
     * Four color identifiers, in two pairs of adjacent values.
     */
    public static final class Color {
        private Color() {}

        public static final int COLOR_7F060339 = 2131100473;
        public static final int COLOR_7F06033A = 2131100474;
        public static final int COLOR_7F060344 = 2131100484;
        public static final int COLOR_7F060346 = 2131100486;
    }

    /**
     * Dimension identifiers in two unbroken runs, 0x7F070076 to 0x7F07007C and 0x7F07033D to
     * 0x7F07034B, with every value in each run declared once.
     */
    public static final class Dimension {
        private Dimension() {}

        public static final int DIMENSION_7F070076 = 2131165302;
        public static final int DIMENSION_7F070077 = 2131165303;
        public static final int DIMENSION_7F070078 = 2131165304;
        public static final int DIMENSION_7F070079 = 2131165305;
        public static final int DIMENSION_7F07007A = 2131165306;
        public static final int DIMENSION_7F07007B = 2131165307;
        public static final int DIMENSION_7F07007C = 2131165308;
        public static final int DIMENSION_7F07033D = 2131166013;
        public static final int DIMENSION_7F07033E = 2131166014;
        public static final int DIMENSION_7F07033F = 2131166015;
        public static final int DIMENSION_7F070340 = 2131166016;
        public static final int DIMENSION_7F070341 = 2131166017;
        public static final int DIMENSION_7F070342 = 2131166018;
        public static final int DIMENSION_7F070343 = 2131166019;
        public static final int DIMENSION_7F070344 = 2131166020;
        public static final int DIMENSION_7F070345 = 2131166021;
        public static final int DIMENSION_7F070346 = 2131166022;
        public static final int DIMENSION_7F070347 = 2131166023;
        public static final int DIMENSION_7F070348 = 2131166024;
        public static final int DIMENSION_7F070349 = 2131166025;
        public static final int DIMENSION_7F07034A = 2131166026;
        public static final int DIMENSION_7F07034B = 2131166027;
    }

    /**
     * Twelve drawable identifiers covering every value from 0x7F08013D to 0x7F080148 without gaps.
     */
    public static final class Drawable2 {
        private Drawable2() {}

        public static final int DRAWABLE2_7F08013D = 2131231037;
        public static final int DRAWABLE2_7F08013E = 2131231038;
        public static final int DRAWABLE2_7F08013F = 2131231039;
        public static final int DRAWABLE2_7F080140 = 2131231040;
        public static final int DRAWABLE2_7F080141 = 2131231041;
        public static final int DRAWABLE2_7F080142 = 2131231042;
        public static final int DRAWABLE2_7F080143 = 2131231043;
        public static final int DRAWABLE2_7F080144 = 2131231044;
        public static final int DRAWABLE2_7F080145 = 2131231045;
        public static final int DRAWABLE2_7F080146 = 2131231046;
        public static final int DRAWABLE2_7F080147 = 2131231047;
        public static final int DRAWABLE2_7F080148 = 2131231048;
    }

    /**
     * Declaration order is not numeric order, which Java ignores for constants; the block covers
     * every value from 0x7F09001F to 0x7F09003F plus scattered higher ones. Search for a value
     * before adding it, because a duplicate name fails to compile but a duplicate value compiles
     * silently.
     */
    public static final class Id {
        private Id() {}

        public static final int ID_7F090039 = 2131296313;
        public static final int ID_7F09003A = 2131296314;
        public static final int ID_7F09003B = 2131296315;
        public static final int ID_7F09003C = 2131296316;
        public static final int ID_7F09003D = 2131296317;
        public static final int ID_7F09003E = 2131296318;
        public static final int ID_7F09003F = 2131296319;
        public static final int ID_7F09004B = 2131296331;
        public static final int ID_7F09004D = 2131296333;
        public static final int ID_7F09004E = 2131296334;
        public static final int ID_7F090054 = 2131296340;
        public static final int ID_7F090055 = 2131296341;
        public static final int ID_7F090066 = 2131296358;
        public static final int ID_7F090077 = 2131296375;
        public static final int ID_7F090079 = 2131296377;
        public static final int ID_7F0900BB = 2131296443;
        public static final int ID_7F0900EF = 2131296495;
        public static final int ID_7F09010D = 2131296525;
        public static final int ID_7F09012F = 2131296559;
        public static final int ID_7F090143 = 2131296579;
        public static final int ID_7F090144 = 2131296580;
        public static final int ID_7F090152 = 2131296594;
        public static final int ID_7F090157 = 2131296599;
        public static final int ID_7F09017A = 2131296634;
        public static final int ID_7F09017E = 2131296638;
        public static final int ID_7F09017F = 2131296639;
        public static final int ID_7F09001F = 2131296287;
        public static final int ID_7F090204 = 2131296772;
        public static final int ID_7F090020 = 2131296288;
        public static final int ID_7F090205 = 2131296773;
        public static final int ID_7F090021 = 2131296289;
        public static final int ID_7F090207 = 2131296775;
        public static final int ID_7F090022 = 2131296290;
        public static final int ID_7F090208 = 2131296776;
        public static final int ID_7F090023 = 2131296291;
        public static final int ID_7F090209 = 2131296777;
        public static final int ID_7F090024 = 2131296292;
        public static final int ID_7F090245 = 2131296837;
        public static final int ID_7F090025 = 2131296293;
        public static final int ID_7F090247 = 2131296839;
        public static final int ID_7F090026 = 2131296294;
        public static final int ID_7F090248 = 2131296840;
        public static final int ID_7F090027 = 2131296295;
        public static final int ID_7F0902A1 = 2131296929;
        public static final int ID_7F090028 = 2131296296;
        public static final int ID_7F0902B9 = 2131296953;
        public static final int ID_7F090029 = 2131296297;
        public static final int ID_7F0902BA = 2131296954;
        public static final int ID_7F09002A = 2131296298;
        public static final int ID_7F0902BB = 2131296955;
        public static final int ID_7F09002B = 2131296299;
        public static final int ID_7F0902BC = 2131296956;
        public static final int ID_7F09002C = 2131296300;
        public static final int ID_7F0902C0 = 2131296960;
        public static final int ID_7F09002D = 2131296301;
        public static final int ID_7F0902C2 = 2131296962;
        public static final int ID_7F09002E = 2131296302;
        public static final int ID_7F0902C3 = 2131296963;
        public static final int ID_7F09002F = 2131296303;
        public static final int ID_7F0902C4 = 2131296964;
        public static final int ID_7F090030 = 2131296304;
        public static final int ID_7F0902C6 = 2131296966;
        public static final int ID_7F090031 = 2131296305;
        public static final int ID_7F0902C7 = 2131296967;
        public static final int ID_7F090032 = 2131296306;
        public static final int ID_7F0902D8 = 2131296984;
        public static final int ID_7F090033 = 2131296307;
        public static final int ID_7F0902D9 = 2131296985;
        public static final int ID_7F090034 = 2131296308;
        public static final int ID_7F0902E0 = 2131296992;
        public static final int ID_7F090035 = 2131296309;
        public static final int ID_7F090036 = 2131296310;
        public static final int ID_7F090037 = 2131296311;
        public static final int ID_7F090038 = 2131296312;
    }

    /**
     * Two layout identifiers.
     */
    public static final class Layout {
        private Layout() {}

        public static final int LAYOUT_7F0A0008 = 2131361800;
        public static final int LAYOUT_7F0A0043 = 2131361859;
    }

    /**
     * Seven mipmap identifiers.
     */
    public static final class Mipmap {
        private Mipmap() {}

        public static final int MIPMAP_7F0C002B = 2131492907;
        public static final int MIPMAP_7F0C00AB = 2131493035;
        public static final int MIPMAP_7F0C00AC = 2131493036;
        public static final int MIPMAP_7F0C00B3 = 2131493043;
        public static final int MIPMAP_7F0C00B4 = 2131493044;
        public static final int MIPMAP_7F0C00B8 = 2131493048;
        public static final int MIPMAP_7F0C00B9 = 2131493049;
    }

    /**
     * A single plurals identifier.
     */
    public static final class Plurals {
        private Plurals() {}

        public static final int PLURALS_7F110000 = 2131820544;
    }

    /**
     * Inside R2 this nested class shadows java.lang.String, so any code added to R2 that needs the
     * text type must write java.lang.String in full.
     */
    public static final class String {
        private String() {}

        public static final int STRING_7F12004C = 2131886156;
        public static final int STRING_7F12011A = 2131886362;
    }

    /**
     * Style identifiers; the first five are close together and the last three lie further up the
     * range.
     */
    public static final class Style {
        private Style() {}

        public static final int STYLE_7F130215 = 2131952149;
        public static final int STYLE_7F130216 = 2131952150;
        public static final int STYLE_7F130218 = 2131952152;
        public static final int STYLE_7F13021B = 2131952155;
        public static final int STYLE_7F13021D = 2131952157;
        public static final int STYLE_7F130381 = 2131952513;
        public static final int STYLE_7F130382 = 2131952514;
        public static final int STYLE_7F1304AD = 2131952813;
    }

    /**
     * Each int[] lists attribute ids in ascending numeric order and is named GROUP_ plus its first
     * and last element; each int after it is named after the array plus one element and holds that
     * element's zero-based position. For example, GROUP_010100B3_7F0402B7_7F0402AC = 4 because
     * 0x7f0402ac is the fifth entry. Two arrays start with 0x010101a5, so only the full name tells
     * them apart.
     */
    public static final class Styleable {
        private Styleable() {}

        /**
         * The index constants count straight through both value ranges, so 0x7f040030 follows the
         * three 0x0101 entries and gets position 3.
         */
        public static final int[] GROUP_010101A5_7F04026F = new int[] {
                0x010101a5, 0x0101031f, 0x01010647, 0x7f040030, 0x7f04026f
        };
        /**
         * Indices are positions, not ids: inserting an element into the array shifts every later
         * element, so each later index constant must rise by one to keep pointing at the same
         * attribute.
         */
        public static final int GROUP_010101A5_7F04026F_010101A5 = 0x00000000;
        public static final int GROUP_010101A5_7F04026F_0101031F = 0x00000001;
        public static final int GROUP_010101A5_7F04026F_01010647 = 0x00000002;
        public static final int GROUP_010101A5_7F04026F_7F040030 = 0x00000003;
        public static final int GROUP_010101A5_7F04026F_7F04026F = 0x00000004;
        /**
         * Two entries, both also declared in Attr, at indices 0 and 1.
         */
        public static final int[] GROUP_7F04026E_7F0403FB = new int[] {
                0x7f04026e, 0x7f0403fb
        };
        public static final int GROUP_7F04026E_7F0403FB_7F04026E = 0x00000000;
        public static final int GROUP_7F04026E_7F0403FB_7F0403FB = 0x00000001;
        /**
         * Seven entries: one low-range id at index 0, then six Attr values at indices 1 through 6.
         */
        public static final int[] GROUP_010100B3_7F0402B7 = new int[] {
                0x010100b3, 0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f0402ac, 0x7f0402b6, 0x7f0402b7
        };
        public static final int GROUP_010100B3_7F0402B7_010100B3 = 0x00000000;
        public static final int GROUP_010100B3_7F0402B7_7F040279 = 0x00000001;
        public static final int GROUP_010100B3_7F0402B7_7F04027A = 0x00000002;
        public static final int GROUP_010100B3_7F0402B7_7F04027B = 0x00000003;
        public static final int GROUP_010100B3_7F0402B7_7F0402AC = 0x00000004;
        public static final int GROUP_010100B3_7F0402B7_7F0402B6 = 0x00000005;
        public static final int GROUP_010100B3_7F0402B7_7F0402B7 = 0x00000006;
        /**
         * Seven consecutive values, so each index is the element minus 0x7f040208; 0x7f04020c
         * gives 4, matching its constant.
         */
        public static final int[] GROUP_7F040208_7F04020E = new int[] {
                0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e
        };
        public static final int GROUP_7F040208_7F04020E_7F040208 = 0x00000000;
        public static final int GROUP_7F040208_7F04020E_7F040209 = 0x00000001;
        public static final int GROUP_7F040208_7F04020E_7F04020A = 0x00000002;
        public static final int GROUP_7F040208_7F04020E_7F04020B = 0x00000003;
        public static final int GROUP_7F040208_7F04020E_7F04020C = 0x00000004;
        public static final int GROUP_7F040208_7F04020E_7F04020D = 0x00000005;
        public static final int GROUP_7F040208_7F04020E_7F04020E = 0x00000006;
        /**
         * Ten entries, five from each range, so valid indices run 0 through 9, and the low-range
         * entries occupy 0 to 4.
         */
        public static final int[] GROUP_01010532_7F0404BF = new int[] {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040206,
                0x7f04020f, 0x7f040210, 0x7f040211, 0x7f0404bf
        };
        /**
         * The first five indices all belong to low-range ids, so the first Attr value, 0x7f040206,
         * lands at 5.
         */
        public static final int GROUP_01010532_7F0404BF_01010532 = 0x00000000;
        public static final int GROUP_01010532_7F0404BF_01010533 = 0x00000001;
        public static final int GROUP_01010532_7F0404BF_0101053F = 0x00000002;
        public static final int GROUP_01010532_7F0404BF_0101056F = 0x00000003;
        public static final int GROUP_01010532_7F0404BF_01010570 = 0x00000004;
        public static final int GROUP_01010532_7F0404BF_7F040206 = 0x00000005;
        public static final int GROUP_01010532_7F0404BF_7F04020F = 0x00000006;
        public static final int GROUP_01010532_7F0404BF_7F040210 = 0x00000007;
        public static final int GROUP_01010532_7F0404BF_7F040211 = 0x00000008;
        public static final int GROUP_01010532_7F0404BF_7F0404BF = 0x00000009;
        /**
         * Twelve entries, the longest array here, so its indices reach 0x0000000b, which is 11.
         */
        public static final int[] GROUP_0101019D_01010513 = new int[] {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201,
                0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        public static final int GROUP_0101019D_01010513_0101019D = 0x00000000;
        public static final int GROUP_0101019D_01010513_0101019E = 0x00000001;
        public static final int GROUP_0101019D_01010513_010101A1 = 0x00000002;
        public static final int GROUP_0101019D_01010513_010101A2 = 0x00000003;
        public static final int GROUP_0101019D_01010513_010101A3 = 0x00000004;
        public static final int GROUP_0101019D_01010513_010101A4 = 0x00000005;
        public static final int GROUP_0101019D_01010513_01010201 = 0x00000006;
        public static final int GROUP_0101019D_01010513_0101020B = 0x00000007;
        public static final int GROUP_0101019D_01010513_01010510 = 0x00000008;
        public static final int GROUP_0101019D_01010513_01010511 = 0x00000009;
        /**
         * Indices past 9 appear in hexadecimal, so 0x0000000a here is decimal 10.
         */
        public static final int GROUP_0101019D_01010513_01010512 = 0x0000000a;
        public static final int GROUP_0101019D_01010513_01010513 = 0x0000000b;
        /**
         * Shares its first element with GROUP_010101A5_7F04026F, where 0x010101a5 is also at index
         * 0; here 0x01010514 follows at index 1.
         */
        public static final int[] GROUP_010101A5_01010514 = new int[] {
                0x010101a5, 0x01010514
        };
        public static final int GROUP_010101A5_01010514_010101A5 = 0x00000000;
        public static final int GROUP_010101A5_01010514_01010514 = 0x00000001;
    }
}
