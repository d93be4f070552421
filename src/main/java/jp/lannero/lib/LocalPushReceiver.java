/*
 * Turns a fired local-push alarm into a notification titled and iconed with the app's label and
 * icon, showing the message extra. It posts under the tag extra, so a later push with the same tag
 * replaces the earlier one. On Android 8.0 and later it first makes sure the channel exists,
 * because the builder needs it.
 */
package jp.lannero.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * Shows a local push that CoffeeActivity.RegistLocalPush scheduled, when its alarm fires.
 */
public class LocalPushReceiver extends BroadcastReceiver {

	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_TAG = "tag";
	private static final String CHANNEL_ID = "localPush";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// A missing tag falls back to 0, so untagged pushes share notification id 0 and request
		// code 0.
		int tag = intent.getIntExtra(EXTRA_TAG, 0);
		ApplicationInfo info = context.getApplicationInfo();
		CharSequence label = info.loadLabel(context.getPackageManager());
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// A tap opens the app's launch activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The tag is also the PendingIntent request code, giving one tap intent per tag that
		// FLAG_UPDATE_CURRENT refreshes.
		builder.setSmallIcon(info.icon)
				.setContentTitle(label)
				.setContentText(intent.getStringExtra(EXTRA_MESSAGE))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, tag, launch,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		nm.notify(tag, builder.build());
	}
}
