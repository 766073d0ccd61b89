// Stand-in for a full-screen ad listener: no ad ever calls it.
package unnamed;

public class InterstitialListener {
	public InterstitialListener(AdsHelper helper) {
	}
}
