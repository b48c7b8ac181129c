/*
 * Keeps the stored step-menu rows, one looked up per FormKind, in line with prospect form
 * statuses, and offers load, save and replace of those rows through the greenDAO session from
 * DatabaseProvider. The load, save and replace methods start a plain Thread, and loadStepMenuItems
 * hands its result back through a Handler made on the calling thread. updateStepMenuItems also
 * makes such a Handler, so both need a calling thread with a Looper. updateStepMenuItems reads and
 * writes the rows on the calling thread instead, walking each form's statuses in a fixed order in
 * which a green form, visit or documentation step enables the step after it, and posts only the
 * completion back.
 */
package br.com.evdelin.prospect.manager;

import android.app.Activity;
import android.os.Handler;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.StepMenuItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.util.AppUtils;
import callback.DataCallback;
import app.status.ProspectForm;
import app.types.FormKind;
import app.types.StepState;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class StepMenuManager {

	/**
	 * The Handler is created before the thread starts so that it binds to the caller's Looper; the
	 * callback then runs on that thread. Only onResult is called here.
	 */
	public static void loadStepMenuItems(DataCallback<List<StepMenuItem>> callback) {
		final Handler handler = new Handler();
		Thread thread = new Thread() {

			@Override
			public void run() {
				StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();

				// loadAll is called inside the posted lambda, so the rows are read when the
				// handler runs it on the caller's thread; the worker thread only fetches the DAO.
				handler.post(() -> {
					if (callback != null) {
						callback.onResult(stepMenuItemDao.loadAll());
					}
				});
			}
		};
		thread.start();
	}

	/**
	 * Runs synchronously on the calling thread. limit(1) makes unique() return the first matching
	 * row, or null when no row has that kind.
	 */
	public static StepMenuItem getStepMenuItem(FormKind formKind) {
		StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
		return stepMenuItemDao.queryBuilder().where(StepMenuItemDao.Properties.Kind.eq(formKind)).limit(1).unique();
	}

	/**
	 * Shared completion helper; a null callback is allowed and simply ignored.
	 */
	private static void notifyComplete(DataCallback callback) {
		if (callback != null) {
			callback.onComplete();
		}
	}

	/**
	 * Fire-and-forget: insertOrReplace writes the row whether or not its key exists, and no one is
	 * told when it is done.
	 */
	public static void saveStepMenuItem(StepMenuItem stepMenuItem) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
				stepMenuItemDao.insertOrReplace(stepMenuItem);
			}
		};
		thread.start();
	}

	public static void replaceStepMenuItems(List<StepMenuItem> stepMenuItems) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				// Every existing row is removed first, then the given list is saved in one
				// transaction. The caller gets no callback, so reads right after this call may see
				// the old rows.
				AbstractDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
				stepMenuItemDao.deleteAll();
				stepMenuItemDao.saveInTx(stepMenuItems);
			}
		};
		thread.start();
	}

	/**
	 * Walks every form in result and rewrites the marketing, building, documentation, visit and
	 * form rows from its status codes. sender must be non-null whenever a snackbar is shown. The
	 * callback receives only onComplete.
	 */
	public static void updateStepMenuItems(List<ProspectForm> result, Activity sender, DataCallback<Object> callback) {

		// A null list returns at once, and the callback is never notified.
		if (result == null) return;

		Handler handler = new Handler();



		// Each of the five kinds is fetched once; any of them may be null, and every branch below
		// checks that before touching its row.
		StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
		StepMenuItem stepMenuItemF = stepMenuItemDao.queryBuilder().where(StepMenuItemDao.Properties.Kind.eq(FormKind.FORM)).limit(1).unique();
		StepMenuItem stepMenuItemV = stepMenuItemDao.queryBuilder().where(StepMenuItemDao.Properties.Kind.eq(FormKind.VISIT)).limit(1).unique();
		StepMenuItem stepMenuItemD = stepMenuItemDao.queryBuilder().where(StepMenuItemDao.Properties.Kind.eq(FormKind.DOCUMENT)).limit(1).unique();
		StepMenuItem stepMenuItemM = stepMenuItemDao.queryBuilder().where(StepMenuItemDao.Properties.Kind.eq(FormKind.MARKETING)).limit(1).unique();
		StepMenuItem stepMenuItemB = stepMenuItemDao.queryBuilder().where(StepMenuItemDao.Properties.Kind.eq(FormKind.BUILDING)).limit(1).unique();

		// All forms write to the same five row objects, so with several forms the values from the
		// last one win, and snackbars can show once per form.
		for (final ProspectForm item : result) {

			// marketing

			if (item.getStatusVisit() != null && item.getStatusVisit().equals("AP")) {
				// Marketing depends on the visit: its colour is taken from the marketing status
				// only when the visit status is exactly "AP", compared case-sensitively. A null
				// colour leaves the row unchanged.
				StepState stepState = AppUtils.getStatusColor(item.getStatusMarketing());
				if (stepMenuItemM != null && stepState!= null) {
					stepMenuItemM.setStatus(stepState);
					// A step can be opened only when its colour is not GRAY; the same rule is used
					// for every step below.
					stepMenuItemM.setEnable(!stepState.equals(StepState.GRAY));
					stepMenuItemM.setTitle(item.getMtvMarketing());
					stepMenuItemM.setSubtitle(item.getInfMarketing());
					stepMenuItemDao.update(stepMenuItemM);
				}
			}
			else {
				if (stepMenuItemM != null) {
					stepMenuItemM.setStatus(StepState.GRAY);
					stepMenuItemM.setEnable(false);
					stepMenuItemDao.update(stepMenuItemM);
				}
			}


			// building

			if (item.getStatusWork() != null && !item.getStatusWork().trim().isEmpty()) {
				// A blank or whitespace-only work status counts as absent and turns the building
				// row GRAY and disabled.
				StepState stepState = AppUtils.getStatusColor(item.getStatusWork());
				if (stepMenuItemB != null && stepState != null) {
					stepMenuItemB.setStatus(stepState);
					stepMenuItemB.setEnable(!stepState.equals(StepState.GRAY));
					stepMenuItemB.setTitle(item.getMtvWork());
					stepMenuItemB.setSubtitle(item.getInfWork());
					stepMenuItemDao.update(stepMenuItemB);
				}
			}
			else {
				if (stepMenuItemB != null) {
					stepMenuItemB.setStatus(StepState.GRAY);
					stepMenuItemB.setEnable(false);
					stepMenuItemDao.update(stepMenuItemB);
				}
			}


			// documentation

			if (item.getStatusDocs() != null && !item.getStatusDocs().trim().isEmpty()) {
				StepState stepState = AppUtils.getStatusColor(item.getStatusDocs());
				if (stepMenuItemD != null && stepState != null) {
					stepMenuItemD.setStatus(stepState);
					stepMenuItemD.setEnable(!stepState.equals(StepState.GRAY));
					stepMenuItemD.setTitle(item.getMtvDocs());
					stepMenuItemD.setSubtitle(item.getInfDocs());
					stepMenuItemDao.update(stepMenuItemD);

					// Runs after the marketing row was already written in this pass, so it can
					// override that result. For example, a visit status of "RE" makes marketing
					// GRAY, and a GREEN documentation status then turns marketing BLUE_EDGED and
					// enabled.
					if (stepState.equals(StepState.GREEN) && stepMenuItemM != null && stepMenuItemM.getStatus().equals(StepState.GRAY)) {
						activateStep(stepMenuItemM, stepMenuItemDao);
					}
				}
			}
			else {
				if (stepMenuItemD != null) {
					stepMenuItemD.setStatus(StepState.GRAY);
					stepMenuItemD.setEnable(false);
					stepMenuItemDao.update(stepMenuItemD);
				}
			}


			// visit

			if (item.getStatusVisit() != null && !item.getStatusVisit().trim().isEmpty()) {
				StepState stepStateV = AppUtils.getStatusColor(item.getStatusVisit());
				if (stepMenuItemV != null && stepStateV!= null) {
					stepMenuItemV.setStatus(stepStateV);
					stepMenuItemV.setEnable(!stepStateV.equals(StepState.GRAY));
					stepMenuItemV.setTitle(item.getMtvVisit());
					stepMenuItemV.setSubtitle(item.getInfVisit());
					stepMenuItemDao.update(stepMenuItemV);

					// A GREEN visit opens the documentation row only if that row was left GRAY
					// earlier in this pass.
					if (stepStateV.equals(StepState.GREEN) && stepMenuItemD != null && stepMenuItemD.getStatus().equals(StepState.GRAY)) {
						activateStep(stepMenuItemD, stepMenuItemDao);
					}
					if (stepStateV.equals(StepState.GREEN)) {
						// The snackbar is attached to the view with id content in the sender
						// Activity.
						AppUtils.showSnackbar(sender.findViewById(R.id.content), R.string.string_visit_completed_first);
					}
				}
			}
			else {
				if (stepMenuItemV != null) {
					stepMenuItemV.setStatus(StepState.GRAY);
					stepMenuItemV.setEnable(false);
					stepMenuItemDao.update(stepMenuItemV);
				}
			}


			// form

			String status = item.getStatusForm();
			// Unlike the marketing check, "ap" in any letter case counts here.
			if (status != null && status.equalsIgnoreCase("AP")) {
				AppUtils.showSnackbar(sender.findViewById(R.id.content), R.string.string_form_completed_first);
			}
			// The form step has no else branch, so a blank form status leaves the form row as it
			// was stored.
			if (item.getStatusForm() != null && !item.getStatusForm().trim().isEmpty()) {
				StepState stepStateF = AppUtils.getStatusColor(item.getStatusForm());
				if (stepMenuItemF != null && stepStateF != null) {
					stepMenuItemF.setStatus(stepStateF);
					stepMenuItemF.setEnable(!stepStateF.equals(StepState.GRAY));
					stepMenuItemF.setTitle(item.getMtvForm());
					stepMenuItemF.setSubtitle(item.getInfForm());
					stepMenuItemDao.update(stepMenuItemF);

					if (stepStateF.equals(StepState.GREEN) && stepMenuItemV != null && stepMenuItemV.getStatus().equals(StepState.GRAY)) {
						activateStep(stepMenuItemV, stepMenuItemDao);
					}
				}
			}


			// prospect

			if (item.getLiberaWork() != null && item.getLiberaWork().trim().equals("X")) {
				// liberaWork equal to "X", after trimming, clears the middle flag; any other
				// value, including null, sets it.
				SessionPreferences.setFlags(new boolean[] {false, false, false});
			}
			else {
				SessionPreferences.setFlags(new boolean[] {false, true, false});
			}

			if (item.getStProspect() != null && item.getStProspect().trim().equals("AP")) {
				SessionPreferences.setLastFlag(true);
				AppUtils.showSnackbar(sender.findViewById(R.id.content), R.string.string_prospect_completed_first);
			}
			else {
				SessionPreferences.setLastFlag(false);
			}
		}

		// Even though all work above ran synchronously, onComplete is posted, so it runs after the
		// current message on this thread finishes.
		handler.post(() -> notifyComplete(callback));
	}

	// Makes the next step available once the previous one is done
	private static void activateStep(StepMenuItem item, StepMenuItemDao stepMenuItemDao) {
		// The caller's object is changed in place and saved at once, so later status checks on it
		// in the same pass see BLUE_EDGED.
		item.setStatus(StepState.BLUE_EDGED);
		item.setEnable(true);
		stepMenuItemDao.update(item);
	}

}
