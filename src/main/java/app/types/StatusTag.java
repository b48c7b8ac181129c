/*
 * Lists the statuses an item can display, each with a numeric id, a tag text fetched through
 * AppUtils when the enum is first loaded, and resource ids for its description, background color,
 * thumbnail drawable, text color and tag color. fromTag maps tag text back to a constant, and the
 * getters return the stored ids for whatever view draws the status.
 */
package app.types;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.util.AppUtils;

public enum StatusTag {
    PENDENT(0, AppUtils.getStringByRes(R.string.string_pendent_tag), R.string.string_description_pendent, R.color.color_fff8c8,
            R.drawable.foto_status_miniatura_enviadepois, R.color.color_3e3e3e, R.color.color_3e3e3e),
    WAITING(1, AppUtils.getStringByRes(R.string.string_waiting_tag), R.string.string_description_waiting, R.color.color_eff9fd,
            R.drawable.foto_status_miniatura_espera, R.color.color_3e3e3e, R.color.color_3e3e3e),
    /**
     * Only REPROVED and APPROVED use a tag color other than the common dark text color, and only
     * REPROVED changes the text color as well.
     */
    REPROVED(2, AppUtils.getStringByRes(R.string.string_reproved_tag), R.string.string_description_reproved, R.color.color_FFEFEF,
            R.drawable.foto_status_miniatura_reprovado, R.color.color_d13d13, R.color.color_D13D3D),
    APPROVED(3, AppUtils.getStringByRes(R.string.string_approved_tag), R.string.string_description_approved, R.color.color_e4fbc9,
            R.drawable.foto_status_miniatura_aprovado, R.color.color_3e3e3e, R.color.color_33691e),
    /**
     * FIRST_VISUALIZATION reuses APPROVED's thumbnail with PENDENT's background, while INTERNET
     * shares both PENDENT's background and thumbnail.
     */
    FIRST_VISUALIZATION(4, AppUtils.getStringByRes(R.string.string_first_visualization_tag), R.string.string_description_first_visualization,
            R.color.color_fff8c8, R.drawable.foto_status_miniatura_aprovado, R.color.color_3e3e3e, R.color.color_3e3e3e),
    INTERNET(5, AppUtils.getStringByRes(R.string.string_no_internet_tag), R.string.string_description_no_internet, R.color.color_fff8c8,
            R.drawable.foto_status_miniatura_enviadepois, R.color.color_3e3e3e, R.color.color_3e3e3e);

    /**
     * Captured once at class initialization from the string resource, and the only field fromTag
     * compares.
     */
    private final String tag;
    /**
     * Ids 0 to 5 follow declaration order and so equal each constant's ordinal.
     */
    private final int id;
    private final int descriptionRes;
    private final int bgColorRes;
    private final int imageRes;
    private final int textColorRes;
    private final int tagColorRes;

    StatusTag(int id, String tag, int descriptionRes, int bgColorRes, int imageRes, int textColorRes, int tagColorRes) {
        this.id = id;
        this.tag = tag;
        this.descriptionRes = descriptionRes;
        this.bgColorRes = bgColorRes;
        this.imageRes = imageRes;
        this.textColorRes = textColorRes;
        this.tagColorRes = tagColorRes;
    }

    /**
     * Walks the six constants in declaration order and returns the first whose tag equals the
     * argument exactly, so an unknown or differently cased text yields null. Because equals is
     * called on the argument, a null tag throws NullPointerException.
     */
    public static StatusTag fromTag(String tag) {
        if (tag.equals(StatusTag.PENDENT.getTag())) {
            return StatusTag.PENDENT;
        }
        if (tag.equals(StatusTag.WAITING.getTag())) {
            return StatusTag.WAITING;
        }
        if (tag.equals(StatusTag.REPROVED.getTag())) {
            return StatusTag.REPROVED;
        }
        if (tag.equals(StatusTag.APPROVED.getTag())) {
            return StatusTag.APPROVED;
        }
        if (tag.equals(StatusTag.FIRST_VISUALIZATION.getTag())) {
            return StatusTag.FIRST_VISUALIZATION;
        }
        if (tag.equals(StatusTag.INTERNET.getTag())) {
            return StatusTag.INTERNET;
        }
        return null;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getBgColorRes() {
        return bgColorRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public int getTagColorRes() {
        return tagColorRes;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }
}
