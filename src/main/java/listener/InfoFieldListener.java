package listener;

import br.com.evdelin.prospect.ui.info.holder.OptViewHolder;
import br.com.evdelin.prospect.ui.info.holder.ProspectViewHolder;
import br.com.evdelin.prospect.ui.info.holder.StrViewHolder;

import java.util.List;

/**
 * Channel from one page of the info form (InfoView) to the fragment that hosts the pages
 * (InfoFragment).
 */
public interface InfoFieldListener {

    /**
     * Every holder built on a page, so the fragment can save it and look it up by identifier.
     */
    void addHolder(ProspectViewHolder holder);

    /**
     * True when the radio group of this sub-item has its option 1 checked; such rules let a page
     * pass with fields left empty.
     */
    boolean isRadioChecked(String fieldId);

    /**
     * The page at position was checked; valid tells whether its fields allow going on.
     */
    void onValidityChanged(boolean valid, int position);

    /**
     * The user asked for the address of this postal code (masked, as typed); callback re-validates
     * the page after the fields were filled.
     */
    void requestPostalCodeSearch(String cep, ValidationCallback callback);

    /**
     * The text holders of a page, used for the document checks and the address fill.
     */
    void addHolders(List<StrViewHolder> holders);

    /**
     * The radio holders of a page.
     */
    void onRadioHoldersLoaded(List<OptViewHolder> optViewHolders);
}
