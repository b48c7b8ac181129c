/*
 * Groups int ids into nested holder classes by kind, such as colors, sizes, strings, styles and
 * attributes. Each constant is named ID_ followed by its own value, so a mismatch between a name
 * and its number shows on sight. No class here has behaviour: each holder has a private
 * constructor and only static final fields. StyleableIds ties the kinds together by pairing int
 * arrays of ids with INDEX_ constants that give each entry's position, and several array entries
 * reappear in AttrIds. The int fields are compile-time constants, so code using them inlines the
 * values, and changing one means rebuilding the classes that depend on it.
 */
package app.installations;

public final class InstallationResources {
  /**
   * The private constructor keeps the outer class from being instantiated, since it serves only as
   * a namespace for the nested holders; each nested holder repeats the same pattern.
   */
  private InstallationResources() {
  }

  /**
   * Color ids form one consecutive run, ID_2131231037 through ID_2131231048, twelve values in
   * ascending order; like every holder here, the constants are sorted by value.
   */
  public static final class ColorIds {
    public static final int ID_2131231037 = 2131231037;
    public static final int ID_2131231038 = 2131231038;
    public static final int ID_2131231039 = 2131231039;
    public static final int ID_2131231040 = 2131231040;
    public static final int ID_2131231041 = 2131231041;
    public static final int ID_2131231042 = 2131231042;
    public static final int ID_2131231043 = 2131231043;
    public static final int ID_2131231044 = 2131231044;
    public static final int ID_2131231045 = 2131231045;
    public static final int ID_2131231046 = 2131231046;
    public static final int ID_2131231047 = 2131231047;
    public static final int ID_2131231048 = 2131231048;

    private ColorIds() {
    }
  }

  /**
   * Palette ids are not consecutive: after 2131100473 and 2131100474 the values jump to 2131100485
   * and then 2131100487, so neighbouring names do not imply neighbouring numbers.
   */
  public static final class PaletteIds {
    public static final int ID_2131100473 = 2131100473;
    public static final int ID_2131100474 = 2131100474;
    public static final int ID_2131100485 = 2131100485;
    public static final int ID_2131100487 = 2131100487;

    private PaletteIds() {
    }
  }

  /**
   * Size ids fall into two consecutive runs, 2131165302 to 2131165308 and 2131166013 to
   * 2131166027, with a wide gap between them, so the first id plus an offset only reaches ids
   * inside the first run.
   */
  public static final class SizeIds {
    public static final int ID_2131165302 = 2131165302;
    public static final int ID_2131165303 = 2131165303;
    public static final int ID_2131165304 = 2131165304;
    public static final int ID_2131165305 = 2131165305;
    public static final int ID_2131165306 = 2131165306;
    public static final int ID_2131165307 = 2131165307;
    public static final int ID_2131165308 = 2131165308;
    public static final int ID_2131166013 = 2131166013;
    public static final int ID_2131166014 = 2131166014;
    public static final int ID_2131166015 = 2131166015;
    public static final int ID_2131166016 = 2131166016;
    public static final int ID_2131166017 = 2131166017;
    public static final int ID_2131166018 = 2131166018;
    public static final int ID_2131166019 = 2131166019;
    public static final int ID_2131166020 = 2131166020;
    public static final int ID_2131166021 = 2131166021;
    public static final int ID_2131166022 = 2131166022;
    public static final int ID_2131166023 = 2131166023;
    public static final int ID_2131166024 = 2131166024;
    public static final int ID_2131166025 = 2131166025;
    public static final int ID_2131166026 = 2131166026;
    public static final int ID_2131166027 = 2131166027;

    private SizeIds() {
    }
  }

