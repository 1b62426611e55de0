/*
 * Robolectric tests that start SplashActivity through the package's launcher intent and check what
 * each of its buttons does. Most tests call launch() for a fresh activity and then tap(), which
 * clicks a button and returns the intent that the click started, if any. The application context
 * is shared by the helpers. Viewers registered on its package manager stay in place for the rest
 * of that test. Because of that, the help test checks the no-viewer case before it registers a
 * viewer.
 */
package com.zalnevan.ranat_islamia_diniya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import com.google.android.gms.ads.InterstitialAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the activity that the launcher's intent names, as a device would. */
    private SplashActivity launch() {
        // Fails early if the manifest's launcher entry points anywhere but SplashActivity, so the
        // tests run the screen a device would open.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the logo animation and
        // the ad request are already under way.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static Intent tap(Activity activity, int button) {
        ImageButton view = (ImageButton) activity.findViewById(button);
        // performClick returns true only when a click listener is set, so a button that has no
        // handler fails here.
        assertTrue(view.performClick());
        // Takes the next started intent from the shadow's queue, or null if the click started
        // nothing. Each call consumes one intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** With a viewer installed for the link, the button starts ACTION_VIEW with that link. */
    private void assertOpensWithViewer(Activity activity, int button, int link) {
        String url = context.getString(link);
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.View";
        // The viewer is registered only for ACTION_VIEW on this exact URI, so a resolve check by
        // the activity finds it for this link alone.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
        Intent view = tap(activity, button);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void startShowsButtonsRotatesLogoAndLoadsInterstitial() {
        SplashActivity activity = launch();
        assertTrue(activity.findViewById(R.id.iv_logo).getAnimation() instanceof RotateAnimation);
        for (int id : new int[] {R.id.ib_help, R.id.ib_other_apps, R.id.ib_share}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // Reads the private field by name, so renaming it in SplashActivity breaks this test only
        // at run time.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertEquals(context.getString(R.string.interstitial_ad_unit_id), ad.getAdUnitId());
        assertTrue(ad.isLoading());
    }

    @Test
    public void logoFirstTapStopsRotationSecondOpensMain() {
        SplashActivity activity = launch();
        // The first tap starts nothing. It only clears the logo's animation.
        assertNull(tap(activity, R.id.iv_logo));
        assertNull(activity.findViewById(R.id.iv_logo).getAnimation());

        Intent main = tap(activity, R.id.iv_logo);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A non-null result shows that MainActivity is declared in the manifest, not just named in
        // the intent.
        assertNotNull(context.getPackageManager().resolveActivity(main, 0));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(context.getString(R.string.app_name), opened.getSupportActionBar().getTitle());
        // A third tap still starts an activity, so later taps keep opening the main screen rather
        // than restarting the rotation.
        assertNotNull(tap(activity, R.id.iv_logo));
    }

    @Test
    public void helpOpensStorePageOrToastsError() {
        SplashActivity activity = launch();
        // No viewer is registered yet, so the tap starts nothing and shows the error toast
        // instead.
        assertNull(tap(activity, R.id.ib_help));
        assertEquals(context.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertOpensWithViewer(activity, R.id.ib_help, R.string.package_app);
    }

    @Test
    public void otherAppsOpensMakersPage() {
        assertOpensWithViewer(launch(), R.id.ib_other_apps, R.string.other_app);
    }

    @Test
    public void shareSendsAppLinkThroughChooser() {
        SplashActivity activity = launch();
        Intent chooser = tap(activity, R.id.ib_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(context.getString(R.string.share_chooser_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The prefix is a literal, so any change to the share message in SplashActivity must be
        // made here too.
        assertEquals("Try the app Ranat Islamia Diniya: " + context.getString(R.string.package_app),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backFinishesSplash() {
        SplashActivity activity = launch();
        activity.onBackPressed();
        // isFinishing is true once back calls finish(), even though Robolectric does not destroy
        // the activity.
        assertTrue(activity.isFinishing());
    }
}
