// Stand-in for Google Mobile Ads (AdMob) RewardItem.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
