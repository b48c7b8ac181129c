package app.res2;

/**
 * Every int here is a compile-time constant, so javac copies its value into each class that reads
 * it. After changing a value, recompile every caller, or the caller keeps the old number. Within
 * each nested class, the values rise in the same order as the letter names.
 */
public final class Resources2 {
    
    /**
     * Holder for nested constant classes only. Like every nested class here, it is never
     * instantiated.
     */
    private Resources2() {}

    /**
     * Several attribute ids reappear inside Styleable sets. The value of a is entry 3 of
     * Styleable.a. The values of m and t make up Styleable.g. The values of n to s are entries 1
     * to 6 of Styleable.j, and d to i are entries 0 to 5 of Styleable.r. The values of c, j, k, l
     * and u are entries 5 to 9 of Styleable.z. If one value changes here and not in its array, the
     * two disagree.
     */
    public static final class Attr {
        
        private Attr() {}

        /** Resource identifier. */
        public static final int a = 2130968624;

        /** Resource identifier. */
        public static final int b = 2130968920;

        /** Resource identifier. */
        public static final int c = 2130969094;

        /** Resource identifier. */
        public static final int d = 2130969096;

        /** Resource identifier. */
        public static final int e = 2130969097;

        /** Resource identifier. */
        public static final int f = 2130969098;

        /** Resource identifier. */
        public static final int g = 2130969099;

        /** Resource identifier. */
        public static final int h = 2130969100;

        /** Resource identifier. */
        public static final int i = 2130969101;

        /** Resource identifier. */
        public static final int j = 2130969103;

        /** Resource identifier. */
        public static final int k = 2130969104;

        /** Resource identifier. */
        public static final int l = 2130969105;

        /** Resource identifier. */
        public static final int m = 2130969198;

        /** Resource identifier. */
        public static final int n = 2130969209;

        /** Resource identifier. */
        public static final int o = 2130969210;

        /** Resource identifier. */
        public static final int p = 2130969211;

        /** Resource identifier. */
        public static final int q = 2130969260;

        /** Resource identifier. */
        public static final int r = 2130969270;

        /** Resource identifier. */
        public static final int s = 2130969271;

        /** Resource identifier. */
        public static final int t = 2130969595;

        /** Resource identifier. */
        public static final int u = 2130969791;

    }

    /**
     * The values of a to c are consecutive, 2131100473 to 2131100475, and so are e to g. The value
     * of d stands alone at 2131100480.
     */
    public static final class Bool {
        
        private Bool() {}

        /** Resource identifier. */
        public static final int a = 2131100473;

        /** Resource identifier. */
        public static final int b = 2131100474;

        /** Resource identifier. */
        public static final int c = 2131100475;

        /** Resource identifier. */
        public static final int d = 2131100480;

        /** Resource identifier. */
        public static final int e = 2131100485;

        /** Resource identifier. */
        public static final int f = 2131100486;

        /** Resource identifier. */
        public static final int g = 2131100487;

    }

    /**
     * The values fall in three consecutive runs. These are a to g (2131165302 to 2131165308), h to
     * v (2131166013 to 2131166027) and w to z (2131166030 to 2131166033).
     */
    public static final class Color {
        
        private Color() {}

        /** Resource identifier. */
        public static final int a = 2131165302;

        /** Resource identifier. */
        public static final int b = 2131165303;

        /** Resource identifier. */
        public static final int c = 2131165304;

        /** Resource identifier. */
        public static final int d = 2131165305;

        /** Resource identifier. */
        public static final int e = 2131165306;

        /** Resource identifier. */
        public static final int f = 2131165307;

        /** Resource identifier. */
        public static final int g = 2131165308;

        /** Resource identifier. */
        public static final int h = 2131166013;

        /** Resource identifier. */
        public static final int i = 2131166014;

        /** Resource identifier. */
        public static final int j = 2131166015;

        /** Resource identifier. */
        public static final int k = 2131166016;

        /** Resource identifier. */
        public static final int l = 2131166017;

        /** Resource identifier. */
        public static final int m = 2131166018;

        /** Resource identifier. */
        public static final int n = 2131166019;

        /** Resource identifier. */
        public static final int o = 2131166020;

        /** Resource identifier. */
        public static final int p = 2131166021;

        /** Resource identifier. */
        public static final int q = 2131166022;

        /** Resource identifier. */
        public static final int r = 2131166023;

        /** Resource identifier. */
        public static final int s = 2131166024;

        /** Resource identifier. */
        public static final int t = 2131166025;

        /** Resource identifier. */
        public static final int u = 2131166026;

        /** Resource identifier. */
        public static final int v = 2131166027;

        /** Resource identifier. */
        public static final int w = 2131166030;

        /** Resource identifier. */
        public static final int x = 2131166031;

        /** Resource identifier. */
        public static final int y = 2131166032;

        /** Resource identifier. */
        public static final int z = 2131166033;

    }

    /**
     * The values of a to l are consecutive, 2131231037 to 2131231048, so l minus a is 11.
     */
    public static final class Dimen {
        
        private Dimen() {}

        /** Resource identifier. */
        public static final int a = 2131231037;

