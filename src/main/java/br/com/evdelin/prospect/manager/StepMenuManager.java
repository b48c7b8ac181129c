package br.com.evdelin.prospect.manager;

import android.app.Activity;
import android.os.Handler;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.StepMenuItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.util.AppUtils;
import callbacks.DataCallback;
import app.status.ProspectForm;
import app.types.FormKind;
import app.types.StepState;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Keeps the step menu in local storage. The steps unlock as a chain: a GREEN form opens visit, a
 * GREEN visit opens document, and a GREEN document opens marketing.
 */
public class StepMenuManager {

	/**
	 * The Handler binds to the calling thread's Looper, so the caller needs one, and the callback
	 * runs back on that thread. A null callback is allowed.
	 */
	public static void loadStepMenuItems(DataCallback<List<StepMenuItem>> callback) {
		final Handler handler = new Handler();
		Thread thread = new Thread() {

			@Override
			public void run() {
				StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();

				handler.post(() -> {
					if (callback != null) {
						callback.onResult(br.com.evdelin.prospect.R());
					}
				});
			}
		};
		thread.start();
	}

	/**
	 * Runs on the calling thread, unlike the loaders in this class.
	 */
	public static StepMenuItem getStepMenuItem(FormKind formKind) {
		StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
		return stepMenuItemDao.b0().M(StepMenuItemDao.Properties.Kind.b(formKind)).u(1).K();
	}

	private static void notifyComplete(DataCallback callback) {
		if (callback != null) {
			callback.onComplete();
		}
	}

