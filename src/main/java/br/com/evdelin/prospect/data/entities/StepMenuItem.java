/*
 * Holds one step entry for a menu: an enabled flag, a StepState, a FormKind, and an optional id,
 * title and subtitle. It is not Serializable and carries no mapping annotations, so it is built
 * only through its constructors and setters.
 */
package br.com.evdelin.prospect.data.entities;

import app.types.FormKind;
import app.types.StepState;

public class StepMenuItem {

    private Long id;
    private boolean enable;
    private StepState status;
    private FormKind type;
    private String title;
    private String subtitle;

    public StepMenuItem() {
    }

    public StepMenuItem(Long id, boolean enable, StepState status, FormKind type, String title, String subtitle) {
        this.id = id;
        this.enable = enable;
        this.status = status;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Leaves id, title and subtitle null until their setters run.
     */
    public StepMenuItem(boolean enable, StepState status, FormKind type) {
        this.enable = enable;
        this.status = status;
        this.type = type;
    }

    /**
     * Returns the same flag as isEnable, so callers can use either accessor.
     */
    public boolean getEnable() {
        return enable;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public StepState getStatus() {
        return status;
    }

    public FormKind getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStatus(StepState status) {
        this.status = status;
    }

    public void setType(FormKind type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only id, enable, status and type. Two entries that differ only in title or
        // subtitle produce the same text.
        return "StepMenuItem{" +
                "id=" + id +
                ", enable=" + enable +
                ", status=" + status +
                ", type=" + type +
                '}';
    }
}