        /** Resource identifier. */
        public static final int b = 2131231038;

        /** Resource identifier. */
        public static final int c = 2131231039;

        /** Resource identifier. */
        public static final int d = 2131231040;

        /** Resource identifier. */
        public static final int e = 2131231041;

        /** Resource identifier. */
        public static final int f = 2131231042;

        /** Resource identifier. */
        public static final int g = 2131231043;

        /** Resource identifier. */
        public static final int h = 2131231044;

        /** Resource identifier. */
        public static final int i = 2131231045;

        /** Resource identifier. */
        public static final int j = 2131231046;

        /** Resource identifier. */
        public static final int k = 2131231047;

        /** Resource identifier. */
        public static final int l = 2131231048;

    }

    /**
     * Names run from a to z and then A to N, still in ascending value order. N, at 2131296992,
     * holds the largest value.
     */
    public static final class Id {
        
        private Id() {}

        /** Resource identifier. */
        public static final int a = 2131296320;

        /** Resource identifier. */
        public static final int b = 2131296331;

        /** Resource identifier. */
        public static final int c = 2131296333;

        /** Resource identifier. */
        public static final int d = 2131296334;

        /** Resource identifier. */
        public static final int e = 2131296340;

        /** Resource identifier. */
        public static final int f = 2131296341;

        /** Resource identifier. */
        public static final int g = 2131296358;

        /** Resource identifier. */
        public static final int h = 2131296375;

        /** Resource identifier. */
        public static final int i = 2131296377;

        /** Resource identifier. */
        public static final int j = 2131296428;

        /** Resource identifier. */
        public static final int k = 2131296443;

        /** Resource identifier. */
        public static final int l = 2131296525;

        /** Resource identifier. */
        public static final int m = 2131296527;

        /** Resource identifier. */
        public static final int n = 2131296559;

        /** Resource identifier. */
        public static final int o = 2131296579;

        /** Resource identifier. */
        public static final int p = 2131296580;

        /** Resource identifier. */
        public static final int q = 2131296594;

        /** Resource identifier. */
        public static final int r = 2131296599;

        /** Resource identifier. */
        public static final int s = 2131296634;

        /** Resource identifier. */
        public static final int t = 2131296638;

        /** Resource identifier. */
        public static final int u = 2131296639;

        /** Resource identifier. */
        public static final int v = 2131296717;

        /** Resource identifier. */
        public static final int w = 2131296772;

        /** Resource identifier. */
        public static final int x = 2131296773;

        /** Resource identifier. */
        public static final int y = 2131296775;

        /** Resource identifier. */
        public static final int z = 2131296776;

        /** Resource identifier. */
        public static final int A = 2131296777;

        /** Resource identifier. */
        public static final int B = 2131296837;

        /** Resource identifier. */
        public static final int C = 2131296839;

        /** Resource identifier. */
        public static final int D = 2131296840;

        /** Resource identifier. */
        public static final int E = 2131296929;

        /** Resource identifier. */
        public static final int F = 2131296935;

        /** Resource identifier. */
        public static final int G = 2131296962;

        /** Resource identifier. */
        public static final int H = 2131296963;

        /** Resource identifier. */
        public static final int I = 2131296964;

        /** Resource identifier. */
        public static final int J = 2131296966;

        /** Resource identifier. */
        public static final int K = 2131296967;

        /** Resource identifier. */
        public static final int L = 2131296984;

        /** Resource identifier. */
        public static final int M = 2131296985;

        /** Resource identifier. */
        public static final int N = 2131296992;

    }

    public static final class Integer {
        
        private Integer() {}

        /** Resource identifier. */
        public static final int a = 2131361796;

        /** Resource identifier. */
        public static final int b = 2131361859;

    }

    /**
     * The values of a to o are consecutive, 2131493035 to 2131493049.
     */
    public static final class Layout {
        
        private Layout() {}

        /** Resource identifier. */
        public static final int a = 2131493035;

        /** Resource identifier. */
        public static final int b = 2131493036;

        /** Resource identifier. */
        public static final int c = 2131493037;

        /** Resource identifier. */
        public static final int d = 2131493038;

        /** Resource identifier. */
        public static final int e = 2131493039;

        /** Resource identifier. */
        public static final int f = 2131493040;

        /** Resource identifier. */
        public static final int g = 2131493041;

        /** Resource identifier. */
        public static final int h = 2131493042;

        /** Resource identifier. */
        public static final int i = 2131493043;

        /** Resource identifier. */
        public static final int j = 2131493044;

        /** Resource identifier. */
        public static final int k = 2131493045;

        /** Resource identifier. */
        public static final int l = 2131493046;

        /** Resource identifier. */
        public static final int m = 2131493047;

        /** Resource identifier. */
        public static final int n = 2131493048;

        /** Resource identifier. */
        public static final int o = 2131493049;

    }

    public static final class Plurals {
        
        private Plurals() {}

        /** Resource identifier. */
        public static final int a = 2131886362;

    }

    /**
     * The values of a to j are consecutive, 2131952149 to 2131952158, while k, l and m stand
     * apart.
     */
    public static final class Style {
        
        private Style() {}

