/*
 * Checks that Main loads ads only with a network. With one, a single AdView in the admob container
 * carries Main's adRequest and the interstitial reports loaded; without one, neither happens.
 * After a round the interstitial is shown, and it is loaded again only once the network is back.
 */
package com.renriza.FindNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.superstarelection.onetothirty.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.Arrays;
import java.util.HashSet;

public class AdsTest extends MainTestBase {

	/**
	 * Robolectric's shadow of the connectivity service; setting its active network to null makes
	 * Main see no network.
	 */
	private static ShadowConnectivityManager network() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
	}

	@Test
	public void withANetworkTheBannerAndInterstitialLoadForTheTestDevices() {
		Main main = start();
		ViewGroup admob = main.findViewById(R.id.admob);
		assertEquals(1, admob.getChildCount());
		assertSame(main.adRequest, ((AdView) admob.getChildAt(0)).getRequest());
		assertTrue(main.interstitialAd.a());
		// the upper-case MD5 hex of DEVICE_ID
		assertEquals(new HashSet<>(Arrays.asList(AdRequest.a, "5F5D27753C9D5E366059F69CA4E514C1")), main.adRequest.getTestDevices());
	}

	@Test
	public void withoutANetworkNothingLoads() {
		network().setActiveNetworkInfo(null);
		Main main = start();
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.admob)).getChildCount());
		assertFalse(main.interstitialAd.a());
	}

	@Test
	public void aRoundShowsTheInterstitialAndTheNextLoadsWithANetwork() {
		Main main = start();
		// Kept before clearing so that the second round can restore the same network.
		NetworkInfo up = main.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		network().setActiveNetworkInfo(null);
		playRound(main, R.id.btn_start, 2);
		idle(3000);
		assertFalse(main.interstitialAd.a());

		network().setActiveNetworkInfo(up);
		playRound(main, R.id.btn_start2, 2);
		idle(3000);
		assertTrue(main.interstitialAd.a());
		// Showing clears the loaded flag and calls the listener, so being loaded again afterwards
		// means Main's close handler asked for a new ad.
		main.interstitialAd.c();
		assertTrue(main.interstitialAd.a());
	}
}
