// Stand-in for a banner ad size.
package unnamed;

public enum BannerAdSize {
	BANNER
}
