/*
 * Holds one help menu entry as Gson reads it from the help sync JSON and as HelpMenuItemDao stores
 * it in HELP_MENU_ITEM. idHelp, title and information come from the server. id is the local row
 * key and is filled in after the row is inserted.
 */
package br.com.evdelin.prospect.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the help menu ("01".."05" pick the screen it opens) from the help sync.
 */
public class HelpMenuItem implements Serializable {

    /**
     * Kept fixed, so a serialized HelpMenuItem still reads back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("id_ajuda")
    private String idHelp;
    @SerializedName("titulo")
    private String title;
    @SerializedName("informacao")
    private String information;
    /**
     * Null until the DAO inserts the row. The field has no SerializedName, so Gson fills it only
     * if the JSON has an "id" key.
     */
    private Long id;

    /**
     * Gson calls this constructor, so keys missing from the JSON leave ""; id stays null.
     */
    public HelpMenuItem() {
        idHelp = "";
        title = "";
        information = "";
    }

    /**
     * HelpMenuItemDao.readEntity uses this constructor and passes null for every NULL column, so
     * fields can be null here, unlike the "" set by the no-argument constructor.
     */
    public HelpMenuItem(Long id, String idHelp, String title, String information) {
        this.id = id;
        this.idHelp = idHelp;
        this.title = title;
        this.information = information;
    }

    /**
     * The accessor names differ from the field: HelpMenuItemDao reads and writes the ID_HELP
     * column through getHelpId and setHelpId.
     */
    public String getHelpId() {
        return idHelp;
    }

    public Long getId() {
        return id;
    }

    public String getInformation() {
        return information;
    }

    public String getTitle() {
        return title;
    }

    public void setHelpId(String idHelp) {
        this.idHelp = idHelp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HelpMenuItem{" +
                "id=" + id +
                ", idHelp='" + idHelp + '\'' +
                ", title='" + title + '\'' +
                ", information='" + information + '\'' +
                '}';
    }
}