  /**
   * The largest holder begins with an unbroken run from 2131296287 to 2131296319 and continues
   * with scattered ascending values up to 2131296992; nothing here maps a value back to its name,
   * so finding one takes the name itself.
   */
  public static final class StringIds {
    public static final int ID_2131296287 = 2131296287;
    public static final int ID_2131296288 = 2131296288;
    public static final int ID_2131296289 = 2131296289;
    public static final int ID_2131296290 = 2131296290;
    public static final int ID_2131296291 = 2131296291;
    public static final int ID_2131296292 = 2131296292;
    public static final int ID_2131296293 = 2131296293;
    public static final int ID_2131296294 = 2131296294;
    public static final int ID_2131296295 = 2131296295;
    public static final int ID_2131296296 = 2131296296;
    public static final int ID_2131296297 = 2131296297;
    public static final int ID_2131296298 = 2131296298;
    public static final int ID_2131296299 = 2131296299;
    public static final int ID_2131296300 = 2131296300;
    public static final int ID_2131296301 = 2131296301;
    public static final int ID_2131296302 = 2131296302;
    public static final int ID_2131296303 = 2131296303;
    public static final int ID_2131296304 = 2131296304;
    public static final int ID_2131296305 = 2131296305;
    public static final int ID_2131296306 = 2131296306;
    public static final int ID_2131296307 = 2131296307;
    public static final int ID_2131296308 = 2131296308;
    public static final int ID_2131296309 = 2131296309;
    public static final int ID_2131296310 = 2131296310;
    public static final int ID_2131296311 = 2131296311;
    public static final int ID_2131296312 = 2131296312;
    public static final int ID_2131296313 = 2131296313;
    public static final int ID_2131296314 = 2131296314;
    public static final int ID_2131296315 = 2131296315;
    public static final int ID_2131296316 = 2131296316;
    public static final int ID_2131296317 = 2131296317;
    public static final int ID_2131296318 = 2131296318;
    public static final int ID_2131296319 = 2131296319;
    public static final int ID_2131296331 = 2131296331;
    public static final int ID_2131296333 = 2131296333;
    public static final int ID_2131296334 = 2131296334;
    public static final int ID_2131296340 = 2131296340;
    public static final int ID_2131296341 = 2131296341;
    public static final int ID_2131296358 = 2131296358;
    public static final int ID_2131296375 = 2131296375;
    public static final int ID_2131296377 = 2131296377;
    public static final int ID_2131296443 = 2131296443;
    public static final int ID_2131296495 = 2131296495;
    public static final int ID_2131296525 = 2131296525;
    public static final int ID_2131296559 = 2131296559;
    public static final int ID_2131296579 = 2131296579;
    public static final int ID_2131296580 = 2131296580;
    public static final int ID_2131296594 = 2131296594;
    public static final int ID_2131296599 = 2131296599;
    public static final int ID_2131296634 = 2131296634;
    public static final int ID_2131296638 = 2131296638;
    public static final int ID_2131296639 = 2131296639;
    public static final int ID_2131296772 = 2131296772;
    public static final int ID_2131296773 = 2131296773;
    public static final int ID_2131296775 = 2131296775;
    public static final int ID_2131296776 = 2131296776;
    public static final int ID_2131296777 = 2131296777;
    public static final int ID_2131296837 = 2131296837;
    public static final int ID_2131296839 = 2131296839;
    public static final int ID_2131296840 = 2131296840;
    public static final int ID_2131296929 = 2131296929;
    public static final int ID_2131296953 = 2131296953;
    public static final int ID_2131296954 = 2131296954;
    public static final int ID_2131296955 = 2131296955;
    public static final int ID_2131296956 = 2131296956;
    public static final int ID_2131296960 = 2131296960;
    public static final int ID_2131296962 = 2131296962;
    public static final int ID_2131296963 = 2131296963;
    public static final int ID_2131296964 = 2131296964;
    public static final int ID_2131296966 = 2131296966;
    public static final int ID_2131296967 = 2131296967;
    public static final int ID_2131296984 = 2131296984;
    public static final int ID_2131296985 = 2131296985;
    public static final int ID_2131296992 = 2131296992;

    private StringIds() {
    }
  }

  /**
   * Seven integer ids in ascending order, the first, 2131492907, well apart from the rest, which
   * start at 2131493035.
   */
  public static final class IntegerIds {
    public static final int ID_2131492907 = 2131492907;
    public static final int ID_2131493035 = 2131493035;
    public static final int ID_2131493036 = 2131493036;
    public static final int ID_2131493043 = 2131493043;
    public static final int ID_2131493044 = 2131493044;
    public static final int ID_2131493048 = 2131493048;
    public static final int ID_2131493049 = 2131493049;

    private IntegerIds() {
    }
  }

