/*
 * Describes each kind of step screen, pairing a numeric id and a display label with the string and
 * drawable resource ids its screen uses for title, subtitle, button, bottom texts, status and
 * icon. Each label is looked up through AppUtils once, when the enum class is first initialized,
 * and fromLabel maps such a label back to its constant; the other getters just hand back the
 * stored resource ids.
 */
package app.types;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.util.AppUtils;

import java.io.Serializable;

public enum  FormKind implements Serializable {
    FORM(0, AppUtils.getStringByRes(R.string.string_view_form), R.string.string_form_title, R.string.string_form_sub_title,
            R.string.string_form_button_text, R.string.string_form_bottom_title, R.string.string_form_bottom_sub_title,
            R.string.string_form_status, R.drawable.menuetapas_formularios),
    /**
     * VISIT passes string_form_title for all five text slots, so each of its text getters returns
     * that same resource.
     */
    VISIT(1, AppUtils.getStringByRes(R.string.string_view_visit), R.string.string_form_title, R.string.string_form_title,
            R.string.string_form_title, R.string.string_form_title, R.string.string_form_title,
            R.string.string_form_status, R.drawable.menuetapas_visita),
    DOCUMENT(2, AppUtils.getStringByRes(R.string.string_view_document), R.string.string_documents, R.string.string_document_sub_title,
            R.string.string_form_button_text, R.string.string_document_bottom_title, R.string.string_document_bottom_sub_title,
            R.string.string_form_status, R.drawable.menuetapas_documentos),
    MARKETING(3, AppUtils.getStringByRes(R.string.string_view_marketing), R.string.string_marketing, R.string.string_marketing_sub_title,
            R.string.string_form_button_text, R.string.string_document_bottom_title, R.string.string_document_bottom_sub_title,
            R.string.string_form_status, R.drawable.menuetapas_marketing),
    /**
     * BUILDING uses string_default_value_status for both bottom texts and shares FORM's icon
     * drawable.
     */
    BUILDING(4, AppUtils.getStringByRes(R.string.string_view_building), R.string.string_building_title, R.string.string_building_sub_title,
            R.string.string_form_button_text, R.string.string_default_value_status, R.string.string_default_value_status,
            R.string.string_form_status, R.drawable.menuetapas_formularios);

    /**
     * Text resolved at class initialization and never re-read afterwards; it is the only field
     * fromLabel matches against.
     */
    private final String label;
    /**
     * Ids run 0 to 4 in declaration order, which is also each constant's ordinal.
     */
    private final int id;
    private final int titleRes;
    private final int subtitleRes;
    private final int buttonTextRes;
    private final int bottomTitleRes;
    private final int bottomSubtitleRes;
    private final int statusRes;
    private final int iconRes;

    FormKind(int id, String label, int titleRes, int subtitleRes, int buttonTextRes, int bottomTitleRes, int bottomSubtitleRes,
             int statusRes, int iconRes) {
        this.label = label;
        this.id = id;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.buttonTextRes = buttonTextRes;
        this.bottomTitleRes = bottomTitleRes;
        this.bottomSubtitleRes = bottomSubtitleRes;
        this.statusRes = statusRes;
        this.iconRes = iconRes;
    }

    /**
     * Tests FORM, VISIT, DOCUMENT, MARKETING and BUILDING in that order and returns the first
     * whose label equals the argument exactly. A text matching none, or differing only in case,
     * gives null, and a null argument throws NullPointerException. If two labels resolved to the
     * same text, the earlier constant would win.
     */
    public static FormKind fromLabel(String label) {
        if (label.equals(FormKind.FORM.getLabel())) {
            return FormKind.FORM;
        }
        if (label.equals(FormKind.VISIT.getLabel())) {
            return FormKind.VISIT;
        }
        if (label.equals(FormKind.DOCUMENT.getLabel())) {
            return FormKind.DOCUMENT;
        }
        if (label.equals(FormKind.MARKETING.getLabel())) {
            return FormKind.MARKETING;
        }
        if (label.equals(FormKind.BUILDING.getLabel())) {
            return FormKind.BUILDING;
        }
        return null;
    }

    public int getBottomSubtitleRes() {
        return bottomSubtitleRes;
    }

    public int getBottomTitleRes() {
        return bottomTitleRes;
    }

    public int getButtonTextRes() {
        return buttonTextRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getStatusRes() {
        return statusRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