	/**
	 * Returns at once and gives no completion signal, so callers cannot tell when the item is
	 * stored.
	 */
	public static void saveStepMenuItem(StepMenuItem stepMenuItem) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
				stepMenuItemDao.K(stepMenuItem);
			}
		};
		thread.start();
	}

	/**
	 * Both DAO calls run in order on one worker thread. No callback is made when they finish.
	 */
	public static void replaceStepMenuItems(List<StepMenuItem> stepMenuItems) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				AbstractDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
				stepMenuItemDao.h();
				stepMenuItemDao.m0(stepMenuItems);
			}
		};
		thread.start();
	}

	/**
	 * A null result returns without notifying the callback. All storage work runs on the calling
	 * thread; only the completion is posted through the Handler, so it arrives after this method
	 * returns.
	 */
	public static void updateStepMenuItems(List<ProspectForm> result, Activity sender, DataCallback<Object> callback) {

		if (result == null) return;

		Handler handler = new Handler();



		StepMenuItemDao stepMenuItemDao = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
		// The five items are read once. Every form in result updates these same objects, so the
		// last form's values win.
		StepMenuItem stepMenuItemF = stepMenuItemDao.b0().M(StepMenuItemDao.Properties.Kind.b(FormKind.FORM)).u(1).K();
		StepMenuItem stepMenuItemV = stepMenuItemDao.b0().M(StepMenuItemDao.Properties.Kind.b(FormKind.VISIT)).u(1).K();
		StepMenuItem stepMenuItemD = stepMenuItemDao.b0().M(StepMenuItemDao.Properties.Kind.b(FormKind.DOCUMENT)).u(1).K();
		StepMenuItem stepMenuItemM = stepMenuItemDao.b0().M(StepMenuItemDao.Properties.Kind.b(FormKind.MARKETING)).u(1).K();
		StepMenuItem stepMenuItemB = stepMenuItemDao.b0().M(StepMenuItemDao.Properties.Kind.b(FormKind.BUILDING)).u(1).K();

		for (final ProspectForm item : result) {

			// marketing

			if (item.getVisitStatus() != null && item.getVisitStatus().equals("AP")) {
				// Marketing opens only when the visit status is exactly "AP", case-sensitive. Any
				// other visit status grays it out and disables it.
				StepState s = AppUtils.toStepState(item.getMarketingStatus());
				// A status that maps to no StepState leaves the item unchanged.
				if (stepMenuItemM != null && s!= null) {
					stepMenuItemM.setStatus(s);
					// Any state other than GRAY enables the step.
					stepMenuItemM.setEnable(!s.equals(StepState.GRAY));
					stepMenuItemM.setTitle(item.getMarketingTitle());
					stepMenuItemM.setSubtitle(item.getMarketingSubtitle());
					stepMenuItemDao.o0(stepMenuItemM);
				}
			}
			else {
				if (stepMenuItemM != null) {
					stepMenuItemM.setStatus(StepState.GRAY);
					stepMenuItemM.setEnable(false);
					stepMenuItemDao.o0(stepMenuItemM);
				}
			}


			// building

			if (item.getBuildingStatus() != null && !item.getBuildingStatus().trim().isEmpty()) {
				// A null or blank building status grays out the step.
				StepState s = AppUtils.toStepState(item.getBuildingStatus());
				if (stepMenuItemB != null && s != null) {
					stepMenuItemB.setStatus(s);
					stepMenuItemB.setEnable(!s.equals(StepState.GRAY));
					stepMenuItemB.setTitle(item.getBuildingTitle());
					stepMenuItemB.setSubtitle(item.getBuildingSubtitle());
					stepMenuItemDao.o0(stepMenuItemB);
				}
			}
			else {
				if (stepMenuItemB != null) {
					stepMenuItemB.setStatus(StepState.GRAY);
					stepMenuItemB.setEnable(false);
					stepMenuItemDao.o0(stepMenuItemB);
				}
			}


			// documentation

			if (item.getDocumentStatus() != null && !item.getDocumentStatus().trim().isEmpty()) {
				StepState s = AppUtils.toStepState(item.getDocumentStatus());
				if (stepMenuItemD != null && s != null) {
					stepMenuItemD.setStatus(s);
					stepMenuItemD.setEnable(!s.equals(StepState.GRAY));
					stepMenuItemD.setTitle(item.getDocumentTitle());
					stepMenuItemD.setSubtitle(item.getDocumentSubtitle());
					stepMenuItemDao.o0(stepMenuItemD);

					// Sections run in the reverse order of the chain. Marketing was already set
					// above for this form, so this activation is not overwritten by it.
					if (s.equals(StepState.GREEN) && stepMenuItemM.getStatus().equals(StepState.GRAY)) {
						activateStep(stepMenuItemM, stepMenuItemDao);
					}
				}
			}
			else {
				if (stepMenuItemD != null) {
					stepMenuItemD.setStatus(StepState.GRAY);
					stepMenuItemD.setEnable(false);
					stepMenuItemDao.o0(stepMenuItemD);
				}
			}


			// visit

			if (item.getVisitStatus() != null && !item.getVisitStatus().trim().isEmpty()) {
				StepState stepStateV = AppUtils.toStepState(item.getVisitStatus());
				if (stepMenuItemV != null && stepStateV!= null) {
					stepMenuItemV.setStatus(stepStateV);
					stepMenuItemV.setEnable(!stepStateV.equals(StepState.GRAY));
					stepMenuItemV.setTitle(item.getVisitTitle());
					stepMenuItemV.setSubtitle(item.getVisitSubtitle());
					stepMenuItemDao.o0(stepMenuItemV);

					// As above: the document section ran earlier, so unlocking it here holds for
					// this form.
					if (stepStateV.equals(StepState.GREEN) && stepMenuItemD.getStatus().equals(StepState.GRAY)) {
						activateStep(stepMenuItemD, stepMenuItemDao);
					}
					if (stepStateV.equals(StepState.GREEN)) {
						// The message is shown once for each form in result that has a GREEN
						// visit.
						AppUtils.showMessage(sender, R.string.string_visit_completed_first);
					}
				}
			}
			else {
				if (stepMenuItemV != null) {
					stepMenuItemV.setStatus(StepState.GRAY);
					stepMenuItemV.setEnable(false);
					stepMenuItemDao.o0(stepMenuItemV);
				}
			}


			// form

			String status = item.getFormStatus();
			// This check ignores case, unlike the visit and prospect "AP" checks. The message is
			// shown even when the form step is not updated.
			if (status != null && status.equalsIgnoreCase("AP")) {
				AppUtils.showMessage(sender, R.string.string_form_completed_first);
			}
			// There is no else branch, so a blank form status keeps the stored form step instead
			// of graying it.
			if (item.getFormStatus() != null && !item.getFormStatus().trim().isEmpty()) {
				StepState stepStateF = AppUtils.toStepState(item.getFormStatus());
				if (stepMenuItemF != null && stepStateF != null) {
					stepMenuItemF.setStatus(stepStateF);
					stepMenuItemF.setEnable(!stepStateF.equals(StepState.GRAY));
					stepMenuItemF.setTitle(item.getFormTitle());
					stepMenuItemF.setSubtitle(item.getFormSubtitle());
					stepMenuItemDao.o0(stepMenuItemF);

					if (stepStateF.equals(StepState.GREEN) && stepMenuItemV.getStatus().equals(StepState.GRAY)) {
						activateStep(stepMenuItemV, stepMenuItemDao);
					}
				}
			}


			// prospect

			if (item.getIndicator() != null && item.getIndicator().trim().equals("X")) {
				// The flags are replaced on every iteration, so only the last form's indicator
				// counts. A trimmed "X" clears all three; anything else sets only the middle one.
				SessionPreferences.setFlags(new boolean[] {false, false, false});
			}
			else {
				SessionPreferences.setFlags(new boolean[] {false, true, false});
			}

			// The status is trimmed before the case-sensitive "AP" comparison.
			if (item.getProspectStatus() != null && item.getProspectStatus().trim().equals("AP")) {
				SessionPreferences.setLastFlag(true);
				AppUtils.showMessage(sender, R.string.string_prospect_completed_first);
			}
			else {
				SessionPreferences.setLastFlag(false);
			}
		}

		// Posted once after all forms, even when result is empty.
		handler.post(() -> notifyComplete(callback));
	}

	// Makes the next step available once the previous one is done
	private static void activateStep(StepMenuItem item, StepMenuItemDao stepMenuItemDao) {
		// Title and subtitle stay as they were.
		item.setStatus(StepState.BLUE_EDGED);
		item.setEnable(true);
		stepMenuItemDao.o0(item);
	}

}
