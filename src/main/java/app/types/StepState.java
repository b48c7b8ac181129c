/*
 * Gives the visual states of a step indicator: each constant pairs an id and a label fetched
 * through AppUtils at class initialization with drawable ids for its circle and arrow and a color
 * resource id. The getters only return these stored values, and there is no lookup from a label
 * back to a constant.
 */
package app.types;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.util.AppUtils;

public enum StepState {
    BLUE(0, AppUtils.getStringByRes(R.string.string_pendent), R.drawable.circle_blue_step, R.color.color_E0E0E0, R.drawable.menuetapas_setabloqueado),
    /**
     * GREEN and GREEN_DISABLED differ only in id and circle drawable; both use the string_waiting
     * label, the BDD5A2 color and the concluded arrow.
     */
    GREEN(1, AppUtils.getStringByRes(R.string.string_waiting), R.drawable.circle_green_step, R.color.color_BDD5A2, R.drawable.menuetapas_concluido),
    GREEN_DISABLED(2, AppUtils.getStringByRes(R.string.string_waiting), R.drawable.circle_green_disabled_step, R.color.color_BDD5A2, R.drawable.menuetapas_concluido),
    RED(3, AppUtils.getStringByRes(R.string.string_reproved), R.drawable.circle_red_step, R.color.color_E0E0E0, R.drawable.menuetapas_setabloqueado),
    RED_DISABLED(4, AppUtils.getStringByRes(R.string.string_reproved), R.drawable.circle_red_disabled_step, R.color.color_E0E0E0, R.drawable.menuetapas_setabloqueado),
    /**
     * GRAY shares the string_reproved label with RED and RED_DISABLED, so a label does not
     * identify a state uniquely.
     */
    GRAY(5, AppUtils.getStringByRes(R.string.string_reproved), R.drawable.circle_gray_step, R.color.color_E0E0E0, R.drawable.menuetapas_setabloqueado),
    BLUE_EDGED(6, AppUtils.getStringByRes(R.string.string_approved), R.drawable.circle_blue_edged_step, R.color.color_E0E0E0, R.drawable.menuetapas_setabloqueado);

    private final int id;
    private final String label;
    private final int circleRes;
    private final int colorRes;
    private final int arrowRes;

    StepState(int id, String label, int circleRes, int colorRes, int arrowRes) {
        this.id = id;
        this.label = label;
        this.circleRes = circleRes;
        this.colorRes = colorRes;
        this.arrowRes = arrowRes;
    }

    public int getCircleRes() {
        return circleRes;
    }

    public int getArrowRes() {
        return arrowRes;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getColorRes() {
        return colorRes;
    }
}