  /**
   * Style ids, ascending: five close values from 2131952149 to 2131952157, then 2131952513,
   * 2131952514 and 2131952813.
   */
  public static final class StyleIds {
    public static final int ID_2131952149 = 2131952149;
    public static final int ID_2131952150 = 2131952150;
    public static final int ID_2131952152 = 2131952152;
    public static final int ID_2131952155 = 2131952155;
    public static final int ID_2131952157 = 2131952157;
    public static final int ID_2131952513 = 2131952513;
    public static final int ID_2131952514 = 2131952514;
    public static final int ID_2131952813 = 2131952813;

    private StyleIds() {
    }
  }

  /**
   * Two dimension ids, 2131361800 and 2131361859, declared only as constants.
   */
  public static final class DimenIds {
    public static final int ID_2131361800 = 2131361800;
    public static final int ID_2131361859 = 2131361859;

    private DimenIds() {
    }
  }

  /**
   * Two boolean ids, 2131886156 and 2131886362, declared the same way as the other holders.
   */
  public static final class BoolIds {
    public static final int ID_2131886156 = 2131886156;
    public static final int ID_2131886362 = 2131886362;

    private BoolIds() {
    }
  }

  /**
   * Many of these attribute ids are entries of the StyleableIds arrays below, for example
   * ID_2130969198 and ID_2130969595 make up the whole of ATTRS_2130969198_2130969595; the arrays
   * hold literal numbers rather than references to these fields, so changing a value here leaves
   * the matching array entry unchanged.
   */
  public static final class AttrIds {
    public static final int ID_2130968624 = 2130968624;
    public static final int ID_2130968920 = 2130968920;
    public static final int ID_2130969094 = 2130969094;
    public static final int ID_2130969096 = 2130969096;
    public static final int ID_2130969097 = 2130969097;
    public static final int ID_2130969098 = 2130969098;
    public static final int ID_2130969099 = 2130969099;
    public static final int ID_2130969100 = 2130969100;
    public static final int ID_2130969101 = 2130969101;
    public static final int ID_2130969103 = 2130969103;
    public static final int ID_2130969104 = 2130969104;
    public static final int ID_2130969105 = 2130969105;
    public static final int ID_2130969198 = 2130969198;
    public static final int ID_2130969209 = 2130969209;
    public static final int ID_2130969210 = 2130969210;
    public static final int ID_2130969211 = 2130969211;
    public static final int ID_2130969260 = 2130969260;
    public static final int ID_2130969270 = 2130969270;
    public static final int ID_2130969271 = 2130969271;
    public static final int ID_2130969595 = 2130969595;
    public static final int ID_2130969791 = 2130969791;

    private AttrIds() {
    }
  }

  // Attribute id arrays, each followed by the positions of its entries.
  public static final class StyleableIds {
    /**
     * Each array's name is its first and last entry, and its entries are in ascending order; here
     * 2130968624 sits at position 3 and matches AttrIds.ID_2130968624, while the three smaller ids
     * before it have no constant in this file.
     */
    public static final int[] ATTRS_16843173_2130969199 = new int[] { 16843173, 16843551, 16844359, 2130968624, 2130969199 };

    /**
     * Each INDEX_n constant equals n and picks the entry at that position of the array named in
     * its prefix, so these only stay correct while the array keeps its order and length.
     */
    public static final int ATTRS_16843173_2130969199_INDEX_0 = 0;

    public static final int ATTRS_16843173_2130969199_INDEX_1 = 1;

    public static final int ATTRS_16843173_2130969199_INDEX_2 = 2;

    /**
     * Worked case: ATTRS_16843173_2130969199[ATTRS_16843173_2130969199_INDEX_3] is 2130968624, and
     * INDEX_4 reaches the last entry, 2130969199.
     */
    public static final int ATTRS_16843173_2130969199_INDEX_3 = 3;

    public static final int ATTRS_16843173_2130969199_INDEX_4 = 4;

    /**
     * Two entries, both also declared in AttrIds, read through INDEX_0 for 2130969198 and INDEX_1
     * for 2130969595.
     */
    public static final int[] ATTRS_2130969198_2130969595 = new int[] { 2130969198, 2130969595 };

    public static final int ATTRS_2130969198_2130969595_INDEX_0 = 0;

    public static final int ATTRS_2130969198_2130969595_INDEX_1 = 1;

    /**
     * Seven entries: one smaller id, 16842931, then six values that all appear in AttrIds; for
     * example INDEX_4 picks 2130969260.
     */
    public static final int[] ATTRS_16842931_2130969271 = new int[] { 16842931, 2130969209, 2130969210, 2130969211, 2130969260, 2130969270, 2130969271 };

