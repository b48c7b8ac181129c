/*
 * Static helpers that read and write item, sub-item, answer and photo-status rows through the
 * greenDAO session from DatabaseProvider, mostly filtered by a step label. Each async method
 * creates a Handler on the calling thread, runs the query or write on a new Thread, and posts the
 * callback back to the caller's thread. The save methods rebuild their tables from a given list,
 * carrying status over from stored rows that match step and identifier, while saveFormAnswers
 * writes user answers into sub-item values. checkCompletion applies server status lists from a
 * ProspectDossier to items, sub-items and photo rows, and for FORM uses the static formApproved
 * flag, cleared by applyItemStatuses, to decide whether to call AppUtils.requestReview.
 */
package br.com.evdelin.prospect.manager;

import android.app.Activity;
import android.os.Handler;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.AnswerResponse;
import br.com.evdelin.prospect.data.entities.AnswerResponseDao;
import br.com.evdelin.prospect.data.entities.DaoSession;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.ItemResponseDao;
import br.com.evdelin.prospect.data.entities.PhotoStatus;
import br.com.evdelin.prospect.data.entities.PhotoStatusDao;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.data.entities.SubItemResponseDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.util.AppUtils;

import callback.DataCallback;
import input.AnswerInput;
import app.soap.response.ProspectDossier;
import app.status.StatusItem;
import app.types.FieldType;
import app.types.FormKind;
import app.types.StatusTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Never instantiated in the shown code; every member is static, and formApproved is the only
 * shared state.
 */
public class FormResponseManager {

    // Reset on each FORM check; cleared as soon as one status item is not approved.
    private static boolean formApproved = true;

