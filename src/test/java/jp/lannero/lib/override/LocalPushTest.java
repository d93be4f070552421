/*
 * Checks local pushes end to end. RegistLocalPush schedules one alarm per tag with a delay in
 * seconds, and the remove calls cancel them. Firing an alarm must make LocalPushReceiver post a
 * notification under that tag, titled with the app's label.
 */
package jp.lannero.lib.override;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 14: local push.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

	private AppActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void registeredPushFiresAfterIntervalAndRemovedOneNever() {
		long now = System.currentTimeMillis();
		// Delays are seconds, so tag 2's 120 should trigger at about now + 120000 ms, checked
		// within 1000 ms.
		CoffeeActivity.RegistLocalPush("first", 60, 1);
		CoffeeActivity.RegistLocalPush("second", 120, 2);
		// Removing tag 1 must leave only tag 2's alarm.
		CoffeeActivity.RemoveLocalPush(1);
		AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		assertEquals(now + 120000, alarm.getTriggerAtMs(), 1000);
		shadowOf(am).fireAlarm(alarm);
		// Firing delivers the broadcast; idling the main looper lets the receiver post before the
		// notification is read.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		// The notification id is the tag, 2 here.
		Notification notification = shadowOf(nm).getNotification(2);
		assertEquals("second", shadowOf(notification).getContentText());
		assertEquals("Coffee Game", shadowOf(notification).getContentTitle());
	}

	@Test
	public void removeAllCancelsEveryAlarmAndEmptyMessageSchedulesNothing() {
		AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		// An empty message schedules no alarm.
		CoffeeActivity.RegistLocalPush("", 60, 3);
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
		CoffeeActivity.RegistLocalPush("a", 60, 4);
		CoffeeActivity.RegistLocalPush("b", 60, 5);
		CoffeeActivity.RemoveAllLocalPush();
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
		// A second round shows that alarms registered after an earlier cancel-all are cancelled
		// too.
		CoffeeActivity.RegistLocalPush("c", 60, 6);
		CoffeeActivity.RemoveAllLocalPush();
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
	}
}
