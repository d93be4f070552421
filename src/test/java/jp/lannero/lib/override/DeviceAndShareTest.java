/*
 * Checks CoffeeActivity's static helpers against a fully started AppActivity under the Japanese
 * locale: device info, connectivity, URLs, other apps, the clipboard and each share target. Most
 * checks pop the intent a static call started with getNextStartedActivity, or the ForResult
 * variant for the with-image and with-result calls. The last test captures System.out, because a
 * granted incentive shows only as a printed giveIncentive line.
 */
package jp.lannero.lib.override;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 6-13: device info, network state, URLs, other apps, clipboard, sharing and its incentive.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndShareTest {

	private AppActivity activity;
	private ShadowActivity shadow;

	@Before
	public void setUp() {
		// The qualifiers must be set before the activity is built so that GetLanguage reads ja.
		RuntimeEnvironment.setQualifiers("ja");
		// setup() runs create, start and resume, so the activity is already the one the statics
		// act on.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadow = shadowOf(activity);
	}

	@Test
	public void deviceInfo() {
		assertEquals("ja", CoffeeActivity.GetLanguage());
		assertEquals(Build.MODEL, CoffeeActivity.GetModelName());
		assertEquals(Build.VERSION.RELEASE, CoffeeActivity.GetOSVersion());
	}

	@Test
	public void networkState() {
		assertTrue(CoffeeActivity.IsNetworked());
		// Clearing the active network info is what turns IsNetworked from true to false.
		shadowOf((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(CoffeeActivity.IsNetworked());
	}

	@Test
	public void openUrlStartsView() {
		CoffeeActivity.OpenURL("https://example.com/");
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/"), intent.getData());
	}

	@Test
	public void otherApps() {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(activity.getPackageManager()).installPackage(other);
		assertTrue(CoffeeActivity.IsInstalled("com.example.other"));
		assertFalse(CoffeeActivity.IsInstalled("com.example.missing"));
		assertFalse(CoffeeActivity.IsInstalled(""));
		// A package that is not installed starts nothing instead of throwing, so no intent is
		// queued.
		CoffeeActivity.ExecApp("com.example.missing");
		assertNull(shadow.getNextStartedActivity());
		CoffeeActivity.ExecApp(activity.getPackageName());
		// The app's own package resolves through its launch intent to AppActivity.
		assertEquals(AppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void copyToClipboard() {
		CoffeeActivity.CopyToClipboard("label", "copied");
		// The test idles the main looper before reading, in case the copy is posted to the UI
		// thread.
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("copied", clipboard.getText().toString());
	}

	@Test
	public void plainShare() {
		CoffeeActivity.SendTwitter("tw");
		assertSend(shadow.getNextStartedActivity(), "text/plain", "tw");
		CoffeeActivity.SendFacebook("fb");
		assertSend(shadow.getNextStartedActivity(), "text/plain", "fb");
		CoffeeActivity.ShareWithText("any");
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real SEND intent in EXTRA_INTENT, so the text and type are
		// checked there.
		assertSend(chooser.getParcelableExtra(Intent.EXTRA_INTENT), "text/plain", "any");
		CoffeeActivity.SendLine("a b");
		Intent line = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, line.getAction());
		// The text is URL-encoded into the URI, so "a b" becomes a+b.
		assertEquals("line://msg/text/a+b", line.getDataString());
	}

	@Test
	public void imageShare() {
		CoffeeActivity.SendTwitterWithImage("tw", "/data/shot.png", "reward");
		ShadowActivity.IntentForResult twitter = shadow.getNextStartedActivityForResult();
		assertSend(twitter.intent, "image/png", "tw");
		assertEquals("com.twitter.android", twitter.intent.getPackage());
		assertEquals(Uri.parse("content://org.cocos2dx.cpp.fileprovider/data/shot.png"), twitter.intent.getParcelableExtra(Intent.EXTRA_STREAM));
		// "reward" hashes below zero; Android returns results only for request codes >= 0
		assertTrue(twitter.requestCode >= 0);
		CoffeeActivity.ShareWithImage("all", "/data/shot.png");
		Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertSend(send, "image/png", "all");
		assertEquals(Uri.parse("content://org.cocos2dx.cpp.fileprovider/data/shot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		CoffeeActivity.SendLineWithImage("/data/shot.png");
		assertEquals("line://msg/image//data/shot.png", shadow.getNextStartedActivity().getDataString());
	}

	@Test
	public void incentivePaidOnceOnSuccessAndKeptOnCancel() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes every println land in the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			CoffeeActivity.SendTwitterWithResult("tw", "reward");
			ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
			assertTrue(request.requestCode >= 0);
			// A cancelled share must grant nothing.
			shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
			assertFalse(printed.toString().contains("giveIncentive"));
			// A second OK for the same request must not grant again.
			shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
			shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
		} finally {
			// Restores stdout even when an assertion fails.
			System.setOut(out);
		}
		String text = printed.toString();
		// The first and last positions match only if the reward grant is the only giveIncentive(
		// line; the next check shows that it is there.
		assertEquals(text.indexOf("giveIncentive(reward,1)"), text.lastIndexOf("giveIncentive("));
		assertTrue(text.contains("giveIncentive(reward,1)"));
	}

	/**
	 * Checks that an intent is a SEND of the given MIME type carrying the given text.
	 */
	private static void assertSend(final Intent intent, final String type, final String text) {
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(type, intent.getType());
		assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
