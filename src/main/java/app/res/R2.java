/*
 * Holds integer resource ids as public static final int fields, grouped by resource kind into
 * nested holder classes, each with a private empty constructor so it can't be instantiated. Every
 * value is a literal. Styleable pairs int arrays of attribute ids with index constants that give
 * each attribute's position in its array, so an attribute is read by array plus index. Some fields
 * are set in static blocks rather than at declaration, which changes how other classes see them.
 */
package app.res;

@SuppressWarnings("ALL")
public final class R2 {

	private R2() {

	}

	public static final class Anim {

		public static final int a = 2130771996;

		private Anim() {

		}

	}

	/**
	 * Six ids, consecutive from 2130837507 for a to 2130837512 for f.
	 */
	public static final class Animator {

		public static final int a;
		public static final int b;
		public static final int c;
		public static final int d;
		public static final int e;
		public static final int f;

		static {
			a = 2130837507;
			b = 2130837508;
			c = 2130837509;
			d = 2130837510;
			e = 2130837511;
			f = 2130837512;
		}

		private Animator() {

		}

	}

	/**
	 * Several of these values also appear as literals in Styleable arrays: a in Styleable.a, c
	 * through h in Styleable.g, and b, i, j, k and l in Styleable.o. The arrays don't refer to
	 * these fields, so editing a value here doesn't change them.
	 */
	public static final class Attr {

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

		private Attr() {

		}

	}

	public static final class Color {

		public static final int a = 2131100473;
		public static final int b = 2131100474;
		public static final int c = 2131100485;
		public static final int d = 2131100487;

		private Color() {

		}

	}

	/**
	 * Two consecutive runs: a to g cover 2131165302 to 2131165308, and h to v cover 2131166013 to
	 * 2131166027.
	 */
	public static final class Dimen {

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

		private Dimen() {

		}

	}

	/**
	 * Twelve ids, consecutive from 2131231037 for a to 2131231048 for l.
	 */
	public static final class Drawable {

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

		private Drawable() {

		}

	}

	/**
	 * Lowercase a to z continue into uppercase A to G as one consecutive run, 2131296287 to
	 * 2131296319. From H on, the values still ascend but with gaps, and names after Z take a 0
	 * suffix, a0 to u0.
	 */
	public static final class Id {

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
		/**
		 * Blank final set in the static block below, so unlike Q and S it is not a compile-time
		 * constant.
		 */
		public static final int R;
		public static final int S = 2131296579;
		public static final int T = 2131296580;
		public static final int U = 2131296594;
		public static final int V = 2131296599;
		public static final int W = 2131296638;
		public static final int X = 2131296639;
		public static final int Y = 2131296773;
		public static final int Z = 2131296775;
		public static final int a0 = 2131296776;
		public static final int b0 = 2131296777;
		public static final int c0 = 2131296839;
		public static final int d0 = 2131296840;
		public static final int e0;
		public static final int f0 = 2131296953;
		public static final int g0 = 2131296954;
		public static final int h0 = 2131296955;
		public static final int i0 = 2131296956;
		public static final int j0 = 2131296960;
		public static final int k0 = 2131296962;
		public static final int l0 = 2131296963;
		public static final int m0 = 2131296964;
		public static final int n0 = 2131296966;
		public static final int o0 = 2131296967;
		public static final int p0 = 2131296984;
		public static final int q0 = 2131296985;
		public static final int r0 = 2131297096;
		public static final int s0 = 2131297098;
		public static final int t0 = 2131297099;
		public static final int u0;

		static {
			R = 2131296560;
			e0 = 2131296916;
			u0 = 2131297103;
		}

		private Id() {

		}

	}

	/**
	 * Inside R2 the simple name Integer means this holder, not java.lang.Integer, so boxed-integer
	 * code added in this file must write java.lang.Integer in full.
	 */
	public static final class Integer {

		public static final int a = 2131361859;

		private Integer() {

		}

	}

	public static final class Layout {

		public static final int a = 2131492907;
		public static final int b = 2131493035;
		public static final int c = 2131493036;
		public static final int d = 2131493043;
		public static final int e = 2131493044;
		public static final int f = 2131493048;
		public static final int g = 2131493049;

		private Layout() {

		}

	}

	public static final class Str {

		public static final int a = 2131886362;

		private Str() {

		}

	}

	public static final class Style {

		public static final int a = 2131952149;
		public static final int b = 2131952150;
		public static final int c = 2131952152;
		public static final int d = 2131952155;
		public static final int e = 2131952157;
		public static final int f = 2131952513;
		public static final int g = 2131952514;

		private Style() {

		}

	}

	/**
	 * Index constants follow each array: b to f index a, h to n index g, p to y index o, A to C
	 * index z, E and F index D, H to S index G, and U and V index T.
	 */
	public static final class Styleable {

		public static final int a[] = {16843173, 16843551, 16844359, 2130968624, 2130969199};
		public static final int b = 0;
		public static final int c = 1;
		public static final int d = 2;
		public static final int e = 3;
		public static final int f = 4;
		/**
		 * Entries 0 to 5 equal Attr.c through Attr.h in order; entry 6, reached through n = 6,
		 * matches no Attr field.
		 */
		public static final int g[] = {2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
				2130969101, 2130969102};
		public static final int h = 0;
		public static final int i = 1;
		public static final int j = 2;
		public static final int k = 3;
		public static final int l = 4;
		public static final int m = 5;
		public static final int n = 6;
		/**
		 * Worked lookup: x = 8 selects o[8] = 2130969105, the same value as Attr.k, and u = 5
		 * selects 2130969094, which is Attr.b.
		 */
		public static final int o[] = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969094,
				2130969103, 2130969104, 2130969105, 2130969791};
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
		 * z and D share their first and last entries, so C = 2 into z and F = 1 into D both give
		 * 16842961, and A and E both give 16842755.
		 */
		public static final int z[] = {16842755, 16842960, 16842961};
		/**
		 * A, B, C, E and F are set in the static block, so unlike the literal indexes they are
		 * read at run time and can't be switch case labels.
		 */
		public static final int A;
		public static final int B;
		public static final int C;
		public static final int D[] = {16842755, 16842961};
		public static final int E;
		public static final int F;
		public static final int G[] = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
				16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
		public static final int H = 0;
		public static final int I = 1;
		public static final int J = 2;
		public static final int K = 3;
		public static final int L = 4;
		public static final int M = 5;
		public static final int N = 6;
		public static final int O = 7;
		public static final int P = 8;
		public static final int Q = 9;
		public static final int R = 10;
		public static final int S = 11;
		/**
		 * U = 0 gives 16843173, which is also a[0]; V = 1 gives 16844052.
		 */
		public static final int T[] = {16843173, 16844052};
		public static final int U = 0;
		public static final int V = 1;

		static {
			A = 0;
			B = 1;
			C = 2;
			E = 0;
			F = 1;
		}

		private Styleable() {

		}

	}

}
