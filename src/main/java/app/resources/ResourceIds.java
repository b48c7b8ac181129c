/*
 * Holds another set of int ids in nested holders for attributes, drawables, layouts and strings,
 * each constant named ID_ plus its own value. It also has one StyleableIds array whose entries are
 * found through INDEX_ constants. The holder names AttrIds, StringIds and StyleableIds also exist
 * in app.installations.InstallationResources, so an import decides which set a simple name
 * reaches.
 */
package app.resources;

public final class ResourceIds {
  private ResourceIds() {
  }

  /**
   * Apart from ID_2130968736, every attribute id here also appears in StyleableIds.ATTRS; those
   * array entries are literals, so a changed value has to be edited in both places.
   */
  public static final class AttrIds {
    public static final int ID_2130968729 = 2130968729;
    public static final int ID_2130968730 = 2130968730;
    public static final int ID_2130968731 = 2130968731;
    public static final int ID_2130968733 = 2130968733;
    public static final int ID_2130968734 = 2130968734;
    public static final int ID_2130968735 = 2130968735;
    public static final int ID_2130968736 = 2130968736;
    public static final int ID_2130968910 = 2130968910;
    public static final int ID_2130968911 = 2130968911;
    public static final int ID_2130968913 = 2130968913;
    public static final int ID_2130968914 = 2130968914;
    public static final int ID_2130968916 = 2130968916;

    private AttrIds() {
    }
  }

  public static final class DrawableIds {
    public static final int ID_2131099693 = 2131099693;
    public static final int ID_2131099694 = 2131099694;
    public static final int ID_2131099695 = 2131099695;
    public static final int ID_2131099696 = 2131099696;

    private DrawableIds() {
    }
  }

  public static final class LayoutIds {
    public static final int ID_2131165282 = 2131165282;
    public static final int ID_2131165283 = 2131165283;
    public static final int ID_2131165284 = 2131165284;

    private LayoutIds() {
    }
  }

  public static final class StringIds {
    public static final int ID_2131951643 = 2131951643;
    public static final int ID_2131951910 = 2131951910;
    public static final int ID_2131951911 = 2131951911;
    public static final int ID_2131951912 = 2131951912;

    private StringIds() {
    }
  }

  // Attribute id array and the positions of its entries.
  public static final class StyleableIds {
    /**
     * Thirteen ascending entries, two smaller ids first and then attribute values; ATTRS_INDEX_2
     * gives 2130968729, which matches AttrIds.ID_2130968729, and ATTRS_INDEX_12 gives the last
     * entry, 2130968916.
     */
    public static final int[] ATTRS = { 16843071, 16843072, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130968910, 2130968911, 2130968913, 2130968914, 2130968916 };

    public static final int ATTRS_INDEX_0 = 0;

    public static final int ATTRS_INDEX_1 = 1;

    public static final int ATTRS_INDEX_2 = 2;

    public static final int ATTRS_INDEX_3 = 3;

    public static final int ATTRS_INDEX_4 = 4;

    public static final int ATTRS_INDEX_5 = 5;

    public static final int ATTRS_INDEX_6 = 6;

    public static final int ATTRS_INDEX_7 = 7;

    public static final int ATTRS_INDEX_8 = 8;

    public static final int ATTRS_INDEX_9 = 9;

    public static final int ATTRS_INDEX_10 = 10;

    public static final int ATTRS_INDEX_11 = 11;

    public static final int ATTRS_INDEX_12 = 12;

    private StyleableIds() {
    }
  }
}
