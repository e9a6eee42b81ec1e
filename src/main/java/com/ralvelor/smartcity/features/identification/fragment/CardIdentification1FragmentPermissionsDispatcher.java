/*
 * Gates the fragment's photo-picker launch behind storage and camera permissions. If both are
 * already held, the launch runs at once; otherwise the fragment either shows a rationale or asks
 * the system directly. The system's answer comes back through onRequestPermissionsResult, which
 * either launches or sends the user to the never-ask-again or denied callback.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CardIdentification1FragmentPermissionsDispatcher {
	private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

	/**
	 * Tags the system permission request so its result can be matched here; a result with any
	 * other request code is ignored by the switch below.
	 */
	private static final int REQUEST_DOACACHENEEDSPERMISSION = 8;

	private CardIdentification1FragmentPermissionsDispatcher() {
	}

	static void doACacheNeedsPermissionWithPermissionCheck(CardIdentification1Fragment target) {
		if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
			target.doACacheNeedsPermission();
		} else {
			// The rationale dialog gets a request object whose proceed re-issues the system
			// request and whose cancel reports a denial.
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
				target.ACacheShowRationale(new CardIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(target));
			} else {
				target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
			}
		}
	}

	static void onRequestPermissionsResult(CardIdentification1Fragment target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_DOACACHENEEDSPERMISSION:
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.doACacheNeedsPermission();
			} else {
				// A denial where the system will no longer show a rationale is treated as
				// permanent and routed to the never-ask-again message.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
					target.ACacheOnNeverAskAgain();
				} else {
					target.ACacheOnPermissionDenied();
				}
			}
			break;
		}
	}

	private final static class CardIdentification1FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
		/**
		 * Held weakly so a pending rationale does not keep a destroyed fragment alive; proceed and
		 * cancel become no-ops once it is collected.
		 */
		private final WeakReference<CardIdentification1Fragment> weakTarget;

		private CardIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(CardIdentification1Fragment target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			CardIdentification1Fragment target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
		}

		@Override
		public void cancel() {
			CardIdentification1Fragment target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.ACacheOnPermissionDenied();
		}
	}
}