        /** Resource identifier. */
        public static final int a = 2131952149;

        /** Resource identifier. */
        public static final int b = 2131952150;

        /** Resource identifier. */
        public static final int c = 2131952151;

        /** Resource identifier. */
        public static final int d = 2131952152;

        /** Resource identifier. */
        public static final int e = 2131952153;

        /** Resource identifier. */
        public static final int f = 2131952154;

        /** Resource identifier. */
        public static final int g = 2131952155;

        /** Resource identifier. */
        public static final int h = 2131952156;

        /** Resource identifier. */
        public static final int i = 2131952157;

        /** Resource identifier. */
        public static final int j = 2131952158;

        /** Resource identifier. */
        public static final int k = 2131952513;

        /** Resource identifier. */
        public static final int l = 2131952514;

        /** Resource identifier. */
        public static final int m = 2131952813;

    }

    /**
     * Each int[] lists attribute ids in ascending order. Keep that order, because Android style
     * attribute lookups expect sorted sets. Each int declared after an array is the position of
     * one entry in that array. For example, e = 3 picks 2130968624 out of a. Inserting, removing
     * or reordering an entry shifts every later position, so the index constants must change with
     * it. An entry with no matching Attr constant is still read by its position, such as
     * 2130969199 in a and 2130969102 in r.
     */
    public static final class Styleable {
        
        private Styleable() {}

        /** Attribute set. */
        public static final int[] a = new int[] {
            16843173, 16843551, 16844359, 2130968624, 2130969199
        };
        /** Index into {@link #a}. */
        public static final int b = 0;
        /** Index into {@link #a}. */
        public static final int c = 1;
        /** Index into {@link #a}. */
        public static final int d = 2;
        /** Index into {@link #a}. */
        public static final int e = 3;
        /** Index into {@link #a}. */
        public static final int f = 4;

        /** Attribute set. */
        public static final int[] g = new int[] {
            2130969198, 2130969595
        };
        /** Index into {@link #g}. */
        public static final int h = 0;
        /** Index into {@link #g}. */
        public static final int i = 1;

        /** Attribute set. */
        public static final int[] j = new int[] {
            16842931, 2130969209, 2130969210, 2130969211, 2130969260,
            2130969270, 2130969271
        };
        /** Index into {@link #j}. */
        public static final int k = 0;
        /** Index into {@link #j}. */
        public static final int l = 1;
        /** Index into {@link #j}. */
        public static final int m = 2;
        /** Index into {@link #j}. */
        public static final int n = 3;
        /** Index into {@link #j}. */
        public static final int o = 4;
        /** Index into {@link #j}. */
        public static final int p = 5;
        /** Index into {@link #j}. */
        public static final int q = 6;

        /** Attribute set. */
        public static final int[] r = new int[] {
            2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969101, 2130969102
        };
        /** Index into {@link #r}. */
        public static final int s = 0;
        /** Index into {@link #r}. */
        public static final int t = 1;
        /** Index into {@link #r}. */
        public static final int u = 2;
        /** Index into {@link #r}. */
        public static final int v = 3;
        /** Index into {@link #r}. */
        public static final int w = 4;
        /** Index into {@link #r}. */
        public static final int x = 5;
        /** Index into {@link #r}. */
        public static final int y = 6;

        /** Attribute set. */
        public static final int[] z = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969094,
            2130969103, 2130969104, 2130969105, 2130969791
        };
        /** Index into {@link #z}. */
        public static final int A = 0;
        /** Index into {@link #z}. */
        public static final int B = 1;
        /** Index into {@link #z}. */
        public static final int C = 2;
        /** Index into {@link #z}. */
        public static final int D = 3;
        /** Index into {@link #z}. */
        public static final int E = 4;
        /** Index into {@link #z}. */
        public static final int F = 5;
        /** Index into {@link #z}. */
        public static final int G = 6;
        /** Index into {@link #z}. */
        public static final int H = 7;
        /** Index into {@link #z}. */
        public static final int I = 8;
        /** Index into {@link #z}. */
        public static final int J = 9;

        /** Attribute set. */
        public static final int[] K = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
        /** Index into {@link #K}. */
        public static final int L = 0;
        /** Index into {@link #K}. */
        public static final int M = 1;
        /** Index into {@link #K}. */
        public static final int N = 2;
        /** Index into {@link #K}. */
        public static final int O = 3;
        /** Index into {@link #K}. */
        public static final int P = 4;
        /** Index into {@link #K}. */
        public static final int Q = 5;
        /** Index into {@link #K}. */
        public static final int R = 6;
        /** Index into {@link #K}. */
        public static final int S = 7;
        /** Index into {@link #K}. */
        public static final int T = 8;
        /** Index into {@link #K}. */
        public static final int U = 9;
        /** Index into {@link #K}. */
        public static final int V = 10;
        /** Index into {@link #K}. */
        public static final int W = 11;

        /** Attribute set. */
        public static final int[] X = new int[] {
            16843173, 16844052
        };
        /** Index into {@link #X}. */
        public static final int Y = 0;
        /** Index into {@link #X}. */
        public static final int Z = 1;

    }
}
