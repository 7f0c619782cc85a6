/*
 * Resolves the app's own launcher activity through the package manager and builds and sets it up
 * with that launch intent. It then prints the activity's title, the text of every shown TextView
 * in depth-first order, and every notification posted so far.
 */
package com.evvitra.english.bangla.dictionary;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone's launcher does and prints what it shows; run alone by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void start() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Null when the manifest declares no MAIN/LAUNCHER activity for this package, which the
		// assert reports by its message.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		assertNotNull("no launcher activity", launcher);
		// Making the intent explicit lets the built activity receive the same intent a launcher
		// would send.
		launch.setClassName(app, launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

		System.out.println("== " + activity.getTitle() + " (" + launcher.activityInfo.name + ")");
		print(activity.getWindow().getDecorView());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
					+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	private static void print(View view) {
		// isShown is false if this view or any ancestor is not visible, so returning here skips
		// hidden subtrees whole.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			// Buttons and edit boxes are TextViews too; the simple class name tells them apart.
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