    public static final int ATTRS_16842931_2130969271_INDEX_0 = 0;

    public static final int ATTRS_16842931_2130969271_INDEX_1 = 1;

    public static final int ATTRS_16842931_2130969271_INDEX_2 = 2;

    public static final int ATTRS_16842931_2130969271_INDEX_3 = 3;

    public static final int ATTRS_16842931_2130969271_INDEX_4 = 4;

    public static final int ATTRS_16842931_2130969271_INDEX_5 = 5;

    public static final int ATTRS_16842931_2130969271_INDEX_6 = 6;

    /**
     * The first six entries match AttrIds constants ID_2130969096 through ID_2130969101, and
     * INDEX_6 selects the final entry named in the array, 2130969102.
     */
    public static final int[] ATTRS_2130969096_2130969102 = new int[] { 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102 };

    public static final int ATTRS_2130969096_2130969102_INDEX_0 = 0;

    public static final int ATTRS_2130969096_2130969102_INDEX_1 = 1;

    public static final int ATTRS_2130969096_2130969102_INDEX_2 = 2;

    public static final int ATTRS_2130969096_2130969102_INDEX_3 = 3;

    public static final int ATTRS_2130969096_2130969102_INDEX_4 = 4;

    public static final int ATTRS_2130969096_2130969102_INDEX_5 = 5;

    public static final int ATTRS_2130969096_2130969102_INDEX_6 = 6;

    /**
     * Ten entries: five small ids and then five AttrIds values; INDEX_5 is the first of the
     * latter, 2130969094, and INDEX_9 is the last, 2130969791.
     */
    public static final int[] ATTRS_16844082_2130969791 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969094, 2130969103, 2130969104, 2130969105, 2130969791 };

    public static final int ATTRS_16844082_2130969791_INDEX_0 = 0;

    public static final int ATTRS_16844082_2130969791_INDEX_1 = 1;

    public static final int ATTRS_16844082_2130969791_INDEX_2 = 2;

    public static final int ATTRS_16844082_2130969791_INDEX_3 = 3;

    public static final int ATTRS_16844082_2130969791_INDEX_4 = 4;

    public static final int ATTRS_16844082_2130969791_INDEX_5 = 5;

    public static final int ATTRS_16844082_2130969791_INDEX_6 = 6;

    public static final int ATTRS_16844082_2130969791_INDEX_7 = 7;

    public static final int ATTRS_16844082_2130969791_INDEX_8 = 8;

    public static final int ATTRS_16844082_2130969791_INDEX_9 = 9;

    /**
     * Twelve entries, none of which has a constant in this file; INDEX_0 gives 16843165 and
     * INDEX_11 reaches the last, 16844051.
     */
    public static final int[] ATTRS_16843165_16844051 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int ATTRS_16843165_16844051_INDEX_0 = 0;

    public static final int ATTRS_16843165_16844051_INDEX_1 = 1;

    public static final int ATTRS_16843165_16844051_INDEX_2 = 2;

    public static final int ATTRS_16843165_16844051_INDEX_3 = 3;

    public static final int ATTRS_16843165_16844051_INDEX_4 = 4;

    public static final int ATTRS_16843165_16844051_INDEX_5 = 5;

    public static final int ATTRS_16843165_16844051_INDEX_6 = 6;

    public static final int ATTRS_16843165_16844051_INDEX_7 = 7;

    public static final int ATTRS_16843165_16844051_INDEX_8 = 8;

    public static final int ATTRS_16843165_16844051_INDEX_9 = 9;

    public static final int ATTRS_16843165_16844051_INDEX_10 = 10;

    public static final int ATTRS_16843165_16844051_INDEX_11 = 11;

    /**
     * Shares 16843173 with ATTRS_16843173_2130969199, but each INDEX_ constant belongs to one
     * array only, so INDEX_1 here gives 16844052, not that array's 16843551.
     */
    public static final int[] ATTRS_16843173_16844052 = new int[] { 16843173, 16844052 };

    public static final int ATTRS_16843173_16844052_INDEX_0 = 0;

    public static final int ATTRS_16843173_16844052_INDEX_1 = 1;

    private StyleableIds() {
    }
  }
}
