/*
 * Groups int constants into nested final classes, each closed to instantiation by a private
 * constructor, so the values are reached only as static fields such as AppResources.Id.a. Every
 * group except Styleable holds only single ints; Styleable also holds int arrays, each followed by
 * a run of constants counting from 0 to one less than that array's length. Every Attr value
 * reappears inside those arrays, which ties the two groups together.
 */
package app.resources3;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace for the nested groups.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int a = 2131886362;
    }

    /**
     * Its twelve constants a to l are consecutive, running from 2131231037 through 2131231048 with
     * each one above the last.
     */
    public static final class Drawable2 {
        private Drawable2() {
        }

        public static final int a = 2131231037;
        public static final int b = 2131231038;
        public static final int c = 2131231039;
        public static final int d = 2131231040;
        public static final int e = 2131231041;
        public static final int f = 2131231042;
        public static final int g = 2131231043;
        public static final int h = 2131231044;
        public static final int i = 2131231045;
        public static final int j = 2131231046;
        public static final int k = 2131231047;
        public static final int l = 2131231048;
    }

    /**
     * Values are not contiguous: a and b are adjacent (2131100473, 2131100474), while c and d jump
     * to 2131100485 and 2131100487.
     */
    public static final class Color {
        private Color() {
        }

        public static final int a = 2131100473;

        public static final int b = 2131100474;

        public static final int c = 2131100485;

        public static final int d = 2131100487;

    }

    /**
     * Two consecutive runs: a to g span 2131165302 to 2131165308 (seven values), and h to v cover
     * 2131166013 to 2131166027 (fifteen values) with no gaps.
     */
    public static final class Dimen {
        private Dimen() {
        }

        public static final int a = 2131165302;
        public static final int b = 2131165303;
        public static final int c = 2131165304;
        public static final int d = 2131165305;
        public static final int e = 2131165306;
        public static final int f = 2131165307;
        public static final int g = 2131165308;
        public static final int h = 2131166013;
        public static final int i = 2131166014;
        public static final int j = 2131166015;
        public static final int k = 2131166016;
        public static final int l = 2131166017;
        public static final int m = 2131166018;
        public static final int n = 2131166019;
        public static final int o = 2131166020;
        public static final int p = 2131166021;
        public static final int q = 2131166022;
        public static final int r = 2131166023;
        public static final int s = 2131166024;
        public static final int t = 2131166025;
        public static final int u = 2131166026;
        public static final int v = 2131166027;

    }

    /**
     * Names go a to z, then A to Z, then a0 to o0 once single letters run out. Values increase
     * along that order, consecutively from a (2131296287) to G (2131296319), and with gaps from H
     * (2131296331) onward.
     */
    public static final class Id {
        private Id() {
        }

        public static final int a = 2131296287;
        public static final int b = 2131296288;
        public static final int c = 2131296289;
        public static final int d = 2131296290;
        public static final int e = 2131296291;
        public static final int f = 2131296292;
        public static final int g = 2131296293;
        public static final int h = 2131296294;
        public static final int i = 2131296295;
        public static final int j = 2131296296;
        public static final int k = 2131296297;
        public static final int l = 2131296298;
        public static final int m = 2131296299;
        public static final int n = 2131296300;
        public static final int o = 2131296301;
        public static final int p = 2131296302;
        public static final int q = 2131296303;
        public static final int r = 2131296304;
        public static final int s = 2131296305;
        public static final int t = 2131296306;
        public static final int u = 2131296307;
        public static final int v = 2131296308;
        public static final int w = 2131296309;
        public static final int x = 2131296310;
        public static final int y = 2131296311;
        public static final int z = 2131296312;
        public static final int A = 2131296313;
        public static final int B = 2131296314;
        public static final int C = 2131296315;
        public static final int D = 2131296316;
        public static final int E = 2131296317;
        public static final int F = 2131296318;
        public static final int G = 2131296319;
        public static final int H = 2131296331;
        public static final int I = 2131296333;
        public static final int J = 2131296334;
        public static final int K = 2131296340;
        public static final int L = 2131296341;
        public static final int M = 2131296358;
        public static final int N = 2131296375;
        public static final int O = 2131296443;
        public static final int P = 2131296495;
        public static final int Q = 2131296559;
        public static final int R = 2131296579;
        public static final int S = 2131296580;
        public static final int T = 2131296594;
        public static final int U = 2131296599;
        public static final int V = 2131296638;
        public static final int W = 2131296639;
        public static final int X = 2131296773;
        public static final int Y = 2131296775;
        public static final int Z = 2131296776;
        public static final int a0 = 2131296777;
        public static final int b0 = 2131296839;
        public static final int c0 = 2131296840;
        public static final int d0 = 2131296953;
        public static final int e0 = 2131296954;
        public static final int f0 = 2131296955;
        public static final int g0 = 2131296956;
        public static final int h0 = 2131296960;
        public static final int i0 = 2131296962;
        public static final int j0 = 2131296963;
        public static final int k0 = 2131296964;
        public static final int l0 = 2131296966;
        public static final int m0 = 2131296967;
        public static final int n0 = 2131296984;
        public static final int o0 = 2131296985;

    }

    /**
     * Seven ascending values with gaps; for example c = 2131952152 skips 2131952151 after b, and f
     * jumps ahead to 2131952513.
     */
    public static final class Style {
        private Style() {
        }

        public static final int a = 2131952149;
        public static final int b = 2131952150;
        public static final int c = 2131952152;
        public static final int d = 2131952155;
        public static final int e = 2131952157;
        public static final int f = 2131952513;
        public static final int g = 2131952514;
    }

    /**
     * Ascending values in small runs: b and c, d and e, and f and g are adjacent pairs, while a
     * stands apart at 2131492907.
     */
    public static final class Layout {
        private Layout() {
        }

        public static final int a = 2131492907;
        public static final int b = 2131493035;
        public static final int c = 2131493036;
        public static final int d = 2131493043;
        public static final int e = 2131493044;
        public static final int f = 2131493048;
        public static final int g = 2131493049;
    }

    public static final class Animator {
        private Animator() {
        }

        public static final int a = 2131361859;
    }

    /**
     * Each of these values appears again in a Styleable array: a in Styleable.a, c to h in
     * Styleable.g, and b and i to l in Styleable.o. Styleable.g also holds 2130969102 and
     * Styleable.a holds 2130969199, neither of which has an Attr constant.
     */
    public static final class Attr {
        private Attr() {
        }

        public static final int a = 2130968624;
        public static final int b = 2130969094;
        public static final int c = 2130969096;
        public static final int d = 2130969097;
        public static final int e = 2130969098;
        public static final int f = 2130969099;
        public static final int g = 2130969100;
        public static final int h = 2130969101;
        public static final int i = 2130969103;
        public static final int j = 2130969104;
        public static final int k = 2130969105;
        public static final int l = 2130969791;
    }

    /**
     * Each array is followed by constants restarting at 0 and ending at its length minus one, so
     * used against that array they never go out of bounds.
     */
    public static final class Styleable {
        private Styleable() {
        }

        /**
         * Five entries, matched by b to f (0 to 4) in the same order; Styleable.e = 3 picks
         * 2130968624, the value of Attr.a.
         */
        public static final int[] a = {
                16843173, 16843551, 16844359, 2130968624,
                2130969199
        };
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;
        /**
         * Seven entries, matched by h to n (0 to 6); the first six equal Attr.c to Attr.h, so
         * Styleable.h = 0 picks Attr.c's 2130969096.
         */
        public static final int[] g = {
                2130969096, 2130969097, 2130969098, 2130969099,
                2130969100, 2130969101, 2130969102
        };
        public static final int h = 0;
        public static final int i = 1;
        public static final int j = 2;
        public static final int k = 3;
        public static final int l = 4;
        public static final int m = 5;
        public static final int n = 6;
        /**
         * Ten entries, indexed by p to y (0 to 9); the last five equal Attr.b, i, j, k and l, so
         * Styleable.u = 5 selects 2130969094, the value of Attr.b.
         */
        public static final int[] o = {
                16844082, 16844083, 16844095, 16844143,
                16844144, 2130969094, 2130969103, 2130969104,
                2130969105, 2130969791
        };
        public static final int p = 0;
        public static final int q = 1;
        public static final int r = 2;
        public static final int s = 3;
        public static final int t = 4;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 9;
        /**
         * Twelve entries, none equal to an Attr constant, indexed by A to L (0 to 11); L = 11
         * picks the last entry, 16844051.
         */
        public static final int[] z = {
                16843165, 16843166, 16843169, 16843170,
                16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
        };
        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;
        public static final int K = 10;
        public static final int L = 11;
        /**
         * Two entries, indexed by N = 0 and O = 1; the first value, 16843173, also opens array a.
         */
        public static final int[] M = {
                16843173, 16844052
        };
        public static final int N = 0;
        public static final int O = 1;
    }
}
