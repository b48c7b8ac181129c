/*
 * Holds the state shared by the three field holders: the bound entry, its identifier, the title
 * view, the row index within the page and the page index. Subclass constructors fill in entity,
 * identifier, title and position. InfoView sets pagePosition afterwards.
 */
package br.com.evdelin.prospect.ui.info.holder;

import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.data.entities.SubItemResponse;

public class ProspectViewHolder {

    protected SubItemResponse entity;
    protected int pagePosition;
    protected int position;
    protected String identifier;
    protected TextView title;

    public String getIdentifier() {
        return identifier;
    }

    public int getPosition() {
        return position;
    }

    public SubItemResponse getEntity() {
        return entity;
    }

    public TextView getTitle() {
        return title;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEntity(SubItemResponse entity) {
        this.entity = entity;
    }

    @Override
    public @NonNull String toString() {
        // This reads title.getText(), so calling it before a subclass has set title throws
        // NullPointerException.
        return "ProspectViewHolder{" +
                "title=" + title.getText() +
                ", identifier='" + identifier + '\'' +
                ", position=" + position +
                ", pagePosition=" + pagePosition +
                '}';
    }
}
