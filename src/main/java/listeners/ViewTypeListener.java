package listeners;

import br.com.evdelin.prospect.data.entities.ItemResponse;

/**
 * Row-click listener of ViewTypeAdapter: the tapped checklist item is handed over to be opened.
 */
public interface ViewTypeListener {

    void openItem(ItemResponse itemResponse);
}