    /**
     * Runs the lookup off the calling thread and delivers onResult, then onComplete, on the caller's
     * thread. A null callback is allowed and skips delivery.
     */
    public static void loadItemResponses(FormKind formKind, DataCallback<List<ItemResponse>> callback) {
        // new Handler() binds to the calling thread's Looper, so it must be created here, before
        // the worker starts, for the post below to reach the caller's thread.
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                // Runs on the worker thread. It selects rows whose Step equals the form kind's
                // label, sorted ascending by the Item property.
                final List<ItemResponse> responseList = DatabaseProvider.getInstance().getSession().getItemResponseDao().queryBuilder().where(ItemResponseDao.Properties.Step.eq(formKind.getLabel())).orderAsc(ItemResponseDao.Properties.Item).list();
                handler.post(new Runnable() {
                    public void run() {
                        // The null check sits inside the posted runnable, so the query still runs
                        // when no callback is given.
                        if (callback != null) {
                            callback.onResult(responseList);
                            callback.onComplete();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Synchronous on the calling thread; counts the same rows that loadItemResponses returns.
     */
    public static long countItemResponses(FormKind formKind) {
        return DatabaseProvider.getInstance().getSession().getItemResponseDao().queryBuilder().where(ItemResponseDao.Properties.Step.eq(formKind.getLabel())).count();
    }

    /**
     * Adds a match on the Status column. For example, passing StatusTag.PENDENT.getTag() counts
     * the rows that saveItemResponses created without a stored predecessor and that have not been
     * updated since.
     */
    public static long countItemResponsesByCode(FormKind formKind, String statusCode) {
        return DatabaseProvider.getInstance().getSession().getItemResponseDao().queryBuilder().where(ItemResponseDao.Properties.Step.eq(formKind.getLabel()), ItemResponseDao.Properties.Status.eq(statusCode)).count();
    }

    /**
     * Only onComplete is ever delivered, never onResult, even though the callback is typed for a
     * list.
     */
    public static void updateItemResponse(final ItemResponse itemResponse, final DataCallback<List<SubItemResponse>> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                // greenDAO matches the row by the entity's key and writes all of its columns.
                DatabaseProvider.getInstance().getSession().getItemResponseDao().update(itemResponse);
                handler.post(() -> notifyDone(callback));
            }

            // The raw DataCallback parameter receives the same outer callback object passed in at
            // the post above.
            private void notifyDone(DataCallback callback) {
                if (callback != null) callback.onComplete();
            }
        }.start();
    }

    /**
     * Rebuilds the whole ItemResponse table from list on a worker thread. Because the snapshot
     * comes from loadAll with no step filter, stored rows of any step whose step and item are
     * missing from list are removed too. For example, with stored rows for steps A and B and a
     * list holding only A items, the B rows are gone afterwards.
     */
    public static void saveItemResponses(final List<ItemResponse> list, final DataCallback<List<ItemResponse>> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                AbstractDao<ItemResponse, Long> dao = DatabaseProvider.getInstance().getSession().getItemResponseDao();
                // Snapshot taken before the loop, so rows built inside the loop are not in it when
                // it is passed to deleteInTx below.
                List<ItemResponse> oldList = dao.loadAll();
                for (ItemResponse itemResponse : list) {
                    // A fresh entity has no key, so dao.save inserts a new row rather than
                    // updating the old one.
                    ItemResponse insertedItem = new ItemResponse();
                    insertedItem.setItemIdentifier(itemResponse.getItemIdentifier());
                    insertedItem.setTitle(itemResponse.getTitle());
                    insertedItem.setStep(itemResponse.getStep());
                    // Matches on step plus item. limit(1) means unique() never sees more than one
                    // row when duplicates are stored. If list holds the same step and item twice,
                    // the second pass finds the row the first pass inserted, copies its status and
                    // deletes it, so only one row remains.
                    ItemResponse itemResponseDB = dao.queryBuilder().where(ItemResponseDao.Properties.Step.eq(itemResponse.getStep()), ItemResponseDao.Properties.Item.eq(itemResponse.getItemIdentifier())).limit(1).unique();
                    if (itemResponseDB != null) {
                        insertedItem.setStatus(itemResponseDB.getStatus());
                        dao.delete(itemResponseDB);
                    }
                    else insertedItem.setStatus(StatusTag.PENDENT.getTag());
                    // Items with no stored match start as PENDENT. Only identifier, title, step
                    // and status are copied onto the new row.
                    dao.save(insertedItem);
                }
                // Must stay after the loop; earlier, deleteInTx would get the rows the loop still
                // looks up to copy status from.
                dao.deleteInTx(oldList);
                handler.post(new Runnable() {
                    public void run() {
                        // Only onComplete is delivered, never onResult.
                        if (callback != null) callback.onComplete();
                    }
                });
            }
        }.start();
    }

    /**
     * Runs synchronously on the calling thread. A null or empty list returns without touching the
     * database.
     */
    public static void saveFormAnswers(List<AnswerInput> itemList) {
        if (itemList == null || itemList.isEmpty()) return;
        DaoSession daoSession = DatabaseProvider.getInstance().getSession();
        AbstractDao<SubItemResponse, Long> subItemDao = daoSession.getSubItemResponseDao();
        AbstractDao<AnswerResponse, Long> answerDao = daoSession.getAnswerResponseDao();
        for (AnswerInput answerInput : itemList) {
            // Matches the trimmed sub-item identifier. Answers with no stored sub-item, or with a
            // component type not handled below, fall to the final continue and are not written.
            SubItemResponse subItemDB = subItemDao.queryBuilder().where(SubItemResponseDao.Properties.SubItem.eq(answerInput.getSubItemIdentifier().trim())).limit(1).unique();
            // The STR, EMAIL, CPF and CEP branches all store the answer untrimmed. A null or blank
            // answer continues, keeping the stored value.
            if (subItemDB != null && subItemDB.getComponentType().equals(FieldType.STR.getValue())) {
                if (answerInput.getValue() != null && !answerInput.getValue().trim().isEmpty()) {
                    subItemDB.setValue(answerInput.getValue());
                }
                else continue;
            }
            else if (subItemDB != null && subItemDB.getComponentType().equals(FieldType.EMAIL.getValue())) {
                if (answerInput.getValue() != null && !answerInput.getValue().trim().isEmpty()) {
                    subItemDB.setValue(answerInput.getValue());
                }
                else continue;
            }
            else if (subItemDB != null && subItemDB.getComponentType().equals(FieldType.PHONE.getValue())) {
                if (answerInput.getValue() != null && !answerInput.getValue().trim().isEmpty()) {
                    // String.replace removes every "+55", so "+5511999990000" is stored as
                    // "11999990000".
                    subItemDB.setValue(answerInput.getValue().replace("+55", ""));
                }
                else continue;
            }
            else if (subItemDB != null && subItemDB.getComponentType().equals(FieldType.CPF.getValue())) {
                if (answerInput.getValue() != null && !answerInput.getValue().trim().isEmpty()) {
                    subItemDB.setValue(answerInput.getValue());
                }
                else continue;
            }
            else if (subItemDB != null && subItemDB.getComponentType().equals(FieldType.CEP.getValue())) {
                if (answerInput.getValue() != null && !answerInput.getValue().trim().isEmpty()) {
                    subItemDB.setValue(answerInput.getValue());
                }
                else continue;
            }
            else if (subItemDB != null && subItemDB.getComponentType().equals(FieldType.OPT.getValue())) {
                if (answerInput.getValue() != null && !answerInput.getValue().trim().isEmpty()) {
                    // Looks up the option row for this sub-item whose Value equals the trimmed
                    // answer, so the stored value is that option's position and not the answer
                    // text.
                    AnswerResponse answerResponseDB = answerDao.queryBuilder().where(AnswerResponseDao.Properties.SubItem.eq(answerInput.getSubItemIdentifier().trim()), AnswerResponseDao.Properties.Value.eq(answerInput.getValue().trim())).limit(1).unique();
                    // Skips when no option matches or its position is blank. A non-numeric
                    // position makes Integer.parseInt throw NumberFormatException, which ends the
                    // method with earlier answers already updated. For example, position "3" is
                    // stored as "2".
                    if (answerResponseDB == null || answerResponseDB.getPosition() == null || answerResponseDB.getPosition().trim().isEmpty()) continue;
                    // stored option positions are 1-based, the saved value is 0-based
                    subItemDB.setValue(String.valueOf((Integer.parseInt(answerResponseDB.getPosition()) - 1)));
                }
                else continue;
            }
            else if (subItemDB != null && subItemDB.getComponentType().equals(FieldType.COMB.getValue())) {
                if (answerInput.getValue() != null && !answerInput.getValue().trim().isEmpty()) {
                    // COMB uses the same option lookup and the same position-minus-one rule as
                    // OPT.
                    AnswerResponse answerResponseDB = answerDao.queryBuilder().where(AnswerResponseDao.Properties.SubItem.eq(answerInput.getSubItemIdentifier().trim()), AnswerResponseDao.Properties.Value.eq(answerInput.getValue().trim())).limit(1).unique();
                    if (answerResponseDB == null || answerResponseDB.getPosition() == null || answerResponseDB.getPosition().trim().isEmpty()) continue;
                    subItemDB.setValue(String.valueOf((Integer.parseInt(answerResponseDB.getPosition()) - 1)));
                }
                else continue;
            }
            else continue;
            // Reached only after a branch has set a value. Each answer is written as its own
            // update, not in one transaction.
            subItemDao.update(subItemDB);
        }
    }

    /**
     * Synchronous and without an order clause, unlike loadSubItemResponses, which sorts by
     * SubItem.
     */
    public static List<SubItemResponse> listSubItemResponses(String itemIdentifier) {
        return DatabaseProvider.getInstance().getSession().getSubItemResponseDao().queryBuilder().where(SubItemResponseDao.Properties.Item.eq(itemIdentifier)).list();
    }

    /**
     * Only onResult is delivered; no onComplete follows. Must be called from a thread with a Looper.
     */
    public static void loadSubItemResponses(final String itemIdentifier, final DataCallback<List<SubItemResponse>> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                // Rows for the item, sorted ascending by SubItem.
                final List<SubItemResponse> responseList = DatabaseProvider.getInstance().getSession().getSubItemResponseDao().queryBuilder().where(SubItemResponseDao.Properties.Item.eq(itemIdentifier)).orderAsc(SubItemResponseDao.Properties.SubItem).list();
                handler.post(new Runnable() {
                    public void run() {
                        // Only onResult is posted; this method never calls onComplete.
                        if (callback != null) callback.onResult(responseList);
                    }
                });
            }
        }.start();
    }

    public static void updateSubItemResponse(final SubItemResponse subItemResponse, final DataCallback<List<SubItemResponse>> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                // Matched by the entity's key. The callback then receives only onComplete.
                DatabaseProvider.getInstance().getSession().getSubItemResponseDao().update(subItemResponse);
                handler.post(new Runnable() {
                    public void run() {
                        if (callback != null) callback.onComplete();
                    }
                });
            }
        }.start();
    }

    /**
     * Like saveItemResponses, but for sub-items. Value and status carry over from the stored row
     * with the same step and sub-item. Description, subtitle, type and title come from the input.
     */
    public static void saveSubItemResponses(final List<SubItemResponse> list, final DataCallback<List<SubItemResponse>> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                AbstractDao<SubItemResponse, Long> dao = DatabaseProvider.getInstance().getSession().getSubItemResponseDao();
                // Snapshot of every sub-item row across all steps, taken before the loop inserts
                // anything.
                List<SubItemResponse> oldList = dao.loadAll();
                for (SubItemResponse subItemRequest : list) {
                    // Looked up before the new entity is built, so the stored value can be copied
                    // before the old row is passed to delete.
                    SubItemResponse subItemResponseDB = dao.queryBuilder().where(SubItemResponseDao.Properties.Step.eq(subItemRequest.getStep()), SubItemResponseDao.Properties.SubItem.eq(subItemRequest.getSubItemIdentifier())).limit(1).unique();
                    // The new row has no key, so save below inserts it.
                    SubItemResponse insertedItem = new SubItemResponse();
                    insertedItem.setStep(subItemRequest.getStep());
                    insertedItem.setDescription(subItemRequest.getDescription());
                    insertedItem.setComponentType(subItemRequest.getComponentType());
                    insertedItem.setSubTitle(subItemRequest.getSubTitle());
                    insertedItem.setItem(subItemRequest.getItem());
                    insertedItem.setSubItemIdentifier(subItemRequest.getSubItemIdentifier());
                    insertedItem.setTitle(subItemRequest.getTitle());
                    if (subItemResponseDB != null) {
                        insertedItem.setValue(subItemResponseDB.getValue());
                        insertedItem.setStatus(subItemResponseDB.getStatus());
                        dao.delete(subItemResponseDB);
                    }
                    else insertedItem.setStatus(StatusTag.PENDENT.getTag());
                    // New sub-items start as PENDENT with no value set. Duplicate step and
                    // sub-item pairs in list collapse to one row, as in saveItemResponses.
                    dao.save(insertedItem);
                }
                // Removes the rows present before the loop, including those of other steps whose
                // step and sub-item were missing from list.
                dao.deleteInTx(oldList);
                handler.post(new Runnable() {
                    public void run() {
                        if (callback != null) callback.onComplete();
                    }
                });
            }
        }.start();
    }

    /**
     * Matches the SubItem column of AnswerResponse against the argument and applies no ordering.
     */
    public static List<AnswerResponse> listAnswerResponses(String itemIdentifier) {
        return DatabaseProvider.getInstance().getSession().getAnswerResponseDao().queryBuilder().where(AnswerResponseDao.Properties.SubItem.eq(itemIdentifier)).list();
    }

    /**
     * Replaces all answers. Old rows go to deleteInTx before the new list goes to saveInTx; that order
     * must be kept.
     */
    public static void saveAnswerResponses(final List<AnswerResponse> list, final DataCallback<List<AnswerResponse>> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                AbstractDao<AnswerResponse, Long> dao = DatabaseProvider.getInstance().getSession().getAnswerResponseDao();
                // Loads every answer row, not only those for the sub-items in list.
                List<AnswerResponse> oldList = dao.loadAll();
                dao.deleteInTx(oldList);
                dao.saveInTx(list);
                handler.post(new Runnable() {
                    public void run() {
                        if (callback != null) callback.onComplete();
                    }
                });
            }
        }.start();
    }

    /**
     * Runs synchronously on the calling thread. Kinds are compared by label, and a kind matching
     * none of the four labels changes nothing.
     */
    public static void checkCompletion(Activity activity, FormKind formKind, ProspectDossier prospectDossier) {
        if (formKind.getLabel().equals(FormKind.FORM.getLabel())) {
            // Reset before the six lists are applied, because applyItemStatuses can only clear the
            // flag, never set it.
            formApproved = true;
            applyItemStatuses(formKind, prospectDossier.myDataList());
            applyItemStatuses(formKind, prospectDossier.investmentList());
            applyItemStatuses(formKind, prospectDossier.locationList());
            applyItemStatuses(formKind, prospectDossier.aerialPhotos());
            applyItemStatuses(formKind, prospectDossier.facadePhotos());
            applyItemStatuses(formKind, prospectDossier.streetPhotos());
            // True only if every status item in the six FORM lists parsed as APPROVED. A dossier
            // whose lists are all empty leaves it true and still requests a review.
            if (FormResponseManager.formApproved) {
                AppUtils.requestReview(activity, R.string.string_form_completed_first);
            }
        }
        else if (formKind.getLabel().equals(FormKind.DOCUMENT.getLabel())) {
            // The DOCUMENT, BUILDING and MARKETING kinds also clear formApproved through
            // applyItemStatuses but never read it. The next FORM check resets it.
            applyItemStatuses(formKind, prospectDossier.cnpjDocs());
            applyItemStatuses(formKind, prospectDossier.alvDocs());
            applyItemStatuses(formKind, prospectDossier.stateRegDocs());
            applyItemStatuses(formKind, prospectDossier.fireDocs());
        }
        else if (formKind.getLabel().equals(FormKind.BUILDING.getLabel())) {
            applyItemStatuses(formKind, prospectDossier.worksStartList());
            applyItemStatuses(formKind, prospectDossier.worksEndList());
            applyItemStatuses(formKind, prospectDossier.worksFacadeList());
            applyItemStatuses(formKind, prospectDossier.worksTotemList());
        }
        else if (formKind.getLabel().equals(FormKind.MARKETING.getLabel())) {
            applyItemStatuses(formKind, prospectDossier.marketingList());
        }
    }

    /**
     * For each status item, this clears formApproved unless its tag is APPROVED, replaces the
     * item's photo rows, updates the item's status, then applies up to four keyed sub-item slots.
     * Each write is immediate and separate.
     */
    private static void applyItemStatuses(FormKind formKind, List<StatusItem> statusItemList) {
        DaoSession daoSession = DatabaseProvider.getInstance().getSession();
        AbstractDao<ItemResponse, Long> itemResponseDao = daoSession.getItemResponseDao();
        AbstractDao<SubItemResponse, Long> subItemResponseDao = daoSession.getSubItemResponseDao();
        PhotoStatusDao photoStatusDao = daoSession.getPhotoStatusDao();
        for (StatusItem statusItem : statusItemList) {
            ItemResponse itemResponseDB = itemResponseDao.queryBuilder().where(ItemResponseDao.Properties.Step.eq(statusItem.getStep()), ItemResponseDao.Properties.Item.eq(statusItem.getItem())).limit(1).unique();
            // The null checks below treat a null tag as an unrecognised status. Such a tag still
            // clears formApproved but leaves the item row unchanged.
            StatusTag statusTag = StatusTag.fromTag(statusItem.getStatus());
            if (statusTag != StatusTag.APPROVED) FormResponseManager.formApproved = false;
            // Selected by Item only, so photo rows of that item under every step are deleted. They
            // are then re-created, one per non-blank key. For example, an item with keys one and
            // three ends with two photo rows.
            List<PhotoStatus> photoStatusDB = photoStatusDao.queryBuilder().where(PhotoStatusDao.Properties.Item.eq(statusItem.getItem())).list();
            photoStatusDao.deleteInTx(photoStatusDB);
            if (itemResponseDB != null && statusTag != null) {
                itemResponseDB.setStatus(statusItem.getStatus());
                itemResponseDao.update(itemResponseDB);
            }
            // Slot one. A blank or null key skips both the sub-item update and the photo row.
            if (statusItem.getKeyOne() != null && !statusItem.getKeyOne().trim().isEmpty()) {
                SubItemResponse subItemResponseDB = subItemResponseDao.queryBuilder().where(SubItemResponseDao.Properties.Step.eq(statusItem.getStep()), SubItemResponseDao.Properties.Item.eq(statusItem.getItem()), SubItemResponseDao.Properties.SubItem.eq(statusItem.getKeyOne())).limit(1).unique();
                StatusTag subItemStatusTag = StatusTag.fromTag(statusItem.getStatusOne());
                if (subItemResponseDB != null && subItemStatusTag != null) {
                    subItemResponseDB.setStatus(statusItem.getStatusOne());
                    // A non-blank photo identifier replaces the sub-item's value, and a blank one
                    // keeps it.
                    if (statusItem.getPhotoOne() != null && !statusItem.getPhotoOne().trim().isEmpty()) {
                        subItemResponseDB.setValue(statusItem.getPhotoOne());
                    }
                    subItemResponseDao.update(subItemResponseDB);
                }
                // Runs even when no sub-item row matched or the slot's tag was unrecognised, so a
                // photo row is still written.
                insertPhotoStatus(photoStatusDao, formKind, statusItem, statusItem.getKeyOne(), statusItem.getPhotoOne(), statusItem.getStatusOne(), statusItem.getDescriptionOne());
            }
            // Slot two follows the same rules as slot one.
            if (statusItem.getKeyTwo() != null && !statusItem.getKeyTwo().trim().isEmpty()) {
                SubItemResponse subItemResponseDB = subItemResponseDao.queryBuilder().where(SubItemResponseDao.Properties.Step.eq(statusItem.getStep()), SubItemResponseDao.Properties.Item.eq(statusItem.getItem()), SubItemResponseDao.Properties.SubItem.eq(statusItem.getKeyTwo())).limit(1).unique();
                StatusTag subItemStatusTag = StatusTag.fromTag(statusItem.getStatusTwo());
                if (subItemResponseDB != null && subItemStatusTag != null) {
                    subItemResponseDB.setStatus(statusItem.getStatusTwo());
                    if (statusItem.getPhotoTwo() != null && !statusItem.getPhotoTwo().trim().isEmpty()) {
                        subItemResponseDB.setValue(statusItem.getPhotoTwo());
                    }
                    subItemResponseDao.update(subItemResponseDB);
                }
                insertPhotoStatus(photoStatusDao, formKind, statusItem, statusItem.getKeyTwo(), statusItem.getPhotoTwo(), statusItem.getStatusTwo(), statusItem.getDescriptionTwo());
            }
            // Slot three follows the same rules as slot one.
            if (statusItem.getKeyThird() != null && !statusItem.getKeyThird().trim().isEmpty()) {
                SubItemResponse subItemResponseDB = subItemResponseDao.queryBuilder().where(SubItemResponseDao.Properties.Step.eq(statusItem.getStep()), SubItemResponseDao.Properties.Item.eq(statusItem.getItem()), SubItemResponseDao.Properties.SubItem.eq(statusItem.getKeyThird())).limit(1).unique();
                StatusTag subItemStatusTag = StatusTag.fromTag(statusItem.getStatusThird());
                if (subItemResponseDB != null && subItemStatusTag != null) {
                    subItemResponseDB.setStatus(statusItem.getStatusThird());
                    if (statusItem.getPhotoThird() != null && !statusItem.getPhotoThird().trim().isEmpty()) {
                        subItemResponseDB.setValue(statusItem.getPhotoThird());
                    }
                    subItemResponseDao.update(subItemResponseDB);
                }
                insertPhotoStatus(photoStatusDao, formKind, statusItem, statusItem.getKeyThird(), statusItem.getPhotoThird(), statusItem.getStatusThird(), statusItem.getDescriptionThird());
            }
            // Slot four follows the same rules as slot one.
            if (statusItem.getKeyFourth() != null && !statusItem.getKeyFourth().trim().isEmpty()) {
                SubItemResponse subItemResponseDB = subItemResponseDao.queryBuilder().where(SubItemResponseDao.Properties.Step.eq(statusItem.getStep()), SubItemResponseDao.Properties.Item.eq(statusItem.getItem()), SubItemResponseDao.Properties.SubItem.eq(statusItem.getKeyFourth())).limit(1).unique();
                StatusTag subItemStatusTag = StatusTag.fromTag(statusItem.getStatusFourth());
                if (subItemResponseDB != null && subItemStatusTag != null) {
                    subItemResponseDB.setStatus(statusItem.getStatusFourth());
                    if (statusItem.getPhotoFourth() != null && !statusItem.getPhotoFourth().trim().isEmpty()) {
                        subItemResponseDB.setValue(statusItem.getPhotoFourth());
                    }
                    subItemResponseDao.update(subItemResponseDB);
                }
                insertPhotoStatus(photoStatusDao, formKind, statusItem, statusItem.getKeyFourth(), statusItem.getPhotoFourth(), statusItem.getStatusFourth(), statusItem.getDescriptionFourth());
            }
        }
    }

    /**
     * Builds one PhotoStatus row tagged with the form kind's label and the status item's item, and
     * passes it to saveInTx.
     */
    private static void insertPhotoStatus(PhotoStatusDao photoStatusDao, FormKind formKind, StatusItem statusItem, String itemIdentifier, String photoIdentifier, String statusCode, String statusDescription) {
        PhotoStatus photoStatusRequest = new PhotoStatus();
        // The key is the slot's sub-item key, not the item, which is stored separately below.
        photoStatusRequest.setKey(itemIdentifier);
        photoStatusRequest.setPhotoPath(photoIdentifier);
        photoStatusRequest.setPhotoStatus(statusCode);
        photoStatusRequest.setDescription(statusDescription);
        photoStatusRequest.setStep(formKind.getLabel());
        photoStatusRequest.setItemIdentifier(statusItem.getItem());
        // The entity has no key, so saveInTx inserts a new row.
        photoStatusDao.saveInTx(photoStatusRequest);
    }
}
